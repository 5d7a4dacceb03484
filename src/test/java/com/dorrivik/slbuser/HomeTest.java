/*
 * Starts MainActivity and checks that the home screen fills every part for the located area: site
 * name, notices, hot groups, categories, services, skus and banners.
 */
package com.dorrivik.slbuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import cn.ymex.widget.banner.Banner;

import org.junit.Test;

public class HomeTest extends AppTest {

    private static int count(MainActivity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    /** The located area's notices, hot groups, categories, services, skus and banners. */
    @Test
    public void startShowsTheLocatedArea() {
        MainActivity activity = startMain();
        // startMain's wait covers a totals label and open requests; this one also needs the banner
        // adapter set and ryOne filled before asserting.
        waitFor(() -> ((Banner) activity.findViewById(R.id.banner)).getAdapter() != null
                && count(activity, R.id.ryOne) > 0);

        assertEquals("射阳县", ((TextView) activity.findViewById(R.id.tvSite)).getText().toString());
        assertTrue(((ViewFlipper) activity.findViewById(R.id.viewFlipper)).getChildCount() > 0);
        assertTrue(count(activity, R.id.ryServeOne) > 0);
        assertTrue(count(activity, R.id.ryDuan) > 0);
        assertTrue(count(activity, R.id.ryServe) > 0);
        assertTrue(((Banner) activity.findViewById(R.id.banner)).getAdapter().getCount() > 0);
    }
}
