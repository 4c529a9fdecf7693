/*
 * Sign-up screen: the mobile number is confirmed with an SMS code (event 2 = code sent, event 3 =
 * code verified), then the account is created with the plain password. The agreement link opens
 * AgreementActivity.
 */
package com.melnelio.ikiss.login;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import api2.ApiClient;
import com.melnelio.ikiss.R;
import com.melnelio.ikiss.base.BaseActivity;
import com.melnelio.ikiss.bean.base.BaseResultObj;
import http.HttpCallback;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * The SMS code is checked first and the account is created only after that check succeeds, so a
 * wrong code never reaches the server.
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.edt_mobile)
    EditText edtMobile;
    @BindView(R.id.edt_verfication_code)
    EditText edtVerficationCode;
    @BindView(R.id.edt_password)
    EditText edtPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected String getTitleText() {
        return "注册";
    }

    /**
     * Left empty, so the title bar keeps the default padding under the status bar.
     */
    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected void initViews() {
        // Registered after the views are bound, so afterEvent can read the inputs. onDestroy
        // unregisters it; otherwise SMSSDK would still hold this screen after it is gone.
        SMSSDK.registerEventHandler(eventHandler);
    }

    @OnClick(R.id.btn_countdown)
    void countDown() {
        if (TextUtils.isEmpty(edtMobile.getText())) {
            Toasty.warning(this, "手机号不能为空").show();
        } else {
            // The country code is fixed at 86, so the field holds the number without its prefix;
            // the reply arrives in afterEvent as event 2.
            SMSSDK.getVerificationCode("86", edtMobile.getText().toString());
        }
    }

    @OnClick(R.id.btn_register)
    void register() {
        // Mobile and password are checked before the code, so an empty form reports the missing
        // details first; all three must be filled before anything is submitted.
        if (TextUtils.isEmpty(edtMobile.getText()) || TextUtils.isEmpty(edtPassword.getText())) {
            Toasty.warning(this, "请填写完整信息").show();
        } else if (TextUtils.isEmpty(edtVerficationCode.getText())) {
            Toasty.warning(this, "验证码不能为空").show();
        } else {
            // Submitting does not create the account: SMSSDK answers in afterEvent with event 3,
            // and only a success there calls registerUser.
            SMSSDK.submitVerificationCode("86", edtMobile.getText().toString(), edtVerficationCode.getText().toString());
        }
    }

    @OnClick(R.id.tv_agreement)
    void gotoAgreement() {
        startActivity(new Intent(this, AgreementActivity.class));
    }

    /**
     * Field initializers run while the object is built, before onCreate, so the handler exists by
     * the time initViews registers it.
     */
    EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(final int event, final int result, Object data) {
            // The SDK callback is not assumed to run on the main thread; the toasts and the
            // EditText reads in registerUser need it, so the work is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only result -1 counts as success. Any other result shows "wrong code" for
                    // event 3 and "send failed" for every other event; a success for an event
                    // other than 2 or 3 does nothing.
                    if (result != -1) {
                        Toasty.error(RegisterActivity.this, event == 3 ? "验证码错误" : "验证码发送失败").show();
                    } else if (event == 3) {
                        registerUser();
                    } else if (event == 2) {
                        Toasty.normal(RegisterActivity.this, "验证码已发送").show();
                    }
                }
            });
        }
    };

    private void registerUser() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", edtMobile.getText().toString());
        params.put("password", edtPassword.getText().toString());
        // Only onSuccess is overridden here: after the toast, finish closes the sign-up screen.
        ApiClient.getInstance().getApiService().registerUser(params)
                .enqueue(new HttpCallback<BaseResultObj<Object>>() {
                    @Override
                    public void onSuccess(Response<BaseResultObj<Object>> response) {
                        Toasty.success(RegisterActivity.this, "注册成功").show();
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy unbinds the views first; the SMS handler is removed after that.
        super.onDestroy();
        SMSSDK.unregisterEventHandler(eventHandler);
    }
}
