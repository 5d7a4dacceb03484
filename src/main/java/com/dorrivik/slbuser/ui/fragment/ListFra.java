/*
 * Subclasses supply url() and createAdapter(), and may override putParams(), rootLayout() and
 * layoutManager(). onCreateView binds the views. initView then wires the adapter and the refresh
 * layout's pull-down and load-more gestures, both of which end in load(). load posts uid, nowPage
 * and the subclass's parameters. On success it takes totalPage, replaces or appends listBeans and
 * notifies the adapter. page, loadedPage and totalPage are the shared paging state. initView makes
 * no request; the first page is fetched by reload in onResume.
 */
package com.dorrivik.slbuser.ui.fragment;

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
import com.dorrivik.slbuser.bean.DataListBean;
import com.dorrivik.slbuser.bean.ResultBean;
import com.dorrivik.slbuser.http.BaseCallback;
import com.dorrivik.slbuser.utils.SharePrefUtil;
import com.dorrivik.slbuser.utils.StringUtil;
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
 * A screen listing the pages of one request with the user's uid. Pulling down reloads page 1,
 * reaching the end loads the next page until totalPage. The list reloads whenever the screen
 * resumes, so what the screens it opens change shows on return.
 */
public abstract class ListFra extends TitleFragment {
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
     * The adapter holds this same list instance: it is cleared and appended, never reassigned.
     */
    protected List<DataListBean> listBeans = new ArrayList<>();
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Created once per view by createAdapter and notified after each successful page.
     */
    private RecyclerView.Adapter<?> adapter;
    /**
     * The page being requested, sent as nowPage.
     */
    private int page = 1;
    // The last page that loaded: a failed request goes back to it.
    private int loadedPage = 1;
    /**
     * Starts at 1, so until an answer carries totalPage, load-more stops after the first page.
     */
    private int totalPage = 1;

    /**
     * The request that answers the pages.
     */
    protected abstract String url();

    /**
     * The adapter over listBeans, with its listeners set.
     */
    protected abstract RecyclerView.Adapter<?> createAdapter();

    /**
     * Parameters of the request besides uid and nowPage.
     */
    protected void putParams(Map<String, Object> param) {
    }

    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }

    protected RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Sets the whole hosting window to pan, not resize, when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(rootLayout(), container, false);
        // Binding must come before initView, which uses the bound views straight away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    protected void initView() {
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.list_bg));
        llNoData.setVisibility(View.GONE);
        xRecyclerView.setLayoutManager(layoutManager());
        adapter = createAdapter();
        xRecyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With totalPage 3, once page 3 has loaded, the next pull only marks no more data
                // and sends no request.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                // page is raised before the request so that nowPage carries the new value. If that
                // page fails it drops back: loaded 2, request 3, failure, page returns to 2, so
                // the next pull asks for 3 again.
                page += 1;
                load();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reload();
            }
        });
    }

    protected void reload() {
        page = 1;
        // Clearing the no-more-data mark lets load-more work again after an earlier pull reached
        // the last page.
        refreshLayout.setNoMoreData(false);
        load();
    }

    private void load() {
        Map<String, Object> param = new HashMap<>();
        // The stored uid, or an empty string when none has been saved.
        param.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        param.put("nowPage", page);
        // Runs after uid and nowPage are put, so a subclass key with the same name replaces them.
        putParams(param);
        mOkHttpHelper.post_json(getContext(), url(), param, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                page = loadedPage;
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An answer without totalPage keeps the previous value.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Records this page as the fallback for a later failed request.
                loadedPage = page;
                // Page 1 replaces the list and later pages append to it.
                if (page == 1) {
                    listBeans.clear();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The no-data view follows only the page just answered: an empty answer shows it
                // and a non-empty one hides it.
                if (resultBean.dataList == null || resultBean.dataList.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                // Rebinds every row, which also refreshes the positions captured by the adapters'
                // click handlers.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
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
        // Besides refreshing on return from another screen, this is also where the first page is
        // requested.
        reload();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; the bound view fields are cleared after
        // this.
        unbinder.unbind();
    }
}
