/*
 * Shows the current account's phone number. initView reads it once from the "phone" argument,
 * after the layout is inflated and tvPhone is bound; onDestroyView releases the binding.
 */
package com.dorrivik.slbuser.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.slbuser.R;
import com.dorrivik.slbuser.ui.fragment.TitleFragment;

/**
 * 功能描述:设置(显示当前账号)
 */
public class SetFra extends TitleFragment {
    /**
     * Filled by SetFra_ViewBinding when ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.tvPhone)
    TextView tvPhone;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ADJUST_PAN makes the window pan rather than resize when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_set, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "设置";
    }

    /**
     * Needs the arguments Bundle: with none, getArguments() returns null and the call below
     * throws.
     */
    public void initView() {
        // HomeMineFra passes the phone from its last memberInfo; it may be null.
        tvPhone.setText(getArguments().getString("phone"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
