/*
 * Shows the user's coupons as a paged list fetched from the server and lets the user pick one for
 * an order whose total comes in the "allprice" argument. initView wires the adapter, the
 * item-click check and the pull-to-refresh and load-more listener, then asks for page 1 through
 * myCouponList. The fields page, loadedPage and totalPage are shared by the listeners and the
 * request callback. Load-more raises page before the request, a success sets loadedPage to it, and
 * a failure or error sets page back to loadedPage. A coupon the total can cover goes back to the
 * host activity with result code 111 and the activity finishes.
 */
package com.dorrivik.slbuser.ui.fragment.fra;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.slbuser.R;
import com.dorrivik.slbuser.adapter.CouponAdapter;
import com.dorrivik.slbuser.bean.DataListBean;
import com.dorrivik.slbuser.bean.ResultBean;
import com.dorrivik.slbuser.http.BaseCallback;
import com.dorrivik.slbuser.http.Url;
import com.dorrivik.slbuser.ui.fragment.TitleFragment;
import com.dorrivik.slbuser.utils.SharePrefUtil;
import com.dorrivik.slbuser.utils.StringUtil;
import com.dorrivik.slbuser.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 功能描述:选择优惠券
 */
public class SelectYouhuiFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * The adapter is given this list at creation, and notifyDataSetChanged is called after each
     * change to it.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    Unbinder unbinder;
    /**
     * The page that is being requested or was last requested; it starts at 1, and a refresh sets
     * it back to 1.
     */
    private int page = 1;
    // The last page that loaded: a failed request goes back to it.
    private int loadedPage = 1;
    /**
     * Stays 1 until a response carries a non-empty totalPage, so load-more does nothing before the
     * first successful response.
     */
    private int totalPage = 1;
    private CouponAdapter couponAdapter;
    /**
     * Read once in initView and parsed with Double.parseDouble on every item click to compare
     * against the coupon's mjMoney.
     */
    private String allprice;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        // Binding must come before initView, which uses the bound refreshLayout, llNoData and
        // xRecyclerView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    @Override
    public String getTitleName() {
        return "选择优惠券";
    }


    public void initView() {
        // The arguments must be set by whoever opens this fragment, since they are read here with
        // no null check.
        allprice = getArguments().getString("allprice");
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.list_bg));
        llNoData.setVisibility(View.GONE);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        couponAdapter = new CouponAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(couponAdapter);
        couponAdapter.setOnItemClickListener(new CouponAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int firstPosition) {
                // The comparison is strictly greater than: with mjMoney "50" and allprice "40" the
                // toast shows, but with "40" and "40" the coupon is accepted.
                if (Double.parseDouble(listBeans.get(firstPosition).mjMoney) > Double.parseDouble(allprice)) {
                    ToastUtil.show("该优惠券无法使用");
                } else {
                    Intent intent = new Intent();
                    // The caller reads the bean back from the "data" extra.
                    intent.putExtra("data", listBeans.get(firstPosition));

                    // The caller tells this result apart by code 111, and the activity closes
                    // right after.
                    act.setResult(111, intent);
                    act.finishSelf();
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 3, the footer is marked as having no more
                // data and no request is sent.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // The page is raised before the request; onFailure and onError set it back if the
                // request fails.
                page += 1;
                myCouponList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Re-enables load-more, which onLoadMore may have switched off on the last page.
                refreshLayout.setNoMoreData(false);
                myCouponList();
            }
        });
        // The first load runs with page 1 and the default totalPage of 1.
        myCouponList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }


    private void myCouponList() {
        Map<String, Object> param = new HashMap<>();
        // The user id comes from shared preferences and falls back to an empty string when none is
        // stored.
        param.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        param.put("type", "0");
        param.put("nowPage", page);
        mOkHttpHelper.post_json(getContext(), Url.myCouponList, param, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Both indicators are finished whichever gesture started the request, so the one
                // that is running stops.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Example: loadedPage 2 and a failed request for page 3 leave page at 2, so the
                // next load-more asks for 3 again.
                page = loadedPage;
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty totalPage keeps the previous value.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Records this page as loaded so that later failures return to it.
                loadedPage = page;
                // Page 1 replaces the list rather than appending, which is how a refresh drops the
                // old items.
                if (page == 1) {
                    listBeans.clear();
                    couponAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // Visibility follows only this response's dataList and not the whole list, so an
                // empty later page shows llNoData while earlier items stay in the list.
                if (resultBean.dataList == null || resultBean.dataList.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                couponAdapter.notifyDataSetChanged();


            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Same rollback as onFailure for error responses.
                page = loadedPage;
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is destroyed.
        unbinder.unbind();
    }


}
