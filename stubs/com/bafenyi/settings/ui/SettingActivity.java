/*
 * startActivity ignores icon, color and text, passing only the app id and dependencies.
 */
package com.bafenyi.settings.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the maker's settings module, which no registry serves: a plain screen that shows
 * the app id and the dependencies it is given.
 */
public class SettingActivity extends Activity {

    public static void startActivity(Activity activity, String appId, int icon, int color, String text, String[] dependencies) {
        activity.startActivity(new Intent(activity, SettingActivity.class)
                .putExtra("appId", appId)
                .putExtra("dependencies", dependencies));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("设置\n" + getIntent().getStringExtra("appId") + "\n"
                + String.join("\n", getIntent().getStringArrayExtra("dependencies")));
        setContentView(textView);
    }
}
