/*
 * ButterKnife view binding for SimplePhotoActivity. The constructor finds each required view in
 * source and writes it into the activity's fields. It attaches debouncing click listeners that
 * forward to onViewClicked. It keeps the clickable views in its own fields so unbind can clear
 * both the activity's fields and the listeners.
 */
package com.vr9.cv62.tvl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds SimplePhotoActivity's views and sends the clicks of iv_close, iv_sure and tv_get_title to
 * onViewClicked.
 */
public class SimplePhotoActivity_ViewBinding implements Unbinder {
  public SimplePhotoActivity target;

  public View titleView;

  public View sureView;

  public View closeView;

  @UiThread
  public SimplePhotoActivity_ViewBinding(final SimplePhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // description string names the field in that error.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_title, "field 'tv_get_title' and method 'onViewClicked'");
    target.tv_get_title = Utils.castView(view, R.id.tv_get_title, "field 'tv_get_title'", TextView.class);
    titleView = view;
    // ButterKnife's debouncing listener ignores a click that comes too soon after another, and
    // passes the clicked view so onViewClicked can tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rc_all_photo = Utils.findRequiredViewAsType(source, R.id.rc_all_photo, "field 'rc_all_photo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_sure, "field 'iv_sure' and method 'onViewClicked'");
    target.iv_sure = Utils.castView(view, R.id.iv_sure, "field 'iv_sure'", ImageView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_loading_tips = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips, "field 'tv_loading_tips'", TextView.class);
    // iv_close has no field in the activity, only a click handler, so nothing is cast here.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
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
    SimplePhotoActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so the binding no longer holds the activity.
    this.target = null;

    target.iv_screen = null;
    target.tv_get_title = null;
    target.rc_all_photo = null;
    target.iv_sure = null;
    target.tv_loading_tips = null;

    // Removing the listeners stops these views from keeping the activity through the anonymous
    // classes.
    titleView.setOnClickListener(null);
    titleView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
