/*
 * Hosts a BatteryHealthModuleGuideView and, as soon as the view is created, passes it an id string
 * through its a method.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import butterknife.BindView;

import com.bafenyi.battery_health.ui.BatteryHealthModuleGuideView;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

@SuppressLint("NonConstantResourceId")
public class ThreeFragment extends BaseFragment {


    @BindView(R.id.bmgv_battery)
    public BatteryHealthModuleGuideView bmgv_battery;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_three;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        bmgv_battery.a("YOUR_APP_ID");
    }
}
