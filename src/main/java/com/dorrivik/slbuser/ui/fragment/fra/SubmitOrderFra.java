/*
 * Shows a confirm-order screen for the SKUs passed in the arguments, works out a subtotal and a
 * payable total, and posts the order. The first SKU's processType picks the pricing. "0" is a
 * moving order, priced as the mover price plus the summed line totals times the approximate
 * kilometres between two points, plus startPrice. "2" uses the highest line total, and any other
 * value uses the sum. The address, coupon and point pickers answer through onActivityResult on
 * request codes 222, 333 and 444 with result 111, while the mover picker uses the list that
 * movePriceList loads. allprice, bdbanjia, bdyouhui, movePriceId and the coordinates are shared,
 * so each later pick rebuilds the total from the others, and saveOrder sends the shown total text.
 */
package com.dorrivik.slbuser.ui.fragment.fra;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dorrivik.slbuser.R;
import com.dorrivik.slbuser.adapter.SubmitOrderAdapter;
import com.dorrivik.slbuser.bean.DataListBean;
import com.dorrivik.slbuser.bean.ResultBean;
import com.dorrivik.slbuser.biz.ActivitySwitcher;
import com.dorrivik.slbuser.http.BaseCallback;
import com.dorrivik.slbuser.http.Url;
import com.dorrivik.slbuser.ui.fragment.TitleFragment;
import com.dorrivik.slbuser.ui.fragment.map.SelectAddressFra;
import com.dorrivik.slbuser.utils.SharePrefUtil;
import com.dorrivik.slbuser.utils.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 提交订单
 */
public class SubmitOrderFra extends TitleFragment implements View.OnClickListener {

    /**
     * Minimum gap, in milliseconds, between two accepted taps on the pay button.
     */
    public static final int DELAY = 1000;
    /**
     * Static, so the pay-tap throttle is shared by every instance of this fragment in the process.
     */
    private static long lastClickTime = 0;
    Unbinder unbinder;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//订单商品列表
    @BindView(R.id.llSelectSite)
    LinearLayout llSelectSite;// 选择地址
    @BindView(R.id.llXuanzedizhi)
    LinearLayout llXuanzedizhi;//无默认地址时的选择地址提示
    @BindView(R.id.tvName)
    TextView tvName;//用户名字
    @BindView(R.id.tvPhone)
    TextView tvPhone;//用户电话
    @BindView(R.id.tvDetail)
    TextView tvDetail;//用户地址
    @BindView(R.id.llButton)
    LinearLayout llButton;
    @BindView(R.id.etQidian)
    TextView etQidian;//输入起点
    @BindView(R.id.etZhongdian)
    TextView etZhongdian;//输入终点
    @BindView(R.id.tvBanjiashifu)
    TextView tvBanjiashifu;//搬家师傅搬资
    @BindView(R.id.tvFuwushijian)
    TextView tvFuwushijian;//服务时间
    @BindView(R.id.tvContent)
    EditText tvContent;//备注
    @BindView(R.id.llYouhuiquan)
    LinearLayout llYouhuiquan;//优惠券
    @BindView(R.id.tvYouhui)
    TextView tvYouhui;//优惠券金额
    @BindView(R.id.tvZhifu)
    TextView tvZhifu;//支付
    @BindView(R.id.llImportSite)
    LinearLayout llImportSite;//选择起始点
    @BindView(R.id.tvXiaoji)
    TextView tvXiaoji;//小计
    @BindView(R.id.tvGongji)
    TextView tvGongji;//共计

