/*
 * Shows the coupon list through ListFra and lets the user claim a coupon by tapping it. A tap
 * checks the row's isLing flag. When the flag is "0", it posts the coupon id for this user and
 * reloads the list after a successful claim; any other flag only shows a toast.
 */
package com.dorrivik.slbuser.ui.fragment.fra;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.slbuser.adapter.CouponAdapter;
import com.dorrivik.slbuser.bean.ResultBean;
import com.dorrivik.slbuser.http.BaseCallback;
import com.dorrivik.slbuser.http.Url;
import com.dorrivik.slbuser.ui.fragment.ListFra;
import com.dorrivik.slbuser.utils.SharePrefUtil;
import com.dorrivik.slbuser.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 功能描述:领券中心
 */
public class CouponFra extends ListFra {

    @Override
    public String getTitleName() {
        return "领券中心";
    }

    @Override
    protected String url() {
        return Url.couponList;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        CouponAdapter adapter = new CouponAdapter(getContext(), listBeans);
        adapter.setOnItemClickListener(new CouponAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Only the exact string "0" starts a claim. A null or any other value is treated
                // as already received.
                if ("0".equals(listBeans.get(position).isLing)) {
                    receiveCoupon(listBeans.get(position).id);
                } else {
                    ToastUtil.show("已领取");
                }
            }
        });
        return adapter;
    }

    private void receiveCoupon(String couponId) {
        Map<String, Object> param = new HashMap<>();
        // Reads uid from the preferences at tap time instead of using the userId field set on
        // attach. Both use the key "uid" with an empty default.
        param.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        param.put("couponId", couponId);
        mOkHttpHelper.post_json(getContext(), Url.receiveCoupon, param, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            // The failure and error callbacks are empty, so a failed claim shows nothing and the
            // list stays as it was.
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("领取成功");
                // Reloads page 1 so the coupon shows as received.
                reload();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }
}
