/*
 * Shows the login screen. A tap on the login button checks that phone and password are both
 * filled, then posts them to Url.login. On success it stores the returned uid in shared
 * preferences under "uid" and closes the activity. ShouyintaiFra sends that stored uid with each
 * payment.
 */
package com.dorrivik.slbuser.ui.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.dorrivik.slbuser.utils.SharePrefUtil;
import com.dorrivik.slbuser.utils.StringUtil;
import com.dorrivik.slbuser.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 功能描述:登录
 */
public class LoginFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tvLogin)
    TextView tvLogin;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_login, container, false);
        // initView puts the listener on tvLogin, so binding has to come first.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "登录";
    }

    public void initView() {
        tvLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvLogin:
                // Both values are trimmed, so input of only spaces is rejected below, and " 138 "
                // is sent as "138".
                String phone = etPhone.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                // The phone is checked before the password, so when both are empty only the phone
                // prompt shows.
                if (StringUtil.isEmpty(phone)) {
                    ToastUtil.show("请输入手机号");
                    return;
                }
                if (StringUtil.isEmpty(password)) {
                    ToastUtil.show("请输入密码");
                    return;
                }
                login(phone, password);
                break;
        }
    }

    private void login(String phone, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        mOkHttpHelper.post_json(getContext(), Url.login, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            // The failure callbacks are left empty, so the user stays on this screen and can try
            // again.
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Saved before the activity closes, so later screens that read "uid" find it;
                // apply() updates the in-memory value at once.
                SharePrefUtil.saveString(getContext(), "uid", resultBean.uid);
                ToastUtil.show("登录成功");
                act.finishSelf();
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
