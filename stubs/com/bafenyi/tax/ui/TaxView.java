/*
 * a only stores its arguments and shows the id.
 */
package com.bafenyi.tax.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;

/**
 * Stand-in for the maker's tax module view, which no registry serves: a plain view that keeps its
 * host activity and app id.
 */
public class TaxView extends TextView {
    public BFYBaseActivity activity;
    public String appId;

    public TaxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(BFYBaseActivity activity, String appId) {
        this.activity = activity;
        this.appId = appId;
        setText("个税计算 " + appId);
    }
}
