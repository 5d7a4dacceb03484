/*
 * Searches the services of the picked area by keyword, reusing ListFra's list and loading. Tapping
 * tvSearch with non-blank text stores the trimmed keyword and calls reload. putParams then sends
 * the area from AppConsts.selectSite, empty categoryId and servicerId, and the keyword to
 * Url.serviceList. reload is overridden to do nothing until a keyword has been set. Tapping a
 * result opens ServeDetailFra with its id.
 */
package com.dorrivik.slbuser.ui.fragment.fra;

import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dorrivik.slbuser.AppConsts;
import com.dorrivik.slbuser.R;
import com.dorrivik.slbuser.adapter.ServePeopleAdapter;
import com.dorrivik.slbuser.biz.ActivitySwitcher;
import com.dorrivik.slbuser.http.Url;
import com.dorrivik.slbuser.ui.fragment.ListFra;
import com.dorrivik.slbuser.utils.StringUtil;
import com.dorrivik.slbuser.utils.ToastUtil;

import java.util.Map;

/**
 * 搜索: the services of the picked area whose name holds the keyword.
 */
public class SearchFra extends ListFra {

    /**
     * The keyword of the last search; paging keeps it even if the field is edited since.
     */
    private String keyword = "";

    @Override
    public String getTitleName() {
        return "搜索";
    }

    @Override
    protected String url() {
        return Url.serviceList;
    }

    @Override
    protected int rootLayout() {
        // This layout must contain etKeyword and tvSearch, which initView looks up by id.
        return R.layout.fra_search;
    }

    @Override
    protected RecyclerView.LayoutManager layoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected void putParams(Map<String, Object> param) {
        param.put("area", AppConsts.selectSite);
        // categoryId and servicerId are always sent as empty strings; only the area and the
        // keyword vary.
        param.put("categoryId", "");
        param.put("servicerId", "");
        param.put("keyword", keyword);
    }

    @Override
    protected void initView() {
        // super.initView runs first, so ListFra's setup is done before the search views are wired.
        super.initView();
        EditText etKeyword = rootView.findViewById(R.id.etKeyword);
        rootView.findViewById(R.id.tvSearch).setOnClickListener(v -> {
            // The text is trimmed both when checked and when stored, so "  tea " is checked and
            // stored as "tea".
            if (StringUtil.isEmpty(etKeyword.getText().toString().trim())) {
                ToastUtil.show("请输入搜索内容");
                return;
            }
            keyword = etKeyword.getText().toString().trim();
            reload();
        });
    }

    @Override
    protected void reload() {
        // Nothing is listed before the first search.
        if (!StringUtil.isEmpty(keyword)) {
            super.reload();
        }
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        ServePeopleAdapter adapter = new ServePeopleAdapter(getContext(), listBeans);
        adapter.setOnItemClickListener(new ServePeopleAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("serviceId", listBeans.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), ServeDetailFra.class, bundle);
            }
        });
        return adapter;
    }
}
