/*
 * Lists the user's collections from Url.collectionList through ListFra. Tapping an entry opens
 * ServePeopleFra with the entry's servicerId under the "servicerId" key, rather than the entry id
 * that LiulanFra and SearchFra pass.
 */
package com.dorrivik.slbuser.ui.fragment.fra;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.slbuser.adapter.ShoucangAdapter;
import com.dorrivik.slbuser.biz.ActivitySwitcher;
import com.dorrivik.slbuser.http.Url;
import com.dorrivik.slbuser.ui.fragment.ListFra;

/**
 * 功能描述:我的收藏 - the servicers I collected
 */
public class ShoucangFra extends ListFra {

    @Override
    public String getTitleName() {
        return "我的收藏";
    }

    @Override
    protected String url() {
        return Url.collectionList;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        ShoucangAdapter adapter = new ShoucangAdapter(getContext(), listBeans);
        adapter.setOnItemClickListener(new ShoucangAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                Bundle bundle = new Bundle();
                // position indexes listBeans directly, so it must match the adapter's row order.
                bundle.putString("servicerId", listBeans.get(position).servicerId);
                ActivitySwitcher.startFragment(getActivity(), ServePeopleFra.class, bundle);
            }
        });
        return adapter;
    }
}
