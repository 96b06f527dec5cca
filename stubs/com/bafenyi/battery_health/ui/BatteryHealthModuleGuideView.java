/*
 * Only stores the id passed to a and shows it as text.
 */
package com.bafenyi.battery_health.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the maker's battery module view, which no registry serves: a plain view that keeps
 * its app id.
 */
public class BatteryHealthModuleGuideView extends TextView {
    public String appId;

    public BatteryHealthModuleGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(String appId) {
        this.appId = appId;
        setText("电池健康 " + appId);
    }
}
