/*
 * Shows the detail of one order and the actions allowed for its current status. onCreateView
 * inflates and binds the layout. initView then reads the order id and item list from the
 * arguments, sets up the two lists and the map, and configures a repeating location client. Each
 * onResume restarts location and posts the stored uid and order id to the detail endpoint. The
 * success callback fills the lists, stores the coordinates and sets the label and visibility of
 * the three action buttons from the status code. onClick matches the tapped button's label text,
 * so those labels carry state from the last response into the next tap, and each location fix
 * redraws the map markers from the stored coordinates.
 */
package com.dorrivik.slbuser.ui.fragment.fra;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.dorrivik.slbuser.R;
import com.dorrivik.slbuser.adapter.OrderDetailItemAdapter;
import com.dorrivik.slbuser.adapter.ZhuijiaJIneAdapter;
import com.dorrivik.slbuser.bean.DataListBean;
import com.dorrivik.slbuser.bean.ResultBean;
import com.dorrivik.slbuser.biz.ActivitySwitcher;
import com.dorrivik.slbuser.http.BaseCallback;
import com.dorrivik.slbuser.http.Url;
import com.dorrivik.slbuser.ui.fragment.TitleFragment;
import com.dorrivik.slbuser.utils.SharePrefUtil;
import com.dorrivik.slbuser.utils.StringUtil;
import com.dorrivik.slbuser.utils.ToastUtil;
import com.dorrivik.slbuser.view.MapContainer;
import com.dorrivik.slbuser.view.NormalDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as its own click listener. initView registers it on four views, and onClick tells them
 * apart by view id, then by the view's current label.
 */
