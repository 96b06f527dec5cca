/*
 * Hosts a TaxView from the layout and, once the view exists, calls its a method with the host
 * activity and an id string.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import butterknife.BindView;

import com.bafenyi.tax.ui.TaxView;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

@SuppressLint("NonConstantResourceId")
public class GeneralFragment extends BaseFragment {

    @BindView(R.id.taxView)
    public TaxView taxView;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_general;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        // The cast throws ClassCastException if the fragment sits in an activity that is not a
        // BFYBaseActivity.
        taxView.a((BFYBaseActivity) requireActivity(),"YOUR_APP_ID");
    }
}
