/*
 * Shows one paged list of the user's orders, filtered by the "state" argument, and turns each
 * row's buttons into navigation, confirm dialogs or server calls. initView wires the adapter and
 * the pull-to-refresh and load-more listener, and onResume starts loading through reload, which
 * resets page to 1 and calls orderList. orderList posts uid, type and page; on success it replaces
 * the list for page 1 or appends to it for later pages, in the listBeans list the adapter was
 * built with. The page, loadedPage and totalPage fields carry paging state between calls. delOrder
 * and completeOrder call reload on success, so the list shows the change.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.slbuser.R;
import com.dorrivik.slbuser.adapter.OrderItemAdaptear;
import com.dorrivik.slbuser.bean.DataListBean;
import com.dorrivik.slbuser.bean.ResultBean;
import com.dorrivik.slbuser.biz.ActivitySwitcher;
import com.dorrivik.slbuser.http.BaseCallback;
import com.dorrivik.slbuser.http.Url;
import com.dorrivik.slbuser.ui.fragment.TitleFragment;
import com.dorrivik.slbuser.utils.SharePrefUtil;
import com.dorrivik.slbuser.utils.StringUtil;
import com.dorrivik.slbuser.utils.ToastUtil;
import com.dorrivik.slbuser.view.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * rootView and mOkHttpHelper are not declared here; they come from TitleFragment and are used for
 * inflating, anchoring the popup and every request.
 */
