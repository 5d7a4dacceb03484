/*
 * Runs one service's detail screen. It reads a service id and a starting quantity from the
 * arguments, then sends three independent requests whose callbacks fill in the name and price, the
 * banner, the article web view, a one-comment preview and the list of moving masters. What the
 * user can do next depends on processType from the detail answer. With "0", the user picks two
 * addresses and a master, the price is worked out from the distance between them, and then
 * SubmitOrderFra opens. With any other value, a bottom popup opens for choosing a sku and a
 * quantity. Both paths hand the shared dataListBean, wrapped in a one-element list, to
 * SubmitOrderFra together with the picked time. A scroll listener fades in the title bar
 * background as the page scrolls.
 */
package com.dorrivik.slbuser.ui.fragment.fra;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.JzvdStd;
import cn.ymex.widget.banner.Banner;
import cn.ymex.widget.banner.callback.BindViewCallBack;
import cn.ymex.widget.banner.callback.CreateViewCallBack;
import cn.ymex.widget.banner.callback.OnClickBannerListener;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.slbuser.AppConsts;
import com.dorrivik.slbuser.R;
import com.dorrivik.slbuser.adapter.EvaluateAdapter;
import com.dorrivik.slbuser.adapter.SkuAdapter;
import com.dorrivik.slbuser.bean.BannerBean;
import com.dorrivik.slbuser.bean.DataListBean;
import com.dorrivik.slbuser.bean.ResultBean;
import com.dorrivik.slbuser.biz.ActivitySwitcher;
import com.dorrivik.slbuser.http.BaseCallback;
import com.dorrivik.slbuser.http.Url;
import com.dorrivik.slbuser.ui.fragment.TitleFragment;
import com.dorrivik.slbuser.ui.fragment.login.LoginFra;
import com.dorrivik.slbuser.ui.fragment.map.SelectAddressFra;
import com.dorrivik.slbuser.utils.PicassoUtil;
import com.dorrivik.slbuser.utils.SharePrefUtil;
import com.dorrivik.slbuser.utils.StringUtil;
import com.dorrivik.slbuser.utils.StringUtils;
import com.dorrivik.slbuser.utils.ToastUtil;
import com.dorrivik.slbuser.view.AmountView2;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 服务详情
 */
