/*
 * Binds ForgetPasswordActivity's input fields and buttons and routes its three clickable views to
 * countDown, confirm and gotoLogin. Each listener view is kept privately so unbind can detach it
 * after clearing the activity's fields. The base binding is set up first and cleaned up last, and
 * unbind throws if called twice.
 */
package com.melnelio.ikiss.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.ikiss.R;
import com.melnelio.ikiss.base.BaseActivity_ViewBinding;
import com.melnelio.ikiss.view.CountdownButton;

public class ForgetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgetPasswordActivity target;

  private View btnCountdownView;
  private View btnLoginView;
  private View gotoLoginView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
    // The countdown button is both bound to a field and wired to countDown; the description names
    // both so a missing id reports each use.
    view = Utils.findRequiredView(source, R.id.btn_countdown, "field 'btnCountdown' and method 'countDown'");
    target.btnCountdown = Utils.castView(view, R.id.btn_countdown, "field 'btnCountdown'", CountdownButton.class);
    btnCountdownView = view;
    // Debounced, so a fast double tap does not ask the SMS SDK for two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.countDown();
      }
    });
    target.edtVerficationCode = Utils.findRequiredViewAsType(source, R.id.edt_verfication_code, "field 'edtVerficationCode'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'confirm'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // Debounced, so a fast double tap does not submit the verification code twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.confirm();
      }
    });
    // tv_goto_login has no field on the activity; gotoLoginView is the only reference kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.tv_goto_login, "method 'gotoLogin'");
    gotoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoLogin();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Guard against a second unbind, which would otherwise hit the fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtMobile = null;
    target.btnCountdown = null;
    target.edtVerficationCode = null;
    target.edtPassword = null;
    target.btnLogin = null;

    // Each listener captures the activity, so it is removed from its view before that view
    // reference is dropped.
    btnCountdownView.setOnClickListener(null);
    btnCountdownView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    gotoLoginView.setOnClickListener(null);
    gotoLoginView = null;

    // The base binding is released after this class's own fields and listeners.
    super.unbind();
  }
}
