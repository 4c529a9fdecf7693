/*
 * Robolectric tests of password reset. The first test logs in another account, opens the reset
 * screen from the login screen and requests an SMS code. It then shows that a wrong code leaves
 * the new password unusable, while the right code, read back with Host.smsCode, lets user 1 log in
 * with it. The second test checks the toasts for a missing phone number, missing fields and a
 * missing code. The login helper uses a fresh LoginActivity for each try and waits for either a
 * finish or a toast.
 */
package com.melnelio.ikiss;

import static com.melnelio.ikiss.Host.click;
import static com.melnelio.ikiss.Host.set;
import static com.melnelio.ikiss.Host.smsCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.melnelio.ikiss.login.ForgetPasswordActivity;
import com.melnelio.ikiss.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Reset a forgotten password with the SMS code, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    @Test
    public void rightCodeResetsThePassword() {
        Host.login("13800000002"); // another account's session must not be the one reset
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_goto_forget_password));
        ActivityController<ForgetPasswordActivity> c = Robolectric.buildActivity(ForgetPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        ForgetPasswordActivity a = c.get();
        set(a, R.id.edt_mobile, "13800000001");
        set(a, R.id.edt_password, "654321");
        // The code has to be requested before Host.smsCode can read it back.
        click(a.findViewById(R.id.btn_countdown));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The wrong code is chosen to differ from the right one: "1111" when the right code is
        // "0000", otherwise "0000".
        String right = smsCode("13800000001");
        // a wrong code sends no reset: the new password still fails
        set(a, R.id.edt_verfication_code, right.equals("0000") ? "1111" : "0000");
        click(a.findViewById(R.id.btn_login));
        Host.settle();
        // A failed login here shows the wrong code changed nothing.
        assertFalse(login("654321"));
        set(a, R.id.edt_verfication_code, right);
        click(a.findViewById(R.id.btn_login));
        Host.settle();
        c.destroy();
        assertTrue(login("654321"));
    }

    @Test
    public void emptyPhoneOrCodeIsRefused() {
        ActivityController<ForgetPasswordActivity> c = Robolectric.buildActivity(ForgetPasswordActivity.class).setup();
        ForgetPasswordActivity a = c.get();
        // The phone number is checked when a code is requested; a submit then reports missing
        // fields before it reports a missing code.
        click(a.findViewById(R.id.btn_countdown));
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        set(a, R.id.edt_password, "654321");
        click(a.findViewById(R.id.btn_login));
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        set(a, R.id.edt_mobile, "13800000001");
        click(a.findViewById(R.id.btn_login));
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        c.destroy();
    }

    /** Tries the password for user 1 on the login screen; true when it closes. */
    private static boolean login(String password) {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Clearing old toasts means the wait ends only on a toast from this attempt; a leftover
        // toast would otherwise end it at once.
        ShadowToast.reset();
        Host.submitLogin(login, "13800000001", password);
        Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing() || ShadowToast.getTextOfLatestToast() != null;
            }
        });
        // True when the login screen closed; false when a toast, such as a refusal, came first.
        return login.isFinishing();
    }
}