    private SubmitOrderAdapter submitOrderAdapter;
    /**
     * Copy of the SKUs from the arguments; the adapter displays this list.
     */
    private List<DataListBean.SkuList> listBeans = new ArrayList<>();
    /**
     * Request payload built in initView: one entry per SKU with serviceId, skuId and qty, sent by
     * saveOrder as serviceList.
     */
    private List<DataListBean> serviceList = new ArrayList<>();
    /**
     * One line total per SKU, in listBeans order: price times count, rounded to 2 places half-up.
     * The subtotal, the maximum and the coupon base are all recomputed from it.
     */
    private List<BigDecimal> priceList = new ArrayList<>();
    private List<String> movelist = new ArrayList<>();
    /**
     * time is the reservation time from the arguments, and empty means serve now. The lon/lat
     * strings must parse as doubles whenever a distance is computed, and a start or end pick
     * replaces them.
     */
    private String time, movePriceId, origin, originLon, originLat, destination, destinationLon, destinationLat;
    /**
     * mycouponid and addressid stay null until a coupon or an address is set, and are sent as they
     * are. banjia is the first mover text, and the part after its two spaces is read as the mover
     * price.
     */
    private String allmoeny, mycouponid, banjia, processType, startPrice, addressid;
    /**
     * Sum of priceList as a double; for moving orders it is multiplied by the kilometres to give
     * the distance charge.
     */
    private Double allprice = 0.0;
    // A moving order's total before the coupon, and the picked coupon's dyMoney (0 until one is
    // picked), so re-picking a point or a mover keeps the discount.
    private BigDecimal bdbanjia = new BigDecimal(0), bdyouhui = new BigDecimal(0);
    private List<DataListBean.SkuList> dataListBean = new ArrayList<>();
    /**
     * Picker labels and their ids, index-aligned. Index 0 is "不限" with an empty id, then one "name
     * price" entry per mover from movePriceList.
     */
    private List<String> Master = new ArrayList<>();
    private List<String> MasterId = new ArrayList<>();
    /**
     * Size of the first page of addresses from addressList; only zero versus non-zero is used, to
     * pick which address screen opens.
     */
    private int number = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_submitorder, container, false);
        // Views must be bound before initView touches them.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "提交订单";
    }

    /**
     * Parts of the last start or end point picked, set from the 444 result and joined for display.
     */
    private String siteType, province, city, twon, address, title;

    public void initView() {
        // The "bean" argument must be a non-empty list. processType is read from its first item,
        // and later code takes the last element of lists built from it.
        dataListBean = (List<DataListBean.SkuList>) getArguments().getSerializable("bean");
        time = getArguments().getString("time");
        movePriceId = getArguments().getString("movePriceId");
        origin = getArguments().getString("origin");
        originLon = getArguments().getString("originLon");
        originLat = getArguments().getString("originLat");
        destination = getArguments().getString("destination");
        destinationLon = getArguments().getString("destinationLon");
        destinationLat = getArguments().getString("destinationLat");
        banjia = getArguments().getString("banjia");
        startPrice = getArguments().getString("startPrice");
        processType = dataListBean.get(0).processType;
        // Moving orders show the start/end point block; every other type shows the
        // delivery-address block.
        if (processType.equals("0")) {
            llImportSite.setVisibility(View.VISIBLE);
            llSelectSite.setVisibility(View.GONE);
        } else {
            llSelectSite.setVisibility(View.VISIBLE);
            llImportSite.setVisibility(View.GONE);
        }

        etQidian.setText(origin);
        etZhongdian.setText(destination);
        tvBanjiashifu.setText(banjia);
        // An empty time means immediate service, which saveOrder sends as type "0".
        if (StringUtil.isEmpty(time)) {
            tvFuwushijian.setText("现在服务");
        } else {
            tvFuwushijian.setText(time);
        }

        listBeans.clear();
        listBeans.addAll(dataListBean);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        submitOrderAdapter = new SubmitOrderAdapter(getContext(), listBeans);
        recyclerView.setAdapter(submitOrderAdapter);
        submitOrderAdapter.setOnItemClickListener(new SubmitOrderAdapter.OnItemClickListener() {
            @Override
            public void OnItem(int fposition) {
            }
        });

        serviceList.clear();
        for (int i = 0; i < listBeans.size(); i++) {
            // Example: price 12.5 and count 3 give a line total of 37.50.
            BigDecimal bdprice = new BigDecimal(listBeans.get(i).price);
            BigDecimal bdnumber = new BigDecimal(listBeans.get(i).count);
            BigDecimal bdAll = bdprice.multiply(bdnumber).setScale(2, BigDecimal.ROUND_HALF_UP);
            priceList.add(bdAll);
            // This local shadows the field of the same name; it is a new payload entry, not the
            // argument list.
            DataListBean dataListBean = new DataListBean();
            dataListBean.serviceId = listBeans.get(i).serviceId;
            dataListBean.skuId = listBeans.get(i).id;
            dataListBean.qty = listBeans.get(i).count;
            serviceList.add(dataListBean);
        }

        allprice = 0.0;
        List<Double> bubble = new ArrayList<>();
        // Sorting ascending puts the highest line total last. Example: totals 37.50 and 20.00 give
        // allprice 57.5 and a maximum of 37.5.
        for (int i = 0; i < priceList.size(); i++) {
            allprice = allprice + priceList.get(i).doubleValue();
            bubble.add(priceList.get(i).doubleValue());
        }
        Collections.sort(bubble);
        // Type "2" shows only the highest line total; the others show the double sum, so 57.5
        // shows as "¥57.5".
        if (processType.equals("2")) {
            tvXiaoji.setText("¥" + String.valueOf(bubble.get(bubble.size() - 1)));
        } else {
            tvXiaoji.setText("¥" + allprice);
        }

        if (processType.equals("0")) {
            //距离（公里）
            Double R = 6370996.81;
            // Equirectangular approximation in metres: the longitude difference is scaled by the
            // cosine of the mean latitude. Example: equal longitudes with latitudes 40.00 and
            // 40.01 give x = 0 and y ≈ 1111.9 m, so lenth = 1.11 km.
            Double x = (Double.parseDouble(destinationLon) - Double.parseDouble(originLon)) * Math.PI * R * Math.cos(((Double.parseDouble(originLat) + Double.parseDouble(destinationLat)) / 2) * Math.PI / 180) / 180;
            Double y = (Double.parseDouble(destinationLat) - Double.parseDouble(originLat)) * Math.PI * R / 180;
            Double distance = Math.hypot(x, y);
            // A double's exact decimal divided by 1000 always terminates, so no rounding mode is
            // needed before setScale.
            BigDecimal bg = new BigDecimal(distance).divide(new BigDecimal(1000));
            Double lenth = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            BigDecimal bigDecimal = new BigDecimal(allprice);
            BigDecimal bigDecimal1 = new BigDecimal(lenth);
            // Distance charge = summed line totals × km, for example 57.5 × 1.11 ≈ 63.825, which
            // rounds to 63.83.
            Double moeny = bigDecimal.multiply(bigDecimal1).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            //总计
            String[] banjiaprice = tvBanjiashifu.getText().toString().split("  ");
            BigDecimal bdprice;
            if (banjiaprice.length == 1) {
                bdprice = new BigDecimal(0);
            } else {
                bdprice = new BigDecimal(banjiaprice[1]);
            }
            BigDecimal bdnumber = new BigDecimal(moeny);
            BigDecimal bigDecimal2 = new BigDecimal(startPrice);
            // Example: mover 200, distance charge 63.83 and startPrice "50" give 313.83, which is
            // kept in bdbanjia as the coupon base. startPrice must be a numeric string.
            BigDecimal bdAll = bdprice.add(bdnumber.add(bigDecimal2)).setScale(2, BigDecimal.ROUND_HALF_UP);
            bdbanjia = bdAll;
            tvGongji.setVisibility(View.VISIBLE);
            tvGongji.setText(bdAll.toString());
        } else if (processType.equals("2")) {
            tvGongji.setText("" + (String.valueOf(bubble.get(bubble.size() - 1))));
        } else {
            tvGongji.setText("" + allprice);
        }
        // The default address and the mover list are requested here. The mover picker has no
        // entries until movePriceList succeeds.
        findDefaultAddr();
        movePriceList();
        llSelectSite.setOnClickListener(this);
        llYouhuiquan.setOnClickListener(this);
        tvZhifu.setOnClickListener(this);
        etQidian.setOnClickListener(this);
        etZhongdian.setOnClickListener(this);
        tvBanjiashifu.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Read before the switch; only the pay branch uses it.
        long currentTime = System.currentTimeMillis();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.etQidian:
                // siteType tells the 444 result which end to update: "0" for the start, "1" for
                // the end.
                siteType = "0";
                ActivitySwitcher.startFrgForResult(getActivity(), SelectAddressFra.class, 444);
                break;
            case R.id.etZhongdian:
                siteType = "1";
                ActivitySwitcher.startFrgForResult(getActivity(), SelectAddressFra.class, 444);
                break;
            case R.id.llSelectSite:
                // number comes from addressList on resume. With no saved address the edit screen
                // opens, otherwise the list screen does, and both answer on 222.
                if (number == 0) {
                    bundle.putString("type", "0");
                    ActivitySwitcher.startFrgForResult(getActivity(), EditeAddressFra.class, bundle, 222);
                } else {
                    bundle.putString("type", "0");
                    ActivitySwitcher.startFrgForResult(getActivity(), AddressListFra.class, bundle, 222);
                }
                break;
            case R.id.llYouhuiquan:
                //优惠券
                allprice = 0.0;
                List<Double> bubble = new ArrayList<>();
                for (int i = 0; i < priceList.size(); i++) {
                    allprice = allprice + priceList.get(i).doubleValue();
                    bubble.add(priceList.get(i).doubleValue());
                }
                Collections.sort(bubble);
                if (processType.equals("0")) {
                    bundle.putString("allprice", "" + bdbanjia);
                } else if (processType.equals("2")) {
                    bundle.putString("allprice", "" + String.valueOf(bubble.get(bubble.size() - 1)));
                } else {
                    bundle.putString("allprice", "" + allprice);
                }
                ActivitySwitcher.startFrgForResult(getActivity(), SelectYouhuiFra.class, bundle, 333);
                break;
            case R.id.tvBanjiashifu:
                showMaster();
                break;
            case R.id.tvZhifu:
                //支付，限制重复点击
                if (currentTime - lastClickTime > DELAY) {
                    lastClickTime = currentTime;
                    saveOrder();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 222 && resultCode == 111) {
            if (data != null) {
                DataListBean dataListBean = (DataListBean) data.getSerializableExtra("data");
                // Becomes the addrId that saveOrder sends.
                addressid = dataListBean.id;
                tvName.setText(dataListBean.name);
                tvPhone.setText(dataListBean.phone);
                tvDetail.setText(dataListBean.province + dataListBean.city + dataListBean.area + dataListBean.detail);
                llXuanzedizhi.setVisibility(View.GONE);
            }
        } else if (requestCode == 333 && resultCode == 111) {
            //优惠券选择传回的参数
            if (data != null) {
                DataListBean dataListBean = (DataListBean) data.getSerializableExtra("data");
                // Stored for saveOrder as couponId.
                mycouponid = dataListBean.id;
                // The coupon's dyMoney is taken off the moving total for processType "0", off the
                // freshly summed subtotal, or off the highest line total for processType "2". The
                // result is rounded to 2 places. dyMoney must be numeric.
                allprice = 0.0;
                List<Double> bubble = new ArrayList<>();
                for (int i = 0; i < priceList.size(); i++) {
                    allprice = allprice + priceList.get(i).doubleValue();
                    bubble.add(priceList.get(i).doubleValue());
                }
                Collections.sort(bubble);
                // Kept in bdyouhui so that later point or mover picks subtract it again. Example:
                // bdbanjia 313.83 and dyMoney "20" give 293.83 and "-¥20.0".
                bdyouhui = new BigDecimal(dataListBean.dyMoney);
                if (processType.equals("0")) {
                    tvGongji.setText("" + bdbanjia.subtract(bdyouhui).setScale(2, BigDecimal.ROUND_HALF_UP));
                    tvYouhui.setText("-¥" + bdyouhui.doubleValue());
                } else if (processType.equals("2")) {
                    BigDecimal bdall = new BigDecimal(bubble.get(bubble.size() - 1));
                    tvGongji.setText("" + bdall.subtract(bdyouhui).setScale(2, BigDecimal.ROUND_HALF_UP));
                    tvYouhui.setText("-¥" + bdyouhui.doubleValue());
                } else {
                    BigDecimal bdall = new BigDecimal(allprice);
                    tvGongji.setText("" + bdall.subtract(bdyouhui).setScale(2, BigDecimal.ROUND_HALF_UP));
                    tvYouhui.setText("-¥" + bdyouhui.doubleValue());
                }
            }
        } else if (requestCode == 444 && resultCode == 111) {
            //选择两点传回的参数
            if (data != null) {
                province = data.getStringExtra("province");
                city = data.getStringExtra("city");
                twon = data.getStringExtra("town");
                address = data.getStringExtra("address");
                title = data.getStringExtra("title");
                // siteType was set by the tap that opened the picker. Only the chosen end's text
                // and coordinates change, and the other end keeps its earlier values.
                if (siteType.equals("0")) {
                    etQidian.setText(province + city + twon + title);
                    originLon = data.getStringExtra("lng");
                    originLat = data.getStringExtra("lat");
                } else {
                    etZhongdian.setText(province + city + twon + title);
                    destinationLon = data.getStringExtra("lng");
                    destinationLat = data.getStringExtra("lat");
                }

                //距离（公里）
                Double R = 6370996.81;
                // Same distance calculation as in initView, now using the updated end.
                Double x = (Double.parseDouble(destinationLon) - Double.parseDouble(originLon)) * Math.PI * R * Math.cos(((Double.parseDouble(originLat) + Double.parseDouble(destinationLat)) / 2) * Math.PI / 180) / 180;
                Double y = (Double.parseDouble(destinationLat) - Double.parseDouble(originLat)) * Math.PI * R / 180;
                Double distance = Math.hypot(x, y);
                BigDecimal bg = new BigDecimal(distance).divide(new BigDecimal(1000));
                Double lenth = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                // allprice still holds the sum from initView or the last coupon step.
                BigDecimal bigDecimal = new BigDecimal(allprice);
                BigDecimal bigDecimal1 = new BigDecimal(lenth);
                Double moeny = bigDecimal.multiply(bigDecimal1).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                //总计
                String[] banjiaprice = tvBanjiashifu.getText().toString().split("  ");
                BigDecimal bdprice;
                if (banjiaprice.length == 1) {
                    bdprice = new BigDecimal(0);
                } else {
                    bdprice = new BigDecimal(banjiaprice[1]);
                }
                BigDecimal bdnumber = new BigDecimal(moeny);
                // After a point is picked, the total is mover price + distance charge + startPrice,
                // less the picked coupon, shown as a plain number as on first load, since
                // saveOrder sends this text as totalPrice.
                BigDecimal bdAll = bdprice.add(bdnumber).add(new BigDecimal(startPrice)).setScale(2, BigDecimal.ROUND_HALF_UP);
                bdbanjia = bdAll;
                tvGongji.setVisibility(View.VISIBLE);
                // subtract keeps the larger scale, so with dyMoney "20" the result still has 2
                // decimals, e.g. 313.83 − 20 = 293.83.
                tvGongji.setText(bdAll.subtract(bdyouhui).toString());
            }
        }
    }

    private void showMaster() {
        // Picking an entry sets the mover text and movePriceId, then rebuilds the moving total
        // from the current coordinates and coupon.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The "不限" entry clears the text, so the split below yields one part and a mover
                // price of 0; its MasterId is empty.
                if (Master.get(options1).equals("不限")) {
                    tvBanjiashifu.setText("");
                } else {
                    tvBanjiashifu.setText(Master.get(options1));
                }
                movePriceId = MasterId.get(options1);

                //距离（公里）
                Double R = 6370996.81;
                Double x = (Double.parseDouble(destinationLon) - Double.parseDouble(originLon)) * Math.PI * R * Math.cos(((Double.parseDouble(originLat) + Double.parseDouble(destinationLat)) / 2) * Math.PI / 180) / 180;
                Double y = (Double.parseDouble(destinationLat) - Double.parseDouble(originLat)) * Math.PI * R / 180;
                Double distance = Math.hypot(x, y);
                Double lenth = new BigDecimal(distance).divide(new BigDecimal(1000)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                BigDecimal bigDecimal = new BigDecimal(allprice);
                BigDecimal bigDecimal1 = new BigDecimal(lenth);
                Double moeny = bigDecimal.multiply(bigDecimal1).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                //总计
                String[] banjiaprice = tvBanjiashifu.getText().toString().split("  ");
                BigDecimal bdprice;
                if (banjiaprice.length == 1) {
                    bdprice = new BigDecimal(0);
                } else {
                    bdprice = new BigDecimal(banjiaprice[1]);
                }
                BigDecimal bdnumber = new BigDecimal(moeny);
                // Same sum as after a point pick: mover + distance charge + startPrice, stored in
                // bdbanjia before the coupon is taken off.
                BigDecimal bdAll = bdprice.add(bdnumber).add(new BigDecimal(startPrice)).setScale(2, BigDecimal.ROUND_HALF_UP);
                bdbanjia = bdAll;
                tvGongji.setVisibility(View.VISIBLE);
                tvGongji.setText(bdAll.subtract(bdyouhui).toString());
            }
        }).setTitleText("请选择搬家师傅").setDividerColor(getResources().getColor(R.color.white))
                .setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
        // Shows whatever Master holds now; if movePriceList has not succeeded, the list is empty.
        pvOptions.setPicker(Master);
        pvOptions.show();
    }

    //搬家师傅价格列表
    private void movePriceList() {
        Map<String, Object> params = new HashMap<>();
        // Sends the uid stored in shared preferences, or an empty string when none is stored.
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        mOkHttpHelper.post_json(getContext(), Url.movePriceList, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            // On failure or error nothing changes, so Master and MasterId keep their earlier
            // contents.
            @Override
            public void onFailure(Request request, Exception e) {


            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Both lists are cleared and refilled together so their indexes stay aligned. The
                // two-space join matches the split used to read the mover price.
                Master.clear();
                MasterId.clear();
                Master.add("不限");
                MasterId.add("");
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    Master.add(resultBean.dataList.get(i).name + "  " + resultBean.dataList.get(i).price);
                    MasterId.add(resultBean.dataList.get(i).id);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    //找到默认地址
    private void findDefaultAddr() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        mOkHttpHelper.post_json(getContext(), Url.findDefaultAddr, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {


            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty id means there is no default address: the hint to pick one is shown,
                // and addressid takes that empty value.
                if (StringUtil.isEmpty(resultBean.id)) {
                    llXuanzedizhi.setVisibility(View.VISIBLE);
                } else {
                    llXuanzedizhi.setVisibility(View.GONE);
                }
                addressid = resultBean.id;
                tvName.setText(resultBean.name);
                tvPhone.setText(resultBean.phone);
                tvDetail.setText(resultBean.province + resultBean.city + resultBean.area + resultBean.detail);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    //地址列表
    private void addressList() {
        // Only the first page is fetched, and its size becomes number.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("nowPage", 1);
        mOkHttpHelper.post_json(getContext(), Url.addressList, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {


            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                number = resultBean.dataList.size();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    //生成订单
    private void saveOrder() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        if (StringUtil.isEmpty(time)) {
            params.put("type", "0");//立即服务
        } else {
            params.put("type", "1");//预约服务
        }
        // These hold whatever the default-address response or the pickers last set, and may be
        // null when nothing was set.
        params.put("addrId", addressid);
        params.put("couponId", mycouponid);
        params.put("remarks", tvContent.getText().toString());
        params.put("reserveDate", time);
        params.put("serviceList", serviceList);
        params.put("movePriceId", movePriceId);
        // Start and end are sent as their displayed text, which a point pick replaces with
        // province, city, town and title.
        params.put("origin", etQidian.getText().toString());
        params.put("destination", etZhongdian.getText().toString());
        params.put("originLon", originLon);
        params.put("originLat", originLat);
        params.put("destinationLon", destinationLon);
        params.put("destinationLat", destinationLat);
        params.put("processType", processType);
        // The total is read back from the displayed text, a plain number on every path.
        params.put("totalPrice", tvGongji.getText().toString());
        mOkHttpHelper.post_json(getContext(), Url.saveOrder, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {


            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty payMoney, or one not above 0, goes to PayOkFra; a positive amount opens
                // ShouyintaiFra with orderId and money. Example: "0.00" goes to PayOkFra and
                // "15.5" to ShouyintaiFra. A non-empty payMoney must be numeric.
                if (StringUtil.isEmpty(resultBean.payMoney)) {
                    ActivitySwitcher.startFragment(getActivity(), PayOkFra.class);
                } else {
                    if (new BigDecimal(resultBean.payMoney).doubleValue() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", resultBean.orderId);
                        bundle.putString("money", resultBean.payMoney);
                        ActivitySwitcher.startFragment(getActivity(), ShouyintaiFra.class, bundle);
                    } else {
                        ActivitySwitcher.startFragment(getActivity(), PayOkFra.class);
                    }
                }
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
    public void onResume() {
        super.onResume();
        // Refreshes number each time the fragment returns to the foreground, before the address
        // block can be tapped again.
        addressList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings; the bound views must not be used after this.
        unbinder.unbind();
    }
}
