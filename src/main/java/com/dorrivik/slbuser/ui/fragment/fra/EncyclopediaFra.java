/*
 * Lists articles through ListFra. A tap marks only that row as checked, redraws the list, and
 * opens the article's page in WebFra with its name as the title.
 */
package com.dorrivik.slbuser.ui.fragment.fra;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.slbuser.adapter.YijiAdapter;
import com.dorrivik.slbuser.bean.DataListBean;
import com.dorrivik.slbuser.biz.ActivitySwitcher;
import com.dorrivik.slbuser.http.Url;
import com.dorrivik.slbuser.ui.fragment.ListFra;
import com.dorrivik.slbuser.ui.fragment.system.WebFra;

/**
 * 功能描述:百科 - the platform's articles, each opened in WebFra
 */
public class EncyclopediaFra extends ListFra {

    @Override
    public String getTitleName() {
        return "百科";
    }

    @Override
    protected String url() {
        return Url.articleList;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        YijiAdapter adapter = new YijiAdapter(getContext(), listBeans);
        adapter.setOnItemClickListener(new YijiAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Marks the tapped article only, then opens it.
                for (DataListBean bean : listBeans) {
                    // Clearing every row first keeps at most one article marked. With three rows
                    // and a tap on the second, the flags end as false, true, false.
                    bean.check = false;
                }
                listBeans.get(position).check = true;
                // All rows are redrawn because two may have changed: the old mark and the new one.
                adapter.notifyDataSetChanged();
                Bundle bundle = new Bundle();
                bundle.putString("title", listBeans.get(position).name);
                // This screen hands WebFra the bundle keys "title" and "url", with contentUrl
                // passed as it is.
                bundle.putString("url", listBeans.get(position).contentUrl);
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
            }
        });
        return adapter;
    }
}
