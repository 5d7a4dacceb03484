/*
 * Exercises the 我的 tab and the screens it opens: login and logout, the login gate, profile,
 * coupons, addresses, collections, history, feedback, contact and settings, plus list screens
 * opened directly. Screens are started for real with next or open, and taps on the tab go through
 * its fragment tagged "mine". Login state is the uid string in shared preferences: login writes
 * it, and uid reads it back with an empty default. Some tests point the app at a dead port or at a
 * bare socket to check how screens behave when requests fail or answer late.
 */
package com.dorrivik.slbuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.slbuser.ui.TitleActivity;
import com.dorrivik.slbuser.ui.fragment.fra.*;
import com.dorrivik.slbuser.ui.fragment.login.LoginFra;
import com.dorrivik.slbuser.ui.fragment.system.WebFra;
import com.dorrivik.slbuser.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.net.Socket;

public class MineTest extends AppTest {

    private MainActivity mine() {
        // Starts MainActivity and switches to the 我的 tab, so tap can then find that tab's fragment
        // by tag.
        MainActivity m = startMain();
        click(m, R.id.tabMine);
        return m;
    }

    /** Taps a view of the 我的 tab (the home tab reuses some ids). */
    private void tap(MainActivity m, int id) {
        m.getSupportFragmentManager().findFragmentByTag("mine").requireView().findViewById(id).performClick();
        idle();
    }

