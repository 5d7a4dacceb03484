/*
 * Lists browse records from Url.browseList through ListFra, which holds listBeans and drives the
 * loading. This class supplies the title, the endpoint, a two-column staggered grid and an
 * adapter. Tapping an item opens ServeDetailFra for that entry's id.
 */
package com.dorrivik.slbuser.ui.fragment.fra;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dorrivik.slbuser.adapter.ServePeopleAdapter;
import com.dorrivik.slbuser.biz.ActivitySwitcher;
import com.dorrivik.slbuser.http.Url;
import com.dorrivik.slbuser.ui.fragment.ListFra;

/**
 * 功能描述:浏览记录 - the services I viewed, newest first
 */
public class LiulanFra extends ListFra {

    @Override
    public String getTitleName() {
        return "浏览记录";
    }

    @Override
    protected String url() {
        return Url.browseList;
    }

    @Override
    protected RecyclerView.LayoutManager layoutManager() {
        // Service cards in two columns, as on ServePeopleFra.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // The adapter is built over listBeans, the same list the click handler below indexes by
        // position.
        ServePeopleAdapter adapter = new ServePeopleAdapter(getContext(), listBeans);
        adapter.setOnItemClickListener(new ServePeopleAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                // position indexes listBeans directly, so the adapter's rows must match listBeans
                // one to one. The id goes under the "serviceId" key, the same key SearchFra uses
                // when opening ServeDetailFra.
                bundle.putString("serviceId", listBeans.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), ServeDetailFra.class, bundle);
            }
        });
        return adapter;
    }
}
