/*
 * A screen with only a back action: initView wires iv_back to finish(), which closes this screen
 * and returns to the one that opened it.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;

import com.vr9.cv62.tvl.base.BaseActivity;

/**
 * The daily screen that the four tab opens: a title and a back button.
 */
public class EveryDayActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_every_day;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
