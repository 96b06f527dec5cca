/*
 * Shows one screen whose tv_go button, once its click passes the isFastClick guard, starts
 * EveryDayActivity from the fragment's own context.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.EveryDayActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

@SuppressLint("NonConstantResourceId")
public class FourFragment extends BaseFragment {

    @BindView(R.id.tv_go)
    public TextView tv_go;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_four;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        addScaleTouch(tv_go);
    }


    @OnClick({R.id.tv_go})
    public void onViewClicked(View view) {
        // A click that isFastClick flags is dropped, so quick repeated taps do not stack several
        // EveryDayActivity screens.
        if (isFastClick()) return;
        if (view.getId() == R.id.tv_go){
            startActivity(new Intent(requireContext(), EveryDayActivity.class));
        }
    }

}
