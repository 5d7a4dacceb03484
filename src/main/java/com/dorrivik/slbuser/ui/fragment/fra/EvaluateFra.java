/*
 * Lists the comments on one service through ListFra, using the serviceId from the arguments as a
 * request parameter. Rows do not respond to taps.
 */
package com.dorrivik.slbuser.ui.fragment.fra;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.slbuser.adapter.EvaluateAdapter;
import com.dorrivik.slbuser.http.Url;
import com.dorrivik.slbuser.ui.fragment.ListFra;

import java.util.Map;

/**
 * 功能描述:全部评价 - every comment of the service "serviceId"
 */
public class EvaluateFra extends ListFra {

    @Override
    public String getTitleName() {
        return "全部评价";
    }

    @Override
    protected String url() {
        return Url.commentList;
    }

    @Override
    protected void putParams(Map<String, Object> param) {
        // The value is read from the arguments whenever this hook runs, so the screen must be
        // opened with "serviceId" set.
        param.put("serviceId", getArguments().getString("serviceId"));
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        EvaluateAdapter adapter = new EvaluateAdapter(getContext(), listBeans);
        adapter.setOnItemClickListener(new EvaluateAdapter.OnItemClickListener() {
            // Both callbacks are left empty, including Onchakandatu with its extra imagePosition.
            @Override
            public void OnItemClickListener(int position) {

            }

            @Override
            public void Onchakandatu(int position, int imagePosition) {

            }
        });
        return adapter;
    }
}
