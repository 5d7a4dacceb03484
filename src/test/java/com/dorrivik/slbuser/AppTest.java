package com.dorrivik.slbuser;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.slbuser.http.OkHttpHelper;
import com.dorrivik.slbuser.ui.TitleActivity;
import com.dorrivik.slbuser.utils.SharePrefUtil;
import com.dorrivik.stubserver.StubServer;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as a user does: the stub server on a free port, MainActivity and the screens it
 * opens, waiting on the main looper for the server's answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The demo user of the stub server's seed (phone 13800000000, password 123456). */
    protected static final String DEMO_UID = "u1";

    protected StubServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() {
        server = StubServer.start(0);
        online(true);
    }

    /** Points the app at the stub server, or at a port of this machine where nothing answers. */
    protected void online(boolean on) {
        System.setProperty("slbuser.server", "http://127.0.0.1:" + (on ? server.port() : 1) + "/");
    }

    @After
    public void stopAll() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).pause().stop().destroy();
        }
        EventBus.getDefault().removeAllStickyEvents();
        server.stop();
    }

    protected MainActivity startMain() {
        MainActivity activity = start(MainActivity.class, null);
        waitFor(() -> text(activity, "总计") != null || text(activity, "上门费") != null);
        done();
        return activity;
    }

    protected <A extends Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** Opens a screen as ActivitySwitcher does, with string arguments key, value, ... */
    protected TitleActivity open(Class<?> fragment, String... keyValues) {
        Bundle args = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            args.putString(keyValues[i], keyValues[i + 1]);
        }
        TitleActivity activity = start(TitleActivity.class, new Intent(App.getInstance(), TitleActivity.class)
                .putExtra(TitleActivity.FRAGMENT, fragment.getName()).putExtra(TitleActivity.ARGS, args));
        done();
        return activity;
    }

    /** The screen the activity asked for last, without opening it. */
    protected Bundle asked(Activity a, Class<?> fra) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(fra.getName(), i.getStringExtra(TitleActivity.FRAGMENT));
        return i.getBundleExtra(TitleActivity.ARGS);
    }

    /** Opens the screen that the activity started last, as the system would. */
    protected TitleActivity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen was opened", intent != null);
        return start(TitleActivity.class, intent);
    }

    /** Closes the activity at once, as the back key does, whatever it still waits for. */
    protected void leave(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
            }
        }
        controllers.removeIf(controller -> controller.get() == activity);
    }

    /** Pauses and resumes the activity, as when a screen it opened is closed. */
    protected void back(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.pause().resume();
            }
        }
        idle();
    }

    /** The fragment shown by a container activity. */
    @SuppressWarnings("unchecked")
    protected <F extends Fragment> F fragment(FragmentActivity activity) {
        return (F) activity.getSupportFragmentManager().getFragments().get(0);
    }

    protected void login() {
        SharePrefUtil.saveString(App.getInstance(), "uid", DEMO_UID);
    }

    protected void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, at most ten seconds. */
    protected void waitFor(BooleanSupplier condition) {
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(getMainLooper());
        long end = System.nanoTime() + 10_000_000_000L;
        boolean met;
        // The last check decides: a second one could see a message that a background thread
        // (an image load) posted just after the condition held.
        while (!(met = condition.getAsBoolean()) && System.nanoTime() < end) {
            looper.poll(100);
            looper.idle();
        }
        assertTrue("timed out", met);
    }

    /** Waits until no request is open and the main looper is idle. */
    protected void done() {
        Dispatcher dispatcher = ((OkHttpClient) ReflectionHelpers.getField(OkHttpHelper.getInstance(), "client")).dispatcher();
        waitFor(() -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0
                && shadowOf(getMainLooper()).isIdle());
    }

    /** Waits for a toast with this text. */
    protected void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The first shown TextView under the activity's window whose text starts with prefix. */
    protected TextView text(Activity activity, String prefix) {
        return text(activity.getWindow().getDecorView(), prefix);
    }

    protected TextView text(View view, String prefix) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps row position of a list, laying it out first. */
    protected void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
        idle();
    }

    /** The view of row position of a list, laying it out first. */
    protected View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger dragged from fromY to toY over a refresh layout: down pulls to refresh, up loads more. */
    protected void drag(View layout, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, fromY}, {MotionEvent.ACTION_MOVE, (fromY + toY) / 2},
                {MotionEvent.ACTION_MOVE, toY}, {MotionEvent.ACTION_UP, toY}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 500, e[1], 0));
        }
        idle();
    }

    protected Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
