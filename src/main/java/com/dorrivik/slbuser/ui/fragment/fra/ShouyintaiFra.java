/*
 * Pays for an order from its cashier screen. The arguments give the amount to show and the orderId
 * or appendId being paid. A tap on the pay button posts uid, both ids and the amount to
 * Url.payOrder. The reply's body goes to the Alipay PayTask, and its resultStatus decides between
 * opening PayOkFra and showing a toast. The uid is the value LoginFra stored in shared
 * preferences.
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

import com.alipay.sdk.app.PayTask;
import com.dorrivik.slbuser.R;
import com.dorrivik.slbuser.bean.ResultBean;
import com.dorrivik.slbuser.biz.ActivitySwitcher;
import com.dorrivik.slbuser.http.BaseCallback;
import com.dorrivik.slbuser.http.Url;
import com.dorrivik.slbuser.ui.fragment.TitleFragment;
import com.dorrivik.slbuser.utils.SharePrefUtil;
import com.dorrivik.slbuser.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 收银台: pays an order (orderId) or an append amount (appendId).
 */
public class ShouyintaiFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvPay)
    TextView tvPay;

    /**
     * Set by ButterKnife.bind in onCreateView; onDestroyView hands it back to clear tvMoney and
     * tvPay.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_shouyintai, container, false);
        // Binding must come before initView, which reads tvMoney and tvPay; until this line both
        // are null.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "收银台";
    }

    public void initView() {
        // The amount argument is shown as given after the yuan sign, so "12.50" reads "¥12.50".
        tvMoney.setText("¥" + getArguments().getString("money"));
        tvPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPay:
                payOrder();
                break;
        }
    }

    private void payOrder() {
        Map<String, Object> params = new HashMap<>();
        // Empty when nobody has logged in, since "" is the default.
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        // Both ids default to "", so every request carries both keys even when only one of them
        // holds a value.
        params.put("orderId", getArguments().getString("orderId", ""));
        params.put("appendId", getArguments().getString("appendId", ""));
        params.put("money", getArguments().getString("money"));
        mOkHttpHelper.post_json(getContext(), Url.payOrder, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            // The failure and error callbacks are left empty, so nothing in this class reacts to a
            // failed request.
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The payment stand-in answers at once, so it runs here on the main thread.
                Map<String, String> r = new PayTask(getActivity()).payV2(resultBean.body, true);
                // Only the status "9000" opens the success screen. Any other status, or none at
                // all, leaves the user here with a toast, so the pay button can be tapped again.
                if ("9000".equals(r.get("resultStatus"))) {
                    ActivitySwitcher.startFragment(getActivity(), PayOkFra.class);
                    // Closing this activity after starting PayOkFra keeps the back key from
                    // returning to the cashier for a paid order.
                    act.finishSelf();
                } else {
                    ToastUtil.show("支付未完成");
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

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
