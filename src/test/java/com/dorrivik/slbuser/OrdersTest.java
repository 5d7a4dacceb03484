/*
 * Robolectric tests of the order tab in MainActivity: its paged list, the two buttons on each row
 * by status, the detail screens opened from rows, and the server's refusals. orders() logs in,
 * opens the tab and waits for the first page; it must run first, because tab, list, row and state
 * all read the activity it stores in m. Some tests change the server directly: pages saves extra
 * orders through OkHttp and points the slbuser.server property somewhere else, and detail edits
 * the server's order table through reflection. Dialogs are confirmed through their right button.
 */
package com.dorrivik.slbuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.dorrivik.slbuser.bean.DataListBean;
import com.dorrivik.slbuser.biz.ActivitySwitcher;
import com.dorrivik.slbuser.ui.TitleActivity;
import com.dorrivik.slbuser.ui.fragment.fra.AppraiseFra;
import com.dorrivik.slbuser.ui.fragment.fra.QuxiaoFra;
import com.dorrivik.slbuser.ui.fragment.fra.ServeDetailFra;
import com.dorrivik.slbuser.ui.fragment.fra.ShouyintaiFra;
import com.dorrivik.slbuser.ui.fragment.fra.SubmitOrderFra;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrdersTest extends AppTest {
    /**
     * Set only by orders(); the list helpers throw NullPointerException before it runs.
     */
    private MainActivity m;

    private void orders() {
        login();
        m = startMain();
        click(m, R.id.tabOrder);
        // Waits for the first page, so row counts are never read from an empty list.
        waitFor(() -> list().getAdapter().getItemCount() > 0);
    }

    private String label(Activity a, int id) {
        return tv(a.getWindow().getDecorView(), id).getText().toString();
    }

    private Fragment tab() {
        // The tab fragment is looked up by the tag "order".
        return m.getSupportFragmentManager().findFragmentByTag("order");
    }

    private RecyclerView list() {
        return tab().getView().findViewById(R.id.xRecyclerView);
    }

    private TextView tv(View v, int id) {
        return v.findViewById(id);
    }

    private View row(int pos) {
        return row(list(), pos);
    }

    private String state(int pos) {
        return tv(row(pos), R.id.tvState).getText().toString();
    }

    private void press(View v) {
        v.performClick();
        idle();
    }

    private void confirm() {
        press(latestDialog().findViewById(R.id.tvDialogRight));
    }

    private void pull() {
        // Dragging the refresh layout downward, from 100 to 600, is a pull to refresh.
        drag(tab().getView().findViewById(R.id.refreshLayout), 100, 600);
    }

    /** Drags up at the list's end (all rows laid out), which loads the next page. */
    private void more() {
        row(0);
        drag(tab().getView().findViewById(R.id.refreshLayout), 600, 100);
    }

    private int count() {
        return list().getAdapter().getItemCount();
    }

    private void submit(TitleActivity a, int field, String text) {
        ((TextView) a.findViewById(field)).setText(text);
        // Sets the text first, then submits, so the screen checks the content that was just typed.
        click(a, R.id.tvSubmit);
    }

    /** Pay, cancel with a reason, pull to refresh, delete, refund dialog, reorder. */
    @Test
    public void rowButtons() {
        orders();
        // The seed holds 8 orders for this user.
        assertEquals(8, list().getAdapter().getItemCount());
        press(tv(row(0), R.id.tvPay));
        assertEquals("D1008", asked(m, ShouyintaiFra.class).getString("orderId"));
        press(tv(row(0), R.id.tvCancel));
        confirm();
        TitleActivity q = next(m);
        submit(q, R.id.etReason, "");
        // An empty reason is refused on the screen itself, so the same screen q takes the second
        // submit.
        waitForToast("请输入取消原因");
        submit(q, R.id.etReason, "计划有变");
        waitFor(q::isFinishing);
        pull();
        // The cancel shows only after a refresh; the list does not reload on its own when
        // QuxiaoFra finishes.
        waitFor(() -> "已取消".equals(state(0)));
        // On a cancelled row, tvCancel deletes the order: the count goes from 8 to 7.
        press(tv(row(0), R.id.tvCancel));
        confirm();
        waitFor(() -> list().getAdapter().getItemCount() == 7);
        press(tv(row(2), R.id.tvPay));
        Dialog d = latestDialog();
        assertEquals("请联系平台客服", ((TextView) d.findViewById(R.id.tvDialogTitle)).getText().toString());
        // Only one button, so the dialog can only be acknowledged.
        assertEquals(View.GONE, d.findViewById(R.id.tvDialogLeft).getVisibility());
        confirm();
        // Row 4's tvPay reorders: SubmitOrderFra opens filled with the old order's sku, price and
        // unit.
        press(tv(row(4), R.id.tvPay));
        TitleActivity s = next(m);
        assertEquals(SubmitOrderFra.class, fragment(s).getClass());
        assertNotNull(text(s, "规格：新房开荒"));
        assertNotNull(text(s, "¥480"));
        assertNotNull(text(s, "¥6/平方米"));
    }

    /** 完成服务 -> 去评价 -> AppraiseFra; the comment then shows on the service. */
    @Test
    public void completeAndAppraise() {
        orders();
        assertEquals("服务中", state(3));
        press(tv(row(3), R.id.tvCancel));
        confirm();
        // Completing the service turns the same row's state to 待评价, and its tvPay then opens
        // AppraiseFra.
        waitFor(() -> "待评价".equals(state(3)));
        press(tv(row(3), R.id.tvPay));
        TitleActivity a = next(m);
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        submit(a, R.id.etContent, "锁换得很牢");
        waitFor(a::isFinishing);
        Bundle b = new Bundle();
        b.putString("serviceId", "s6");
        // The service detail is opened directly for s6 to see the new comment.
        ActivitySwitcher.startFragment(m, ServeDetailFra.class, b);
        TitleActivity sd = next(m);
        waitFor(() -> text(sd, "锁换得很牢") != null);
    }

    /** Two pages; after a failed load-more or refresh the list pulls on from the rows it shows; return and delete reload page 1. */
    @Test
    public void pages() throws Exception {
        // With the 8 seeded orders, three more give 11: a first page of 10 and a second page of 1.
        for (int i = 0; i < 3; i++) { // 11 orders
            new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("slbuser.server") + "saveOrder").post(RequestBody.create(
                    MediaType.parse("application/json"), "{uid:u1,addrId:a1,serviceList:[{serviceId:s1,skuId:k11,qty:1}]}")).build()).execute().close();
        }
        orders();
        assertEquals(10, count());
        online(false);
        // Offline, load-more fails with a toast; the next load-more must still fetch page 2.
        more();
        waitForToast("网络连接失败");
        online(true);
        more();
        waitFor(() -> count() == 11);
        // Points the server property at a path that does not exist, so this refresh fails with
        // 接口不存在.
        System.setProperty("slbuser.server", System.getProperty("slbuser.server") + "none/");
        pull();
        waitForToast("接口不存在");
        online(true);
        more();
        done();
        // Load-more after the failed refresh keeps the 11 rows already shown instead of clearing
        // them.
        assertEquals(11, count());
        back(m);
        done();
        // Returning to the tab reloads page 1 only, so the count falls back to 10.
        assertEquals(10, count());
        more();
        waitFor(() -> count() == 11);
        assertEquals("已取消", state(9));
        press(tv(row(9), R.id.tvCancel));
        confirm();
        waitForToast("删除成功");
        done();
        // Deleting the cancelled order at row 9 reloads page 1: 10 rows remain.
        assertEquals(10, count());
    }

    /** A row opens the detail; status text, buttons, appends, route and the map's markers. */
    @Test
    public void detail() throws Exception {
        orders();
        List<TitleActivity> ds = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            String st = state(i);
            press(row(i));
            TitleActivity d = next(m);
            // Each detail screen is kept open and waited on until its state matches the row it
            // came from.
            waitFor(() -> st.equals(label(d, R.id.tvState)));
            ds.add(d);
        }
        TitleActivity d = ds.get(2);
        assertEquals(View.VISIBLE, d.findViewById(R.id.mapContainer).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.llButton).getVisibility());
        assertNotNull(text(d, "江苏省盐城市射阳县合德镇幸福路88号"));
        Object f = fragment(d);
        // The next location fix, five seconds on, draws the servicer and destination too.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        List<Marker> mk = ((AMap) getField(f, "aMap")).getMapScreenMarkers();
        assertEquals(3, mk.size());
        // Markers are read by index, so the order in which the fragment adds them matters here.
        assertEquals(33.7690, mk.get(1).getPosition().latitude, 1e-6);
        assertEquals(33.7752, mk.get(2).getPosition().latitude, 1e-6);
        // D1006 (row 2 of the seed) moves on to "3" on the server; back on the screen, its buttons show again.
        ((Map<String, List<JsonObject>>) getField(getField(server, "backend"), "tables")).get("orders").get(2).addProperty("status", "3");
        back(d);
        // On return, the earlier detail screen reloads and picks up the changed status.
        waitFor(() -> "服务中".equals(label(ds.get(2), R.id.tvState)));
        assertEquals(View.VISIBLE, d.findViewById(R.id.llButton).getVisibility());

        d = ds.get(3);
        assertEquals("申请退款", label(d, R.id.tvPay));
        assertEquals("完成服务", label(d, R.id.tvCancel));
        RecyclerView ap = d.findViewById(R.id.ryZhuijia);
        assertEquals(2, ap.getAdapter().getItemCount());
        tapRow(ap, 1);
        // Tapping append row 1 starts nothing, while row 0 asks for the cashier with its appendId.
        assertNull(shadowOf(d).getNextStartedActivity());
        tapRow(ap, 0);
        assertEquals("ap1", asked(d, ShouyintaiFra.class).getString("appendId"));
        assertNotNull(text(ds.get(7), "射阳县人民医院"));
        press(ds.get(5).findViewById(R.id.tvDetail));
        assertNotNull(text(next(ds.get(5)), "规格：新房开荒"));
    }

    /** Rule: every label the adapter gives statuses "0"-"8" is one OrderItemFra acts on. */
    @Test
    public void labelsHandled() throws Exception {
        orders();
        // The adapter's backing list is replaced through the private field listBeans, so statuses
        // "0" to "8" each get one row.
        List<DataListBean> beans = getField(tab(), "listBeans");
        beans.clear();
        for (int s = 0; s <= 8; s++) {
            DataListBean b = new DataListBean();
            b.status = "" + s;
            b.orderId = "D1008";
            b.serviceList = new ArrayList<>();
            beans.add(b);
        }
        list().getAdapter().notifyDataSetChanged();
        for (int s = 0; s <= 8; s++) {
            assertTrue(state(s).length() > 0);
            for (int id : new int[]{R.id.tvPay, R.id.tvCancel}) {
                TextView b = tv(row(s), id);
                // Buttons that are hidden for a status are skipped.
                if (b.getVisibility() != View.VISIBLE) continue;
                Dialog before = latestDialog();
                press(b);
                // getNextStartedActivity removes the intent it returns, so every press is checked
                // against only what that press started. The failure message is the button's label.
                assertTrue(b.getText() + "", shadowOf(m).getNextStartedActivity() != null || latestDialog() != before);
                // Dismissing the dialog makes the next press's dialog count as new.
                if (latestDialog() != before) latestDialog().dismiss();
            }
        }
    }

    /** Rule: the server's lifecycle refusals reach the screens, which stay open. */
    @Test
    public void refusals() {
        login();
        TitleActivity q = open(QuxiaoFra.class, "orderId", "D1006");
        submit(q, R.id.etReason, "不想要了");
        waitForToast("该订单无法取消");
        TitleActivity a = open(AppraiseFra.class, "orderId", "D1003");
        // An empty appraisal is refused on the screen before any request; the next submit reaches
        // the server, which refuses D1003.
        submit(a, R.id.etContent, "");
        waitForToast("请输入评价内容");
        submit(a, R.id.etContent, "很好");
        waitForToast("该订单无法评价");
        assertTrue(!q.isFinishing() && !a.isFinishing());
    }
}
