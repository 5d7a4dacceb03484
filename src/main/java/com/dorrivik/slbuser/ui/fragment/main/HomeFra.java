/*
 * Drives the home screen: it loads notices, banners, hot-service groups, categories and a paged
 * list of services for the current province/city/district, and lets the user choose service items
 * and go on to order submission. The region comes from shared preferences at start, from a
 * "location" EventBus event, or from a three-level picker whose lists a background thread parses
 * from city2.json, and each region change reloads the lists. DuanlistBeans backs both a horizontal
 * strip and a four-column grid, and the selected entry's skuList fills ServelistBeans, whose
 * per-item counts drive the running total and the order bundle. For processType "0" services the
 * user picks origin and destination through SelectAddressFra results and a mover option from
 * movePriceList, and the total adds a fee based on distance.
 */
package com.dorrivik.slbuser.ui.fragment.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.ymex.widget.banner.Banner;
import cn.ymex.widget.banner.callback.BindViewCallBack;
import cn.ymex.widget.banner.callback.CreateViewCallBack;
import cn.ymex.widget.banner.callback.OnClickBannerListener;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.dorrivik.slbuser.AppConsts;
import com.dorrivik.slbuser.R;
import com.dorrivik.slbuser.adapter.ChangAdapter;
import com.dorrivik.slbuser.adapter.DuanAdapter;
import com.dorrivik.slbuser.adapter.ServeAdapter;
import com.dorrivik.slbuser.adapter.ServeOneAdapter;
import com.dorrivik.slbuser.adapter.TabAdapter;
import com.dorrivik.slbuser.bean.DataListBean;
import com.dorrivik.slbuser.bean.Jsontwobean;
import com.dorrivik.slbuser.bean.ResultBean;
import com.dorrivik.slbuser.bean.SendmessageBean;
import com.dorrivik.slbuser.biz.ActivitySwitcher;
import com.dorrivik.slbuser.http.BaseCallback;
import com.dorrivik.slbuser.http.Url;
import com.dorrivik.slbuser.ui.fragment.CachableFrg;
import com.dorrivik.slbuser.ui.fragment.fra.CouponFra;
import com.dorrivik.slbuser.ui.fragment.fra.EncyclopediaFra;
import com.dorrivik.slbuser.ui.fragment.fra.MessageFra;
import com.dorrivik.slbuser.ui.fragment.fra.SearchFra;
import com.dorrivik.slbuser.ui.fragment.fra.ServeDetailFra;
import com.dorrivik.slbuser.ui.fragment.fra.SubmitOrderFra;
import com.dorrivik.slbuser.ui.fragment.login.LoginFra;
import com.dorrivik.slbuser.ui.fragment.map.SelectAddressFra;
import com.dorrivik.slbuser.ui.fragment.system.WebFra;
import com.dorrivik.slbuser.utils.GetJsonDataUtil;
import com.dorrivik.slbuser.utils.PicassoUtil;
import com.dorrivik.slbuser.utils.SharePrefUtil;
import com.dorrivik.slbuser.utils.StringUtil;
import com.dorrivik.slbuser.utils.StringUtils;
import com.dorrivik.slbuser.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * Requests go through mOkHttpHelper, which is inherited rather than declared here; rootLayout and
 * initView are the hooks this class fills in, and it also serves as the click listener for its own
 * bound views.
 */
public class HomeFra extends CachableFrg implements View.OnClickListener {
    private static final String TAG = "HomeFra";

