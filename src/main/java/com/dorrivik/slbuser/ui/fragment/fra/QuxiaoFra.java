/*
 * Cancels an order with a reason the user types. initView reads orderId from the arguments and
 * wires tvSubmit. A tap trims etReason; if it is empty it shows a toast and stops, otherwise it
 * posts uid, orderId and reason to Url.cancelOrder. On success it shows a toast and finishes the
 * hosting activity. The failure and error callbacks are empty, so after a failed request the
 * screen stays and the user may tap again.
 */
package com.dorrivik.slbuser.ui.fragment.fra;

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
import com.dorrivik.slbuser.utils.StringUtil;
import com.dorrivik.slbuser.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 功能描述:取消订单
 */
public class QuxiaoFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.etReason)
    EditText etReason;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    Unbinder unbinder;
    /**
     * Read once from the "orderId" argument; it is null if the caller did not pass one, and is
     * sent as it is.
     */
    private String orderId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_quxiao, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "取消订单";
    }

    public void initView() {
        // getArguments() must not be null here: opening this fragment without a Bundle throws on
        // this call.
        orderId = getArguments().getString("orderId");
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                // Trimmed so a reason of only spaces counts as empty: "  " becomes "" and triggers
                // the toast.
                String reason = etReason.getText().toString().trim();
                if (StringUtil.isEmpty(reason)) {
                    ToastUtil.show("请输入取消原因");
                    return;
                }
                cancelOrder(reason);
                break;
        }
    }

    private void cancelOrder(String reason) {
        Map<String, Object> params = new HashMap<>();
        // userId, mOkHttpHelper and act are inherited from TitleFragment.
        params.put("uid", userId);
        params.put("orderId", orderId);
        params.put("reason", reason);
        // The map is posted through post_json, and the reason sent is the trimmed text.
        mOkHttpHelper.post_json(getContext(), Url.cancelOrder, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("取消成功");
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
