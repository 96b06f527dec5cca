/*
 * The Application subclass keeps itself in a static context and sets up LitePal and PreferenceUtil
 * once, before any screen uses them.
 */
package com.vr9.cv62.tvl.application;

import android.app.Application;
import android.content.Context;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

import org.litepal.LitePal;

public class App extends Application {
    /**
     * Set when an update is pending; the home screen then shows iv_new_update in viewTag's place.
     */
    public static boolean hasNewUpdate = false;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code such as ToastUtils.getRootPath can read App.context once start-up has
        // run.
        context = this;
        LitePal.initialize(this);
        PreferenceUtil.init(this);
    }
}