    private static Intent peek(Activity a) {
        // Peeking leaves the started intent in place, unlike getNextStartedActivity used by next
        // and asked, so a later next can still open it.
        return shadowOf(a).peekNextStartedActivity();
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.xRecyclerView);
    }

    private static int rows(Activity a) {
        return list(a).getAdapter().getItemCount();
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static String uid() {
        // An empty string means logged out; signIn checks exactly that after 退出登录.
        return SharePrefUtil.getString(App.getInstance(), "uid", "");
    }

    private void refused(Activity a, int id, String toast) {
        // Reads the latest toast right after the click without waiting, so the refusal must be
        // shown synchronously.
        click(a, id);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** LoginFra (wrong password refused) stores uid, the tab shows the user, 退出登录 clears it. */
    @Test
    public void signIn() {
        MainActivity m = mine();
        tap(m, R.id.llUser);
        TitleActivity l = next(m);
        type(l, R.id.etPhone, "13800000000");
        // Wrong password first: the screen must stay open and show the toast.
        type(l, R.id.etPassword, "654321");
        click(l, R.id.tvLogin);
        waitForToast("账号或密码错误");
        type(l, R.id.etPassword, "123456");
        click(l, R.id.tvLogin);
        waitFor(l::isFinishing);
        assertEquals(DEMO_UID, uid());
        // A successful login finishes the screen; back then resumes MainActivity, so the tab
        // reloads and shows the user name.
        back(m);
        waitFor(() -> text(m, "易家用户") != null);
        tap(m, R.id.tvLogout);
        // The logout dialog's right button confirms, and the uid is cleared without waiting on the
        // looper.
        latestDialog().findViewById(R.id.tvDialogRight).performClick();
        assertEquals("", uid());
    }

    /** Every entry but 关于平台 asks to log in; 关于平台 opens the agreement page. */
    @Test
    public void gate() {
        MainActivity m = mine();
        for (int id : new int[]{R.id.llUser, R.id.llYouhuiquan, R.id.llSite, R.id.llShoucang, R.id.llidea,
                R.id.llLiulan, R.id.llLianxi, R.id.llSet, R.id.tvLogout}) {
            // Resetting toasts each round keeps a previous entry's toast from passing the check.
            ShadowToast.reset();
            tap(m, id);
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            // getNextStartedActivity consumes the intent, so the next round sees only its own.
            assertEquals(LoginFra.class.getName(), shadowOf(m).getNextStartedActivity().getStringExtra("fragment"));
        }
        tap(m, R.id.llGuanyu);
        // The agreement screen is not started at once, so the start is awaited before next reads
        // it.
        waitFor(() -> peek(m) != null);
        TitleActivity w = next(m);
        assertTrue(fragment(w) instanceof WebFra);
        assertTrue(w.getIntent().getBundleExtra("args").getString("url").endsWith("/page/agreement-1"));
    }

    /** Nickname shown on return, my coupons, a new address, collected servicers. */
    @Test
    public void entries() {
        login();
        MainActivity m = mine();
        tap(m, R.id.llUser);
        TitleActivity u = next(m);
        waitFor(() -> text(u, "易家用户") != null);
        type(u, R.id.etName, "新名字");
        click(u, R.id.tvSave);
        waitFor(u::isFinishing);
        // Resuming MainActivity after the profile screen closes makes the tab show the saved name.
        back(m);
        waitFor(() -> text(m, "新名字") != null);
        tap(m, R.id.llYouhuiquan);
        TitleActivity d = next(m);
        waitFor(() -> text(d, "满100减20") != null);
        tap(m, R.id.llSite);
        TitleActivity l = next(m);
        waitFor(() -> rows(l) == 1);
        click(l, R.id.tvAdd);
        TitleActivity e = next(l);
        type(e, R.id.etName, "赵女士");
        type(e, R.id.etPhone, "13811112222");
        click(e, R.id.tvRegion);
        // Delivers the region result as if the started picker had returned it, with result code
        // 111 and the extras the form reads.
        shadowOf(e).receiveResult(shadowOf(e).getNextStartedActivityForResult().intent, 111, new Intent()
                .putExtra("province", "江苏省").putExtra("city", "盐城市").putExtra("town", "射阳县")
                .putExtra("title", "合德镇").putExtra("address", "1号").putExtra("lat", "33.77").putExtra("lng", "120.26"));
        click(e, R.id.tvSave);
        waitFor(e::isFinishing);
        // Resuming the address list makes it reload and show the new entry.
        back(l);
        waitFor(() -> text(l, "赵女士") != null);
        tap(m, R.id.llShoucang);
        TitleActivity s = next(m);
        waitFor(() -> text(s, "王师傅") != null);
        tapRow(list(s), 0);
        // A collected servicer row asks for ServePeopleFra.
        assertEquals(ServePeopleFra.class.getName(), peek(s).getStringExtra("fragment"));
    }

    /** Viewed services, feedback, the service phone dials, SetFra shows my phone. */
    @Test
    public void entries2() {
        login();
        MainActivity m = startMain();
        RecyclerView hot = m.findViewById(R.id.ryServeOne);
        waitFor(() -> hot.getAdapter().getItemCount() > 0);
        tapRow(hot, 0);
        TitleActivity sd = next(m);
        // The detail screen must load before the list opened from llLiulan is checked for one row.
        waitFor(() -> ((TextView) sd.findViewById(R.id.tvName)).length() > 0);
        click(m, R.id.tabMine);
        tap(m, R.id.llLiulan);
        TitleActivity v = next(m);
        waitFor(() -> rows(v) == 1);
        tap(m, R.id.llidea);
        TitleActivity i = next(m);
        type(i, R.id.etContent, "很好用");
        click(i, R.id.tvSubmit);
        waitForToast("提交成功");
        tap(m, R.id.llLianxi);
        TitleActivity c = next(m);
        waitFor(() -> text(c, "400-000-0000") != null);
        click(c, R.id.tvPhone);
        // tvPhone only asks for the dialer, with the number as a tel: URI; nothing is dialled in
        // the test.
        assertEquals(Intent.ACTION_DIAL, peek(c).getAction());
        assertEquals("tel:400-000-0000", peek(c).getDataString());
        waitFor(() -> text(m, "易家用户") != null);
        tap(m, R.id.llSet);
        assertNotNull(text(next(m), "13800000000"));
    }

    /** An address without a name and an empty feedback are refused. */
    @Test
    public void emptyInputs() {
        login();
        // open starts each screen directly with no arguments, so the empty-field check is what the
        // save or submit reaches.
        refused(open(EditeAddressFra.class), R.id.tvSave, "请输入姓名");
        refused(open(IdeaFra.class), R.id.tvSubmit, "请输入反馈内容");
    }

    /** Servicer profile and services -> ServeDetailFra; 收藏/已收藏 moves them in and out of ShoucangFra. */
    @Test
    public void servicer() {
        login();
        TitleActivity s = open(ShoucangFra.class);
        waitFor(() -> rows(s) == 1);
        tapRow(list(s), 0);
        TitleActivity p = next(s);
        // The profile of a collected servicer shows 已收藏 in its title bar, and rightTxt toggles it.
        waitFor(() -> text(p, "已收藏") != null);
        assertNotNull(text(p, "王师傅"));
        assertTrue(((TextView) p.findViewById(R.id.tvDistance)).getText().toString().endsWith("km"));
        RecyclerView g = p.findViewById(R.id.recyclerView);
        waitFor(() -> g.getAdapter().getItemCount() > 0);
        tapRow(g, 0);
        assertEquals(ServeDetailFra.class.getName(), peek(p).getStringExtra("fragment"));
        click(p, R.id.rightTxt);
        // text matches by prefix, and 已收藏 does not start with 收藏, so this waits for the
        // not-collected state.
        waitFor(() -> text(p, "收藏") != null);
        back(s);
        // Resuming the collection list reloads it, so the removed servicer is gone.
        waitFor(() -> rows(s) == 0);
        click(p, R.id.rightTxt);
        waitFor(() -> text(p, "已收藏") != null);
        back(s);
        waitFor(() -> rows(s) == 1);
    }

    /** A pull whose request fails ends, so the next pull loads the list. */
    @Test
    public void pullAfterFailure() {
        login();
        // One set of key, value arguments is passed to all three screens.
        String[] args = {"allprice", "100", "servicerId", "sv1"};
        for (Class<?> screen : new Class<?>[]{SelectYouhuiFra.class, DiscountsFra.class, ServePeopleFra.class}) {
            online(false);
            TitleActivity s = open(screen, args);
            // ServePeopleFra uses other ids for its refresh layout and list than the two coupon
            // screens.
            View layout = s.findViewById(screen == ServePeopleFra.class ? R.id.smart : R.id.refreshLayout);
            RecyclerView list = s.findViewById(screen == ServePeopleFra.class ? R.id.recyclerView : R.id.xRecyclerView);
            // The first pull goes to a dead port and must end its refresh. If it stayed
            // refreshing, the second pull would start no load and the wait below would time out.
            drag(layout, 100, 600);
            done();
            online(true);
            drag(layout, 100, 600);
            waitFor(() -> list.getAdapter().getItemCount() > 0);
        }
    }

    /** Answers that come after the servicer page is closed change nothing. */
    @Test
    public void leaveBeforeAnswer() throws Exception {
        login();
        TitleActivity p = open(ServePeopleFra.class, "servicerId", "sv1");
        // A bare server socket takes the request and holds it open, so the screen can be closed
        // before any answer.
        try (ServerSocket late = new ServerSocket(0)) {
            System.setProperty("slbuser.server", "http://127.0.0.1:" + late.getLocalPort() + "/");
            drag(p.findViewById(R.id.smart), 100, 600);
            try (Socket call = late.accept()) {
                // The screen is destroyed while the call waits, and only then is the short JSON
                // answer written, so the callback arrives for a closed screen.
                leave(p);
                call.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 14\r\nConnection: close\r\n\r\n{\"result\":\"1\"}".getBytes("UTF-8"));
            }
        }
        // done runs the looper through the late callback; the test passes if nothing it posts
        // throws.
        done();
    }

    /** A coupon received in the centre shows in DiscountsFra and SelectYouhuiFra. */
    @Test
    public void receiveCoupon() {
        login();
        TitleActivity c = open(CouponFra.class);
        // Three coupons, with at least one still offering 领取.
        waitFor(() -> rows(c) == 3 && text(c, "领取") != null);
        tapRow(list(c), 1);
        waitForToast("领取成功");
        // After row 1 is received, no row shows 领取 any more.
        waitFor(() -> text(c, "领取") == null);
        TitleActivity d = open(DiscountsFra.class);
        waitFor(() -> text(d, "满200减40") != null);
        // allprice 300 is given so the screen lists coupons for an order of that amount.
        TitleActivity y = open(SelectYouhuiFra.class, "allprice", "300");
        waitFor(() -> text(y, "满200减40") != null);
    }
}
