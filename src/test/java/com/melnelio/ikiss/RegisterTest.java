/*
 * Walks sign-up from LoginActivity to RegisterActivity and the agreement page, using Host to
 * click, fill fields and read the SMS code issued for a phone. The first test registers a new
 * phone and then logs in with it to show the account exists; the second fills the fields one at a
 * time so each refusal message appears in turn, ending with a phone that already has an account.
 * Each RegisterActivity controller is destroyed at the end of its test.
 */
package com.melnelio.ikiss;

import static com.melnelio.ikiss.Host.click;
import static com.melnelio.ikiss.Host.set;
import static com.melnelio.ikiss.Host.smsCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.melnelio.ikiss.login.AgreementActivity;
import com.melnelio.ikiss.login.LoginActivity;
import com.melnelio.ikiss.login.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import util.AppSession;

/** Sign-up from the login screen with the SMS code, then login; the agreement page. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void registeredAccountLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.btn_register));
        // The register screen is taken from the login shadow's started-activity queue, so it is
        // built with the intent the login screen sent.
        Intent intent = shadowOf(login).getNextStartedActivity();
        ActivityController<RegisterActivity> c = Robolectric.buildActivity(RegisterActivity.class, intent).setup();
        final RegisterActivity reg = c.get();
        // The agreement link starts AgreementActivity, whose WebView id is webView, unlike the
        // webview used by the other page screens.
        click(reg.findViewById(R.id.tv_agreement));
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class,
                shadowOf(reg).getNextStartedActivity()).setup().get();
        assertEquals("http://agreement.example/userlic.html",
                shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl());

        set(reg, R.id.edt_mobile, "13900000099");
        set(reg, R.id.edt_password, "123456");
        // The code is requested for the phone typed above; smsCode can only return it after this
        // tap, so the code field is filled afterwards.
        click(reg.findViewById(R.id.btn_countdown));
        set(reg, R.id.edt_verfication_code, smsCode("13900000099"));
        click(reg.findViewById(R.id.btn_register));
        // A successful sign-up finishes the screen after the server answers, so the test waits for
        // isFinishing before reading the toast.
        Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reg.isFinishing();
            }
        });
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // After the register screen is destroyed, the new phone logs in and AppSession holding its
        // mobile shows the server kept the account.
        c.destroy();
        Host.login("13900000099");
        assertEquals("13900000099", AppSession.getUserInfo().getMobile());
    }

    @Test
    public void missingFieldsWrongCodeAndTakenPhoneAreRefused() {
        ActivityController<RegisterActivity> c = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity reg = c.get();
        // With the phone field empty, the code request is refused first.
        click(reg.findViewById(R.id.btn_countdown));
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        set(reg, R.id.edt_mobile, "13900000099");
        click(reg.findViewById(R.id.btn_register));
        // A phone without a password is refused as incomplete; the empty-code refusal only shows
        // once the password is set.
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        set(reg, R.id.edt_password, "123456");
        click(reg.findViewById(R.id.btn_register));
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        click(reg.findViewById(R.id.btn_countdown));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        String right = smsCode("13900000099");
        set(reg, R.id.edt_verfication_code, right.equals("0000") ? "1111" : "0000");
        click(reg.findViewById(R.id.btn_register));
        Host.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // a phone that already has an account: the server's answer is shown
        set(reg, R.id.edt_mobile, "13800000001");
        click(reg.findViewById(R.id.btn_countdown));
        set(reg, R.id.edt_verfication_code, smsCode("13800000001"));
        click(reg.findViewById(R.id.btn_register));
        Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "该手机号已注册".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // This refusal leaves the screen open, unlike a successful sign-up, which finishes it.
        assertFalse(reg.isFinishing());
        c.destroy();
    }
}
