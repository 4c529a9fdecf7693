/*
 * Resets a password through SMS verification. countDown asks SMSSDK to send a code to the entered
 * number, and confirm checks the fields and submits the typed code. The SDK reports back through
 * eventHandler: on one success code it calls resetPassword, which sends the number and new
 * password to the API, and on the other it shows a toast. The handler is registered in initViews
 * and unregistered in onDestroy, so it only receives events while the activity exists.
 */
package com.melnelio.ikiss.login;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import api2.ApiClient;
import com.melnelio.ikiss.R;
import com.melnelio.ikiss.base.BaseActivity;
import http.HttpCallback;
import com.melnelio.ikiss.view.CountdownButton;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.edt_mobile)
    EditText edtMobile;
    @BindView(R.id.btn_countdown)
    CountdownButton btnCountdown;
    @BindView(R.id.edt_verfication_code)
    EditText edtVerficationCode;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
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
        //注册EventHandler
        SMSSDK.registerEventHandler(eventHandler);
    }

    @OnClick(R.id.btn_login)
    void confirm(){
        // Only the number and the new password are checked here; the code field is checked in
        // submitVerificationCode.
        if (TextUtils.isEmpty(edtMobile.getText()) ||
                TextUtils.isEmpty(edtPassword.getText())) {
            Toasty.warning(this, "请填写完整信息").show();
        } else {
            submitVerificationCode();
        }
    }

    @OnClick(R.id.btn_countdown)
    void countDown() {
        if (TextUtils.isEmpty(edtMobile.getText())) {
            Toasty.warning(this, "手机号不能为空").show();
        } else {
            sendVerificationCode();
        }
    }

    @OnClick(R.id.tv_goto_login)
    void gotoLogin() {
        // This screen is closed so that it does not stay under the login screen being started.
        finish();
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * Initialized as a field, so it exists before initViews registers it with the SDK.
     */
    EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            //回调完成
            if (result == -1) {
                //提交验证码成功
                if (event == 3) {
                    resetPassword();
                } else if (event == 2) {
                    //获取验证码成功

                    ForgetPasswordActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The toast goes through runOnUiThread so that it is shown on the UI
                            // thread, whichever thread calls afterEvent.
                            Toasty.normal(ForgetPasswordActivity.this, "验证码已发送").show();
                        }
                    });

                }
            } else {
                ((Throwable) data).printStackTrace();
            }
        }
    };

    /**
     * 通过sdk调用服务获取验证码
     */
    private void sendVerificationCode() {
        // The prefix passed here must match the one in submitVerificationCode, because the SDK
        // checks the code against that same number.
        SMSSDK.getVerificationCode("86", edtMobile.getText().toString());
    }

    private void submitVerificationCode() {
        if (TextUtils.isEmpty(edtVerficationCode.getText())) {
            Toasty.warning(this, "验证码不能为空").show();
        } else {
            // The outcome is not returned here; it arrives later in eventHandler.afterEvent.
            SMSSDK.submitVerificationCode("86", edtMobile.getText().toString(), edtVerficationCode.getText().toString());
        }
    }

    private void resetPassword() {
        // The password is sent as typed, not run through Md5Hex the way LoginActivity sends it.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", edtMobile.getText().toString());
        params.put("password", edtPassword.getText().toString());
        ApiClient.getInstance().getApiService()
                .resetPassword(params)
                .enqueue(new HttpCallback() {
                    @Override
                    public void onSuccess(Response response) {

                    }

                    @Override
                    public void onError(int errorCode, String msg) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the SDK from delivering events to the handler of a destroyed
        // activity, which would call resetPassword on views that are gone.
        SMSSDK.unregisterEventHandler(eventHandler);
    }
}
