/*
 * Fills GeneralFragment's taxView from the source view in the constructor and nulls it again in
 * unbind, which may run only once. The lookup fails at once if the id is missing or has another
 * type.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bafenyi.tax.ui.TaxView;
import com.vr9.cv62.tvl.R;

public class GeneralFragment_ViewBinding implements Unbinder {
  public GeneralFragment target;

  @UiThread
  public GeneralFragment_ViewBinding(GeneralFragment target, View source) {
    this.target = target;

    target.taxView = Utils.findRequiredViewAsType(source, R.id.taxView, "field 'taxView'", TaxView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field reset makes any later unbind call hit the exception above.
    this.target = null;

    target.taxView = null;
  }
}