public class OrderItemFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    @BindView(R.id.fr)
    FrameLayout fr;
    /**
     * Found in state() inside the popup layout; tapping it dismisses the popup, and it is only
     * non-null after state() has run.
     */
    private LinearLayout ll_sell;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    private OrderItemAdaptear orderItemAdaptear;

    /**
     * Changed in place with clear and addAll rather than reassigned, because this is the list
     * handed to the adapter's constructor, and each change is followed by notifyDataSetChanged.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * 1-based number of the page being requested; orderList reads it when it builds the request.
     */
    private int page = 1;
    // The last page that loaded: a failed request goes back to it.
    private int loadedPage = 1;
    /**
     * Read from the fragment arguments in initView and sent to the server as "type".
     */
    private String state;
    /**
     * Page count from the last response that had one; onLoadMore stops when page reaches it, e.g.
     * totalPage 3 and page 3 marks no more data without a request.
     */
    private int totalPage = 1;
    private PopupWindow popupWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the keyboard opens; state() later switches
        // the mode to always hidden and nothing here sets it back.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    public void initView() {
        // getArguments() returns null for a fragment created without arguments, so a Bundle is
        // required; a missing "state" key yields null, which is sent as the type as is.
        state = getArguments().getString("state");
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        orderItemAdaptear = new OrderItemAdaptear(getContext(), listBeans);
        xRecyclerView.setAdapter(orderItemAdaptear);

        // Each callback indexes listBeans by the position it gets, so the position must be inside
        // the list as it stands when the click or dialog button fires.
        orderItemAdaptear.setOnItemClickListener(new OrderItemAdaptear.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int firstPosition) {
                // Each service of the tapped order becomes a SkuList item, the form SubmitOrderFra
                // reads, so the detail screen can hand the list on for a reorder.
                List<DataListBean.SkuList> dataListBeanList = new ArrayList<>();
                // One SkuList per service, e.g. an order with 2 services gives 2 items;
                // processType comes from the order and is the same on each item.
                for (int i = 0; i < listBeans.get(firstPosition).serviceList.size(); i++) {
                    DataListBean.SkuList dataListBean = new DataListBean.SkuList();
                    dataListBean.icon = listBeans.get(firstPosition).serviceList.get(i).serviceImage;
                    dataListBean.name = listBeans.get(firstPosition).serviceList.get(i).serviceName;
                    dataListBean.price = listBeans.get(firstPosition).serviceList.get(i).price;
                    dataListBean.unit = listBeans.get(firstPosition).serviceList.get(i).unit;
                    dataListBean.processType = listBeans.get(firstPosition).processType;
                    dataListBean.id = listBeans.get(firstPosition).serviceList.get(i).skuId;
                    dataListBean.skuname = listBeans.get(firstPosition).serviceList.get(i).skuName;
                    dataListBean.count = listBeans.get(firstPosition).serviceList.get(i).qty;
                    dataListBean.serviceId = listBeans.get(firstPosition).serviceList.get(i).serviceId;
                    dataListBeanList.add(dataListBean);
                }
                Bundle bundle = new Bundle();
                bundle.putString("orderId", listBeans.get(firstPosition).orderId);
                bundle.putSerializable("bean", (Serializable) dataListBeanList);
                ActivitySwitcher.startFragment(getActivity(), OrderDetailFra.class, bundle);
            }

            @Override
            public void OnPayClickListener(int firstPosition, String text) {
                Bundle bundle = new Bundle();
                // The case is picked by the button's visible label, so the labels must match the
                // adapter's text exactly; any other text does nothing.
                switch (text) {
                    case "去付款":
                        // The payment screen gets the order id and the order's payMoney string.
                        bundle.putString("orderId", listBeans.get(firstPosition).orderId);
                        bundle.putString("money", listBeans.get(firstPosition).payMoney);
                        ActivitySwitcher.startFragment(getActivity(), ShouyintaiFra.class, bundle);
                        break;
                    case "去评价":
                        bundle.putString("orderId", listBeans.get(firstPosition).orderId);
                        ActivitySwitcher.startFragment(getActivity(), AppraiseFra.class, bundle);
                        break;
                    // Builds the same SkuList items as a row tap and opens SubmitOrderFra with an
                    // empty "time" instead of opening the detail screen.
                    case "再来一单":
                        List<DataListBean.SkuList> dataListBeanList = new ArrayList<>();
                        for (int i = 0; i < listBeans.get(firstPosition).serviceList.size(); i++) {
                            DataListBean.SkuList dataListBean = new DataListBean.SkuList();
                            dataListBean.icon = listBeans.get(firstPosition).serviceList.get(i).serviceImage;
                            dataListBean.name = listBeans.get(firstPosition).serviceList.get(i).serviceName;
                            dataListBean.price = listBeans.get(firstPosition).serviceList.get(i).price;
                            dataListBean.unit = listBeans.get(firstPosition).serviceList.get(i).unit;
                            dataListBean.processType = listBeans.get(firstPosition).processType;
                            dataListBean.id = listBeans.get(firstPosition).serviceList.get(i).skuId;
                            dataListBean.skuname = listBeans.get(firstPosition).serviceList.get(i).skuName;
                            dataListBean.count = listBeans.get(firstPosition).serviceList.get(i).qty;
                            dataListBean.serviceId = listBeans.get(firstPosition).serviceList.get(i).serviceId;
                            dataListBeanList.add(dataListBean);
                        }
                        bundle.putSerializable("bean", (Serializable) dataListBeanList);
                        bundle.putString("time", "");
                        ActivitySwitcher.startFragment(getActivity(), SubmitOrderFra.class, bundle);
                        break;
                    case "删除订单":
                        // Only the right button acts; it deletes the order, and delOrder reloads
                        // the list on success.
                        NormalDialog dialog = new NormalDialog(getContext(), "确定删除订单？", "取消", "确定", true);
                        dialog.show();
                        dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                delOrder(listBeans.get(firstPosition).orderId);
                            }
                        });
                        break;
                    case "申请退款":
                        // Only shows a message; both dialog buttons have empty handlers, so no
                        // request is made.
                        NormalDialog dialog2 = new NormalDialog(getContext(), "请联系平台客服", "", "确定", true);
                        dialog2.show();
                        dialog2.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {

                            }
                        });
                        break;
                    case "完成服务":
                        // Confirming calls completeOrder, which reloads the list from page 1 on
                        // success.
                        NormalDialog dialog3 = new NormalDialog(getContext(), "确定完成服务？", "取消", "确定", true);
                        dialog3.show();
                        dialog3.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                completeOrder(listBeans.get(firstPosition).orderId);
                            }
                        });
                        break;
                }
            }

            @Override
            public void OnCancelClickListener(int firstPosition, String text) {
                // Several labels here match cases of the pay button with the same effect, so
                // either button may carry them.
                switch (text) {
                    case "取消订单":
                        NormalDialog dialog = new NormalDialog(getContext(), "确定取消订单？", "取消", "确定", true);
                        dialog.show();
                        dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", listBeans.get(firstPosition).orderId);
                                // Confirming does not cancel on the server here; it opens
                                // QuxiaoFra with the order id.
                                ActivitySwitcher.startFragment(getActivity(), QuxiaoFra.class, bundle);
                            }
                        });
                        break;
                    case "完成服务":
                        NormalDialog dialog2 = new NormalDialog(getContext(), "确定完成服务？", "取消", "确定", true);
                        dialog2.show();
                        dialog2.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                completeOrder(listBeans.get(firstPosition).orderId);
                            }
                        });
                        break;
                    case "删除订单":
                        NormalDialog dialog3 = new NormalDialog(getContext(), "确定删除订单？", "取消", "确定", true);
                        dialog3.show();
                        dialog3.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                delOrder(listBeans.get(firstPosition).orderId);
                            }
                        });
                        break;
                    case "申请退款":
                        NormalDialog dialog4 = new NormalDialog(getContext(), "请联系平台客服", "", "确定", true);
                        dialog4.show();
                        dialog4.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {

                            }
                        });
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Checked before the increment: with totalPage 2 and page 1, page becomes 2 and
                // loads; the next pull sees 2 >= 2 and stops.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }
                page++;
                orderList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull-to-refresh goes through the same reset path as onResume and the delete
                // and complete callbacks.
                reload();

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    // Shows a full-screen popup asking for an extra amount to pay on the given order.
    public void state(String orderId) {
        // A new PopupWindow is built on each call and replaces the one held in the field.
        popupWindow = new PopupWindow(getContext());
        // Switches the soft input mode set in onCreateView to always hidden; lighton does not
        // restore it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        WindowManager.LayoutParams wl = getActivity().getWindow().getAttributes();
        // Dims the whole activity window to 0.6 alpha while the popup shows; the dismiss listener
        // brings it back to 1.
        wl.alpha = 0.6f;
        getActivity().getWindow().setAttributes(wl);
        View view = getLayoutInflater().inflate(R.layout.popup_jine, null);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // A background drawable together with setFocusable and setOutsideTouchable lets back
        // presses and outside touches dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // With clipping off, the MATCH_PARENT popup may extend past the screen bounds, so the
        // dimmed content covers the whole window.
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        ll_sell = view.findViewById(R.id.ll_sell);
        EditText etMoney = view.findViewById(R.id.etMoney);
        TextView tvQuxiao = view.findViewById(R.id.tvQuxiao);
        TextView tvQueding = view.findViewById(R.id.tvQueding);

        tvQueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty input is rejected; any other text, numeric or not, goes to the
                // payment screen as the "money" string.
                if (StringUtil.isEmpty(etMoney.getText().toString())) {
                    ToastUtil.show("请输入追加的金额");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                bundle.putString("money", etMoney.getText().toString());
                bundle.putString("payState", "0");
                ActivitySwitcher.startFragment(getActivity(), ShouyintaiFra.class, bundle);
                // Dismissing fires the OnDismissListener, which restores the window alpha.
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });

        tvQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });

        // Every way of closing, whether buttons, outside touch or back press, ends here, so the
        // dim is always undone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();

            }
        });
        // Anchored on rootView, which must already be attached to a window.
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    private void lighton() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Loads the list again from page 1 and turns load-more back on.
     */
    private void reload() {
        // page must be reset before orderList reads it, or a refresh would ask for the last loaded
        // page.
        page = 1;
        // Clears a no-more-data mark set by onLoadMore, so paging works again after the reload.
        refreshLayout.setNoMoreData(false);
        orderList();
    }

    private void orderList() {
        Map<String, Object> param = new HashMap<>();
        // Sends an empty uid when none is stored.
        param.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        param.put("type", state);
        param.put("nowPage", page);
        mOkHttpHelper.post_json(getContext(), Url.orderList, param, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Both indicators are finished and the page goes back to the last one that loaded,
                // so the next pull asks for the same page again.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Example: page 2 loaded and page 3 failed, so page goes back to 2 and the next
                // load-more asks for 3 again.
                page = loadedPage;
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // When the response has no totalPage, the previous value stays; a non-numeric
                // value makes Integer.parseInt throw NumberFormatException.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Records the page that succeeded, so the failure handlers can roll page back to
                // it.
                loadedPage = page;
                if (page == 1) {
                    // A page-1 response replaces the list instead of adding to it, which is how
                    // refresh, onResume, delete and complete reset what is shown.
                    listBeans.clear();
                    orderItemAdaptear.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The empty view depends only on this response's dataList, not on the total size
                // of listBeans.
                if (resultBean.dataList == null || resultBean.dataList.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
                orderItemAdaptear.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // A server error answer is handled as a network failure.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                page = loadedPage;
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    /**
     * Deletes the order, and on success shows a toast and re-requests the list from page 1, as a
     * refresh does.
     */
    private void delOrder(String oid) {
        // Same uid lookup as orderList, with the order id added.
        Map<String, Object> param = new HashMap<>();
        param.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        param.put("orderId", oid);
        mOkHttpHelper.post_json(getContext(), Url.delOrder, param, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("删除成功");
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

    /**
     * Marks the order complete. On success the list is re-requested from page 1 with no toast.
     */
    private void completeOrder(String oid) {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        param.put("orderId", oid);
        // Same request shape as delOrder, sent to the completeOrder endpoint.
        mOkHttpHelper.post_json(getContext(), Url.completeOrder, param, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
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

    @Override
    public void onResume() {
        super.onResume();
        // The list loads only when a uid is stored. It reloads from page 1 on every resume, as a
        // refresh does, so changes made on the detail, payment or cancel screens show up on return.
        if (!StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", null))) {
            reload();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views ButterKnife bound in onCreateView.
        unbinder.unbind();
    }

}
