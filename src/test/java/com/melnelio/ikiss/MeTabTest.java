/*
 * Checks the me tab while logged out, while logged in as a manager, and its share panel. meTab
 * switches tabs through Host.tab and returns the fragment's view, so later lookups search only the
 * me tab. Logged out, each gated row toasts and starts the login screen; logged in, the manager's
 * rows and income appear and then vanish on logout without leaving the tab.
 */
package com.melnelio.ikiss;

import static com.melnelio.ikiss.Host.click;
import static com.melnelio.ikiss.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.melnelio.ikiss.login.LoginActivity;
import com.melnelio.ikiss.mine.AboutQinqinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import util.AppSession;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /**
     * Host.tab settles after the tap, so the fragment's view is ready when returned.
     */
    private static View meTab(MainActivity a) {
        Host.tab(a, 3);
        return a.meFragment.getView();
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both read as not shown.
     */
    private static boolean shown(View v, int id) {
        return v.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void loggedOutShowsLoginAndGatedRowsAskForLogin() {
        MainActivity a = Host.start();
        View me = meTab(a);
        assertEquals("登入", text(me, R.id.btn_login_logout));
        assertFalse(shown(me, R.id.btn_shou) || shown(me, R.id.rl_my_employee));
        // These rows are visible even while logged out; tapping them asks for login in the loop
        // below.
        assertTrue(shown(me, R.id.rl_my_income) && shown(me, R.id.rl_my_history_search) && shown(me, R.id.btn_ti));
        for (int id : new int[]{R.id.rl_my_info, R.id.rl_my_order, R.id.rl_my_income, R.id.rl_my_history_search, R.id.btn_ti, R.id.rl_my_ewm}) {
            // Clears earlier toasts so each row is checked against its own toast, not a previous
            // row's.
            ShadowToast.reset();
            click(me.findViewById(id));
            assertEquals("请登入", ShadowToast.getTextOfLatestToast());
            // Each read takes one started intent, so a row that started nothing fails here on
            // null.
            assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        click(me.findViewById(R.id.rl_my_about));
        assertEquals(AboutQinqinActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(me.findViewById(R.id.btn_login_logout));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void managerSeesHisRowsAndIncomeUntilLoggingOut() {
        Host.login("13800000002");
        MainActivity a = Host.start();
        final View me = meTab(a);
        Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The income label fills in after its request, so its prefix marks the data as
                // loaded.
                return text(me, R.id.tv_money).startsWith("我的收入：");
            }
        });
        assertEquals("我的收入：926.00", text(me, R.id.tv_money));  // orders 2 and 3 collected (288 + 588) + bonus 50
        assertEquals("王经理", text(me, R.id.tv_name));
        assertEquals("电话：13800000002", text(me, R.id.tv_tel));
        assertEquals("取消登入", text(me, R.id.btn_login_logout));
        assertTrue(shown(me, R.id.btn_shou) && shown(me, R.id.rl_my_employee));
        // Logout happens in place; the checks below read the same view, so the tab must clear
        // itself.
        click(me.findViewById(R.id.btn_login_logout));
        assertFalse(AppSession.isLogin());
        assertEquals("登入", text(me, R.id.btn_login_logout));
        // Joining the two labels checks that both are empty in one assert.
        assertEquals("", text(me, R.id.tv_name) + text(me, R.id.tv_money));
        assertFalse(shown(me, R.id.btn_shou) || shown(me, R.id.rl_my_employee));
    }

    @Test
    public void shareOpensThePanelWithTheWebCardAndToastsTheOutcome() {
        MainActivity a = Host.start();
        View me = meTab(a);
        click(me.findViewById(R.id.rl_my_share));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("乐聚", shadowOf(d).getTitle().toString());
        // The panel's items are compared by their text, in order.
        assertEquals(Arrays.asList("WEIXIN", "WEIXIN_CIRCLE", "WEIXIN_FAVORITE", "SMS"), Arrays.asList(shadowOf(d).getItems()));
        shadowOf(d).clickOnItem(0);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());  // no sharing app on this device
        click(me.findViewById(R.id.rl_my_share));
        // Item 2 is the third of the listed items, whose failure gives a different toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("收藏失败", ShadowToast.getTextOfLatestToast());
    }
}
