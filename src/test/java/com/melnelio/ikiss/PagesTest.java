/*
 * Checks that each web page screen shows the right title and loads the right URL. The page helper
 * joins the title with the last URL the WebView shadow recorded, so one string comparison covers
 * both. About, report and feedback are reached by tapping their rows on the Me tab, while the push
 * screen is built from an intent with a news id, and once without one.
 */
package com.melnelio.ikiss;

import static com.melnelio.ikiss.Host.fromMeTab;
import static com.melnelio.ikiss.Host.open;
import static com.melnelio.ikiss.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.melnelio.ikiss.club.PushActivity;
import com.melnelio.ikiss.mine.AboutQinqinActivity;
import com.melnelio.ikiss.mine.FeedBackActivity;
import com.melnelio.ikiss.mine.ReportActiviy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** About, report and feedback pages; pushed news. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /** "title | loaded URL" of a web page screen. */
    private static String page(Activity a) {
        // When no URL was loaded the shadow returns null and the concatenation yields the text
        // "null" rather than throwing.
        return text(a.getWindow().getDecorView(), R.id.tv_title) + " | "
                + shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void aboutReportAndFeedbackOpenFromTheMeTab() {
        // fromMeTab gets a null phone for these pages, unlike the order and staff tests, which
        // pass a seeded phone.
        assertEquals("iKiss | http://www.news-portal.example/wap/about",
                page(open(AboutQinqinActivity.class, fromMeTab(null, R.id.rl_my_about))));
        assertEquals("举报 | http://www.news-portal.example/wap/report",
                page(open(ReportActiviy.class, fromMeTab(null, R.id.rl_my_report))));
        assertEquals("意见反馈 | http://www.news-portal.example/wap/feedback",
                page(open(FeedBackActivity.class, fromMeTab(null, R.id.rl_my_feedback))));
    }

    @Test
    public void pushedNewsLoadsTheNewsPageOfItsIdAndNothingWithoutOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushActivity.class)
                .putExtra(PushActivity.EXTRA_PUSH_NEWS_ID_KEY, "42");
        // The news id from the extra becomes the newsID query parameter of the news URL.
        assertEquals("推送消息 | http://www.news-portal.example/wap/news?newsID=42",
                page(Robolectric.buildActivity(PushActivity.class, intent).setup().get()));
        PushActivity empty = Robolectric.buildActivity(PushActivity.class).setup().get();
        // Without EXTRA_PUSH_NEWS_ID_KEY the screen loads nothing into its WebView at all.
        assertNull(shadowOf((WebView) empty.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
