/*
 * Lists the user's saved addresses by filling in ListFra's hooks: the endpoint, the layout, an add
 * button and an adapter built over the shared listBeans. When the screen is opened to choose, a
 * row tap returns that address to the caller and closes the screen; otherwise a tap does nothing.
 */
package com.dorrivik.slbuser.ui.fragment.fra;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.slbuser.R;
import com.dorrivik.slbuser.adapter.AddressAdapter;
import com.dorrivik.slbuser.biz.ActivitySwitcher;
import com.dorrivik.slbuser.http.Url;
import com.dorrivik.slbuser.ui.fragment.ListFra;

/**
 * 功能描述:我的地址. Opened with "type" "0" to pick one: a tap hands it back as "data".
 */
public class AddressListFra extends ListFra {

    @Override
    public String getTitleName() {
        return "我的地址";
    }

    @Override
    protected String url() {
        return Url.addressList;
    }

    @Override
    protected int rootLayout() {
        return R.layout.fra_addresslist;
    }

    @Override
    protected void initView() {
        super.initView();
        // The add button is wired here, after super.initView(), on a view found in this screen's
        // own layout.
        rootView.findViewById(R.id.tvAdd).setOnClickListener(v -> ActivitySwitcher.startFragment(getActivity(), EditeAddressFra.class));
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        AddressAdapter adapter = new AddressAdapter(getContext(), listBeans);
        adapter.setOnItemClickListener(new AddressAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Result code 111 and the "data" extra are also what the add-address screen
                // returns after saving, so a caller can handle both the same way. Any other "type"
                // leaves the tap without effect.
                if ("0".equals(getArguments().getString("type"))) {
                    Intent intent = new Intent();
                    intent.putExtra("data", listBeans.get(position));
                    act.setResult(111, intent);
                    act.finishSelf();
                }
            }
        });
        return adapter;
    }
}
