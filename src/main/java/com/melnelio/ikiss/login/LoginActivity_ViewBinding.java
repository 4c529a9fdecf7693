/*
 * Binds LoginActivity's phone and password inputs, their two clear icons and the login button to
 * its fields, and sends six clicks (clear phone, clear password, login, back, register and forgot
 * password) to its methods. The base binding runs first and sets the title views and a finish
 * listener on tv_back; this class then replaces that listener with one that calls back(). unbind
 * clears this class's fields and listeners before calling the base unbind, and only one call is
 * allowed.
 */
package com.melnelio.ikiss.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.ikiss.R;
import com.melnelio.ikiss.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * This target field hides the base class's own private one, which lets the binding reach
   * LoginActivity's fields; each class nulls its own copy in unbind.
   */
  private LoginActivity target;

  private View ivTelDelView;
  private View ivPwdDelView;
  private View btnLoginView;
  private View backView;
  private View gotoRegisterView;
  private View gotoForgetPasswordView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The base constructor has to run first, because the tv_back listener set further down must
    // replace the one the base sets.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has another type, so the login
    // layout must contain each of these ids, unlike the optional base views.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    // The description text only appears in the exception thrown for a missing view.
    view = Utils.findRequiredView(source, R.id.iv_tel_del, "field 'ivTelDel' and method 'delTel'");
    target.ivTelDel = Utils.castView(view, R.id.iv_tel_del, "field 'ivTelDel'", ImageView.class);
    ivTelDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delTel();
      }
    });
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_del, "field 'ivPwdDel' and method 'delPwd'");
    target.ivPwdDel = Utils.castView(view, R.id.iv_pwd_del, "field 'ivPwdDel'", ImageView.class);
    ivPwdDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'login'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    // This second listener on tv_back replaces the base's finish() listener on the same view, so
    // the back tap calls back() instead.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'gotoRegister'");
    gotoRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_forget_password, "method 'gotoForgetPassword'");
    gotoForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoForgetPassword();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;
    target.ivTelDel = null;
    target.edtPassword = null;
    target.ivPwdDel = null;
    target.btnLogin = null;

    // No null checks are needed: all six views were required in the constructor, so each is set
    // until this first unbind.
    ivTelDelView.setOnClickListener(null);
    ivTelDelView = null;
    ivPwdDelView.setOnClickListener(null);
    ivPwdDelView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    backView.setOnClickListener(null);
    backView = null;
    gotoRegisterView.setOnClickListener(null);
    gotoRegisterView = null;
    gotoForgetPasswordView.setOnClickListener(null);
    gotoForgetPasswordView = null;

    // The base unbind runs last: it clears the title fields and sets tv_back's listener to null a
    // second time through its own reference.
    super.unbind();
  }
}
