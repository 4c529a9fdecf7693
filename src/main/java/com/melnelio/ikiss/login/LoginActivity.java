/*
 * Logs in with a phone number and password. initViews fills in the last number used, saved in
 * shared preferences. login saves the number, sends it with an Md5Hex of the password and the
 * stored push token, and handles the reply in an HttpCallback. On success it saves the expiry
 * date, sets the session user, posts the user on EventBus, connects chat and closes. On failure it
 * shows the server's message. A focus listener on the phone field shows the clear icon for that
 * field only when the field is not being edited and holds text.
 */
package com.melnelio.ikiss.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnelio.ikiss.MyApplication;
import com.melnelio.ikiss.R;
import api2.ApiClient;
import app.wxpay.Md5Hex;
import com.melnelio.ikiss.base.BaseActivity;
import com.melnelio.ikiss.bean.ResultUserLoginObj;
import com.melnelio.ikiss.bean.UserInfoObj;
import http.HttpCallback;
import util.AppSession;
import util.SharedPrefsUtil;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class LoginActivity extends BaseActivity implements View.OnFocusChangeListener {

    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.iv_tel_del)
    ImageView ivTelDel;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.iv_pwd_del)
    ImageView ivPwdDel;
    @BindView(R.id.btn_login)
    Button btnLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initBeforeLayout() {
        setTitleBarPadding(false);
    }

    @Override
    protected void initViews() {
        // Only the phone field has a focus listener; onFocusChange drives the phone clear icon.
        edtPhone.setOnFocusChangeListener(this);

        ivPwdDel.setVisibility(View.GONE);
        // Falls back to an empty string when no number has been saved yet.
        edtPhone.setText(SharedPrefsUtil.get(this, "SP_KEY_LOGIN_MOBILE", ""));
        if (!TextUtils.isEmpty(edtPhone.getText())) {
            // Puts the cursor after the saved number, so an 11-character number puts it at
            // position 11.
            edtPhone.setSelection(edtPhone.getText().toString().length());
        }
    }

    @OnClick(R.id.iv_tel_del)
    void delTel() {
        edtPhone.setText("");
    }

    @OnClick(R.id.iv_pwd_del)
    void delPwd() {
        edtPassword.setText("");
    }

    @OnClick(R.id.tv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.btn_register)
    void gotoRegister() {
        finish();
        // This screen is closed before registration opens, so going back from there does not
        // return here.
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @OnClick(R.id.tv_goto_forget_password)
    void gotoForgetPassword() {
        finish();
        startActivity(new Intent(this, ForgetPasswordActivity.class));
    }

    @OnClick(R.id.btn_login)
    void login() {

        if (TextUtils.isEmpty(edtPhone.getText())) {
            Toasty.error(this, "手机号不能为空").show();
        } else {
            // The number is saved before the password check, so it is prefilled next time even if
            // this attempt stops at an empty password.
            SharedPrefsUtil.put(this, "SP_KEY_LOGIN_MOBILE", edtPhone.getText().toString());
            if (TextUtils.isEmpty(edtPassword.getText())) {
                Toasty.error(this, "密码不能为空").show();
            } else {

                Map<String, String> params = new HashMap<>();
                params.put("LoginName", edtPhone.getText().toString());
                // The password field's bytes, in the platform default charset, go through Md5Hex,
                // and its result is sent instead of the typed text.
                params.put("Password", Md5Hex.md5Hex(edtPassword.getText().toString().getBytes()));
                // An empty string is sent when no push device token has been stored.
                params.put("NotifyToken", SharedPrefsUtil.get(this,
                        "SP_KEY_PUSH_DEVICE_TOKEN", ""));

                ApiClient.getInstance().getApiService()
                        .login(params)
                        .enqueue(new HttpCallback() {
                            @Override
                            public void onSuccess(Response response) {
                                // A body that is null or not a ResultUserLoginObj makes the cast
                                // or getUser throw; the exception is caught and printed, and the
                                // screen stays open.
                                try {
                                    ResultUserLoginObj resultUserLoginObj = (
                                            ResultUserLoginObj) response.body();

                                    UserInfoObj userInfoObj = resultUserLoginObj.getUser();
                                    // With no user in the reply, nothing is saved and the activity
                                    // stays open.
                                    if (userInfoObj != null) {
                                        SharedPrefsUtil.put(
                                                LoginActivity.this,
                                                "SP_KEY_LOGIN_EXPIRY_DATE",
                                                userInfoObj.getExpiry_date());

                                        // The session is set before the EventBus post, so a
                                        // subscriber that reads AppSession during delivery sees
                                        // the new user.
                                        AppSession.setUserInfo(userInfoObj);
                                        EventBus.getDefault().post(userInfoObj);
                                        MyApplication.connectRongIM(userInfoObj.getChat_token());
                                        // The activity closes only after the user has been stored
                                        // and the chat connection has been requested.
                                        finish();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(int errorCode, String msg) {

                            }

                            @Override
                            public void onFail(Response response) {
                                try {
                                    ResultUserLoginObj resultUserLoginObj = (ResultUserLoginObj) response.body();
                                    // TextUtils.isEmpty is true for both null and empty, so either
                                    // case shows the default text instead of the server message.
                                    Toasty.info(LoginActivity.this, TextUtils.isEmpty(resultUserLoginObj.getMessage()) ? "登入失败" : resultUserLoginObj.getMessage()).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

            }
        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus with text shows the clear icon, and losing focus with an empty field hides
        // it. Gaining focus always hides it, so while typing the icon is never shown.
        if (!hasFocus) {
            if (!TextUtils.isEmpty(edtPhone.getText())) {
                ivTelDel.setVisibility(View.VISIBLE);
            } else {
                ivTelDel.setVisibility(View.GONE);
            }
        } else {
            ivTelDel.setVisibility(View.GONE);
        }
    }
}
