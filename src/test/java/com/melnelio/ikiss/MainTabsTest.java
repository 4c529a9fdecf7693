/*
 * Checks MainActivity's bottom tabs and the app settings it fetches and stores at start. The
 * settings test polls SharedPreferences until the second message key appears, then checks all
 * three stored values. The tab test taps tabs through Host.tab and checks that exactly the
 * matching fragment is visible. startWithSettingsAnswer reaches into the test server's HttpServer
 * by reflection, adds a handler for the settings path for one start of MainActivity and removes it
 * in finally, so later starts get the server's normal answer again.
 */
package com.melnelio.ikiss;

import static com.melnelio.ikiss.Host.start;
import static com.melnelio.ikiss.Host.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import util.SharedPrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Reads a stored string with null as the default, so an absent key reads as null.
     */
    private static String pref(String key) {
        return SharedPrefsUtil.get(MyApplication.getContext(), key, null);
    }

    @Test
    public void startShowsFourTabsAndSavesTheAppSettings() {
        MainActivity a = start();
        assertTrue(Host.texts(a.findViewById(R.id.bottom_navigation_bar)).containsAll(java.util.Arrays.asList("首页", "分类", "聊天", "我的")));
        assertTrue(a.homeFragment.isVisible());
        Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The wait ends on the message that is read last below; the assertions then check
                // it together with the other two values.
                return pref("SP_KEY_APP_SETTING_INFO_MSG002") != null;
            }
        });
        // The price list is stored as a single string joined with &.
        assertEquals("200&300&500", pref("SP_KEY_PUBLIC_PRICE"));
        assertEquals("该场所包间正在维护中", pref("SP_KEY_APP_SETTING_INFO_MSG001"));
        assertEquals("设置包间后，顾客可在公共场所中预约您", pref("SP_KEY_APP_SETTING_INFO_MSG002"));
    }

    @Test
    public void tabsSwitchFragmentsAndLoggedOutChatTabIsTheConversationList() {
        MainActivity a = start();
        Fragment[] byTab = {a.homeFragment, a.categoryFragment, a.conversationFragment, a.meFragment};
        // Visits all four tabs out of order and ends back on home.
        for (int i : new int[]{1, 3, 2, 0}) {  // logged out: chat tab = conversation list
            tab(a, i);
            // The message names the tapped tab and the checked fragment; only j == i may be
            // visible.
            for (int j = 0; j < 4; j++) assertEquals(i + "/" + j, i == j, byTab[j].isVisible());
            // chatFragment is checked on its own because byTab holds conversationFragment for the
            // chat tab while logged out.
            assertTrue(!a.chatFragment.isVisible());
        }
    }

    /** Replaces the server's answer to load-setting for one start of MainActivity. */
    private static void startWithSettingsAnswer(final int httpCode, final String body) throws Exception {
        Field f = TestApp.server.getClass().getDeclaredField("http");
        f.setAccessible(true);
        HttpServer http = (HttpServer) f.get(TestApp.server);
        // HttpServer picks the context with the longest matching path, so this one answers the
        // settings request while it exists.
        HttpContext ctx = http.createContext("/api/load-setting", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                byte[] b = body.getBytes("UTF-8");
                // The length sent is the UTF-8 byte count of the body, which the handler then
                // writes in full.
                ex.sendResponseHeaders(httpCode, b.length);
                ex.getResponseBody().write(b);
                ex.close();
            }
        });
        try {
            start();
            Host.settle();
        } finally {
            // Removed even if the start fails, so the changed answer never outlives this one
            // start.
            http.removeContext(ctx);
        }
    }

    @Test
    public void failedSettingsReadShowsToastAndAnErrorStaysSilent() throws Exception {
        // A transport-level failure such as HTTP 500 is expected to stay silent, with no toast.
        startWithSettingsAnswer(500, "oops");
        assertNull(ShadowToast.getTextOfLatestToast());
        // A 200 answer whose fields mark it unsuccessful must toast the failure instead.
        startWithSettingsAnswer(200, "{\"return\":\"0\",\"code\":0,\"status\":0,\"message\":\"x\",\"public_price\":[\"1\"]}");
        assertEquals("读取app设置信息失败", ShadowToast.getTextOfLatestToast());
        // Neither answer stores the price list.
        assertNull(pref("SP_KEY_PUBLIC_PRICE"));
    }
}
