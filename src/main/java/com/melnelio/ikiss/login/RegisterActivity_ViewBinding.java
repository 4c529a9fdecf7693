/*
 * Binds RegisterActivity's mobile, code and password inputs to its fields, and sends taps on the
 * send-code button, the register button and the agreement link to countDown, register and
 * gotoAgreement. The base binding runs first and handles the optional title views and tv_back.
 * unbind clears this class's fields and listeners, then calls the base unbind, and throws when
 * called a second time.
 */
package com.melnelio.ikiss.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.ikiss.R;
import com.melnelio.ikiss.base.BaseActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * This target field hides the base class's own private one and is nulled separately by this
   * unbind.
   */
  private RegisterActivity target;

  private View btnCountdownView;
  private View btnRegisterView;
  private View tvAgreementView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // These are required views, so a layout without them throws during binding in
    // BaseActivity.onCreate, before initViews registers the SMS handler.
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
    target.edtVerficationCode = Utils.findRequiredViewAsType(source, R.id.edt_verfication_code, "field 'edtVerficationCode'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_countdown, "method 'countDown'");
    btnCountdownView = view;
    // The debouncing listener filters rapid repeat taps on the send-code button before they reach
    // countDown.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.countDown();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'register'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'gotoAgreement'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoAgreement();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtMobile = null;
    target.edtVerficationCode = null;
    target.edtPassword = null;

    // These views were all required in the constructor, so they are set until this first unbind
    // and need no null check.
    btnCountdownView.setOnClickListener(null);
    btnCountdownView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;

    // The base unbind runs last and clears the title fields and tv_back's listener, if the layout
    // has one.
    super.unbind();
  }
}
