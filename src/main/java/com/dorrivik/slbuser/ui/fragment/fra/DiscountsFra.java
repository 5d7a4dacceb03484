/*
 * Lists the user's own coupons through ListFra, reusing the coupon adapter but ignoring taps.
 */
package com.dorrivik.slbuser.ui.fragment.fra;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.slbuser.adapter.CouponAdapter;
import com.dorrivik.slbuser.http.Url;
import com.dorrivik.slbuser.ui.fragment.ListFra;

import java.util.Map;

/**
 * 功能描述:我的优惠券 (usable ones)
 */
public class DiscountsFra extends ListFra {

    @Override
    public String getTitleName() {
        return "我的优惠券";
    }

    @Override
    protected String url() {
        return Url.myCouponList;
    }

    @Override
    protected void putParams(Map<String, Object> param) {
        // This hook adds "type" set to "0" to the parameters that ListFra sends with the list
        // request.
        param.put("type", "0");
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        CouponAdapter adapter = new CouponAdapter(getContext(), listBeans);
        adapter.setOnItemClickListener(new CouponAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Only a list here: a tap does nothing.
            }
        });
        return adapter;
    }
}
