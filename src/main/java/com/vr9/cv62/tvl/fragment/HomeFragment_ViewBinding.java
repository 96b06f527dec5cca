/*
 * Connects HomeFragment to its layout. The constructor fills the five @BindView fields from the
 * source view and gives four views a debouncing click listener that forwards to onViewClicked: the
 * settings icon, the user text and the two home images. Each clickable view is also kept in its
 * own field here. unbind drops the target first, nulls the fragment fields, then detaches and
 * forgets each listener view, and it throws if the target was already cleared.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  public View homeSettingView;

  public View userView;

  public View homeOneView;

  public View homeTwoView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_home_setting, "field 'iv_home_setting' and method 'onViewClicked'");
    target.iv_home_setting = Utils.castView(view, R.id.iv_home_setting, "field 'iv_home_setting'", ImageView.class);
    homeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tv_user' and method 'onViewClicked'");
    target.tv_user = Utils.castView(view, R.id.tv_user, "field 'tv_user'", TextView.class);
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // iv_home_one has no matching fragment field, so only the listener is set, and the view is
    // kept in homeOneView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_home_one, "method 'onViewClicked'");
    homeOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_two, "method 'onViewClicked'");
    homeTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;
    target.iv_home_setting = null;
    target.viewTag = null;
    target.iv_new_update = null;
    target.tv_user = null;

    // Listeners are removed through the kept views, because the fragment fields are already null
    // and the home images never had one.
    homeSettingView.setOnClickListener(null);
    homeSettingView = null;
    userView.setOnClickListener(null);
    userView = null;
    homeOneView.setOnClickListener(null);
    homeOneView = null;
    homeTwoView.setOnClickListener(null);
    homeTwoView = null;
  }
}
