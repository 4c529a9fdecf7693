/*
 * Robolectric tests of chat. The first test taps the chat row as a logged-in user and checks that
 * the intent resolves to ConversationActivity, which shows the group's title and member count. It
 * then pauses and resumes MainActivity, after which conversationFragment replaces chatFragment and
 * lists that conversation. The second test checks that RongIM user lookups start as misses, that a
 * known id is then filled in from the test server, and that an unknown id stays missing.
 */
package com.melnelio.ikiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.melnelio.ikiss.club.ConversationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class ChatTabTest {

    @Test
    public void chatRowOpensTheGroupConversationThenTheTabListsIt() {
        Host.login("13800000001");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        Host.tab(a, 2);
        assertTrue(a.chatFragment.isVisible());  // logged in, no conversation yet
        a.chatFragment.getView().findViewById(R.id.rl_item).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        // The intent is resolved through the package manager, so the check holds however the
        // intent names its target.
        ResolveInfo r = a.getPackageManager().resolveActivity(i, 0);
        assertEquals(ConversationActivity.class.getName(), r.activityInfo.name);
        ConversationActivity conv = Robolectric.buildActivity(ConversationActivity.class, i).setup().get();
        assertTrue(Host.texts(conv.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("今夜有你更精彩", "28")));
        // Pausing and resuming the same controller reproduces coming back to the main screen from
        // the conversation.
        c.pause().resume();  // back from the conversation: the tab now lists it
        Host.settle();
        assertTrue(a.conversationFragment.isVisible());
        assertTrue(Host.texts(a.conversationFragment.getView()).contains("今夜有你更精彩"));
    }

    @Test
    public void chatUserLookupFillsTheCacheFromTheServer() {
        Host.start();
        // The first lookup misses and asks the server, so the answer is only available on a later
        // call.
        assertNull(RongIM.getInstance().getUserInfo("3"));  // asked from the server, answered later
        assertNull(RongIM.getInstance().getUserInfo("99"));  // unknown user: the cache stays empty
        Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return RongIM.getInstance().getUserInfo("3") != null;
            }
        });
        UserInfo u = RongIM.getInstance().getUserInfo("3");
        assertEquals("小美", u.getName());
        // The portrait URI is the test server's base URL followed by the user's image path.
        assertEquals(TestApp.server.baseUrl() + "img/u3.png", u.getPortraitUri().toString());
        // Even after all pending work has run, the unknown user's lookup still finds nothing.
        Host.settle();
        assertNull(RongIM.getInstance().getUserInfo("99"));
    }
}
