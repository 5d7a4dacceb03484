/*
 * Robolectric tests that drive the ordering flow through MainActivity and TitleActivity screens
 * while the app talks to the test server, and check prices on the home list, the order screen and
 * the cashier. The helpers at the end chain screens together. order taps 立即下单 and returns the next
 * screen once it has loaded. place and pickRow open a picker, tap a row and then hand the picker's
 * result back by hand through back. choose sets the first column of the newest dialog. pay clears
 * SubmitOrderFra's static lastClickTime before tapping 支付. post writes to the server directly,
 * such as claiming the gift pack, and that state stays for the rest of the test.
 */
package com.dorrivik.slbuser;

import static android.os.Looper.getMainLooper;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.setStaticField;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.Paid;
import com.dorrivik.slbuser.http.Url;
import com.dorrivik.slbuser.ui.TitleActivity;
import com.dorrivik.slbuser.ui.fragment.fra.*;
import com.dorrivik.slbuser.ui.fragment.login.LoginFra;
import com.dorrivik.slbuser.utils.SharePrefUtil;
import com.dorrivik.slbuser.utils.StringUtils;
import com.lzy.ninegrid.preview.ImagePreviewActivity;

import cn.ymex.widget.banner.Banner;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;

public class OrderingTest extends AppTest {

    /** The gate, 请选择服务, then SubmitOrderFra with the counted sku, now or at the picked time. */
    @Test
    public void orderFromHome() {
        // An empty uid is saved, so the first 立即下单 tap is expected to stop at the login gate.
        MainActivity m = home("");
        click(m, R.id.tvLijixiadan);
        waitForToast("请先登录");
        assertTrue(fragment(next(m)) instanceof LoginFra);
        // The same MainActivity is reused after login; only the saved session changes.
        login();
        click(m, R.id.tvYuyue);
        waitForToast("请选择服务");
        plus(m, 1);
        TitleActivity s = order(m);
        assertNotNull(text(row(s, R.id.recyclerView, 0), "规格：油烟机清洗"));
        // With no time picked, the order screen shows the immediate-service label.
        assertEquals("现在服务", str(s, R.id.tvFuwushijian));
        click(m, R.id.tvYuyue);
        // choose(0) sets only the first picker column, so the expected text is built from
        // StringUtils.getDateList(180)'s first entry and follows whatever that list returns on the
        // day the test runs.
        choose(0);
        assertEquals(StringUtils.getDateList(180).get(0) + "1点00分", str(next(m), R.id.tvFuwushijian));
    }

    /** A moving order: both places, a mover, the total and a coupon measured against it, kept on re-picking them; the order and the server charge the same. */
    @Test
    public void movingFromHome() throws Exception {
        // Claims the gift pack straight on the server before the app starts, so the coupon list
        // opened later has a second row to pick.
        post("receiveGiftPack", "{\"uid\":\"u1\"}");
        MainActivity m = moving();
        click(m, R.id.tvBanjiashifu);
        waitForToast("请选择搬出地址");
        place(m, R.id.tvBanchu, 0);
        place(m, R.id.tvBanru, 4);
        click(m, R.id.tvBanjiashifu);
        // choose(1) picks the mover at index 1 of the dialog's first column.
        choose(1);
        assertEquals("总计：¥93.32", str(m, R.id.tvZongji));
        TitleActivity s = order(m);
        assertEquals("93.32", str(s, R.id.tvGongji));
        click(s, R.id.llYouhuiquan);
        // Coupon row 1 takes 10 off: 93.32 becomes 83.32.
        back(s, pickRow(s, R.id.xRecyclerView, 1));
        assertEquals("83.32", str(s, R.id.tvGongji));
        click(s, R.id.tvBanjiashifu);
        choose(1);
        // Picking the mover and the moving-out place again after the coupon must leave 83.32, so
        // the coupon is not dropped when the total is recomputed.
        place(s, R.id.etQidian, 0);
        assertEquals("83.32", str(s, R.id.tvGongji));
        assertEquals("¥83.32", str(pay(s), R.id.tvMoney));
    }

