/*
 * Drives the home tab of MainActivity through user taps and checks what it shows and which screens
 * it asks for. Each test first calls main, which starts the activity, keeps the fragment tagged
 * "home" and waits until ryOne has rows and ryDuan has two. The helpers then find views only under
 * that fragment's view, tap them and idle the main looper, so each result can be asserted at once.
 * Area changes go through the picker dialog: turn sets NumberPicker values by reflection, and
 * region confirms and waits for every request to end. Popup and thread state is read from the
 * fragment's private fields by name, so those field names must stay as the fragment declares them.
 */
package com.dorrivik.slbuser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.*;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.ymex.widget.banner.Banner;

import com.dorrivik.slbuser.ui.TitleActivity;
import com.dorrivik.slbuser.ui.fragment.fra.*;
import com.dorrivik.slbuser.ui.fragment.system.WebFra;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.*;

public class HomeActionsTest extends AppTest {
    /**
     * The started activity and its home fragment. Both are replaced on each call to main, which
     * giftPack does twice.
     */
    private MainActivity a;
    private Fragment home;

    private void main() {
        a = startMain();
        home = a.getSupportFragmentManager().findFragmentByTag("home");
        // The wait expects the located area to give ryDuan exactly two rows; a start with any
        // other count times out after ten seconds.
        waitFor(() -> count(R.id.ryOne) > 0 && count(R.id.ryDuan) == 2);
    }

    private <V extends View> V view(int id) {
        // Searches only under the home fragment's view; requireView throws if the fragment has no
        // view yet.
        return home.requireView().findViewById(id);
    }

    private int count(int id) {
        return ((RecyclerView) view(id)).getAdapter().getItemCount();
    }