public class OrderDetailFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.llfanhui)
    LinearLayout llfanhui;
    @BindView(R.id.imCopy)
    ImageView imCopy;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    private static final String TAG = "OrderDetailFra";

    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ryZhuijia)
    RecyclerView ryZhuijia;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view fields
     * are usable only between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.llButton)
    LinearLayout llButton;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.imFnahui)
    ImageView imFnahui;
    @BindView(R.id.tvFuwuName)
    TextView tvFuwuName;
    @BindView(R.id.tvFuwuPhone)
    TextView tvFuwuPhone;
    @BindView(R.id.llFuwurenyaun)
    LinearLayout llFuwurenyaun;
    @BindView(R.id.llSite)
    LinearLayout llSite;
    @BindView(R.id.tvSiteName)
    TextView tvSiteName;
    @BindView(R.id.tvSitePhone)
    TextView tvSitePhone;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.llBanjia)
    LinearLayout llBanjia;
    @BindView(R.id.llBanchu)
    LinearLayout llBanchu;
    @BindView(R.id.tvBanchu)
    TextView tvBanchu;
    @BindView(R.id.llBanru)
    LinearLayout llBanru;
    @BindView(R.id.tvBanru)
    TextView tvBanru;
    @BindView(R.id.tvBanjiashifu)
    TextView tvBanjiashifu;
    @BindView(R.id.llFuwushijian)
    LinearLayout llFuwushijian;
    @BindView(R.id.tvChuangjian)
    TextView tvChuangjian;
    @BindView(R.id.tvFukuan)
    TextView tvFukuan;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    /**
     * Replaced on each call to state. The popup's click handlers read this field rather than a
     * local, so they dismiss whichever popup was created last.
     */
    private PopupWindow popupWindow;
    @BindView(R.id.mapView)
    TextureMapView mapView;
    /**
     * The popup's outer layout; state wires a click on it to dismiss the popup, as the cancel
     * button does.
     */
    private LinearLayout ll_sell;
    /**
     * Read from the arguments in initView and sent unchanged with the detail, delete and complete
     * requests and to the pay, review and cancel screens.
     */
    private String orderId;
    private AMap aMap;
    /**
     * Holds listBeans by reference; orderDetail refreshes it by clearing and refilling that same
     * list, so replacing the list object would leave the adapter showing stale rows.
     */
    private OrderDetailItemAdapter orderDetailItemAdapter;
    /**
     * Shares appendList by reference in the same way, and its click handler in initView indexes
     * into appendList by the clicked position.
     */
    private ZhuijiaJIneAdapter zhuijiaJIneAdapter;
    private List<DataListBean> listBeans = new ArrayList<>();
    private List<ResultBean.AppendList> appendList = new ArrayList<>();
    /**
     * Null until the first detail response arrives; each response overwrites it, and the pay
     * branch of onClick forwards it as money.
     */
    private String payMoney;
    //声明即时定位的客户端对象
    private AMapLocationClient mLocationClient = null;
    //声明即时定位的参数对象
    private AMapLocationClientOption mLocationOption = null;
    @BindView(R.id.mapContainer)
    MapContainer mapContainer;
    /**
     * These four coordinate strings are copied from each detail response. The location listener
     * draws the servicer and destination markers only when all four are non-empty.
     */
    private String servicerLon;
    private String servicerLat;
    private String destinationLon;
    private String destinationLat;
    /**
     * Comes from the arguments in initView and is forwarded unchanged to the order submission
     * screen when the repeat-order label is tapped.
     */
    private List<DataListBean.SkuList> dataListBean = new ArrayList<>();
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Pan mode moves the window instead of resizing it when the keyboard opens, which keeps
        // the embedded map from being squeezed.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_orderdetail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The map view must get onCreate before initView calls getMap. Its lifecycle continues
        // through onResume, onPause and onDestroyView below.
        mapView.onCreate(savedInstanceState);//创建地图
        initView();
        act.hindNaviBar();

        return rootView;
    }

    public void initView() {
        // Requires an arguments Bundle; if none was set, getArguments returns null and this call
        // throws before any view is wired.
        orderId = getArguments().getString("orderId");
        // Unchecked cast of whatever was stored under "bean"; if the key is absent the field
        // becomes null and that null is what the repeat-order tap forwards.
        dataListBean= (List<DataListBean.SkuList>) getArguments().getSerializable("bean");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        orderDetailItemAdapter = new OrderDetailItemAdapter(getContext(), listBeans);
        recyclerView.setAdapter(orderDetailItemAdapter);
        // Taps on the order item rows are received but do nothing.
        orderDetailItemAdapter.setOnItemClickListener(new OrderDetailItemAdapter.OnItemClickListener() {
            @Override
            public void OnItem(int fposition) {

            }
        });

        ryZhuijia.setLayoutManager(new LinearLayoutManager(getContext()));
        zhuijiaJIneAdapter = new ZhuijiaJIneAdapter(getContext(), appendList);
        ryZhuijia.setAdapter(zhuijiaJIneAdapter);
        zhuijiaJIneAdapter.setOnItemClickListener(new ZhuijiaJIneAdapter.OnItemClickListener() {
            @Override
            public void OnItem(int fposition) {
                // Only appended entries whose payStatus is "0" respond; tapping one opens the pay
                // screen with that entry's appendId and money and payState "0". Other entries
                // ignore the tap.
                if (appendList.get(fposition).payStatus.equals("0")){
                    Bundle bundle = new Bundle();
                    bundle.putString("appendId", appendList.get(fposition).appendId);
                    bundle.putString("money", appendList.get(fposition).money);
                    bundle.putString("payState","0");
                    ActivitySwitcher.startFragment(getActivity(), ShouyintaiFra.class, bundle);
                }
            }
        });

        mapContainer.setScrollView(scrollView);
        // The map UI is stripped down below: no zoom, compass, scale or location buttons, and
        // rotate and tilt gestures are off.
        aMap=mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);	//不显示缩放按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//不显示默认的定位按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);//不显示缩放按钮
        aMap.getUiSettings().setCompassEnabled(false);//控制是否显示指南针
        aMap.getUiSettings().setScaleControlsEnabled(false);//控制比例尺控件是否显示


        aMap.getUiSettings().setRotateGesturesEnabled(false);//不允许旋转地图
        aMap.getUiSettings().setTiltGesturesEnabled(false);//不允许倾斜
        //初始化定位
        mLocationClient = new AMapLocationClient(getContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        // The client is only configured in initView; onResume starts it and onPause stops it, so
        // fixes arrive only while the screen is shown.
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔
        mLocationOption.setOnceLocation(false);
        // With setOnceLocation(false) and a 5000 ms interval, the listener runs about every 5
        // seconds while started, and each run rebuilds every marker.
        mLocationOption.setInterval(5000);
        mLocationClient.setLocationOption(mLocationOption);
        // lat and lng are strings parsed here to centre the camera at zoom 11 before the first
        // fix. Both must hold numeric text, or parseDouble throws and initView stops. The listener
        // overwrites them on each successful fix.
        LatLng latLng=new LatLng(Double.parseDouble(lat),Double.parseDouble(lng));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,11));
        tvPay.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvDetail.setOnClickListener(this);
        imFnahui.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One Bundle is made per click and filled only by the branches that start another screen.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.imFnahui:
                act.finishSelf();
                break;
            case R.id.tvPay:
                // The label text, not the status code, selects the action. orderDetail's onSuccess
                // sets the label, for example status "3" sets the first case's label and status
                // "5" the second. An empty or unmatched label makes the tap do nothing.
                switch (tvPay.getText().toString()) {
                    case "\u7533\u8bf7\u9000\u6b3e":
                        // Both dialog callbacks are empty, so this branch only shows a message and
                        // leaves the order unchanged.
                        NormalDialog dialog = new NormalDialog(getContext(), "\u8bf7\u8054\u7cfb\u5e73\u53f0\u5ba2\u670d", "", "\u786e\u5b9a", true);
                        dialog.show();
                        dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {

                            }
                        });
                        break;

                    case "\u53bb\u8bc4\u4ef7":
                        bundle.putString("orderId", orderId);
                        ActivitySwitcher.startFragment(getActivity(), AppraiseFra.class, bundle);
                        break;
                }
                break;

            case R.id.tvDetail:
                switch (tvDetail.getText().toString()) {
                    // Sends the order id and the payMoney from the last detail response to the pay
                    // screen; if no response has arrived yet, money is null.
                    case "\u53bb\u4ed8\u6b3e"://已下单
                        bundle.putString("orderId", orderId);
                        bundle.putString("money", payMoney);
                        ActivitySwitcher.startFragment(getActivity(), ShouyintaiFra.class, bundle);
                        break;

                    case "\u518d\u6765\u4e00\u5355":
                        // Forwards the item list received in the arguments, plus an empty time
                        // string, to the order submission screen.
                        bundle.putSerializable("bean", (Serializable) dataListBean);
                        bundle.putString("time","");
                        ActivitySwitcher.startFragment(getActivity(), SubmitOrderFra.class, bundle);
                        break;
                }
                break;

            case R.id.tvCancel:
                // Same label-driven dispatch for the third button. Each case first asks for
                // confirmation, and only the right-hand button of the dialog acts.
                switch (tvCancel.getText().toString()) {
                    case "\u5220\u9664\u8ba2\u5355":
                        NormalDialog dialog = new NormalDialog(getContext(), "\u786e\u5b9a\u5220\u9664\u8ba2\u5355\uff1f", "\u53d6\u6d88", "\u786e\u5b9a", true);
                        dialog.show();
                        dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                // delOrder closes this screen after the server reports success, so
                                // nothing further is refreshed here.
                                delOrder(orderId);
                            }
                        });
                        break;
                    case "\u53d6\u6d88\u8ba2\u5355"://已下单
                        NormalDialog dialog1 = new NormalDialog(getContext(), "\u786e\u5b9a\u53d6\u6d88\u8ba2\u5355\uff1f", "\u53d6\u6d88", "\u786e\u5b9a", true);
                        dialog1.show();
                        dialog1.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                // A fresh Bundle is made here because this runs later, from the
                                // dialog callback, independently of the click's Bundle. When the
                                // user comes back, onResume fetches the detail again and shows the
                                // new status.
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", orderId);
                                ActivitySwitcher.startFragment(getActivity(), QuxiaoFra.class, bundle);
                            }
                        });
                        break;
                    case "\u5b8c\u6210\u670d\u52a1":
                        NormalDialog dialog2 = new NormalDialog(getContext(), "\u786e\u5b9a\u5b8c\u6210\u670d\u52a1\uff1f", "\u53d6\u6d88", "\u786e\u5b9a", true);
                        dialog2.show();
                        dialog2.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                // completeOrder fetches the detail again after success, so the
                                // state text and buttons switch to whatever status the server
                                // returns next.
                                completeOrder(orderId);
                            }
                        });
                        break;
                }
                break;
        }
    }

    /**
     * Posts the uid from shared preferences (an empty string if none is stored) and the order id.
     * Only onSuccess acts: on failure or error the screen keeps its previous content.
     */
    private void orderDetail() {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        param.put("orderId", orderId);
        mOkHttpHelper.post_json(getContext(), Url.orderDetail, param, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Stored before the status switch so the pay branch of onClick uses the amount
                // from this same response.
                payMoney = resultBean.payMoney;
                // Status codes "0" to "8" each set both the text and the visibility of all three
                // buttons. An unknown status leaves the previous texts and buttons as they were.
                // The button row is shown first; only "2" shows the map and hides the row again.
                llButton.setVisibility(View.VISIBLE);
                switch (resultBean.status) {
                    case "0":
                        tvState.setText("\u5f85\u4ed8\u6b3e");
                        tvPay.setText("");
                        tvDetail.setText("\u53bb\u4ed8\u6b3e");
                        tvCancel.setText("\u53d6\u6d88\u8ba2\u5355");
                        mapContainer.setVisibility(View.GONE);
                        tvPay.setVisibility(View.GONE);
                        tvDetail.setVisibility(View.GONE);
                        tvCancel.setVisibility(View.VISIBLE);
                        break;

                    case "1":
                        tvState.setText("\u5f85\u63a5\u5355");
                        mapContainer.setVisibility(View.GONE);
                        tvPay.setText("");
                        tvDetail.setText("");
                        tvCancel.setText("\u53d6\u6d88\u8ba2\u5355");
                        tvPay.setVisibility(View.GONE);
                        tvDetail.setVisibility(View.GONE);
                        tvCancel.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        tvState.setText("\u5f85\u670d\u52a1");
                        mapContainer.setVisibility(View.VISIBLE);
                        tvPay.setVisibility(View.GONE);
                        tvDetail.setVisibility(View.GONE);
                        tvCancel.setVisibility(View.GONE);
                        llButton.setVisibility(View.GONE);
                        tvPay.setText("");
                        tvDetail.setText("");
                        tvCancel.setText("");
                        break;
                    case "3":
                        tvState.setText("\u670d\u52a1\u4e2d");
                        mapContainer.setVisibility(View.GONE);
                        tvPay.setVisibility(View.VISIBLE);
                        tvDetail.setVisibility(View.GONE);
                        tvCancel.setVisibility(View.VISIBLE);
                        tvPay.setText("\u7533\u8bf7\u9000\u6b3e");
                        tvDetail.setText("");
                        tvCancel.setText("\u5b8c\u6210\u670d\u52a1");
                        break;
                    case "4":
                        tvState.setText("\u670d\u52a1\u7aef\u670d\u52a1\u5b8c\u6210");
                        mapContainer.setVisibility(View.GONE);
                        tvPay.setVisibility(View.GONE);
                        tvDetail.setVisibility(View.GONE);
                        tvCancel.setVisibility(View.VISIBLE);
                        tvPay.setText("");
                        tvDetail.setText("");
                        tvCancel.setText("\u5b8c\u6210\u670d\u52a1");
                        break;
                    case "5":
                        tvState.setText("\u5f85\u8bc4\u4ef7");
                        mapContainer.setVisibility(View.GONE);
                        tvPay.setVisibility(View.VISIBLE);
                        tvDetail.setVisibility(View.GONE);
                        tvCancel.setVisibility(View.GONE);
                        tvPay.setText("\u53bb\u8bc4\u4ef7");
                        tvDetail.setText("");
                        tvCancel.setText("");
                        break;
                    case "6":
                        tvState.setText("\u5df2\u5b8c\u6210");
                        mapContainer.setVisibility(View.GONE);
                        tvPay.setVisibility(View.VISIBLE);
                        tvDetail.setVisibility(View.VISIBLE);
                        tvCancel.setVisibility(View.VISIBLE);
                        tvPay.setText("\u7533\u8bf7\u9000\u6b3e");
                        tvDetail.setText("\u518d\u6765\u4e00\u5355");
                        tvCancel.setText("\u5220\u9664\u8ba2\u5355");
                        break;
                    case "7":
                        tvState.setText("\u5df2\u53d6\u6d88");
                        mapContainer.setVisibility(View.GONE);
                        tvCancel.setText("\u5220\u9664\u8ba2\u5355");
                        tvPay.setVisibility(View.GONE);
                        tvDetail.setVisibility(View.GONE);
                        tvCancel.setVisibility(View.VISIBLE);
                        break;
                    case "8":
                        tvState.setText("\u5df2\u9000\u6b3e");
                        mapContainer.setVisibility(View.GONE);
                        tvCancel.setText("\u5220\u9664\u8ba2\u5355");
                        tvPay.setVisibility(View.GONE);
                        tvDetail.setVisibility(View.GONE);
                        tvCancel.setVisibility(View.VISIBLE);
                        break;
                }

                // The servicer block appears only when the response carries a servicer name; the
                // phone is shown next to it without its own check.
                if (StringUtil.isEmpty(resultBean.servicerName)) {
                    llFuwurenyaun.setVisibility(View.GONE);
                } else {
                    llFuwurenyaun.setVisibility(View.VISIBLE);
                    tvFuwuName.setText(resultBean.servicerName);
                    tvFuwuPhone.setText(resultBean.servicerPhone);
                }
                // The address section and the origin and destination section are exclusive. An
                // empty address, or one containing the text nullnull, counts as missing and shows
                // the origin, destination and movePriceName instead.
                if (!StringUtil.isEmpty(resultBean.address)&&!resultBean.address.contains("nullnull")){
                    llSite.setVisibility(View.VISIBLE);
                    llBanjia.setVisibility(View.GONE);
                    tvSiteName.setText(resultBean.name);
                    tvSitePhone.setText(resultBean.phone);
                    tvSite.setText(resultBean.address);
                }else{
                    llSite.setVisibility(View.GONE);
                    llBanjia.setVisibility(View.VISIBLE);
                    tvBanchu.setText(resultBean.origin);
                    tvBanru.setText(resultBean.destination);
                    tvBanjiashifu.setText(resultBean.movePriceName);
                }

                // Cleared and refilled in place so zhuijiaJIneAdapter, which holds this same list,
                // sees the new entries after the notify call.
                appendList.clear();
                appendList.addAll(resultBean.appendList);
                zhuijiaJIneAdapter.notifyDataSetChanged();
                // The total price is shown behind a fixed symbol prefix, as sent by the server,
                // with no formatting.
                tvOrderPrice.setText("\u00a5"+resultBean.totalPrice);
                tvContent.setText(resultBean.remarks);
                tvOrderNum.setText(resultBean.orderId);
                // The service time row is hidden when beginDate is empty, but the text below is
                // set either way, so the row shows current data whenever it becomes visible.
                if (StringUtil.isEmpty(resultBean.beginDate)){
                    llFuwushijian.setVisibility(View.GONE);
                }else{
                    llFuwushijian.setVisibility(View.VISIBLE);
                }
                tvChuangjian.setText(resultBean.beginDate);
                tvFukuan.setText(resultBean.createDate);

                // Only stored here; the map is not redrawn at this point. The servicer and
                // destination markers appear on the next location fix, up to 5 seconds later with
                // the configured interval.
                destinationLon=resultBean.destinationLon;
                destinationLat=resultBean.destinationLat;
                servicerLon=resultBean.servicerLon;
                servicerLat=resultBean.servicerLat;
                // Same in-place refresh for the item rows as for the appended entries above.
                listBeans.clear();
                listBeans.addAll(resultBean.dataList);
                orderDetailItemAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //定位监听
    AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null fix is ignored, as is any error code other than 0, 12 or 13.
            if (amapLocation != null) {
                // Code 0 is handled as a valid fix. Its coordinates are kept as strings in lat and
                // lng, and every marker is redrawn from scratch.
                if (amapLocation.getErrorCode() == 0) {
                    lat = amapLocation.getLatitude()+"";
                    lng = amapLocation.getLongitude()+"";
                    // clear removes all markers from the previous fix, so each 5 second fix draws
                    // a fresh set instead of piling markers up.
                    aMap.clear();
                    LatLng sousuo = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    MarkerOptions option = new MarkerOptions();
                    option.position(sousuo);
                    View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_marker, null);
                    // Marker icons are rendered from inflated layouts; this layout is used for the
                    // user's own position, the next two for the servicer and the destination.
                    BitmapDescriptor descriptor1 = BitmapDescriptorFactory.fromView(v);
                    option.icon(descriptor1);
                    option.draggable(false);//设置Marker不可拖动
                    aMap.addMarker(option);
                    // All four stored strings must be non-empty. Before the first detail response
                    // they are null, so only the user's own marker is drawn.
                    if (!StringUtil.isEmpty(servicerLon)&&!StringUtil.isEmpty(servicerLat)&&!StringUtil.isEmpty(destinationLon)&&!StringUtil.isEmpty(destinationLat)){
                        // LatLng takes latitude first, so each pair is built as (Lat, Lon) from
                        // the server strings. For example servicerLat "30.2" and servicerLon
                        // "120.1" give LatLng(30.2, 120.1).
                        LatLng se = new LatLng(Double.parseDouble(servicerLat), Double.parseDouble(servicerLon));
                        MarkerOptions option1 = new MarkerOptions();
                        option1.position(se);
                        View se1 = LayoutInflater.from(getActivity()).inflate(R.layout.item_marker_me, null);
                        BitmapDescriptor descriptor2 = BitmapDescriptorFactory.fromView(se1);
                        option1.icon(descriptor2);
                        option1.draggable(true);//设置Marker可拖动
                        aMap.addMarker(option1);
                        LatLng desti = new LatLng(Double.parseDouble(destinationLat), Double.parseDouble(destinationLon));
                        MarkerOptions option2 = new MarkerOptions();
                        option2.position(desti);
                        View de1 = LayoutInflater.from(getActivity()).inflate(R.layout.item_marker_shop, null);
                        BitmapDescriptor descriptor3 = BitmapDescriptorFactory.fromView(de1);
                        option2.icon(descriptor3);
                        option2.draggable(true);//设置Marker可拖动
                        aMap.addMarker(option2);
                    }
                } else if (amapLocation.getErrorCode() == 12 || amapLocation.getErrorCode() == 13) {
                    Toast.makeText(getContext(), "\u5b9a\u4f4d\u5931\u8d25\uff01", Toast.LENGTH_LONG).show();
                    mLocationClient.startLocation();
                }
            }
        }
    };
    /**
     * Posts uid and orderId to the delete endpoint. On success it shows a toast and closes the
     * screen; failures and errors are silent and the screen stays open.
     */
    private void delOrder(String orderId) {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        param.put("orderId", orderId);
        mOkHttpHelper.post_json(getContext(), Url.delOrder, param, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("\u5220\u9664\u6210\u529f");
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Posts uid and orderId to the complete endpoint. Success triggers orderDetail, so the status
     * and buttons are rebuilt from the server's new answer; failures are silent.
     */
    private void completeOrder(String orderId) {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        param.put("orderId", orderId);
        mOkHttpHelper.post_json(getContext(), Url.completeOrder, param, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
               orderDetail();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Builds and shows the extra-amount popup and dims the window to 0.6 alpha. Every way of
     * closing it goes through dismiss, and the dismiss listener restores full opacity.
     */
    public void state(final String orderId) {
        popupWindow = new PopupWindow(getContext());
        // Keeps the soft keyboard hidden when the popup opens, even though the popup holds an
        // input field.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        WindowManager.LayoutParams wl = getActivity().getWindow().getAttributes();
        wl.alpha = 0.6f;//这句就是设置窗口里面的内容不透明度的
        getActivity().getWindow().setAttributes(wl);
        View view = getLayoutInflater().inflate(
                R.layout.popup_jine, null);
        // The popup fills the whole screen, so taps on its outer layout land on ll_sell and
        // dismiss it.
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);//设置窗口的大小
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // A background drawable is set together with focusable and outside-touchable below; this
        // lets Back and outside taps dismiss the popup, which then runs the dismiss listener.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popupWindow.setClippingEnabled(false);//设置允许view超出屏幕
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);//设置外部点击关闭 ,点击外部区域时，popupwindow会消失
        popupWindow.setContentView(view);//设置内容布局
        ll_sell = view.findViewById(R.id.ll_sell);
        EditText etMoney = view.findViewById(R.id.etMoney);
        TextView tvQuxiao = view.findViewById(R.id.tvQuxiao);
        TextView tvQueding = view.findViewById(R.id.tvQueding);

        tvQueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty amount shows a toast and returns early, so the popup stays open and the
                // window stays dimmed.
                if (StringUtil.isEmpty(etMoney.getText().toString())){
                    ToastUtil.show("\u8bf7\u8f93\u5165\u8ffd\u52a0\u7684\u91d1\u989d");
                    return;
                }

                // The entered text is passed as money exactly as typed, with orderId and payState
                // "0", to the pay screen.
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                bundle.putString("money",etMoney.getText().toString());
                bundle.putString("payState","0");
                ActivitySwitcher.startFragment(getActivity(), ShouyintaiFra.class, bundle);

                // Dismissing fires the dismiss listener set below, which restores full window
                // opacity.
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        tvQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        // The single place that undoes the 0.6 dimming; the confirm, cancel, outside-tap and Back
        // paths all reach it through dismiss.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                lighton();
            }
        });
        // Shows the popup centred over rootView, so rootView must already be inflated, which holds
        // only after onCreateView.
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * Sets the window alpha back to 1, undoing the 0.6 that state applied to the whole activity
     * window.
     */
    private void lighton() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map view is destroyed before unbind clears the field.
        mapView.onDestroy();
        // After unbind the bound view fields are cleared, which is why mapView.onDestroy has to
        // run first.
        unbinder.unbind();
    }

    /**
     * Location and the map restart and the detail is fetched again on every resume. Returning from
     * the pay, cancel or review screens therefore shows the new status.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        mLocationClient.startLocation();
        orderDetail();
    }

    /**
     * Location and the map pause while the screen is not shown; onResume starts them again.
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        mLocationClient.stopLocation();
    }

    /**
     * Location is stopped in onPause already; the client is released here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mLocationClient.stopLocation();
        // Releases the location client created in initView; the listener receives no more fixes
        // after this.
        mLocationClient.onDestroy();
    }
}