    /** Name, price, content page, newest comment, 更多评论, a banner image's preview. */
    @Test
    public void serviceDetail() {
        TitleActivity d = open(ServeDetailFra.class, "serviceId", "s1");
        assertEquals("家电清洗", str(d, R.id.tvName));
        assertEquals("80/台", str(d, R.id.tvPrice));
        // The content page is checked only by the URL the WebView last loaded, not by what it
        // rendered.
        assertTrue(shadowOf((WebView) d.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/page/service-s1"));
        assertNotNull(text(row(d, R.id.recyclerView, 0), "师傅很专业"));
        click(d, R.id.llGengduo);
        TitleActivity e = next(d);
        // Waits for the comment screen's request before counting its two rows.
        done();
        assertEquals(2, ((RecyclerView) e.findViewById(R.id.xRecyclerView)).getAdapter().getItemCount());
        Banner b = d.findViewById(R.id.banner);
        // ViewPager creates its pages while it measures, so this exact measure is what gives the
        // banner children to click.
        b.measure(makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        b.getChildAt(1).performClick();
        Intent i = shadowOf(d).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(0, i.getIntExtra("CURRENT_ITEM", -1));
    }

    /** Buy and book do nothing until the detail answers; a service without skus shows its price alone. */
    @Test
    public void detailUnanswered() {
        login();
        // Offline, the detail request fails, so the buy and book taps below must start nothing.
        online(false);
        TitleActivity d = open(ServeDetailFra.class, "serviceId", "s1");
        waitForToast("网络连接失败");
        click(d, R.id.tvLiji);
        click(d, R.id.tvYuyue);
        choose(0);
        assertNull(shadowOf(d).getNextStartedActivity());
        online(true);
        TitleActivity e = open(ServeDetailFra.class, "serviceId", "s18");
        assertEquals("收纳整理", str(e, R.id.tvName));
        // s18 has no skus, so the price field is left empty rather than filled from a sku.
        assertEquals("", str(e, R.id.tvPrice));
    }

    /** The sku popup's sku, amount and total, kept on reopening, go to SubmitOrderFra; a moving service wants places and a mover first. */
    @Test
    public void buyFromDetail() {
        login();
        // The "count" argument opens the detail with an amount of 2 already set.
        TitleActivity d = open(ServeDetailFra.class, "serviceId", "s1", "count", "2");
        click(d, R.id.tvLiji);
        // The popup is reached through the private field popupWindow, so renaming that field
        // breaks this test.
        View p = ((PopupWindow) getField(fragment(d), "popupWindow")).getContentView();
        row(p, R.id.rySku, 1).performClick();
        // Sku row 1 at 120 times the amount 2 gives ¥240.00.
        assertEquals("¥240.00", str(p, R.id.tvGongji));
        p.findViewById(R.id.im_close).performClick();
        click(d, R.id.tvLiji);
        p = ((PopupWindow) getField(fragment(d), "popupWindow")).getContentView();
        // After the popup is closed and opened again, the sku and amount are still there, so the
        // total stays 240.
        assertEquals("¥240.00", str(p, R.id.tvGongji));
        p.findViewById(R.id.btnIncrease).performClick();
        // One more unit: 3 × 120 = ¥360.00.
        assertEquals("¥360.00", str(p, R.id.tvGongji));
        p.findViewById(R.id.tvButton2).performClick();
        TitleActivity s = next(d);
        // The order screen formats the subtotal with one decimal (¥360.0), while the popup uses
        // two.
        assertEquals("¥360.0", str(s, R.id.tvXiaoji));
        assertNotNull(text(s, "¥120/台"));

        // A second flow in the same test, starting from a new MainActivity on the moving tab.
        MainActivity m = moving();
        click(m, R.id.llChakanxiangqing);
        d = next(m);
        done();
        click(d, R.id.tvLiji);
        // The checks come in a fixed order: moving-out address, then moving-in address, then
        // mover. Each toast appears only once the earlier item is set.
        waitForToast("请选择搬出地址");
        place(d, R.id.tvBanchu, 0);
        click(d, R.id.tvLiji);
        waitForToast("请选择搬入地址");
        place(d, R.id.tvBanru, 4);
        click(d, R.id.tvLiji);
        waitForToast("请选择搬家师傅");
        click(d, R.id.tvBanjiashifu);
        choose(0);
        // The same places as in movingFromHome give the same 93.32 on the detail screen.
        assertEquals("93.32", str(d, R.id.tvPrice));
        click(d, R.id.tvLiji);
        assertEquals("93.32", str(next(d), R.id.tvGongji));
    }

    /** Items, subtotal, default address, a coupon off the total; 支付 -> cashier with the server's amount. */
    @Test
    public void submitOrder() {
        MainActivity m = home(DEMO_UID);
        plus(m, 1);
        TitleActivity s = order(m);
        assertEquals("王先生", str(s, R.id.tvName));
        // One unit of sku row 1 gives ¥120.0; coupon row 0 then brings the total to 100.00, so 20
        // off.
        assertEquals("¥120.0", str(s, R.id.tvXiaoji));
        click(s, R.id.llYouhuiquan);
        back(s, pickRow(s, R.id.xRecyclerView, 0));
        assertEquals("100.00", str(s, R.id.tvGongji));
        assertEquals("¥100.00", str(pay(s), R.id.tvMoney));
    }

    /** A user without an address adds one in EditeAddressFra and orders to it. */
    @Test
    public void addressWhenNone() {
        MainActivity m = home("u2");
        plus(m, 0);
        TitleActivity s = order(m);
        // u2 has no saved address, so the "choose address" row is shown instead of a name.
        assertEquals(View.VISIBLE, s.findViewById(R.id.llXuanzedizhi).getVisibility());
        click(s, R.id.llSelectSite);
        TitleActivity e = next(s);
        ((EditText) e.findViewById(R.id.etName)).setText("李四");
        ((EditText) e.findViewById(R.id.etPhone)).setText("13900000000");
        place(e, R.id.tvRegion, 0);
        click(e, R.id.tvSave);
        done();
        // The new address reaches the order screen only through EditeAddressFra's result, which
        // back delivers.
        back(s, e);
        assertEquals("李四", str(s, R.id.tvName));
        // One unit of sku row 0 costs 80, and the cashier shows it with two decimals.
        assertEquals("¥80.00", str(pay(s), R.id.tvMoney));
    }

    /** The stand-in's unpaid answer leaves the order unpaid; paid -> PayOkFra -> 查看订单 -> my orders. */
    @Test
    public void payAtCashier() throws Exception {
        login();
        // The cashier is opened directly with an order id and an amount, without going through an
        // order screen.
        TitleActivity c = open(ShouyintaiFra.class, "orderId", "D1008", "money", "160.00");
        assertEquals("¥160.00", str(c, R.id.tvMoney));
        click(c, R.id.tvPay);
        waitForToast("支付未完成");
        // Reads the order from the server to prove that an unpaid answer left its status at "0".
        assertTrue(post("orderDetail", "{\"uid\":\"u1\",\"orderId\":\"D1008\"}").contains("\"status\":\"0\""));
        // The paid switch is static, so it is reset in finally; otherwise a failing assertion
        // would leave later tests paying.
        Paid.set(true);
        try {
            click(c, R.id.tvPay);
            done();
        } finally {
            Paid.set(false);
        }
        TitleActivity ok = next(c);
        click(ok, R.id.tvLook);
        TitleActivity l = next(ok);
        done();
        assertTrue(fragment(l) instanceof OrderItemFra);
        // 查看订单 must land on OrderItemFra with at least one order listed.
        assertTrue(((RecyclerView) l.findViewById(R.id.xRecyclerView)).getAdapter().getItemCount() > 0);
    }

    /** Rule: processType "1" sums price x count, "2" charges the highest line, on home, order and server. */
    @Test
    public void pricePaths() {
        MainActivity m = home(DEMO_UID);
        plus(m, 0);
        plus(m, 0);
        plus(m, 1);
        // Two of row 0 and one of row 1: 2 × 80 + 1 × 120 = 280.0, summed as price × count.
        assertEquals("总计:¥280.0", str(m, R.id.tvZongji));
        TitleActivity s = order(m);
        assertEquals("¥280.0", str(s, R.id.tvXiaoji));
        assertEquals("¥280.00", str(pay(s), R.id.tvMoney));
        // Switches the category to ryOne row 2, where the price label changes to 上门费.
        tapRow(m.findViewById(R.id.ryOne), 2);
        done();
        plus(m, 0);
        plus(m, 1);
        plus(m, 2);
        // Three lines are charged as their single highest line, not as a sum.
        assertEquals("上门费:¥40.0", str(m, R.id.tvZongji));
        s = order(m);
        // With this rule the order screen shows the total in tvGongji, not in the subtotal field.
        assertEquals("40.0", str(s, R.id.tvGongji));
        assertEquals("¥40.00", str(pay(s), R.id.tvMoney));
    }

    /** Rule: a coupon above the amount is refused; one that covers it all -> PayOkFra. */
    @Test
    public void couponThreshold() throws Exception {
        post("receiveGiftPack", "{\"uid\":\"u1\"}");
        MainActivity m = home(DEMO_UID);
        tapRow(m.findViewById(R.id.ryOne), 1);
        done();
        tapRow(m.findViewById(R.id.ryDuan), 1);
        plus(m, 1);
        TitleActivity s = order(m);
        click(s, R.id.llYouhuiquan);
        TitleActivity c = next(s);
        done();
        tapRow(c.findViewById(R.id.xRecyclerView), 1);
        // Coupon row 1 is refused with a toast, and the coupon screen must stay open.
        waitForToast("该优惠券无法使用");
        assertFalse(c.isFinishing());
        tapRow(c.findViewById(R.id.xRecyclerView), 0);
        back(s, c);
        // The coupon covers the whole amount, so 支付 goes straight to PayOkFra without the cashier.
        assertTrue(fragment(pay(s)) instanceof PayOkFra);
    }

    private MainActivity home(String uid) {
        // The uid is saved after startMain and before idling, so the first loads run with that
        // user.
        MainActivity m = startMain();
        SharePrefUtil.saveString(m, "uid", uid);
        done();
        return m;
    }

    private MainActivity moving() {
        MainActivity m = home(DEMO_UID);
        // ryOne row 3 is the category the moving tests order from.
        tapRow(m.findViewById(R.id.ryOne), 3);
        done();
        return m;
    }

    private TitleActivity order(MainActivity m) {
        click(m, R.id.tvLijixiadan);
        TitleActivity s = next(m);
        done();
        return s;
    }

    private static String str(Activity a, int id) {
        // Reads from the decor view so it can find a view by id on any screen.
        return str(a.getWindow().getDecorView(), id);
    }

    private static String str(View v, int id) {
        // Casts to TextView; an id that is missing gives a NullPointerException, and an id of a
        // non-text view gives a ClassCastException.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private View row(Activity a, int id, int p) {
        return row(a.getWindow().getDecorView(), id, p);
    }

    private View row(View v, int id, int p) {
        return row(v.findViewById(id), p);
    }

    private void plus(MainActivity m, int p) {
        // Taps the plus button inside row p of ryServe, then idles so the total updates before it
        // is read.
        row(m, R.id.ryServe, p).findViewById(R.id.tvJia).performClick();
        idle();
    }

    private TitleActivity pickRow(Activity a, int list, int p) {
        // Returns the picker screen itself, so that back can check it finished and pass on its
        // result.
        TitleActivity t = next(a);
        done();
        tapRow(t.findViewById(list), p);
        return t;
    }

    private void place(Activity a, int id, int p) {
        click(a, id);
        back(a, pickRow(a, R.id.recyclerView, p));
    }

    private void back(Activity a, TitleActivity t) {
        // Robolectric does not deliver results on its own; receiveResult feeds t's result code and
        // intent to a, matched by t's starting intent. The assertion makes a picker that never
        // finished fail here.
        assertTrue(t.isFinishing());
        shadowOf(a).receiveResult(t.getIntent(), shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
        idle();
    }

    private void choose(int v) {
        ((NumberPicker[]) getField(latestDialog(), "columns"))[0].setValue(v);
        // Confirms by finding the view whose text is 确定 in the dialog window.
        text(latestDialog().getWindow().getDecorView(), "确定").performClick();
        idle();
    }

    private TitleActivity pay(TitleActivity s) {
        // lastClickTime is static and so outlives each screen; it is zeroed before every 支付 tap,
        // because pricePaths pays twice in one test.
        setStaticField(SubmitOrderFra.class, "lastClickTime", 0L);
        click(s, R.id.tvZhifu);
        done();
        return next(s);
    }

    private static String post(String name, String json) throws Exception {
        // Uses the same base URL as the app, so its writes reach the server the screens read from.
        HttpURLConnection c = (HttpURLConnection) new URL(Url.base() + name).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes("UTF-8"));
        // Returns the whole response body decoded as UTF-8.
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }
}