    private String str(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private String total() {
        return str(R.id.tvZongji);
    }

    private void sku(int row, int id) {
        // Taps the view id inside the given row of ryServe, laying the list out first through row.
        // The totals assertions show that tvJia adds one count and tvJian takes one away.
        row(view(R.id.ryServe), row).findViewById(id).performClick();
        idle();
    }

    private View pop() {
        // Reads the fragment's private popupWindow field by name, so renaming that field breaks
        // this helper and every test that uses more or giftPack.
        return ReflectionHelpers.<PopupWindow>getField(home, "popupWindow").getContentView();
    }

    private void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private void tap(int id) {
        tap(home.requireView(), id);
    }

    private void more(int id) {
        // Opens the more-menu by tapping llGengduo, then taps id inside the popup's content.
        tap(R.id.llGengduo);
        tap(pop(), id);
    }

    private List<NumberPicker> picker() {
        // Lets the fragment's background thread end, and drains what it posted, before the dialog
        // opens, so nothing from that thread lands after the pickers are read.
        waitFor(() -> !ReflectionHelpers.<Thread>getField(home, "thread").isAlive());
        idle();
        tap(R.id.llSite);
        // The tap also locates again: let that reload finish before picking.
        done();
        List<NumberPicker> out = new ArrayList<>();
        // Collects every NumberPicker of the latest dialog in view order; region and regionColumns
        // take the first three as province, city and district.
        collect(latestDialog().getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<NumberPicker> out) {
        // Depth-first: a NumberPicker is taken without looking into its children, and any other
        // group is searched child by child.
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    private static void turn(NumberPicker p, int value) throws Exception {
        // setValueInternal is called with notify true so the value-change listener runs, which
        // setValue alone does not do; regionColumns shows the next columns refill after each turn.
        Method m = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        m.setAccessible(true);
        m.invoke(p, value, true);
    }

    private void region(String... names) throws Exception {
        List<NumberPicker> c = picker();
        // indexOf gives -1 for a name the column does not show, so names must match the displayed
        // values exactly and come in province, city, district order.
        for (int i = 0; i < 3; i++) turn(c.get(i), Arrays.asList(c.get(i).getDisplayedValues()).indexOf(names[i]));
        text(latestDialog().getWindow().getDecorView(), "确定").performClick();
        // Waits for the reload of every list that the confirmed area starts.
        done();
    }

    private long gifts() {
        // Counts attached windows that contain an imClose view; giftPack uses this to see whether
        // the gift pack popup is showing.
        return WindowManagerGlobal.getInstance().getWindowViews().stream().filter(w -> w.findViewById(R.id.imClose) != null).count();
    }

    // A category tab, the strip and the grid pick a service; sku counts set 总计 / 上门费.
    @Test
    public void pickService() {
        main();
        sku(0, R.id.tvJia);
        // One tvJia on row 0 gives 80, so under the type "1" rule that sku's price is 80.
        assertEquals("总计:¥80.0", total());
        tapRow(view(R.id.ryOne), 2);
        // Tab 2 switches to the type "2" rule. With nothing counted it shows 0.00, with two
        // decimals, unlike the one-decimal sums.
        waitFor(() -> total().equals("上门费:¥0.00"));
        tapRow(view(R.id.ryDuan), 1);
        assertEquals("上门费:¥0.00", total());
        sku(0, R.id.tvJia);
        assertEquals("上门费:¥50.0", total());
        tap(R.id.imZhankai);
        tapRow(view(R.id.ryChang), 0);
        assertEquals(3, count(R.id.ryServe));
        sku(2, R.id.tvJia);
        assertEquals("上门费:¥25.0", total());
    }

    // Rule: type "1" sums price x count, type "2" shows the highest counted price, none counted 0.
    @Test
    public void totals() {
        main();
        sku(0, R.id.tvJia);
        sku(0, R.id.tvJia);
        sku(1, R.id.tvJia);
        // Worked: row 0 counted twice and row 1 once give 2 x 80 + 120 = 280, so row 1's price is
        // 120.
        assertEquals("总计:¥280.0", total());
        sku(1, R.id.tvJian);
        sku(0, R.id.tvJian);
        sku(0, R.id.tvJian);
        // Taking every count back to zero gives 总计:¥0.0 with one decimal, not the 0.00 that 上门费
        // shows.
        assertEquals("总计:¥0.0", total());
        tapRow(view(R.id.ryOne), 2);
        waitFor(() -> total().equals("上门费:¥0.00"));
        for (int i = 0; i < 3; i++) sku(i, R.id.tvJia);
        // All three counted shows the highest price, 40. Dropping row 1 leaves 30, so row 1 holds
        // the 40, and 30 is the higher of rows 0 and 2.
        assertEquals("上门费:¥40.0", total());
        sku(1, R.id.tvJian);
        assertEquals("上门费:¥30.0", total());
        sku(0, R.id.tvJian);
        sku(2, R.id.tvJian);
        assertEquals("上门费:¥0.00", total());
    }

    // A picked area reloads every list; an area without services cannot order.
    @Test
    public void region() throws Exception {
        main();
        region("江苏省", "盐城市", "亭湖区");
        assertEquals(1, count(R.id.ryDuan));
        assertEquals(1, count(R.id.ryServeTwo));
        assertEquals("亭湖区", str(R.id.tvSite));
        region("浙江省", "杭州市", "西湖区");
        // This area has no services: the banner keeps one page, the hot list is hidden, and ryOne
        // and ryDuan are empty.
        assertEquals(1, ((Banner) view(R.id.banner)).getAdapter().getCount());
        assertNotEquals(View.VISIBLE, view(R.id.ryServeOne).getVisibility());
        assertEquals(0, count(R.id.ryOne));
        assertEquals(0, count(R.id.ryDuan));
        login();
        tap(R.id.tvLijixiadan);
        waitForToast("该地区暂无服务");
    }

    // An area with one hot group shows it; a load-more that fails is told, and the
    // next one adds the second page of services.
    @Test
    public void morePages() throws Exception {
        main();
        assertNotNull(text(row(view(R.id.ryServeOne), 0), "家电清洗"));
        region("江苏省", "南京市", "玄武区");
        assertNotNull(text(row(view(R.id.ryServeOne), 0), "开荒保洁"));
        assertEquals(10, count(R.id.ryDuan));
        // With the app pointed at a closed port, scrolling the refresh layout's first child to the
        // bottom starts a load-more that fails with the network toast.
        online(false);
        ((ViewGroup) view(R.id.smart)).getChildAt(0).scrollTo(0, 100000);
        waitForToast("网络连接失败");
        online(true);
        // An upward drag from 600 to 100 is the load-more gesture. With the server back it appends
        // an eleventh row, at position 10.
        drag(view(R.id.smart), 600, 100);
        done();
        assertEquals(11, count(R.id.ryDuan));
        assertNotNull(text(row(view(R.id.ryDuan), 10), "收纳整理"));
    }

    // Rule: the picker's city and district columns follow the province and the city.
    @Test
    public void regionColumns() throws Exception {
        main();
        List<NumberPicker> c = picker();
        assertArrayEquals(new String[]{"盐城市", "南京市", "苏州市"}, c.get(1).getDisplayedValues());
        // Picks index 2 of the province column; its cities and the first city's districts replace
        // the earlier columns.
        turn(c.get(0), 2);
        assertArrayEquals(new String[]{"杭州市", "宁波市"}, c.get(1).getDisplayedValues());
        assertArrayEquals(new String[]{"西湖区", "上城区", "拱墅区", "滨江区"}, c.get(2).getDisplayedValues());
        turn(c.get(1), 1);
        assertArrayEquals(new String[]{"海曙区", "江北区", "鄞州区"}, c.get(2).getDisplayedValues());
        turn(c.get(2), 2);
        text(latestDialog().getWindow().getDecorView(), "确定").performClick();
        // Confirming writes the chosen district into tvSite without waiting, unlike region, which
        // also waits for the reload.
        assertEquals("鄞州区", str(R.id.tvSite));
    }

    // The gift pack popup receives its coupons, opens CouponFra and shows no more.
    @Test
    public void giftPack() {
        // Logged in before the start, so the start can show the gift pack popup.
        login();
        main();
        waitFor(() -> gifts() > 0);
        // Tapping the popup image asks for CouponFra and closes the popup.
        tap(pop(), R.id.image);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        asked(a, CouponFra.class);
        assertEquals(0, gifts());
        // A second start must not show the popup again, and neither may opening the coupons from
        // the mine tab once they have arrived.
        main();
        click(a, R.id.tabMine);
        click(a, R.id.llYouhuiquan);
        TitleActivity d = next(a);
        waitFor(() -> text(d, "新人满50减10") != null);
        assertEquals(0, gifts());
    }

    // Banners, a notice, a hot service, the more-menu and search open their screens.
    @Test
    public void links() {
        main();
        Banner b = view(R.id.banner);
        waitFor(() -> b.getAdapter() != null && count(R.id.ryServeOne) > 0 && ((ViewGroup) view(R.id.viewFlipper)).getChildCount() > 0);
        ((View) b.getAdapter().instantiateItem(b, 0)).performClick();
        assertTrue(asked(a, WebFra.class).getString("url").endsWith("/page/banner-b1"));
        ((View) b.getAdapter().instantiateItem(b, 1)).performClick();
        // Banner 0 links to a web page, and banner 1 links to a service detail.
        assertEquals("s1", asked(a, ServeDetailFra.class).getString("serviceId"));
        tap(R.id.viewFlipper);
        assertTrue(asked(a, WebFra.class).getString("url").endsWith("/page/notice-n1"));
        tapRow(view(R.id.ryServeOne), 1);
        assertEquals("s3", asked(a, ServeDetailFra.class).getString("serviceId"));
        more(R.id.tvXiaoxi);
        asked(a, MessageFra.class);
        more(R.id.tvLingquanzhongxin);
        asked(a, CouponFra.class);
        more(R.id.tvBaike);
        // The 百科 entry is opened for real, so its article list can be loaded and tapped.
        TitleActivity e = next(a);
        assertTrue(fragment(e) instanceof EncyclopediaFra);
        RecyclerView articles = e.findViewById(R.id.xRecyclerView);
        waitFor(() -> articles.getAdapter().getItemCount() > 0);
        tapRow(articles, 0);
        assertTrue(asked(e, WebFra.class).getString("url").endsWith("/page/article-r1"));
        tap(R.id.llSeach);
        TitleActivity s = next(a);
        assertTrue(fragment(s) instanceof SearchFra);
        // An empty keyword is refused with a toast before any search.
        click(s, R.id.tvSearch);
        waitForToast("请输入搜索内容");
        ((EditText) s.findViewById(R.id.etKeyword)).setText("保洁");
        click(s, R.id.tvSearch);
        RecyclerView found = s.findViewById(R.id.xRecyclerView);
        waitFor(() -> found.getAdapter().getItemCount() == 2);
        tapRow(found, 0);
        assertEquals("s3", asked(s, ServeDetailFra.class).getString("serviceId"));
    }
}
