/*
 * Wires FourFragment's tv_go view when constructed and undoes it in unbind. The constructor looks
 * up the required view in the source layout, stores it in both the fragment field and goView, and
 * routes its clicks through a debouncing listener to onViewClicked.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class FourFragment_ViewBinding implements Unbinder {
  public FourFragment target;

  /**
   * Kept so unbind can still reach the view after the fragment's tv_go field has been set back to
   * null.
   */
  public View goView;

  @UiThread
  public FourFragment_ViewBinding(final FourFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tv_go' and method 'onViewClicked'");
    target.tv_go = Utils.castView(view, R.id.tv_go, "field 'tv_go'", TextView.class);
    goView = view;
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
    FourFragment target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_go = null;

    goView.setOnClickListener(null);
    goView = null;
  }
}
