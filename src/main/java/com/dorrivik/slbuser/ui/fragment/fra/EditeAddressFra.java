/*
 * Collects a new address. Name and phone are typed in, while province, city, area and coordinates
 * come back from SelectAddressFra, which also fills the detail field. Save checks name, phone and
 * that a region was picked, then posts everything with isDefault "0". On success the screen
 * closes, and when it was opened with "type" "0" it first returns the saved address to its caller.
 */
package com.dorrivik.slbuser.ui.fragment.fra;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.slbuser.R;
import com.dorrivik.slbuser.bean.DataListBean;
import com.dorrivik.slbuser.bean.ResultBean;
import com.dorrivik.slbuser.biz.ActivitySwitcher;
import com.dorrivik.slbuser.http.BaseCallback;
import com.dorrivik.slbuser.http.Url;
import com.dorrivik.slbuser.ui.fragment.TitleFragment;
import com.dorrivik.slbuser.ui.fragment.map.SelectAddressFra;
import com.dorrivik.slbuser.utils.SharePrefUtil;
import com.dorrivik.slbuser.utils.StringUtil;
import com.dorrivik.slbuser.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 新增地址
 */
public class EditeAddressFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvRegion)
    TextView tvRegion;
    @BindView(R.id.etDetail)
    EditText etDetail;
    @BindView(R.id.tvSave)
    TextView tvSave;

    Unbinder unbinder;
    /**
     * These start empty, so the province check on save fails until a region has been picked.
     * addrLat and addrLon belong to the picked place, not to the last location fix held in lat and
     * lng.
     */
    private String province = "", city = "", area = "", addrLat = "", addrLon = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_editeaddress, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "新增地址";
    }

    public void initView() {
        tvRegion.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRegion:
                // Request code 222 must match the check in onActivityResult.
                ActivitySwitcher.startFrgForResult(getActivity(), SelectAddressFra.class, 222);
                break;
            case R.id.tvSave:
                // The checks run in order (name, phone, region) and stop at the first that fails.
                // The detail text is not checked, and name and phone are not trimmed.
                if (StringUtil.isEmpty(etName.getText().toString())) {
                    ToastUtil.show("请输入姓名");
                    return;
                }
                if (StringUtil.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.show("请输入手机号");
                    return;
                }
                if (StringUtil.isEmpty(province)) {
                    ToastUtil.show("请选择地址");
                    return;
                }
                saveAddress();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 111 with data counts. Any other result leaves the earlier values and
        // the region text as they were.
        if (requestCode == 222 && resultCode == 111 && data != null) {
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            // The picker's "town" extra fills area, and its "lng" extra goes to addrLon, which is
            // sent later under "lon".
            area = data.getStringExtra("town");
            addrLat = data.getStringExtra("lat");
            addrLon = data.getStringExtra("lng");
            tvRegion.setText(province + city + area);
            // This replaces anything typed in the detail field. An absent extra is joined as the
            // text "null", because Java string concatenation turns a null String into "null".
            etDetail.setText(data.getStringExtra("title") + data.getStringExtra("address"));
        }
    }

    private void saveAddress() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        params.put("name", etName.getText().toString());
        params.put("phone", etPhone.getText().toString());
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("detail", etDetail.getText().toString());
        params.put("lat", addrLat);
        params.put("lon", addrLon);
        // A new address is saved as not default.
        params.put("isDefault", "0");
        mOkHttpHelper.post_json(getContext(), Url.saveAddress, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Opened to pick an address (type "0"): hand the saved one back.
                if ("0".equals(getArguments().getString("type"))) {
                    DataListBean bean = new DataListBean();
                    // The returned bean is built from the response fields and sent in the same
                    // "data" extra with result code 111 that the address list uses, so a caller
                    // treats a new address and a chosen one alike. No coordinates are copied into
                    // it.
                    bean.id = resultBean.id;
                    bean.name = resultBean.name;
                    bean.phone = resultBean.phone;
                    bean.province = resultBean.province;
                    bean.city = resultBean.city;
                    bean.area = resultBean.area;
                    bean.detail = resultBean.detail;
                    Intent intent = new Intent();
                    intent.putExtra("data", bean);
                    act.setResult(111, intent);
                }
                // The screen closes whether or not an address was handed back.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields when the view is destroyed.
        unbinder.unbind();
    }
}
