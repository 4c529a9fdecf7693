package com.melnelio.ikiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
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

/** J6: login from the me tab; wrong password and empty fields. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void rightPasswordLogsInAndMeTabShowsTheUser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(3);
        Host.settle();
        click(main.findViewById(R.id.btn_login_logout));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, "13800000001", "123456");
        Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        // the server takes only the md5 of the password, so this login proves it was sent
        assertEquals("1", AppSession.getUserId());
        assertTrue(ShadowLog.getLogsForTag("RongIM").toString().contains("connected: token-1"));
        assertEquals("小明", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("取消登入", ((TextView) main.findViewById(R.id.btn_login_logout)).getText().toString());
        // the phone is remembered for the next login screen
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000001", ((EditText) again.findViewById(R.id.edt_phone)).getText().toString());
    }

    @Test
    public void wrongOrEmptyFieldsAreRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, "13800000001", "654321");
        Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "账号或密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        type(login, "", "123456");
        Host.settle();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(login, "13800000001", "");
        Host.settle();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(AppSession.isLogin());
    }

    /** Clicks and lets ButterKnife's click debouncing (a posted runnable) re-enable clicks. */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.edt_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        click(login.findViewById(R.id.btn_login));
    }
}