    @BindView(R.id.llSite)
    LinearLayout llSite;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.imZhankai)
    ImageView imZhankai;
    @BindView(R.id.llChang)
    CardView llChang;// 展开的分类
    @BindView(R.id.ryOne)
    RecyclerView ryOne;// 分类
    @BindView(R.id.ryChang)
    RecyclerView ryChang;// 展开的分类
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.ryDuan)
    RecyclerView ryDuan;// 端列表
    @BindView(R.id.llDuan)
    LinearLayout llDuan;
    @BindView(R.id.ryServe)
    RecyclerView ryServe;// 服务列表
    @BindView(R.id.llSeach)
    LinearLayout llSeach;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ryServeOne)
    RecyclerView ryServeOne;
    @BindView(R.id.ryServeTwo)
    RecyclerView ryServeTwo;
    @BindView(R.id.ryServeThree)
    RecyclerView ryServeThree;
    @BindView(R.id.imShouqi)
    ImageView imShouqi;
    @BindView(R.id.tvZongji)
    TextView tvZongji;
    @BindView(R.id.tvLijixiadan)
    TextView tvLijixiadan;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tvTwo)
    TextView tvTwo;
    @BindView(R.id.tvTree)
    TextView tvTree;
    @BindView(R.id.tvAllPrice)
    TextView tvAllPrice;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.llGengduo)
    LinearLayout llGengduo;
    @BindView(R.id.carFuwu)
    CardView carFuwu;
    @BindView(R.id.tvBanchu)// 搬出地址
    TextView tvBanchu;
    @BindView(R.id.tvBanru)// 搬入地址
    TextView tvBanru;
    @BindView(R.id.tvYuyue)// 预约
    TextView tvYuyue;
    @BindView(R.id.llBanjia)// 搬家布局
            LinearLayout llBanjia;
    @BindView(R.id.tvBanjiashifu)// 搬家师傅
            TextView tvBanjiashifu;
    @BindView(R.id.riBanjia)// 搬家车辆图片
            RoundedImageView riBanjia;
    @BindView(R.id.tvChe)// 车辆显示
            TextView tvChe;
    @BindView(R.id.llChakanxiangqing)// 查看详情
            LinearLayout llChakanxiangqing;
    @BindView(R.id.llFuwu)
    LinearLayout llFuwu;
    @BindView(R.id.llXiangqing)
    LinearLayout llXiangqing;
    @BindView(R.id.llBanchu)
    LinearLayout llBanchu;
    @BindView(R.id.llBanru)
    LinearLayout llBanru;
    /**
     * changAdapter and duanAdapter both wrap the same DuanlistBeans list, so every change to that
     * list is followed by notifying both of them.
     */
    private ChangAdapter changAdapter;
    private DuanAdapter duanAdapter;
    private ServeAdapter serveAdapter;
    private TabAdapter adapter;

    /**
     * Categories shown in ryOne; after a load or a click exactly one entry has check set, and its
     * id is held in categoryId.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * Notices for the ViewFlipper, kept in the same order as its children so the displayed child
     * index picks the matching entry.
     */
    private List<DataListBean> listBeansFippler = new ArrayList<>();
    /**
     * Services of the current category and region; page 1 replaces it, later pages append to it.
     */
    private List<DataListBean> DuanlistBeans = new ArrayList<>();
    /**
     * The skuList of the checked DuanlistBeans entry; ServeAdapter's check callback writes each
     * item's count into it, and setPrice and the order buttons read those counts back.
     */
    private List<DataListBean.SkuList> ServelistBeans = new ArrayList<>();
    /**
     * Copies of the items whose count is set and not "0", rebuilt on each order button press and
     * passed on as the "bean" extra.
     */
    private List<DataListBean.SkuList> listintent = new ArrayList<>();
    private ServeOneAdapter serveOneAdapter;
    private ServeOneAdapter serveTwoAdapter;
    private ServeOneAdapter serveThreeAdapter;
    /**
     * Services of up to three hot-service groups, one list per section shown by hotServiceList.
     */
    private List<DataListBean.ServiceList> ServelistBeans1 = new ArrayList<>();
    private List<DataListBean.ServiceList> ServelistBeans2 = new ArrayList<>();
    private List<DataListBean.ServiceList> ServelistBeans3 = new ArrayList<>();
    /**
     * Banner image URLs, rebuilt on each banner response and handed to the Banner widget.
     */
    private List<String> BanString = new ArrayList<>();

    private String categoryId;// 分类一级id
    private String serviceId;// 分类端id
    /**
     * Content container of whichever popup state() or more() built last; callers start its
     * animation after building, and the popup's tap handlers clear it on dismiss.
     */
    private LinearLayout ll_sell;
    /**
     * Replaced every time state() or more() runs, so it always refers to the most recently built
     * popup.
     */
    private PopupWindow popupWindow;
    /**
     * Filled on the worker thread: options1Items.get(i) is a province name, options2Items.get(i)
     * its cities, and options3Items.get(i).get(c) the districts of city c, so all three stay
     * index-aligned.
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Set once this instance's worker has filled the region lists.
     */
    private boolean isLoaded = false;
    /**
     * Created at most once per instance by the handler, so the region file is parsed only once.
     */
    private Thread thread;
    /**
     * MSG_LOAD_DATA starts the parse and MSG_LOAD_SUCCESS marks it done; parseData posts
     * MSG_LOAD_FAILED, which no case in the handler matches.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Day, hour and minute labels for the service-time picker, rebuilt on every showTimeView call.
     */
    private List<String> TimeItems1 = new ArrayList<>();
    private List<String> TimeItems2 = new ArrayList<>();
    private List<String> TimeItems3 = new ArrayList<>();
    // 点击编辑地址的标记
    private String sitetype;
    // 搬出的地址
    private String origin;
    //原点经度
    private String originLon;
    //原点纬度
    private String originLat;
    // 搬入地址
    private String destination;
    //目的点经度
    private String destinationLon;
    //目的点纬度
    private String destinationLat;
    //服务名称
    private String name;
    //起步价
    private String startPrice;

    //搬家类型Id
    private String movePriceId;
    /**
     * Parallel lists for the mover picker: index 0 is "不限" with an empty id, and every later entry
     * is "name  price" with two spaces, which showMaster splits on to read the price back.
     */
    private List<String> Master = new ArrayList<>();
    private List<String> MasterId = new ArrayList<>();

    /**
     * Current region; the three parts are joined with "/" for the area parameters and for
     * AppConsts.selectSite.
     */
    private String city;
    private String province;
    private String twon;
    private String tx;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, so
     * isLoaded is set on that thread while the parse runs elsewhere and only posts back.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // A second MSG_LOAD_DATA finds the existing thread and starts nothing, so the
                    // option lists are never filled twice.
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();

                    }
                    break;

                case MSG_LOAD_SUCCESS:

                    // Lets the llSite click open the region picker; before this the tap only posts
                    // its event and hides the keyboard.
                    isLoaded = true;
                    break;

            }
        }
    };
    /**
     * Page requested next; reset to 1 by every reload other than load-more.
     */
    private int nowPage = 1;
    // The last page that loaded: a failed request goes back to it.
    private int loadedPage = 1;
    /**
     * Taken from each successful response when its totalPage text is non-empty; onLoadMore stops
     * once nowPage reaches it.
     */
    private int totalPage = 1;

    @Override
    protected int rootLayout() {
        return R.layout.fra_home;
    }

    @Override
    protected void initView() {
        // The screen height in pixels sizes the carFuwu card below.
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int heightPixels = outMetrics.heightPixels;

        //获取当前控件的布局对象
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) carFuwu.getLayoutParams();
        // The card takes the full screen height less a fixed 510 px; on a 1920 px tall screen that
        // is 1410 px.
        linearParams.height = heightPixels - 510;
        carFuwu.setLayoutParams(linearParams);

        // Starts the region parse right away so the picker lists are usually ready by the time
        // llSite is tapped.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        // The isRegistered guard keeps a recreated view from registering twice; onDestroyView
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Region parts fall back to fixed defaults when the preferences hold none, and the same
        // keys are reread on a "location" event.
        province = SharePrefUtil.getString(getContext(), "Gaodeprovince", "江苏省");
        city = SharePrefUtil.getString(getContext(), "city", "盐城市");
        twon = SharePrefUtil.getString(getContext(), "Gaodequ", "射阳县");
        // Publishes the region as "province/city/district" through the shared AppConsts field.
        AppConsts.selectSite = province + "/" + city + "/" + twon;
        tvSite.setText(SharePrefUtil.getString(getContext(), "Gaodequ", "射阳县"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // 一级分类列表
        ryOne.setLayoutManager(layoutManager);
        adapter = new TabAdapter(getContext(), listBeans);
        ryOne.setAdapter(adapter);
        // Category tap: clear every check, mark the tapped one, store its id as categoryId and
        // reload services from page 1.
        adapter.setOnItemClickListener(new TabAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int firstPosition) {
                for (int i = 0; i < listBeans.size(); i++) {
                    listBeans.get(i).check = false;
                }
                listBeans.get(firstPosition).check = true;
                categoryId = listBeans.get(firstPosition).id;
                adapter.notifyDataSetChanged();
                nowPage = 1;
                serviceList();
            }
        });
        // 端列表
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        ryDuan.setLayoutManager(layoutManager1);
        duanAdapter = new DuanAdapter(getContext(), DuanlistBeans);
        ryDuan.setAdapter(duanAdapter);
        // Strip tap: makes the tapped service the selection and rebuilds the item list and the
        // bottom panel from it.
        duanAdapter.setOnItemClickListener(new DuanAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int firstPosition) {

                for (int i = 0; i < DuanlistBeans.size(); i++) {
                    DuanlistBeans.get(i).check = false;
                }
                // serviceId and name are copied into every order item, and serviceId also opens
                // the detail page.
                serviceId = DuanlistBeans.get(firstPosition).id;
                name = DuanlistBeans.get(firstPosition).name;
                DuanlistBeans.get(firstPosition).check = true;
                // ServelistBeans is cleared and refilled in place, because serveAdapter holds this
                // same list.
                ServelistBeans.clear();

                ServelistBeans.addAll(DuanlistBeans.get(firstPosition).skuList);
                serveAdapter.notifyDataSetChanged();
                // processType "0" shows the moving panel built from the first sku, so its skuList
                // must be non-empty; "1", "2" and an empty type show the item list and reset the
                // label to a zero total; any other value leaves the panels as they were.
                if (!StringUtil.isEmpty(DuanlistBeans.get(firstPosition).processType)) {
                    if (DuanlistBeans.get(firstPosition).processType.equals("0")) {
                        llBanjia.setVisibility(View.VISIBLE);
                        ryServe.setVisibility(View.GONE);
                        Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.logo).placeholder(R.mipmap.logo)).load(DuanlistBeans.get(firstPosition).skuList.get(0).icon).into(riBanjia);
                        tvChe.setText(DuanlistBeans.get(firstPosition).skuList.get(0).name);
                        tvZongji.setVisibility(View.GONE);
                    } else if (DuanlistBeans.get(firstPosition).processType.equals("1")) {
                        if (DuanlistBeans.get(firstPosition).skuList.size() == 0) {
                            tvZongji.setText("总计:¥0.00");
                        } else {
                            tvZongji.setText("总计:¥0.00");
                        }
                        llBanjia.setVisibility(View.GONE);
                        ryServe.setVisibility(View.VISIBLE);
                        tvZongji.setVisibility(View.VISIBLE);
                    } else if (DuanlistBeans.get(firstPosition).processType.equals("2")) {
                        if (DuanlistBeans.get(firstPosition).skuList.size() == 0) {
                            tvZongji.setText("上门费:¥0.00");
                        } else {
                            tvZongji.setText("上门费:¥0.00");
                        }
                        llBanjia.setVisibility(View.GONE);
                        ryServe.setVisibility(View.VISIBLE);
                        tvZongji.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (DuanlistBeans.get(firstPosition).skuList.size() == 0) {
                        tvZongji.setText("总计:¥0.00");
                    } else {
                        tvZongji.setText("总计:¥0.00");
                    }
                    llBanjia.setVisibility(View.GONE);
                    ryServe.setVisibility(View.VISIBLE);
                    tvZongji.setVisibility(View.VISIBLE);
                }

                duanAdapter.notifyDataSetChanged();
                changAdapter.notifyDataSetChanged();
                // Scrolls the grid to the same position, then clicks that item's view so the grid
                // follows the strip's choice.
                ryChang.scrollToPosition(firstPosition);
                // 设置跳转完成后要模拟点击的条目
                ryChang.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The 50 ms delay gives the scroll time to lay out the row; if the holder
                        // is still not bound, no click happens.
                        if (ryChang.findViewHolderForAdapterPosition(firstPosition) != null) {
                            ryChang.findViewHolderForAdapterPosition(firstPosition).itemView.performClick();
                        }
                    }
                }, 50);

                // Closing the grid after any pick returns the screen to the strip.
                llChang.setVisibility(View.GONE);
                llDuan.setVisibility(View.VISIBLE);
            }
        });
        // 展开列表
        StaggeredGridLayoutManager layoutManager2 = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        // Four-column grid over the same DuanlistBeans, opened and closed by imZhankai and
        // imShouqi.
        ryChang.setLayoutManager(layoutManager2);
        changAdapter = new ChangAdapter(getContext(), DuanlistBeans);
        ryChang.setAdapter(changAdapter);
        // Grid tap mirrors the strip tap but only handles types "0" and "1"; for other types the
        // panel and label stay as they were. It then scrolls the strip and clicks its matching
        // item after 50 ms.
        changAdapter.setOnItemClickListener(new ChangAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int firstPosition) {
                for (int i = 0; i < DuanlistBeans.size(); i++) {
                    DuanlistBeans.get(i).check = false;
                }
                serviceId = DuanlistBeans.get(firstPosition).id;
                name = DuanlistBeans.get(firstPosition).name;
                DuanlistBeans.get(firstPosition).check = true;
                ServelistBeans.clear();
                ServelistBeans.addAll(DuanlistBeans.get(firstPosition).skuList);
                serveAdapter.notifyDataSetChanged();
                if (DuanlistBeans.get(firstPosition).processType.equals("0")) {
                    llBanjia.setVisibility(View.VISIBLE);
                    ryServe.setVisibility(View.GONE);
                    Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.logo).placeholder(R.mipmap.logo)).load(DuanlistBeans.get(firstPosition).skuList.get(0).icon).into(riBanjia);
                    tvChe.setText(DuanlistBeans.get(firstPosition).skuList.get(0).name);
                    tvZongji.setVisibility(View.GONE);
                } else if (DuanlistBeans.get(firstPosition).processType.equals("1")) {
                    if (DuanlistBeans.get(firstPosition).skuList.size() == 0) {
                        tvZongji.setText("总计:¥0.00");
                    } else {
                        tvZongji.setText("总计:¥0.00");
                    }
                    llBanjia.setVisibility(View.GONE);
                    ryServe.setVisibility(View.VISIBLE);
                    tvZongji.setVisibility(View.VISIBLE);
                }
                duanAdapter.notifyDataSetChanged();
                changAdapter.notifyDataSetChanged();
                ryDuan.scrollToPosition(firstPosition);
                // 设置跳转完成后要模拟点击的条目
                ryDuan.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (ryDuan.findViewHolderForAdapterPosition(firstPosition) != null) {
                            ryDuan.findViewHolderForAdapterPosition(firstPosition).itemView.performClick();
                        }
                    }
                }, 50);


                llChang.setVisibility(View.GONE);
                llDuan.setVisibility(View.VISIBLE);
            }
        });
        // 服务列表
        ryServe.setLayoutManager(new LinearLayoutManager(getContext()));
        // List of the selected service's items, backed directly by ServelistBeans.
        serveAdapter = new ServeAdapter(getContext(), ServelistBeans);
        ryServe.setAdapter(serveAdapter);
        serveAdapter.setOnItemClickListener(new ServeAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int firstPosition) {
                // Item tap opens the detail page for the selected service together with this
                // item's current count.
                Bundle bundle = new Bundle();
                bundle.putString("serviceId", serviceId);
                bundle.putString("count", ServelistBeans.get(firstPosition).count);
                ActivitySwitcher.startFragment(getActivity(), ServeDetailFra.class, bundle);
            }

            @Override
            public void OncheckListener(int firstPosition, String amount) {

                // 类型1累计总价，类型2显示已选项中最高单价作为上门费
                ServelistBeans.get(firstPosition).count = amount;
                // Type "1" sums price times count over all items with a count, as setPrice shows.
                if (ServelistBeans.get(firstPosition).processType.equals("1")) {
                    setPrice();
                }
                if (ServelistBeans.get(firstPosition).processType.equals("2")) {
                    // Type "2" collects the prices of items whose count is set and not "0"; e.g.
                    // prices "30" and "50" both chosen give [30.0, 50.0].
                    List<Double> bubble = new ArrayList<>();
                    for (int j = 0; j < ServelistBeans.size(); j++) {
                        if (!StringUtil.isEmpty(ServelistBeans.get(j).count)) {
                            if (!ServelistBeans.get(j).count.equals("0")) {
                                bubble.add(Double.parseDouble(ServelistBeans.get(j).price));
                            }
                        }

                    }
                    // After sorting ascending, the last element is the highest price, which
                    // becomes the fee shown.
                    Collections.sort(bubble);
                    if (bubble.size() == 0) {
                        tvZongji.setText("上门费:¥0.00");
                    } else {
                        // With the example above the label reads "上门费:¥50.0", since a Double
                        // prints with one decimal when that is enough.
                        tvZongji.setText("上门费:¥" + String.valueOf(bubble.get(bubble.size() - 1)));
                    }
                    llBanjia.setVisibility(View.GONE);
                    ryServe.setVisibility(View.VISIBLE);
                    tvZongji.setVisibility(View.VISIBLE);
                }

            }

        });

        // These grids take no part in nested scrolling, so drags pass to the enclosing scroll
        // parent instead of each grid.
        ryServeOne.setNestedScrollingEnabled(false);
        ryServeOne.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        serveOneAdapter = new ServeOneAdapter(getContext(), ServelistBeans1);
        ryServeOne.setAdapter(serveOneAdapter);
        // Hot-service taps open the detail page by that service's id, with no count.
        serveOneAdapter.setOnItemClickListener(new ServeOneAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int firstPosition) {
                Bundle bundle = new Bundle();
                bundle.putString("serviceId", ServelistBeans1.get(firstPosition).id);
                ActivitySwitcher.startFragment(getActivity(), ServeDetailFra.class, bundle);
            }

        });
        ryServeTwo.setNestedScrollingEnabled(false);
        ryServeTwo.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        serveTwoAdapter = new ServeOneAdapter(getContext(), ServelistBeans2);
        ryServeTwo.setAdapter(serveTwoAdapter);
        serveTwoAdapter.setOnItemClickListener(new ServeOneAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int firstPosition) {
                Bundle bundle = new Bundle();
                bundle.putString("serviceId", ServelistBeans2.get(firstPosition).id);
                ActivitySwitcher.startFragment(getActivity(), ServeDetailFra.class, bundle);
            }

        });

        ryServeThree.setNestedScrollingEnabled(false);
        ryServeThree.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        serveThreeAdapter = new ServeOneAdapter(getContext(), ServelistBeans3);
        ryServeThree.setAdapter(serveThreeAdapter);
        serveThreeAdapter.setOnItemClickListener(new ServeOneAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int firstPosition) {
                Bundle bundle = new Bundle();
                bundle.putString("serviceId", ServelistBeans3.get(firstPosition).id);
                ActivitySwitcher.startFragment(getActivity(), ServeDetailFra.class, bundle);
            }

        });
        // First loads at view creation; categoryList runs only after a location event or a region
        // pick, so this serviceList call sends whatever categoryId holds then.
        noticeList();
        hotServiceList();
        movePriceList();
        serviceList();

        imZhankai.setOnClickListener(this);
        imShouqi.setOnClickListener(this);
        llGengduo.setOnClickListener(this);
        llSite.setOnClickListener(this);
        llSeach.setOnClickListener(this);
        tvYuyue.setOnClickListener(this);
        tvLijixiadan.setOnClickListener(this);
        tvBanchu.setOnClickListener(this);
        tvBanru.setOnClickListener(this);
        tvBanjiashifu.setOnClickListener(this);
        llChakanxiangqing.setOnClickListener(this);
        // Pull to refresh and load more both go through serviceList, which branches on nowPage.
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With totalPage 3 and nowPage 3 the footer closes at once and no request is sent.
                if (nowPage >= totalPage) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                nowPage += 1;
                serviceList();

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts again at page 1, and setNoMoreData(false) turns load-more back
                // on.
                nowPage = 1;
                serviceList();
                refreshLayout.setNoMoreData(false);
            }
        });

        // 游动公告
        viewFlipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty notice list has no entry for the displayed child, so the tap is
                // ignored.
                if (listBeansFippler.isEmpty()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", listBeansFippler.get(viewFlipper.getDisplayedChild()).title);
                bundle.putString("url", listBeansFippler.get(viewFlipper.getDisplayedChild()).contentUrl);
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
            }
        });
    }

    /**
     * 设置价格
     */
    private void setPrice() {
        //先实例化一个集合 存放计算的临时值
        List<BigDecimal> moeyList = new ArrayList<>();
        // Items with an empty or "0" count are skipped; each remaining line is price times count
        // rounded half-up to 2 places, e.g. "12.5" x "3" gives 37.50.
        for (int i = 0; i < ServelistBeans.size(); i++) {
            if (!StringUtil.isEmpty(ServelistBeans.get(i).count) && !ServelistBeans.get(i).count.equals("0")) {
                BigDecimal bdprice = new BigDecimal(ServelistBeans.get(i).price);
                BigDecimal bdnumber = new BigDecimal(ServelistBeans.get(i).count);
                BigDecimal bdAll = (bdprice.multiply(bdnumber)).setScale(2, BigDecimal.ROUND_HALF_UP);
                moeyList.add(bdAll);
            }
        }

        // The lines are summed as a double; with 37.50 and 16.00 the label reads "总计:¥53.5".
        Double allprice = 0d;
        for (int i = 0; i < moeyList.size(); i++) {
            allprice += moeyList.get(i).doubleValue();
        }
        tvZongji.setText("总计:¥" + allprice);
    }


    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void senmessage(SendmessageBean mMessageEvent) {
        if (mMessageEvent.type.equals("location")) {
            province = SharePrefUtil.getString(getContext(), "Gaodeprovince", "江苏省");
            city = SharePrefUtil.getString(getContext(), "city", "盐城市");
            twon = SharePrefUtil.getString(getContext(), "Gaodequ", "射阳县");
            AppConsts.selectSite = province + "/" + city + "/" + twon;
            tvSite.setText(SharePrefUtil.getString(getContext(), "Gaodequ", "射阳县"));
            nowPage = 1;
            serviceList();
            bannerList();
            hotServiceList();
            categoryList();
        }

    }

    @Override
    public void onClick(View view) {
        // One bundle serves every case; only the branches that start a screen fill it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.imZhankai:
                // Slides the grid in from one own height above to its place over 500 ms.
                TranslateAnimation mShowAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
                mShowAnim.setDuration(500);
                llChang.startAnimation(mShowAnim);
                llChang.setVisibility(View.VISIBLE);
                break;
            case R.id.imShouqi:
                // Slides the grid up by its own height over 500 ms while hiding it.
                TranslateAnimation HiddenAmin = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
                HiddenAmin.setDuration(500);
                llChang.startAnimation(HiddenAmin);
                llChang.setVisibility(View.GONE);
                break;
            case R.id.llGengduo:
                // more() must run first, since it creates popupWindow and sets ll_sell, which the
                // next two lines use.
                more();
                ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.popshow_anim));
                popupWindow.showAtLocation(rl, Gravity.TOP, 0, 180);
                break;
            case R.id.llSite:
                // Posts a sticky "首页定位" event and hides the keyboard; the picker opens only once
                // the region lists have finished loading.
                SendmessageBean sendmessageBean = new SendmessageBean();
                sendmessageBean.type = "首页定位";
                EventBus.getDefault().postSticky(sendmessageBean);
                hideInput(getContext(), view);
                if (isLoaded) {
                    showPickerView();
                }
                break;
            case R.id.llSeach:
                ActivitySwitcher.startFragment(getActivity(), SearchFra.class);
                break;
            case R.id.tvBanchu:
                //设置搬出地址的标记
                sitetype = "0";

                // Both address taps use request code 222; sitetype tells onActivityResult which
                // address the result fills.
                ActivitySwitcher.startFrgForResult(getActivity(), SelectAddressFra.class, 222);
                break;
            case R.id.tvBanru:
                //设置搬入地址的标记
                sitetype = "1";

                ActivitySwitcher.startFrgForResult(getActivity(), SelectAddressFra.class, 222);
                break;
            case R.id.tvBanjiashifu:
                // Both addresses are required because showMaster parses their coordinates to
                // measure the distance.
                if (StringUtil.isEmpty(tvBanchu.getText().toString())) {
                    ToastUtil.show("请选择搬出地址");
                    return;
                }
                if (StringUtil.isEmpty(tvBanru.getText().toString())) {
                    ToastUtil.show("请选择搬入地址");
                    return;
                }
                // Setting the first item's count to "1" lets the order collection pick it up,
                // because this service type hides the item list where counts are normally set.
                ServelistBeans.get(0).count = "1";
                showMaster();
                break;

            case R.id.llChakanxiangqing:
                bundle.putString("serviceId", serviceId);
                ActivitySwitcher.startFragment(getActivity(), ServeDetailFra.class, bundle);
                break;
            case R.id.tvLijixiadan:
                // A missing uid preference counts as not logged in and sends the user to the login
                // screen.
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                    return;
                }

                if (ServelistBeans.size() == 0) {
                    ToastUtil.show("该地区暂无服务");
                    return;
                }


                listintent.clear();
                // Copies each item with a set, non-"0" count and stamps it with the selected
                // service's id and name.
                for (int i = 0; i < ServelistBeans.size(); i++) {
                    if (!StringUtil.isEmpty(ServelistBeans.get(i).count)) {
                        if (!ServelistBeans.get(i).count.equals("0")) {
                            DataListBean.SkuList skuList = new DataListBean.SkuList();
                            skuList.count = ServelistBeans.get(i).count;
                            skuList.id = ServelistBeans.get(i).id;
                            skuList.icon = ServelistBeans.get(i).icon;
                            skuList.skuname = ServelistBeans.get(i).name;
                            skuList.price = ServelistBeans.get(i).price;
                            skuList.processType = ServelistBeans.get(i).processType;
                            skuList.unit = ServelistBeans.get(i).unit;
                            skuList.serviceId = serviceId;
                            skuList.name = name;
                            listintent.add(skuList);
                        }
                    }

                }

                if (listintent.size() == 0) {
                    ToastUtil.show("请选择服务");
                    return;
                }

                // The first collected item's type decides: moving orders need both addresses and
                // also carry coordinates, mover id, start price and the mover label.
                if (listintent.get(0).processType.equals("0")) {
                    if (StringUtil.isEmpty(tvBanchu.getText().toString())) {
                        ToastUtil.show("请选择搬出地址");
                        return;
                    }
                    if (StringUtil.isEmpty(tvBanru.getText().toString())) {
                        ToastUtil.show("请选择搬入地址");
                        return;
                    }

                    bundle.putString("movePriceId", movePriceId);
                    bundle.putString("origin", origin);
                    bundle.putString("originLon", originLon);
                    bundle.putString("originLat", originLat);
                    bundle.putString("destination", destination);
                    bundle.putString("destinationLon", destinationLon);
                    bundle.putString("destinationLat", destinationLat);
                    bundle.putString("startPrice", startPrice);
                    bundle.putString("banjia", tvBanjiashifu.getText().toString());
                }

                // listintent is an ArrayList, so the cast to Serializable holds and the list
                // travels as the "bean" extra.
                bundle.putSerializable("bean", (Serializable) listintent);
                ActivitySwitcher.startFragment(getActivity(), SubmitOrderFra.class, bundle);
                break;
            case R.id.tvYuyue:

                // Same checks and collection as tvLijixiadan, but the time picker opens before the
                // order screen.
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                    return;
                }

                if (ServelistBeans.size() == 0) {
                    ToastUtil.show("该地区暂无服务");
                    return;
                }

                listintent.clear();

                for (int i = 0; i < ServelistBeans.size(); i++) {
                    if (!StringUtil.isEmpty(ServelistBeans.get(i).count)) {
                        if (!ServelistBeans.get(i).count.equals("0")) {
                            DataListBean.SkuList skuList = new DataListBean.SkuList();
                            skuList.count = ServelistBeans.get(i).count;
                            skuList.id = ServelistBeans.get(i).id;
                            skuList.icon = ServelistBeans.get(i).icon;
                            skuList.skuname = ServelistBeans.get(i).name;
                            skuList.price = ServelistBeans.get(i).price;
                            skuList.processType = ServelistBeans.get(i).processType;
                            skuList.unit = ServelistBeans.get(i).unit;
                            skuList.serviceId = serviceId;
                            skuList.name = name;

                            listintent.add(skuList);
                        }
                    }

                }

                if (listintent.size() == 0) {
                    ToastUtil.show("请选择服务");
                    return;
                }
                showTimeView(listintent);
                break;


            default:

                break;

        }
    }

    /**
     * 显示搬家
     */
    private void showMaster() {
        // Single-level picker over Master; the pick sets the mover label and id and recomputes the
        // moving total.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {


            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // Choosing "不限" clears the label, so the price split further down is skipped for
                // it.
                if (Master.get(options1).equals("不限")) {
                    tvBanjiashifu.setText("");
                } else {
                    tvBanjiashifu.setText(Master.get(options1));
                }

                // MasterId lines up with Master by index, so "不限" yields an empty movePriceId.
                movePriceId = MasterId.get(options1);

                //计算公里数
                Double R = 6370996.81;
                // Flat-earth approximation with sphere radius R in metres: a 0.01 degree latitude
                // difference gives y = 0.01 * PI * R / 180, about 1111.95 m.
                Double x = (Double.parseDouble(destinationLon) - Double.parseDouble(originLon)) * Math.PI * R * Math.cos(((Double.parseDouble(originLat) + Double.parseDouble(destinationLat)) / 2) * Math.PI / 180) / 180;
                Double y = (Double.parseDouble(destinationLat) - Double.parseDouble(originLat)) * Math.PI * R / 180;
                Double distance = Math.hypot(x, y);
                // Metres become kilometres rounded half-up to 2 places, so 1111.95 m becomes 1.11.
                Double lenth = new BigDecimal(distance).divide(new BigDecimal(1000)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                // 单价
                BigDecimal bigDecimal = new BigDecimal(ServelistBeans.get(0).price);
                // The first item's price is taken per kilometre; at a price of "5" and 1.11 km the
                // fee is 5.55.
                BigDecimal bigDecimal1 = new BigDecimal(lenth);
                Double moeny = bigDecimal.multiply(bigDecimal1).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                // Labels have the form "name  price", so splitting on two spaces leaves the price
                // at index 1, e.g. "A  200" gives 200.
                String[] banjiaprice = tvBanjiashifu.getText().toString().split("  ");

                BigDecimal bdprice;
                // For "不限" the mover costs 0; the label was cleared above, so the split has no
                // index 1 to read.
                if (Master.get(options1).equals("不限") || Master.get(options1).equals("不需要")) {
                    bdprice = new BigDecimal("0");
                } else {
                    bdprice = new BigDecimal(banjiaprice[1]);
                }

                BigDecimal bdnumber = new BigDecimal(moeny);
                // 起步价为空时按0计算
                if (StringUtil.isEmpty(ServelistBeans.get(0).startPrice)) {
                    // An empty start price is written back as "0" on the item itself, so it is
                    // also "0" when passed on below.
                    ServelistBeans.get(0).startPrice = "0";
                }
                BigDecimal bigDecimal2 = new BigDecimal(ServelistBeans.get(0).startPrice);
                // Total = mover price + distance fee + start price; with 200, 5.55 and 20 the
                // label reads "总计：¥225.55".
                BigDecimal bdAll = (bdprice.add(bdnumber.add(bigDecimal2))).setScale(2, BigDecimal.ROUND_HALF_UP);

                // Kept for the "startPrice" extra of the moving order bundle.
                startPrice = ServelistBeans.get(0).startPrice;

                tvZongji.setVisibility(View.VISIBLE);
                tvZongji.setText("总计：¥" + bdAll);
            }
        }).setTitleText("请选择搬家师傅").setDividerColor(getResources().getColor(R.color.white)).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
        pvOptions.setPicker(Master);//添加数据
        pvOptions.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 222) {
            if (resultCode == 111) {
                if (data != null) {
                    if (sitetype.equals("0")) {
                        // The address text joins province, city, town and title with no separator;
                        // lng and lat are stored as strings and parsed later in showMaster.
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
                }
            }
        }
    }

    /***
     * 搬家类型
     */
    private void movePriceList() {
        // Rebuilds the mover options with "不限" first; a failed request leaves the previous options
        // in place.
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
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    /***
     * 分类一级
     */
    private void categoryList() {
        // On success the category strip is replaced and the first category is selected and loaded.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        params.put("provinceCityDistrict", province + "/" + city + "/" + twon);
        mOkHttpHelper.post_json(getContext(), Url.categoryList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                listBeans.clear();
                listBeans.addAll(resultBean.dataList);
                adapter.notifyDataSetChanged();
                for (int i = 0; i < listBeans.size(); i++) {
                    listBeans.get(i).check = false;
                }
                // An empty result keeps the old categoryId and sends no service request.
                if (listBeans.size() != 0) {
                    listBeans.get(0).check = true;
                    categoryId = listBeans.get(0).id;
                    nowPage = 1;
                    serviceList();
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

    /***
     * 服务端列表
     */
    private void serviceList() {
        // Sends the current region as "province/city/district" together with categoryId and the
        // page to load.
        Map<String, Object> params = new HashMap<>();

        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        params.put("area", province + "/" + city + "/" + twon);
        params.put("categoryId", categoryId);
        params.put("servicerId", "");
        params.put("keyword", "");
        // Load-more sends the next page and adds its services to the strip; every other reload
        // sends page 1 and replaces the lists with the result.
        params.put("nowPage", nowPage);

        // Load-more sends the next page and appends; every other reload sends page 1 and replaces
        // the lists.
        mOkHttpHelper.post_json(getContext(), Url.serviceList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A failed request closes both indicators and rolls nowPage back, e.g. loaded page
                // 2 and failed page 3 leaves nowPage 2, so the next load-more asks for page 3
                // again.
                smart.finishLoadMore();
                smart.finishRefresh();
                nowPage = loadedPage;
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                smart.finishLoadMore();
                smart.finishRefresh();
                // Records the page that arrived so later failures have a page to return to.
                loadedPage = nowPage;
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // A later page adds its services to the strip and keeps the selection.
                if (nowPage > 1) {
                    // Later pages only extend the strip and grid; the selection, item list and
                    // total stay as they were.
                    DuanlistBeans.addAll(resultBean.dataList);
                    duanAdapter.notifyDataSetChanged();
                    changAdapter.notifyDataSetChanged();
                    return;
                }

                // Page 1 clears both lists first, so an empty result leaves no selection and no
                // items.
                DuanlistBeans.clear();
                //清除服务列表
                ServelistBeans.clear();

                // The first service becomes the selection, and its type sets up the bottom panel
                // as a strip tap would.
                if (resultBean.dataList.size() != 0) {
                    DuanlistBeans.addAll(resultBean.dataList);
                    for (int i = 0; i < DuanlistBeans.size(); i++) {
                        DuanlistBeans.get(i).check = false;
                    }

                    DuanlistBeans.get(0).check = true;
                    serviceId = DuanlistBeans.get(0).id;
                    name = DuanlistBeans.get(0).name;
                    // Any type other than "0" and "1", including "2", gets the fee label.
                    if (DuanlistBeans.get(0).processType.equals("0")) {
                        llBanjia.setVisibility(View.VISIBLE);
                        ryServe.setVisibility(View.GONE);
                        Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.logo).placeholder(R.mipmap.logo)).load(DuanlistBeans.get(0).skuList.get(0).icon).into(riBanjia);
                        tvChe.setText(DuanlistBeans.get(0).skuList.get(0).name);
                        tvZongji.setVisibility(View.GONE);
                    } else if (DuanlistBeans.get(0).processType.equals("1")) {
                        tvZongji.setText("总计:¥0.00");
                        llBanjia.setVisibility(View.GONE);
                        ryServe.setVisibility(View.VISIBLE);
                        tvZongji.setVisibility(View.VISIBLE);
                    } else {
                        tvZongji.setText("上门费:¥0.00");
                        llBanjia.setVisibility(View.GONE);
                        ryServe.setVisibility(View.VISIBLE);
                        tvZongji.setVisibility(View.VISIBLE);
                    }

                    // The item list comes from the first service's skuList, matching the selection
                    // made above.
                    ServelistBeans.addAll(resultBean.dataList.get(0).skuList);
                }

                duanAdapter.notifyDataSetChanged();
                changAdapter.notifyDataSetChanged();
                serveAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Same rollback as onFailure, so the page counters stay consistent whichever
                // callback reports the error.
                smart.finishLoadMore();
                smart.finishRefresh();
                nowPage = loadedPage;
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 轮播图
     */
    private void bannerList() {
        // Loads banners for the current region and, from the same response, decides whether to
        // show the gift popup.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        params.put("area", province + "/" + city + "/" + twon);
        mOkHttpHelper.post_json(getContext(), Url.bannerList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The banner pages are built from the image URLs in response order, so a page's
                // position matches its dataList index.
                BanString.clear();
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    BanString.add(resultBean.dataList.get(i).image);
                }
                // The Banner is set up again on every successful response, with fresh view, bind
                // and click callbacks.
                banner.createView(new CreateViewCallBack() {
                    @Override
                    public View createView(Context context, ViewGroup parent, int viewType) {
                        return LayoutInflater.from(context).inflate(R.layout.custom_banner_page, null);
                    }

                }).bindView(new BindViewCallBack<View, String>() {
                    @Override
                    public void bindView(View viewHolder, String data, int position) {
                        RoundedImageView imageView = viewHolder.findViewById(R.id.iv_pic);

                        PicassoUtil.setImag(getContext(), data, imageView);

                    }
                }).setOnClickBannerListener(new OnClickBannerListener<View, String>() {
                    @Override
                    public void onClickBanner(View view, String t, int position) {
                        Bundle bundle = new Bundle();
                        // Type "1" opens a web page, type "2" a service detail; any other type
                        // does nothing.
                        switch (resultBean.dataList.get(position).type) {
                            case "1":
                                bundle.putString("title", "易家帮");
                                bundle.putString("url", resultBean.dataList.get(position).contentUrl);
                                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                                break;
                            case "2":
                                bundle.putString("serviceId", resultBean.dataList.get(position).serviceId);
                                ActivitySwitcher.startFragment(getActivity(), ServeDetailFra.class, bundle);
                                break;

                        }
                    }
                }).execute(BanString);

                // 礼包开启且未领取时展示弹框 0 未领取 1 领取
                if (resultBean.isOpen.equals("1") && resultBean.isReceive.equals("0")
                        && (popupWindow == null || !popupWindow.isShowing())) {
                    // Shown when isOpen is "1", isReceive is "0" and no popup is up; state() must
                    // run first because it creates popupWindow and ll_sell for the next two lines.
                    state();
                    ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.in_from_bottom));
                    popupWindow.showAtLocation(rl, Gravity.TOP, 0, 10);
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
     * 通知
     */
    private void noticeList() {
        // Each notice adds one flipper child in list order, which the flipper's click handler
        // relies on.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        mOkHttpHelper.post_json(getContext(), Url.noticeList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                listBeansFippler.clear();
                listBeansFippler.addAll(resultBean.dataList);
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    // Every child is inflated from the same layout with only its text set to the
                    // notice title.
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_custom, null);
                    TextView textView = view.findViewById(R.id.myte1);
                    textView.setText(resultBean.dataList.get(i).title);
                    viewFlipper.addView(view);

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
     * 热门服务
     */
    private void hotServiceList() {
        // One to three groups fill that many sections and hide the rest; a count above three
        // matches no branch and leaves the sections as they were.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        params.put("area", province + "/" + city + "/" + twon);
        mOkHttpHelper.post_json(getContext(), Url.hotServiceList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // One to three hot groups fill the sections; none hides them all.
                if (resultBean.dataList.size() == 1) {
                    // A single group shows only the first section and clears and refills its list.
                    tvOne.setVisibility(View.VISIBLE);
                    ryServeOne.setVisibility(View.VISIBLE);
                    tvOne.setText(resultBean.dataList.get(0).name);

                    tvTwo.setVisibility(View.GONE);
                    tvTree.setVisibility(View.GONE);
                    ryServeTwo.setVisibility(View.GONE);
                    ryServeThree.setVisibility(View.GONE);

                    ServelistBeans1.clear();
                    ServelistBeans1.addAll(resultBean.dataList.get(0).serviceList);
                    serveOneAdapter.notifyDataSetChanged();

                } else if (resultBean.dataList.size() == 2) {
                    tvOne.setVisibility(View.VISIBLE);
                    ryServeOne.setVisibility(View.VISIBLE);
                    tvOne.setText(resultBean.dataList.get(0).name);
                    ServelistBeans1.clear();
                    ServelistBeans1.addAll(resultBean.dataList.get(0).serviceList);
                    serveOneAdapter.notifyDataSetChanged();

                    tvTwo.setVisibility(View.VISIBLE);
                    ryServeTwo.setVisibility(View.VISIBLE);
                    tvTwo.setText(resultBean.dataList.get(1).name);
                    ServelistBeans2.clear();
                    ServelistBeans2.addAll(resultBean.dataList.get(1).serviceList);
                    serveTwoAdapter.notifyDataSetChanged();

                    tvTree.setVisibility(View.GONE);
                    ryServeThree.setVisibility(View.GONE);
                } else if (resultBean.dataList.size() == 3) {
                    tvOne.setVisibility(View.VISIBLE);
                    ryServeOne.setVisibility(View.VISIBLE);
                    tvOne.setText(resultBean.dataList.get(0).name);
                    ServelistBeans1.clear();
                    ServelistBeans1.addAll(resultBean.dataList.get(0).serviceList);
                    serveOneAdapter.notifyDataSetChanged();

                    tvTwo.setVisibility(View.VISIBLE);
                    ryServeTwo.setVisibility(View.VISIBLE);
                    tvTwo.setText(resultBean.dataList.get(1).name);
                    ServelistBeans2.clear();
                    ServelistBeans2.addAll(resultBean.dataList.get(1).serviceList);
                    serveTwoAdapter.notifyDataSetChanged();

                    tvTree.setVisibility(View.VISIBLE);
                    ryServeThree.setVisibility(View.VISIBLE);
                    tvTree.setText(resultBean.dataList.get(2).name);
                    ServelistBeans3.clear();
                    ServelistBeans3.addAll(resultBean.dataList.get(2).serviceList);
                    serveThreeAdapter.notifyDataSetChanged();
                } else if (resultBean.dataList.size() == 0) {
                    tvOne.setVisibility(View.GONE);
                    ryServeOne.setVisibility(View.GONE);
                    tvTwo.setVisibility(View.GONE);
                    ryServeTwo.setVisibility(View.GONE);
                    tvTree.setVisibility(View.GONE);
                    ryServeThree.setVisibility(View.GONE);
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

    public void state() {
        // Builds the gift popup and dims the activity window to alpha 0.6; the dismiss listener
        // restores it through lighton.
        popupWindow = new PopupWindow(getContext());
        // Keeps the soft keyboard hidden while the full-screen popup is up.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // 遮罩层黑幕效果
        WindowManager.LayoutParams wl = getActivity().getWindow().getAttributes();
        //透明度
        wl.alpha = 0.6f;
        getActivity().getWindow().setAttributes(wl);
        View view = getLayoutInflater().inflate(R.layout.popup_image, null);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        //设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //不裁剪到屏幕范围内
        popupWindow.setClippingEnabled(false);
        //设置可获得焦点
        popupWindow.setFocusable(true);
        //设置点击外部可以取消popwindow
        popupWindow.setOutsideTouchable(true);

        // The popup covers the whole window; a tap on the content area, the close icon or the gift
        // image dismisses it.
        popupWindow.setContentView(view);
        ll_sell = view.findViewById(R.id.ll_sell);
        RoundedImageView image = view.findViewById(R.id.image);
        ImageView imClose = view.findViewById(R.id.imClose);

        // Receiving the gift needs a logged-in user; without a uid it only shows a toast and opens
        // login, leaving the popup up.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                    return;
                }
                receiveGiftPack();
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });

        imClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // 设置消失监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Every way of closing, including touches outside, passes through this listener, so
            // the dimming is always undone.
            @Override
            public void onDismiss() {
                //恢复背景亮度
                lighton();

            }
        });

    }

    /**
     * On success it opens the coupon screen; failures and errors are silent.
     */
    private void receiveGiftPack() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        mOkHttpHelper.post_json(getContext(), Url.receiveGiftPack, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ActivitySwitcher.startFragment(getActivity(), CouponFra.class);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    public void more() {
        // Builds the "more" popup without dimming; each of its three entries opens a screen and
        // closes the popup.
        popupWindow = new PopupWindow(getContext());
        View view = getLayoutInflater().inflate(R.layout.popup_more, null);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        //设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //不裁剪到屏幕范围内
        popupWindow.setClippingEnabled(false);
        //设置可获得焦点
        popupWindow.setFocusable(true);
        //设置点击外部可以取消popwindow
        popupWindow.setOutsideTouchable(true);

        popupWindow.setContentView(view);
        ll_sell = view.findViewById(R.id.ll_sell);
        TextView tvXiaoxi = view.findViewById(R.id.tvXiaoxi);
        TextView tvLingquanzhongxin = view.findViewById(R.id.tvLingquanzhongxin);
        TextView tvBaike = view.findViewById(R.id.tvBaike);

        tvXiaoxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySwitcher.startFragment(getActivity(), MessageFra.class);
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        tvLingquanzhongxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySwitcher.startFragment(getActivity(), CouponFra.class);
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });

        tvBaike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySwitcher.startFragment(getActivity(), EncyclopediaFra.class);
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });

        // 点击内容区域关闭
        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });

    }

    /**
     * 选择服务时间
     */
    private void showTimeView(List<DataListBean.SkuList> listintent) {
        //选项1
        TimeItems1.clear();
        // Day labels come from StringUtils.getDateList(180).
        TimeItems1.addAll(StringUtils.getDateList(180));
        //选项2
        TimeItems2.clear();
        // Hour labels run from "1点" to "24点", so picker index 0 means "1点".
        for (int i = 0; i < 24; i++) {
            TimeItems2.add((i + 1) + "点");
        }
        //选项3
        TimeItems3.clear();
        // Six minute labels in steps of ten, from "00分" to "50分".
        TimeItems3.add("00分");
        TimeItems3.add("10分");
        TimeItems3.add("20分");
        TimeItems3.add("30分");
        TimeItems3.add("40分");
        TimeItems3.add("50分");

        // Opens the order screen with the chosen time, carrying the same moving extras as a direct
        // order.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = TimeItems1.size() > 0 ? TimeItems1.get(options1) : "";

                // Each label falls back to "" if its list is empty, so a missing column cannot
                // index out of range.
                String opt2tx = TimeItems2.size() > 0
                        ? TimeItems2.get(options2) : "";

                String opt3tx = TimeItems3.size() > 0
                        ? TimeItems3.get(options3) : "";

                Bundle bundle = new Bundle();
                // Moving orders carry addresses, coordinates, mover id and label, and start price,
                // as in tvLijixiadan.
                if (listintent.get(0).processType.equals("0")) {
                    bundle.putString("movePriceId", movePriceId);
                    bundle.putString("origin", origin);
                    bundle.putString("originLon", originLon);
                    bundle.putString("originLat", originLat);
                    bundle.putString("destination", destination);
                    bundle.putString("destinationLon", destinationLon);
                    bundle.putString("destinationLat", destinationLat);
                    bundle.putString("startPrice", startPrice);
                    bundle.putString("banjia", tvBanjiashifu.getText().toString());
                }

                bundle.putSerializable("bean", (Serializable) listintent);
                // The time string is the three labels joined with no separator, e.g. a day label
                // followed by "9点30分".
                bundle.putString("time", opt1tx + opt2tx + opt3tx);

                ActivitySwitcher.startFragment(getActivity(), SubmitOrderFra.class, bundle);
            }
        }).setTitleText("请选择服务时间").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();

        // The three columns are independent: a different day does not change the hour or minute
        // choices.
        pvOptions.setNPicker(TimeItems1, TimeItems2, TimeItems3);   //三级不联动选择器

        pvOptions.show();

    }


    /**
     * 恢复背景亮度
     */

    private void lighton() {
        // Resets the window alpha to 1 after the gift popup's 0.6 dimming.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
    }

    //    选择地区省市区--------------------------------------
    private void initJsonData() {//解析数据

        // Runs on the worker thread and reads city2.json from the app assets.
        String JsonData = new GetJsonDataUtil().getJson(getContext(), "city2.json");//获取assets目录下的json文件数据

        ArrayList<Jsontwobean> jsonBean = parseData(JsonData);//用Gson 转成实体

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            // Each province adds one entry to each of the three lists at the same index, which
            // keeps the picker columns aligned.
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）


            options1Items.add(jsonBean.get(i).getName());
            for (int c = 0; c < jsonBean.get(i).getC().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getC().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表


                // A city without district data still adds an empty list, so city and district
                // indices stay aligned.
                if (jsonBean.get(i).getC().get(c).getD() != null) {

                    for (int j = 0; j < jsonBean.get(i).getC().get(c).getD().size(); j++) {
                        String AreaName = jsonBean.get(i).getC().get(c).getD().get(j).getName();

                        city_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }
        // Posting to the handler sets isLoaded on the handler's thread rather than on the worker.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }


    /**
     * Three-level region picker; a pick replaces the region and reloads services, banners, hot
     * services and categories.
     */
    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = options1Items.size() > 0
                        ? options1Items.get(options1) : "";

                // Each level falls back to "" when its list at the chosen index is empty.
                String opt2tx = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0
                        ? options2Items.get(options1).get(options2) : "";

                String opt3tx = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0
                        ? options3Items.get(options1).get(options2).get(options3) : "";

                // tx joins the names, leaving out the province when it equals the city name; it is
                // used only in the log below.
                if (opt1tx.equals(opt2tx)) {
                    tx = opt2tx + opt3tx;
                    province = "";
                } else {
                    tx = opt1tx + opt2tx + opt3tx;
                    province = opt1tx;
                }
                Log.i(TAG, "onOptionsSelect: 选择的是" + tx + "---" + opt1tx + "---" + opt2tx + "---" + opt3tx);
                // Whatever the branch above did, province, city and twon end up holding the three
                // picked names.
                province = opt1tx;
                city = opt2tx;
                twon = opt3tx;

                // The site label shows only the district, as in initView.
                tvSite.setText(twon);
                AppConsts.selectSite = province + "/" + city + "/" + twon;
                nowPage = 1;
                serviceList();
                bannerList();
                hotServiceList();
                categoryList();
            }
        }).setTitleText("请选择地区").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器

        pvOptions.show();

    }

    /**
     * Converts each element of the JSON array into a Jsontwobean with Gson.
     */
    public ArrayList<Jsontwobean> parseData(String result) {//Gson 解析
        ArrayList<Jsontwobean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                Jsontwobean entity = gson.fromJson(data.optJSONObject(i).toString(), Jsontwobean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            // After an exception the list holds only the entries parsed before it, and
            // initJsonData still reports success afterwards.
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * 隐藏输入法
     *
     * @param context 上下文
     * @param view    任意一个控件（TextView,EditText,Button等）
     */
    private void hideInput(Context context, View view) {
        // Hides the keyboard from the window that holds the given view.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0); // 强制隐藏键盘
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banners reload on every resume, but only while a uid preference is present.
        if (!StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", null))) {
            bannerList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the guarded register call in initView, so a recreated view registers again.
        EventBus.getDefault().unregister(this);



    }
}
