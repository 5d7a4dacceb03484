/*
 * Shows one servicer's profile and a paged two-column grid of their services, and lets the user
 * mark or unmark the servicer as a favourite. initView reads servicerId from the arguments, sets
 * up the grid, the refresh and load-more listener and the click handlers, then sends serviceList
 * and servicerDetail, which run independently. collectionOrCancel posts the favourite change and,
 * on success, calls servicerDetail again so that the rightTxt label follows the server's
 * isCollection value. Paging shares page, loadedPage and totalPage: load-more raises page first, a
 * success commits it to loadedPage, and a failure or error sets page back. Tapping a service opens
 * ServeDetailFra with that service's id.
 */
package com.dorrivik.slbuser.ui.fragment.fra;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.slbuser.AppConsts;
import com.dorrivik.slbuser.R;
import com.dorrivik.slbuser.adapter.ServePeopleAdapter;
import com.dorrivik.slbuser.bean.DataListBean;
import com.dorrivik.slbuser.bean.ResultBean;
import com.dorrivik.slbuser.biz.ActivitySwitcher;
import com.dorrivik.slbuser.http.BaseCallback;
import com.dorrivik.slbuser.http.Url;
import com.dorrivik.slbuser.ui.fragment.TitleFragment;
import com.dorrivik.slbuser.utils.SharePrefUtil;
import com.dorrivik.slbuser.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 服务人员详情
 */
public class ServePeopleFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.rightTxt)
    TextView rightTxt;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTag)
    TextView tvTag;
    @BindView(R.id.tag)
    TagFlowLayout tag;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.riIcon)
    RoundedImageView riIcon;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvJiedanshu)
    TextView tvJiedanshu;
    @BindView(R.id.tvHaopinglv)
    TextView tvHaopinglv;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.fr)
    FrameLayout fr;

    /**
     * Set in initView before any request, and sent with all three requests.
     */
    private String servicerId;

    /**
     * The adapter is given this list and is notified after each change to it.
     */
    private List<DataListBean> ServelistBeans = new ArrayList<>();
    private ServePeopleAdapter servePeopleAdapter;
    Unbinder unbinder;
    /**
     * The page being requested or last requested; a refresh sets it back to 1.
     */
    private int page = 1;
    // The last page that loaded: a failed request goes back to it.
    private int loadedPage = 1;
    /**
     * Stays 1 until a response gives a non-empty totalPage, so load-more sends nothing before the
     * first successful response.
     */
    private int totalPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_servepeople, container, false);
        // Must come before initView, which uses the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        act.hindNaviBar();
        return rootView;
    }


    public void initView() {
        // The arguments must be set by the opener, since they are read with no null check.
        servicerId = getArguments().getString("servicerId");
        // The grid does not take part in nested scrolling itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        servePeopleAdapter = new ServePeopleAdapter(getContext(), ServelistBeans);
        recyclerView.setAdapter(servePeopleAdapter);
        servePeopleAdapter.setOnItemClickListener(new ServePeopleAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int firstPosition) {
                Bundle bundle = new Bundle();
                // The service id is passed under the key "serviceId", which is not the same as the
                // "servicerId" key read in initView.
                bundle.putString("serviceId", ServelistBeans.get(firstPosition).id);
                ActivitySwitcher.startFragment(getActivity(), ServeDetailFra.class, bundle);
            }
        });

        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 2 and page 2, the footer is marked as having no more
                // data and no request is sent.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // Raised before the request; the callbacks set it back to loadedPage if the
                // request fails.
                page += 1;
                serviceList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Re-enables load-more, which may have been switched off on the last page.
                refreshLayout.setNoMoreData(false);
                serviceList();
            }
        });

        imFinish.setOnClickListener(this);
        rightTxt.setOnClickListener(this);

        // The two requests are sent one after the other and may complete in either order, since
        // each one fills its own views.
        serviceList();
        servicerDetail();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle=new Bundle();
        switch (v.getId()) {
            case R.id.imFinish:
                // The back button closes the host activity.
                act.finishSelf();
                break;
            case R.id.rightTxt:
                // The label is not changed here; it is updated only when servicerDetail completes
                // after a successful post.
                collectionOrCancel();

                break;


        }
    }

    /**
     * Posts the user id and servicer id; failures and errors are ignored, so the label keeps its
     * old text.
     */
    private void collectionOrCancel() {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        param.put("servicerId", servicerId);
        mOkHttpHelper.post_json(getContext(), Url.collectionOrCancel, param, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Fetches the detail again to show the collection state from the server instead of
                // switching the label locally.
                servicerDetail();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });

    }

    private void servicerDetail() {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        param.put("servicerId", servicerId);
        // lng and lat are not declared in this class; they are sent as the user's position, and
        // the distance comes back from the server.
        param.put("lon", lng);
        param.put("lat", lat);

        mOkHttpHelper.post_json(getContext(), Url.servicerDetail, param, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The logo shows while the icon loads and stays if loading fails.
                Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.logo).placeholder(R.mipmap.logo)).load(resultBean.icon).into(riIcon);

                tvName.setText(resultBean.name);
                tvDistance.setText(resultBean.distance);
                tvRemark.setText(resultBean.selfIntroduction);

                // The count and the rate are shown with a fixed prefix in front of the server's
                // value.
                tvJiedanshu.setText("接单数 " + resultBean.orderQty);
                tvHaopinglv.setText("好评率 " + resultBean.favorableRate);
                tvTag.setText(resultBean.workingExperience);


                // Only "0" shows the 收藏 text; any other value shows 已收藏.
                if (resultBean.isCollection.equals("0")) {
                    rightTxt.setText("收藏");

                } else {
                    rightTxt.setText("已收藏");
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


    private void serviceList() {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        // Lists the services of this servicer in the selected area, with the category and keyword
        // filters left empty.
        param.put("area", AppConsts.selectSite);
        param.put("categoryId", "");
        param.put("ejCategoryId", "");
        param.put("servicerId", servicerId);
        param.put("keyword", "");
        param.put("nowPage", page);
        mOkHttpHelper.post_json(getContext(), Url.serviceList, param, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                smart.finishLoadMore();
                smart.finishRefresh();
                // Example: with loadedPage 1, a failed request for page 2 leaves page at 1, so the
                // next load-more asks for 2 again.
                page = loadedPage;
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty totalPage keeps the previous value.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                smart.finishLoadMore();
                smart.finishRefresh();
                // Records this page as loaded so that later failures return to it.
                loadedPage = page;
                // Page 1 replaces the list rather than appending, which is how a refresh drops the
                // old services.
                if (page == 1) {
                    ServelistBeans.clear();
                    servePeopleAdapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    ServelistBeans.addAll(resultBean.dataList);
                }
                // Visibility follows only this response, so an empty later page shows llNoData
                // while earlier services stay in the list.
                if (resultBean.dataList == null || resultBean.dataList.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                servePeopleAdapter.notifyDataSetChanged();


            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                smart.finishLoadMore();
                smart.finishRefresh();
                // Same rollback as onFailure for error responses.
                page = loadedPage;
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null once the view is gone.
        unbinder.unbind();
    }


}
