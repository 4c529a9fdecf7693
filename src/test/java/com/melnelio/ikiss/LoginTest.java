/*
 * Exercises LoginActivity against the test server: a successful login started from the me tab, and
 * the refusals for a wrong password and for each empty field. Success is judged after the login
 * screen finishes, by the session's user id, the chat client's connection log, the me tab's name
 * and button label, and the phone prefilled in a fresh login screen.
 */
package com.melnelio.ikiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.melnelio.ikiss.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import util.AppSession;

/** Login from the me tab; wrong password and empty fields. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void rightPasswordLogsInAndMeTabShowsTheUser() {
        MainActivity main = Host.startOnMeTab();
        // Logged out, this button starts the login screen; the activity is built from that intent
        // so the login runs as if opened from the tab.
        Host.click(main.findViewById(R.id.btn_login_logout));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        Host.submitLogin(login, "13800000001", "123456");
        // isFinishing turns true only once the login succeeded and the screen closed itself.
        Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        // the server takes only the md5 of the password, so this login proves it was sent
        assertEquals("1", AppSession.getUserId());
        // The chat client's log must show a connection made with this user's token.
        assertTrue(ShadowLog.getLogsForTag("RongIM").toString().contains("connected: token-1"));
        assertEquals("小明", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        // main is not restarted, so the me tab must refresh its name and label by itself after
        // login.
        assertEquals("取消登入", ((TextView) main.findViewById(R.id.btn_login_logout)).getText().toString());
        // the phone is remembered for the next login screen
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000001", ((EditText) again.findViewById(R.id.edt_phone)).getText().toString());
    }

    @Test
    public void wrongOrEmptyFieldsAreRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Host.submitLogin(login, "13800000001", "654321");
        // The wrong password is refused in the server's answer, so its toast is awaited; the
        // empty-field checks below only settle because they are refused before any request.
        Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "账号或密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        Host.submitLogin(login, "", "123456");
        Host.settle();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        Host.submitLogin(login, "13800000001", "");
        Host.settle();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // None of the three attempts closes the screen or leaves a logged-in session.
        assertFalse(login.isFinishing());
        assertFalse(AppSession.isLogin());
    }
}
