/*
 * Shows the customer-service phone number and dials it on tap. onCreateView inflates the layout,
 * binds tvPhone with ButterKnife and calls initView, which sets the click listener and posts to
 * Url.servicePhone. onSuccess stores the number in phone and shows it. A tap before that answer,
 * or after an empty answer, does nothing; otherwise ACTION_DIAL opens the dialer with the number
 * filled in, so the user still places the call. The unbinder made in onCreateView is released in
 * onDestroyView.
 */
package com.dorrivik.slbuser.ui.fragment.fra;

import android.content.Intent;
import android.net.Uri;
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
import com.dorrivik.slbuser.bean.ResultBean;
import com.dorrivik.slbuser.http.BaseCallback;
import com.dorrivik.slbuser.http.Url;
import com.dorrivik.slbuser.ui.fragment.TitleFragment;
import com.dorrivik.slbuser.utils.StringUtil;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 功能描述:联系客服
 */
public class MeCallFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.tvPhone)
    TextView tvPhone;

    Unbinder unbinder;
    /**
     * Null until servicePhone succeeds; onClick reads it to build the tel: URI.
     */
    private String phone;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ADJUST_PAN makes the window pan rather than resize when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_me_call, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "联系客服";
    }

    public void initView() {
        tvPhone.setOnClickListener(this);
        servicePhone();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPhone:
                // Nothing to dial until servicePhone has answered.
                if (StringUtil.isEmpty(phone)) {
                    return;
                }
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                break;
        }
    }

    private void servicePhone() {
        // An empty map is posted, so the request carries no parameters. The failure and error
        // callbacks are empty, which leaves phone null and the text unchanged.
        mOkHttpHelper.post_json(getContext(), Url.servicePhone, new HashMap<String, Object>(), new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The server's value is used as it comes, so an empty value keeps taps inert.
                phone = resultBean.phone;
                tvPhone.setText(phone);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
