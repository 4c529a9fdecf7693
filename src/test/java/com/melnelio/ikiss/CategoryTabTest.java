/*
 * Robolectric tests of the category tab. openCategory starts MainActivity, switches to tab 1 and
 * waits until the list shows three rows, one of them at "0.0公里". The first test compares every
 * row's texts, checks that the location client has stopped, that a club without a location loses
 * its distance, and where taps on a club row and on the first row lead. The second test pulls the
 * list down and checks that the same three rows return with distances. clearFix removes the
 * location property after each test.
 */
package com.melnelio.ikiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.baidu.location.LocationClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.ikiss.bean.CategoryClubObj;
import com.melnelio.ikiss.club.ClubDetailActivity;
import com.melnelio.ikiss.club.ManagerOrModelGridActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class CategoryTabTest {

    @After
    public void clearFix() {
        // Clearing the property keeps one test's fix from leaking into the next test run in the
        // same JVM.
        System.clearProperty("location.latlng");
    }

    /**
     * started is a private field of LocationClient read by reflection; it shows whether locating
     * was stopped once a fix arrived.
     */
    private static boolean started(LocationClient c) throws Exception {
        Field f = LocationClient.class.getDeclaredField("started");
        f.setAccessible(true);
        return f.getBoolean(c);
    }

    /**
     * The one-element array hands the RecyclerView back to the caller alongside the activity, and
     * the anonymous Callable can read it because the array reference is final.
     */
    private static MainActivity openCategory(final RecyclerView[] rv) {
        MainActivity a = Host.start();
        Host.tab(a, 1);
        rv[0] = a.categoryFragment.getView().findViewById(R.id.recyclerview);
        Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waiting for the "0.0公里" text ensures the distances, not just the rows, have been
                // bound.
                return rv[0].getChildCount() == 3 && Host.texts(rv[0]).contains("0.0公里");
            }
        });
        return a;
    }

    @Test
    public void categoryListsClubsWithDistanceFromTheFixAndStopsLocating() throws Exception {
        // These coordinates are at club 2, so that club's distance comes out as 0.0 km.
        System.setProperty("location.latlng", "22.53,113.95");  // at club 2
        RecyclerView[] rv = new RecyclerView[1];
        MainActivity a = openCategory(rv);
        List<String> t = Host.texts(rv[0]);
        // The whole list is compared as one string, so both the order of the rows and the order of
        // the texts within each row matter.
        assertEquals("[公共场所, 11.2公里, 各公共场所, 300元/间, 金色年华KTV, 11.4公里, 深圳市福田区深南大道1号, 388元/间, "
                + "星河会所, 0.0公里, 深圳市南山区科技园2号, 500元/间]", t.toString());
        // The client must have stopped after the first fix, not kept on locating.
        assertFalse(started(a.locationClient));
        // a row bound again to a club without a location shows no distance
        ((CategoryClubObj) ((BaseQuickAdapter) rv[0].getAdapter()).getData().get(2)).setClub_location("");
        // Rebinding the rows after clearing club 2's location must drop its distance text.
        rv[0].getAdapter().notifyDataSetChanged();
        Host.waitFor(() -> !Host.texts(rv[0]).contains("0.0公里"));
        // The third row now shows only its name, address and price.
        assertEquals("[星河会所, 深圳市南山区科技园2号, 500元/间]", Host.texts(rv[0].getChildAt(2)).toString());
        rv[0].getChildAt(2).findViewById(R.id.rl_parent).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ClubDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2", i.getStringExtra("EXTRA_CLUB_ID"));
        // The first row, whose club id is "0", opens the manager or model grid with flag 0 and
        // from 1, not the club detail screen.
        rv[0].getChildAt(0).findViewById(R.id.rl_parent).performClick();
        i = shadowOf(a).getNextStartedActivity();
        assertEquals(ManagerOrModelGridActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("0", i.getStringExtra("EXTRA_CLUB_ID"));
        assertEquals(0, i.getIntExtra("EXTRA_FLAG", -1));
        assertEquals(1, i.getIntExtra("EXTRA_FROM", -1));
    }

    @Test
    public void pullToRefreshReloadsAndLocatesAgain() throws Exception {
        RecyclerView[] rv = new RecyclerView[1];
        final MainActivity a = openCategory(rv);
        final SwipeRefreshLayout srl = a.categoryFragment.getView().findViewById(R.id.swiperefresh);
        // The property is set only after the first load, so the refresh must locate again to use
        // it.
        System.setProperty("location.latlng", "22.53,113.95");
        float x = srl.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        // A single gesture shares the down time t and drags from y 50 to y 1000 in 50 px steps,
        // well beyond the distance needed to start a refresh.
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
        for (int y = 60; y <= 1000; y += 50) srl.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, 1000, 0));
        assertTrue(srl.isRefreshing());
        // The layout calls its listener when the spinner's animation ends; the host draws no frames, so call it as the layout would.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(srl)).onRefresh();
        Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Done when the spinner has stopped and a distance is shown again.
                return !srl.isRefreshing() && Host.texts(a.categoryFragment.getView()).contains("11.2公里");
            }
        });
        // The reload must replace the rows, not append a second set of three.
        assertEquals(3, rv[0].getChildCount());
    }
}
