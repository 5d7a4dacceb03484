/*
 * Confirms a finished payment with a single button. Tapping tvLook opens OrderItemFra with state
 * "" and then finishes the hosting activity, so going back from the order list does not return
 * here. The view is inflated and bound in onCreateView and unbound in onDestroyView.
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
import com.dorrivik.slbuser.biz.ActivitySwitcher;
import com.dorrivik.slbuser.ui.fragment.TitleFragment;

/**
 * 支付成功
 */
public class PayOkFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.tvLook)
    TextView tvLook;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ADJUST_PAN makes the window pan rather than resize when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_payok, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "支付成功";
    }

    public void initView() {
        tvLook.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvLook:
                // "" = all orders.
                Bundle bundle = new Bundle();
                bundle.putString("state", "");
                ActivitySwitcher.startFragment(getActivity(), OrderItemFra.class, bundle);
                // startFragment is called before finishSelf, so the new screen is launched while
                // this activity is still alive. act is inherited from TitleFragment.
                act.finishSelf();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView and nulls tvLook. unbinder was set in onCreateView, so it
        // is non-null here once a view was created.
        unbinder.unbind();
    }
}
