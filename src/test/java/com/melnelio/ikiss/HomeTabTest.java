/*
 * Drives MainActivity's home tab and checks where taps on its list and banner lead. startHome
 * starts the activity through Host, waits until the home list's adapter holds its header plus two
 * club rows, then idles the main looper so pending work finishes before any tap reads row bounds.
 * Each test then takes the next started Intent from the activity's shadow. Each such read removes
 * that intent, so every check sees only what its own tap started, in tap order.
 */
package com.melnelio.ikiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.melnelio.ikiss.club.ClubDetailActivity;
import com.melnelio.ikiss.club.ManagerOrModelGridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /** A finger tap (DOWN then UP) on the i-th child of the list. */
    static void tap(RecyclerView rv, int i) {
        // The child is taken from the views currently attached, so i counts laid-out children
        // rather than adapter positions, and the list must already be laid out.
        View c = rv.getChildAt(i);
        // Aims at the child's centre in the list's coordinates: a child with left 0 and width 100,
        // top 200 and height 80 is hit at (50, 240).
        float x = c.getLeft() + c.getWidth() / 2f, y = c.getTop() + c.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP share one down time and one point, 50 ms apart, so the list sees a short tap
        // rather than a drag.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The one-element array hands the found list back to the caller while the method returns the
     * activity; it is final so the anonymous Callable can read it.
     */
    private static MainActivity startHome(final RecyclerView[] rv) {
        final MainActivity a = Host.start();
        rv[0] = a.homeFragment.getView().findViewById(R.id.recyclerview);
        Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rv[0].getAdapter().getItemCount() == 3;  // banner header + promoted clubs 0 and 1
            }
        });
        // The row count is reached before the rows are settled, so the extra idle lets layout and
        // remaining callbacks run before any tap.
        Host.settle();
        return a;
    }

    @Test
    public void homeShowsBannersAndClubsAndOpensTheTappedClub() {
        RecyclerView[] rv = new RecyclerView[1];
        MainActivity a = startHome(rv);
        // The banner's first child is taken as its ViewPager; two pages are expected from the
        // server's banners.
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) a.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        // Child 2 is the second club row, after the header at 0 and the first club at 1.
        tap(rv[0], 2);
        // Taking the intent here leaves none pending, so the banner click below is checked against
        // its own intent only.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ClubDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("EXTRA_CLUB_ID"));
        pager.getChildAt(0).performClick();  // first banner: activity 1
        i = shadowOf(a).getNextStartedActivity();
        assertEquals(ClubDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("EXTRA_CLUB_ID"));
    }

    @Test
    public void publicClubOpensManagerSearchAndMoreOpensCategoryTab() {
        RecyclerView[] rv = new RecyclerView[1];
        MainActivity a = startHome(rv);
        tap(rv[0], 1);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ManagerOrModelGridActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("0", i.getStringExtra("EXTRA_CLUB_ID"));
        assertEquals(0, i.getIntExtra("EXTRA_FLAG", -1));
        assertEquals(1, i.getIntExtra("EXTRA_FROM", -1));
        a.findViewById(R.id.tv_more_club).performClick();
        Host.settle();
        assertTrue(a.categoryFragment.isVisible());
        assertTrue(!a.homeFragment.isVisible());
    }
}
