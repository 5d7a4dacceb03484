/*
 * Rates a finished order. It loads the order's items by the orderId from the arguments, shows them
 * in a list, and on submit builds one evaluation per service and posts them. The fetched items
 * live in listBeans, which the adapter displays and onClick later reads, so submitting before the
 * detail arrives sends an empty list. A successful post closes the screen; failures and errors
 * reach empty callbacks and leave it open with no message.
 */
package com.dorrivik.slbuser.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.slbuser.R;
import com.dorrivik.slbuser.adapter.OrderDetailItemAdapter;
import com.dorrivik.slbuser.bean.DataListBean;
import com.dorrivik.slbuser.bean.EvaluateListBean;
import com.dorrivik.slbuser.bean.ResultBean;
import com.dorrivik.slbuser.http.BaseCallback;
import com.dorrivik.slbuser.http.Url;
import com.dorrivik.slbuser.ui.fragment.TitleFragment;
import com.dorrivik.slbuser.utils.StringUtil;
import com.dorrivik.slbuser.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 功能描述:评价订单(一个评分和一段文字,给订单里的每个服务各一条)
 */
public class AppraiseFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    Unbinder unbinder;
    private String orderId;
    /**
     * orderDetail() fills this list in place. The adapter holds the same list, so it must be
     * cleared and refilled, never replaced.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private OrderDetailItemAdapter orderDetailItemAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the keyboard opens over the comment box.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_appraise, container, false);
        // Binding must come before initView(), which uses the bound views straight away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "评价";
    }

    public void initView() {
        orderId = getArguments().getString("orderId");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        orderDetailItemAdapter = new OrderDetailItemAdapter(getContext(), listBeans);
        recyclerView.setAdapter(orderDetailItemAdapter);
        // The adapter calls its listener on every row tap without a null check.
        orderDetailItemAdapter.setOnItemClickListener(new OrderDetailItemAdapter.OnItemClickListener() {
            @Override
            public void OnItem(int position) {

            }
        });
        tvSubmit.setOnClickListener(this);
        // The detail request goes out as soon as the view is built, and the list stays empty until
        // it answers.
        orderDetail();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                // The text is trimmed, so input made only of spaces counts as empty and is
                // refused.
                String content = etContent.getText().toString().trim();
                if (StringUtil.isEmpty(content)) {
                    ToastUtil.show("请输入评价内容");
                    return;
                }
                // One entry per distinct service of the order, all with the same score and text.
                List<EvaluateListBean> evaluateList = new ArrayList<>();
                Set<String> serviceIds = new HashSet<>();
                for (DataListBean item : listBeans) {
                    // HashSet.add returns false for a serviceId already seen. For example, items
                    // with A, A, B give two entries, A then B, in list order. A null serviceId
                    // also counts as one key.
                    if (serviceIds.add(item.serviceId)) {
                        EvaluateListBean bean = new EvaluateListBean();
                        bean.serviceId = item.serviceId;
                        bean.content = content;
                        // The cast cuts the rating instead of rounding it: 3.5 stars becomes "3"
                        // and 0.5 becomes "0".
                        bean.score = String.valueOf((int) ratingBar.getRating());
                        // Each entry gets an empty images list, never null.
                        bean.images = new ArrayList<>();
                        evaluateList.add(bean);
                    }
                }
                evaluate(evaluateList);
                break;
        }
    }

    private void orderDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("orderId", orderId);
        mOkHttpHelper.post_json(getContext(), Url.orderDetail, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Clearing first means a reply without dataList leaves the list empty instead of
                // keeping the old rows.
                listBeans.clear();
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                orderDetailItemAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void evaluate(List<EvaluateListBean> evaluateList) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("orderId", orderId);
        params.put("evaluateList", evaluateList);
        mOkHttpHelper.post_json(getContext(), Url.evaluate, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("评价成功");
                // Closes the hosting TitleActivity; act is set only when the fragment is attached
                // to one.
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
        // Nulls the bound views once the view is gone, even though the fragment itself may live
        // on. Unbinding twice would throw.
        unbinder.unbind();
    }
}
