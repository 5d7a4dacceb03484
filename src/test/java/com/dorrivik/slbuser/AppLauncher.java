package com.dorrivik.slbuser;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * Starts the app for a person to see (README): the stub server, MainActivity with its home tab
 * loaded, then prints the texts the screen shows. Not part of the normal test run.
 */
public class AppLauncher extends AppTest {

    protected MainActivity activity;

    @Test
    public void launch() {
        activity = startMain();
        waitFor(() -> text(activity, "总计") != null);
        StringBuilder out = new StringBuilder("== MainActivity (首页), stub server at " + server.port() + "\n");
        collect(activity.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