public class ServeDetailFra extends TitleFragment implements View.OnClickListener {
    /**
     * Holds the ButterKnife binding made in onCreateView so that onDestroyView can undo it.
     */
    Unbinder unbinder;
    @BindView(R.id.navi_left)
    ImageView naviLeft;//返回
    @BindView(R.id.webView)
    WebView webView;//软文
    @BindView(R.id.tvName)
    TextView tvName;//名字
    @BindView(R.id.tvFuwu)
    TextView tvFuwu;//服务
    @BindView(R.id.tvPrice)
    TextView tvPrice;//价格
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//评论
    @BindView(R.id.tvLiji)
    TextView tvLiji;//立即购买
    @BindView(R.id.tvYuyue)
    TextView tvYuyue;//预约
    @BindView(R.id.ns)
    NestedScrollView ns;
    /**
     * Alpha bounds for the title bar background; the scroll listener maps the scroll offset
     * linearly from START_ALPHA up to END_ALPHA.
     */
    private static final int START_ALPHA = 0;
    private static final int END_ALPHA = 255;
    /**
     * The title bar background whose alpha the scroll listener changes. It is mutated in initView
     * so that those alpha changes stay off other users of the same color resource.
     */
    private Drawable drawable;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    /**
     * Scroll distance in pixels over which the title bar goes from transparent to opaque; past it
     * the alpha stays at END_ALPHA.
     */
    private int fadingHeight = 600;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * sitetype records which address the pending SelectAddressFra result belongs to: "0" is the
     * move-out address and any other value the move-in one. The other strings hold the picked
     * addresses and their coordinates as text, and the coordinates are parsed as doubles when the
     * distance is computed.
     */
    private String sitetype, origin, destination, originLon, originLat, destinationLon, destinationLat;
    @BindView(R.id.llGengduo)
    LinearLayout llGengduo;
    @BindView(R.id.llGuige)
    LinearLayout llGuige;
    /**
     * The three time-picker labels joined together. It is null until a time is picked, and it is
     * passed as "time" to SubmitOrderFra either way.
     */
    private String selectTime;
    private EvaluateAdapter evaluateAdapter;
    /**
     * Holds at most the first comment returned by commentList, shown as a preview through
     * evaluateAdapter.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private List<String> BanString = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * Sku options for a service whose processType is not "0". The check flag on each entry marks
     * the current selection, which serviceDetail, Choose and the SkuAdapter click all read or
     * write.
     */
    private List<DataListBean> skubean = new ArrayList<>();
    private ImageView im_close;
    private RelativeLayout ll_all;
    private LinearLayout ll_all_item;
    /**
     * Date, hour and minute wheels for the time picker, rebuilt every time showTimeView runs.
     */
    private List<String> TimeItems1 = new ArrayList<>();
    private List<String> TimeItems2 = new ArrayList<>();
    private List<String> TimeItems3 = new ArrayList<>();
    /**
     * The single order line shared by both flows and by the sku popup. Its id starts as the
     * service id and is overwritten with the chosen item's id before ordering.
     */
    private DataListBean.SkuList dataListBean = new DataListBean.SkuList();
    /**
     * Preview entries for the banner images only. There is no entry for the video, which is why
     * the banner click shifts the index.
     */
    private ArrayList<ImageInfo> imageInfo = new ArrayList<>();
    /**
     * Banner pages in display order, with the video page first when the detail has one.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    private JzvdStd videoPlayer;
    /**
     * The dataList of an ordinary ("0") service. Only its first entry is read, for icon, price,
     * id, name and startPrice.
     */
    private List<DataListBean> ServelistBeans = new ArrayList<>();
    private String serviceId;
    /**
     * Master holds the picker labels in the form "name  price" (two spaces), and MasterId holds
     * the matching id at the same index. Both are filled by movePriceList.
     */
    private List<String> Master = new ArrayList<>();
    private List<String> MasterId = new ArrayList<>();
    /**
     * Null until serviceDetail answers. The buy handler and the time picker callback both return
     * early while it is null.
     */
    private String processType;
    /**
     * movePriceId is the id of the chosen master. count is the starting quantity from the
     * arguments and is applied to the popup's amount view only when it is not empty.
     */
    private String movePriceId, count;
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
    @BindView(R.id.llBanjia)
    LinearLayout llBanjia;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ADJUST_PAN makes the window pan instead of resizing when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.layout_servedetail, container, false);
        // Binding has to come before initView, which uses the bound views straight away.
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    public void initView() {
        // The fragment must be started with an arguments bundle holding "serviceId". "count" may
        // be missing, in which case it stays null and Choose skips setting the amount.
        serviceId = getArguments().getString("serviceId");
        count = getArguments().getString("count");
        dataListBean.id = serviceId;
        act.hindNaviBar();
        // The background starts fully transparent so the banner shows through until the user
        // scrolls.
        drawable = getResources().getDrawable(R.color.main_color).mutate();
        drawable.setAlpha(START_ALPHA);
        llTitle.setBackgroundDrawable(drawable);

        // The listener reads the drawable and fadingHeight set above, so it is attached only after
        // they are ready.
        ns.setOnScrollChangeListener(scrollChangedListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        evaluateAdapter = new EvaluateAdapter(getContext(), listBeans);
        recyclerView.setAdapter(evaluateAdapter);
        // Tapping the comment preview opens the full comment list for this service, the same as
        // the llGengduo row does. The second callback does nothing.
        evaluateAdapter.setOnItemClickListener(new EvaluateAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int firstPosition) {
                Bundle bundle = new Bundle();
                bundle.putString("serviceId", serviceId);
                ActivitySwitcher.startFragment(getActivity(), EvaluateFra.class, bundle);
            }

            @Override
            public void Onchakandatu(int firstPosition, int secondPosition) {


            }
        });

        naviLeft.setOnClickListener(this);
        tvLiji.setOnClickListener(this);
        tvYuyue.setOnClickListener(this);
        llGengduo.setOnClickListener(this);
        llGuige.setOnClickListener(this);
        tvBanchu.setOnClickListener(this);
        tvBanru.setOnClickListener(this);
        tvBanjiashifu.setOnClickListener(this);

        // The three requests run independently. Ordering needs serviceDetail to have answered (a
        // tap on buy or a picked time does nothing before), and choosing a master needs
        // movePriceList.
        serviceDetail();
        commentList();
        movePriceList();


    }

    /**
     * Handles all eight views registered in initView. Login is checked by looking for a stored
     * "uid": if it is empty, a toast is shown and LoginFra opens instead.
     */
    @Override
    public void onClick(View view) {
        // One bundle is created per click and filled only by the branches that start a fragment.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tvYuyue://预约
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                    return;
                }
                // Booking first asks for a time. The picker's callback then runs the same ordering
                // steps as the buy button.
                showTimeView();
                break;

            case R.id.tvLiji://立即购买
            case R.id.llGuige://立即购买
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                    return;
                }
                // Nothing can be ordered until the detail has answered.
                if (processType == null) {
                    return;
                }
                //普通商品
                if (processType.equals("0")) {
                    // For the moving service the order line is built from the first ServelistBeans
                    // entry before validation, but it is sent only once both addresses and a
                    // master are picked. The checks run in that order, so the first missing choice
                    // is the one reported.
                    dataListBean.icon = ServelistBeans.get(0).icon;
                    dataListBean.name = tvName.getText().toString();
                    dataListBean.skuname = tvName.getText().toString();
                    dataListBean.price = ServelistBeans.get(0).price;
                    dataListBean.count = "1";
                    dataListBean.id = ServelistBeans.get(0).id;
                    dataListBean.skuname = ServelistBeans.get(0).name;
                    dataListBean.serviceId = serviceId;
                    dataListBean.processType = processType;
                    List<DataListBean.SkuList> dataListBeans = new ArrayList<>();
                    dataListBeans.add(dataListBean);
                    bundle.putSerializable("bean", (Serializable) dataListBeans);
                    bundle.putString("time", selectTime);
                    if (StringUtil.isEmpty(tvBanchu.getText().toString())) {
                        ToastUtil.show("请选择搬出地址");
                        return;
                    } else if (StringUtil.isEmpty(tvBanru.getText().toString())) {
                        ToastUtil.show("请选择搬入地址");
                        return;
                    } else if (StringUtil.isEmpty(tvBanjiashifu.getText().toString())) {
                        ToastUtil.show("请选择搬家师傅");
                        return;
                    } else {
                        // The route, its coordinates, the master label and startPrice travel along
                        // so that SubmitOrderFra receives the inputs behind the total shown in
                        // tvPrice.
                        bundle.putString("movePriceId", movePriceId);
                        bundle.putString("origin", origin);
                        bundle.putString("originLon", originLon);
                        bundle.putString("originLat", originLat);
                        bundle.putString("destination", destination);
                        bundle.putString("destinationLon", destinationLon);
                        bundle.putString("destinationLat", destinationLat);
                        bundle.putString("banjia", tvBanjiashifu.getText().toString());
                        bundle.putString("startPrice", ServelistBeans.get(0).startPrice);
                        ActivitySwitcher.startFragment(getActivity(), SubmitOrderFra.class, bundle);
                    }
                } else {//规格商品
                    // Choose builds a fresh popup on each call and is the only place that sets
                    // ll_all_item and popupWindow, so it has to run before the animation and
                    // showAtLocation.
                    Choose();
                    ll_all_item.startAnimation(AnimationUtils.loadAnimation(act, R.anim.in_from_bottom));
                    popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);

                }

                break;
            case R.id.llGengduo://更多评论
                bundle.putString("serviceId", serviceId);
                ActivitySwitcher.startFragment(getActivity(), EvaluateFra.class, bundle);
                break;
            case R.id.navi_left:
                act.finishSelf();
                break;
            case R.id.tvBanchu:
                sitetype = "0";
                // Both address buttons use request code 222. The sitetype value set just before
                // tells onActivityResult which field the result fills.
                ActivitySwitcher.startFrgForResult(getActivity(), SelectAddressFra.class, 222);
                break;
            case R.id.tvBanru:
                sitetype = "1";
                ActivitySwitcher.startFrgForResult(getActivity(), SelectAddressFra.class, 222);
                break;
            case R.id.tvBanjiashifu:
                // A master can be picked only after both addresses, so onActivityResult has
                // already stored the origin and destination coordinates by the time showMaster's
                // callback parses them.
                if (StringUtil.isEmpty(tvBanchu.getText().toString())) {
                    ToastUtil.show("请选择搬出地址");
                    return;
                } else if (StringUtil.isEmpty(tvBanru.getText().toString())) {
                    ToastUtil.show("请选择搬入地址");
                    return;
                }
                // Marks the single moving service line with a quantity of one.
                ServelistBeans.get(0).count = "1";
                showMaster();
                break;
        }
    }

    /**
     * Shows the Master labels from movePriceList in a one-wheel picker. Choosing one stores its
     * label and id and recomputes the total price.
     */
    private void showMaster() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvBanjiashifu.setText(Master.get(options1));
                // Master and MasterId share indexes, so the picked position also gives the
                // matching id.
                movePriceId = MasterId.get(options1);
                //计算公式sqrt[((x1-x2)*PI*R*cos((y1+y2)/2*PI/180)/180)^2+((y1-y2)*PI*R/180)^2]
                Double R = 6370996.81;
                Double x = (Double.parseDouble(destinationLon) - Double.parseDouble(originLon)) * Math.PI * R * Math.cos(((Double.parseDouble(originLat) + Double.parseDouble(destinationLat)) / 2 * Math.PI / 180)) / 180;
                Double y = (Double.parseDouble(destinationLat) - Double.parseDouble(originLat)) * Math.PI * R / 180;
                Double distance = Math.hypot(x, y);
                //保留小数
                Double lenth = new BigDecimal(distance).divide(new BigDecimal(1000)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                BigDecimal bigDecimal = new BigDecimal(ServelistBeans.get(0).price);
                BigDecimal bigDecimal1 = new BigDecimal(lenth);
                // The distance charge is the service's price times that rounded length. For
                // example, a price of "5" and a length of 0.96 give 4.80.
                Double moeny = bigDecimal.multiply(bigDecimal1).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                // The label has the "name  price" form built in movePriceList, so the second piece
                // of a split on two spaces is the master's price.
                String[] banjiaprice = tvBanjiashifu.getText().toString().split("  ");

                BigDecimal bdprice = new BigDecimal(banjiaprice[1]);
                BigDecimal bdnumber = new BigDecimal(moeny);
                // The total is the master's base price plus the distance charge plus the start
                // price. For example, a label "A  100", a 5.55 distance charge and a start price of
                // 20 show 125.55.
                BigDecimal bdAll = bdprice.add(bdnumber).add(new BigDecimal(ServelistBeans.get(0).startPrice)).setScale(2, BigDecimal.ROUND_HALF_UP);
                tvPrice.setText("" + bdAll);
            }
        })
                .setTitleText("请选择搬家师傅")
                .setDividerColor(getResources().getColor(R.color.white))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // The picker shows Master as it is when opened. If movePriceList has not answered yet,
        // Master is still empty.
        pvOptions.setPicker(Master);
        pvOptions.show();
    }

    /**
     * Receives SelectAddressFra's result. Only request code 222 with result code 111 and non-null
     * data is handled; anything else is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 222 && resultCode == 111) {
            if (data != null) {
                //解析地址
                if (sitetype.equals("0")) {
                    tvBanchu.setText(data.getStringExtra("province") + data.getStringExtra("city") + data.getStringExtra("town") + data.getStringExtra("title"));
                    origin = data.getStringExtra("province") + data.getStringExtra("city") + data.getStringExtra("town") + data.getStringExtra("title");
                    originLon = data.getStringExtra("lng");
                    originLat = data.getStringExtra("lat");
                } else {
                    tvBanru.setText(data.getStringExtra("province") + data.getStringExtra("city") + data.getStringExtra("town") + data.getStringExtra("title"));
                    destination = data.getStringExtra("province") + data.getStringExtra("city") + data.getStringExtra("town") + data.getStringExtra("title");
                    destinationLon = data.getStringExtra("lng");
                    destinationLat = data.getStringExtra("lat");

                }
                // Once a master is chosen, changing either address reruns the same price
                // computation as showMaster so that tvPrice follows the new route. Before that,
                // only the address is stored. For example, with the 0.96 length above, a master
                // priced 100, a price of "5" and a start price of 20, the total shows 124.80.
                if (!StringUtil.isEmpty(tvBanjiashifu.getText().toString())) {
                    //计算公式sqrt[((x1-x2)*PI*R*cos((y1+y2)/2*PI/180)/180)^2+((y1-y2)*PI*R/180)^2]
                    Double R = 6370996.81;
                    Double x = (Double.parseDouble(destinationLon) - Double.parseDouble(originLon)) * Math.PI * R * Math.cos(((Double.parseDouble(originLat) + Double.parseDouble(destinationLat)) / 2 * Math.PI / 180)) / 180;
                    Double y = (Double.parseDouble(destinationLat) - Double.parseDouble(originLat)) * Math.PI * R / 180;
                    Double distance = Math.hypot(x, y);
                    //保留小数
                    Double lenth = new BigDecimal(distance).divide(new BigDecimal(1000)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    BigDecimal bigDecimal = new BigDecimal(ServelistBeans.get(0).price);
                    BigDecimal bigDecimal1 = new BigDecimal(lenth);
                    Double moeny = bigDecimal.multiply(bigDecimal1).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    String[] banjiaprice = tvBanjiashifu.getText().toString().split("  ");
                    BigDecimal bdprice = new BigDecimal(banjiaprice[1]);
                    BigDecimal bdnumber = new BigDecimal(moeny);
                    BigDecimal bdAll = bdprice.add(bdnumber).add(new BigDecimal(ServelistBeans.get(0).startPrice)).setScale(2, BigDecimal.ROUND_HALF_UP);
                    tvPrice.setText("" + bdAll);
                }
            }
        }
    }

    /**
     * 服务详情
     */
    private void serviceDetail() {
        // Posts uid (empty when logged out) and serviceId. Only onSuccess does any work, so a
        // failed request leaves processType null and the ordering flows do nothing.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        params.put("serviceId", serviceId);
        mOkHttpHelper.post_json(getContext(), Url.serviceDetail, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                //普通商品
                if (resultBean.processType.equals("0")) {
                    tvName.setText(resultBean.dataList.get(0).name);
                    tvPrice.setText(resultBean.dataList.get(0).price);
                    llGuige.setVisibility(View.GONE);
                    llBanjia.setVisibility(View.VISIBLE);
                    ServelistBeans.clear();
                    ServelistBeans.addAll(resultBean.dataList);
                } else {
                    llGuige.setVisibility(View.VISIBLE);
                    llBanjia.setVisibility(View.GONE);
                    tvName.setText(resultBean.name);
                    // The unit suffix is added only when dataList has entries. For example, a
                    // price of "99" and a first unit of "h" show "99/h".
                    tvPrice.setText(resultBean.price + (resultBean.dataList.size() != 0 ? "/" + resultBean.dataList.get(0).unit : ""));
                    tvFuwu.setText("服务评价" + resultBean.commentNum);

                    // Every sku is unchecked and then the first is checked, so each detail answer
                    // resets the selection to index 0.
                    skubean.clear();
                    skubean.addAll(resultBean.dataList);
                    for (int i = 0; i < skubean.size(); i++) {
                        skubean.get(i).check = false;
                    }
                    if (resultBean.dataList.size() != 0) {
                        skubean.get(0).check = true;
                    }
                }
                setGoodsData(resultBean);
                // processType is set only after the views are filled, and it becoming non-null is
                // what allows the buy and booking flows to run.
                processType = resultBean.processType;
                webSetting(resultBean.contentUrl);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 商品轮播图数据添加
     *
     * @param resultBean
     */
    private void setGoodsData(final ResultBean resultBean) {
        imageInfo.clear();
        // A video, when present, is added before the images so that it becomes banner page 0. Each
        // image goes into both bannerList and imageInfo.
        if (!StringUtil.isEmpty(resultBean.video)) {
            BannerBean bannerBean = new BannerBean();
            bannerBean.setVideoUrl(resultBean.video);
            bannerBean.setUrl(resultBean.video);
            bannerList.add(bannerBean);
        }
        if (resultBean.images != null) {
            for (int i = 0; i < resultBean.images.size(); i++) {
                BannerBean bannerBean = new BannerBean();
                bannerBean.setUrl(resultBean.images.get(i));
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(resultBean.images.get(i));
                info.setBigImageUrl(resultBean.images.get(i));
                imageInfo.add(info);
                bannerList.add(bannerBean);
            }
        }

        banner.createView(new CreateViewCallBack() {
            @Override
            public View createView(Context context, ViewGroup viewGroup, int viewType) {
                //返回被轮播的页面
                return LayoutInflater.from(context).inflate(R.layout.custom_banner_page_commodity, null);
            }

        }).bindView(new BindViewCallBack<View, BannerBean>() {
            @Override
            public void bindView(View view, BannerBean data, int position) {
                ImageView imageView = view.findViewById(R.id.iv_pic);
                // Every page layout holds both an image view and a video player, and pages without
                // a video URL hide the player. The videoPlayer field keeps the player of whichever
                // page was bound most recently.
                videoPlayer = view.findViewById(R.id.videoPlayer);
                PicassoUtil.setImag(getContext(), data.getUrl(), imageView);

                if (!StringUtil.isEmpty(data.getVideoUrl())) {
                    videoPlayer.setUp(data.getVideoUrl(), null);
                    TxVideoPlayerController controller = new TxVideoPlayerController(getContext());
                    controller.setTitle("");
                    PicassoUtil.setImag(getContext(), data.getUrl(), controller.imageView());
                    Glide.with(getContext()).load(data.getUrl() + AppConsts.ViDEOEND).into(videoPlayer.thumbImageView);
                    videoPlayer.fullscreenButton.setVisibility(View.GONE);
                } else {
                    videoPlayer.setVisibility(View.GONE);
                }

            }
        }).setOnClickBannerListener(new OnClickBannerListener<View, BannerBean>() {
            @Override
            public void onClickBanner(View view, BannerBean data, int position) {
                Intent intent = new Intent(getContext(), ImagePreviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("IMAGE_INFO", imageInfo);
                // imageInfo has no entry for the video, so when a video occupies page 0 the banner
                // position is one ahead of the preview index. For example, with a video and three
                // images, tapping page 2 opens preview index 1, the second image.
                if (!StringUtil.isEmpty(resultBean.video)) {
                    bundle.putInt("CURRENT_ITEM", position - 1);
                } else {
                    bundle.putInt("CURRENT_ITEM", position);
                }

                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                // Passing zero for both animation resources turns off the activity transition.
                getActivity().overridePendingTransition(0, 0);
            }
        }).execute(bannerList);

        // Only onPageScrolled acts. Scrolling away from page 0 while it holds a video pauses
        // playback through JzvdStd.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                if (i == 0) {//视频的图片在第一张
                    StringUtil.isEmpty(bannerList.get(i).getVideoUrl());
                } else {
                    // Scrolling onto another page while page 0 holds a video pauses the current
                    // Jzvd playback.
                    if (!StringUtil.isEmpty(bannerList.get(0).getVideoUrl())) {
                        JzvdStd.goOnPlayOnPause();
                    }
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * 商品评论列表
     */
    private void commentList() {
        // Keeps only the first comment as a preview. An empty answer leaves any earlier preview in
        // place.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        params.put("serviceId", serviceId);
        mOkHttpHelper.post_json(getContext(), Url.commentList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataList.size() != 0) {
                    listBeans.clear();
                    listBeans.add(resultBean.dataList.get(0));
                    evaluateAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 标题栏背景随滚动渐变
     */
    private NestedScrollView.OnScrollChangeListener scrollChangedListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Clamping scrollY to 0..fadingHeight keeps the alpha within 0..255. For example,
            // scrollY 300 gives 255·300/600 = 127 after integer division, and any value past 600
            // gives 255.
            if (scrollY > fadingHeight) {
                scrollY = fadingHeight;
            } else if (scrollY < 0) {
                scrollY = 0;
            }
            drawable.setAlpha(START_ALPHA + (END_ALPHA - START_ALPHA) * scrollY / fadingHeight);
        }
    };

    /**
     * 选择日期
     */
    private void showTimeView() {
        // The wheels are rebuilt on every open. Dates come from StringUtils.getDateList(30). Hours
        // run from "1点" to "24点", 24 entries because i+1 skips 0. Minutes go in steps of ten from
        // "00分" to "50分".
        TimeItems1.clear();
        TimeItems1.addAll(StringUtils.getDateList(30));
        //扩展30天
        TimeItems2.clear();
        for (int i = 0; i < 24; i++) {
            TimeItems2.add(i + 1 + "点");
        }
        TimeItems3.clear();
        TimeItems3.add("00分");
        TimeItems3.add("10分");
        TimeItems3.add("20分");
        TimeItems3.add("30分");
        TimeItems3.add("40分");
        TimeItems3.add("50分");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The size checks yield "" for an empty wheel instead of indexing into it. The
                // labels are joined with nothing between them, so picking hour index 8 and minute
                // index 3 appends "9点30分" to the date label.
                String opt1tx = TimeItems1.size() > 0 ?
                        TimeItems1.get(options1) : "";
                String opt2tx = TimeItems2.size() > 0 ?
                        TimeItems2.get(options2) : "";
                String opt3tx = TimeItems3.size() > 0 ?
                        TimeItems3.get(options3) : "";
                selectTime = opt1tx + opt2tx + opt3tx;
                // After a time is chosen, the flow goes on with the same checks as the buy button.
                // For the ordinary service it stops with a toast if an address or the master is
                // missing. Nothing can be ordered until the detail has answered.
                if (processType == null) {
                    return;
                }
                if (processType.equals("0")) {
                    Bundle bundle = new Bundle();
                    dataListBean.icon = ServelistBeans.get(0).icon;
                    dataListBean.name = tvName.getText().toString();
                    dataListBean.skuname = tvName.getText().toString();
                    dataListBean.price = ServelistBeans.get(0).price;
                    dataListBean.count = "1";
                    dataListBean.id = ServelistBeans.get(0).id;
                    dataListBean.skuname = ServelistBeans.get(0).name;
                    dataListBean.serviceId = serviceId;
                    dataListBean.processType = processType;
                    List<DataListBean.SkuList> dataListBeans = new ArrayList<>();
                    dataListBeans.add(dataListBean);
                    bundle.putSerializable("bean", (Serializable) dataListBeans);
                    bundle.putString("time", selectTime);
                    if (StringUtil.isEmpty(tvBanchu.getText().toString())) {
                        ToastUtil.show("请选择搬出地址");
                        return;
                    } else if (StringUtil.isEmpty(tvBanru.getText().toString())) {
                        ToastUtil.show("请选择搬入地址");
                        return;
                    } else if (StringUtil.isEmpty(tvBanjiashifu.getText().toString())) {
                        ToastUtil.show("请选择搬家师傅");
                        return;
                    } else {
                        bundle.putString("movePriceId", movePriceId);
                        bundle.putString("origin", origin);
                        bundle.putString("originLon", originLon);
                        bundle.putString("originLat", originLat);
                        bundle.putString("destination", destination);
                        bundle.putString("destinationLon", destinationLon);
                        bundle.putString("destinationLat", destinationLat);
                        bundle.putString("banjia", tvBanjiashifu.getText().toString());
                        bundle.putString("startPrice", ServelistBeans.get(0).startPrice);
                        ActivitySwitcher.startFragment(getActivity(), SubmitOrderFra.class, bundle);
                    }
                } else {//规格商品
                    Choose();
                    ll_all_item.startAnimation(AnimationUtils.loadAnimation(act, R.anim.in_from_bottom));
                    popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);

                }

            }
        })
                .setTitleText("请选择服务时间")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // setNPicker gives three unlinked wheels, so each picked index maps straight into its own
        // list.
        pvOptions.setNPicker(TimeItems1, TimeItems2, TimeItems3);
        pvOptions.show();
    }

    public void Choose() {
        // Each call builds a new popup from popup_choose and dims the activity window to 0.6
        // alpha. The dismiss listener's call to lighton brings it back to 1.0.
        popupWindow = new PopupWindow(getActivity());
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        WindowManager.LayoutParams wl = getActivity().getWindow().getAttributes();
        wl.alpha = 0.6f; //这句就是设置窗口里控件的透明度的．０.０全透明．１.０不透明．
        getActivity().getWindow().setAttributes(wl);
        View view = getLayoutInflater().inflate(R.layout.popup_choose, null);
        ll_all_item = view.findViewById(R.id.ll_all_item);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //设置PopuWindow的背景为全透明,实现视觉效果,如果不设置背景颜色会是黑色背景
        popupWindow.setFocusable(true); //PopupWindow是否具有焦点
        // Focusable and outside-touchable together let a tap outside the content or the back key
        // dismiss the popup, which also triggers the brightness restore.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.ani_bottom);
        ll_all = view.findViewById(R.id.ll_all);
        im_close = view.findViewById(R.id.im_close);
        RecyclerView rySku = view.findViewById(R.id.rySku);
        TextView tvButton2 = view.findViewById(R.id.tvButton2);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvPrice = view.findViewById(R.id.tvPrice);
        TextView tvGongji = view.findViewById(R.id.tvGongji);
        RoundedImageView riIcon = view.findViewById(R.id.riIcon);
        AmountView2 AmountView = view.findViewById(R.id.AmountView);
        AmountView.setSkulistsize(skubean.size());
        if (!StringUtil.isEmpty(count)) {
            AmountView.setGoodsNubber(count);
        }
        // Each quantity change writes the new count into dataListBean and shows count × unit
        // price, rounded up to two places. For example, 3 × "19.9" shows "¥59.70" and 1 × "0.333"
        // shows "¥0.34".
        AmountView.setOnAmountChangeListener(new AmountView2.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                dataListBean.count = String.valueOf(amount);
                BigDecimal bigDecimal = new BigDecimal(amount);
                BigDecimal bigDecimal1 = new BigDecimal(dataListBean.price);
                BigDecimal bigDecimal2 = bigDecimal.multiply(bigDecimal1).setScale(2, BigDecimal.ROUND_UP);
                tvGongji.setText("¥" + bigDecimal2.toString());
            }
        });
        //setdata
        if (skubean.size() != 0) {
            // The sku left checked by the last opening stays the chosen one.
            int checked = 0;
            for (int i = 0; i < skubean.size(); i++) {
                if (skubean.get(i).check) {
                    checked = i;
                }
            }
            // The sku found above fills the header, price and icon, and is copied into
            // dataListBean, so confirming without tapping a chip orders it.
            tvTitle.setText(tvName.getText().toString());
            tvPrice.setText(skubean.get(checked).price);
            Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions()
                    .error(R.mipmap.imageerror)
                    .placeholder(R.mipmap.imageerror)).load(skubean.get(checked).icon).into(riIcon);
            dataListBean.icon = skubean.get(checked).icon;
            dataListBean.name = tvName.getText().toString();
            dataListBean.skuname = tvName.getText().toString();
            dataListBean.price = skubean.get(checked).price;
            // The quantity in dataListBean is the amount the view shows.
            dataListBean.count = String.valueOf(AmountView.getAmount());
            dataListBean.id = skubean.get(checked).id;
            dataListBean.skuname = skubean.get(checked).name;
            dataListBean.unit = skubean.get(checked).unit;
            dataListBean.serviceId = serviceId;
            dataListBean.processType = processType;
            tvGongji.setText("¥" + new BigDecimal(dataListBean.count).multiply(new BigDecimal(dataListBean.price)).setScale(2, BigDecimal.ROUND_UP));
        }
        //adapter
        rySku.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        SkuAdapter skuAdapter = new SkuAdapter(getContext(), skubean);
        rySku.setAdapter(skuAdapter);
        // A tap makes the tapped sku the only checked one, copies its fields into dataListBean and
        // recomputes the total with the current count. The flag stays set in skubean, so the next
        // popup opens on that sku.
        skuAdapter.setOnItemClickListener(new SkuAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int firstPosition) {
                for (int i = 0; i < skubean.size(); i++) {
                    skubean.get(i).check = false;
                }
                skubean.get(firstPosition).check = true;
                skuAdapter.notifyDataSetChanged();
                tvPrice.setText(skubean.get(firstPosition).price);
                tvGongji.setText("¥" + skubean.get(firstPosition).price);
                Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.imageerror)
                        .placeholder(R.mipmap.imageerror)).load(skubean.get(firstPosition).icon).into(riIcon);
                dataListBean.icon = skubean.get(firstPosition).icon;
                dataListBean.name = tvName.getText().toString();
                dataListBean.skuname = tvName.getText().toString();
                dataListBean.price = skubean.get(firstPosition).price;
                dataListBean.id = skubean.get(firstPosition).id;
                dataListBean.skuname = skubean.get(firstPosition).name;
                dataListBean.unit = skubean.get(firstPosition).unit;
                dataListBean.serviceId = serviceId;
                dataListBean.processType = processType;
                BigDecimal bigDecimal = new BigDecimal(dataListBean.count);
                BigDecimal bigDecimal1 = new BigDecimal(dataListBean.price);
                BigDecimal bigDecimal2 = bigDecimal.multiply(bigDecimal1).setScale(2, BigDecimal.ROUND_UP);
                tvGongji.setText("¥" + bigDecimal2.toString());

            }
        });
        // Confirming orders whatever dataListBean holds at that moment, with the picked time when
        // there is one.
        tvButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                List<DataListBean.SkuList> dataListBeans = new ArrayList<>();
                dataListBeans.add(dataListBean);
                bundle.putSerializable("bean", (Serializable) dataListBeans);
                bundle.putString("time", selectTime);
                ActivitySwitcher.startFragment(getActivity(), SubmitOrderFra.class, bundle);
            }
        });

        // The close icon and the outer container both dismiss the popup. However it is dismissed,
        // the listener below restores the window brightness.
        im_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                ll_all.clearAnimation();
            }
        });

        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_all.clearAnimation();

            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();//恢复灯光
            }
        });
    }

    /**
     * 搬家师傅费用
     */
    private void movePriceList() {
        // Sends only uid. The answer fills the master labels and ids used by showMaster.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        mOkHttpHelper.post_json(getContext(), Url.movePriceList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Both lists are cleared and then filled in the same loop so that their indexes
                // stay aligned. Each label joins name and price with exactly two spaces, which the
                // price computation splits on.
                Master.clear();
                MasterId.clear();
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    Master.add(resultBean.dataList.get(i).name + "  " + resultBean.dataList.get(i).price);
                    MasterId.add(resultBean.dataList.get(i).id);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    /**
     * 恢复灯光
     */
    private void lighton() {
        // Undoes the 0.6 dimming set in Choose by returning the window alpha to fully opaque.
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        lp.alpha = 1.0F;
        act.getWindow().setAttributes(lp);
    }

    /**
     * 设置软文
     *
     * @param url
     */
    private void webSetting(final String url) {
        // Loads the article URL from the detail answer, then picks a default zoom from the screen
        // density. High, extra-high and TV densities get FAR, low gets CLOSE, and medium or any
        // other density gets MEDIUM.
        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        DisplayMetrics metrics = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        if (mDensity == DisplayMetrics.DENSITY_HIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == DisplayMetrics.DENSITY_LOW) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }

        // Setting a WebViewClient whose overrides defer to the base class keeps link navigation
        // inside this WebView instead of handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields bound in onCreateView, pairing with the bind call made
        // there.
        unbinder.unbind();
    }
}
