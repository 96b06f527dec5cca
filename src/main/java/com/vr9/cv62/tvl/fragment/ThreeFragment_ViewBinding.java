/*
 * Looks up ThreeFragment's bmgv_battery by id when constructed and sets the field back to null in
 * unbind. The lookup and type check fail at once if the layout lacks that view.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bafenyi.battery_health.ui.BatteryHealthModuleGuideView;
import com.vr9.cv62.tvl.R;

public class ThreeFragment_ViewBinding implements Unbinder {
  public ThreeFragment target;

  @UiThread
  public ThreeFragment_ViewBinding(ThreeFragment target, View source) {
    this.target = target;

    target.bmgv_battery = Utils.findRequiredViewAsType(source, R.id.bmgv_battery, "field 'bmgv_battery'", BatteryHealthModuleGuideView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreeFragment target = this.target;
    // Calling unbind twice throws here, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bmgv_battery = null;
  }
}
