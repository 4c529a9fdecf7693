/*
 * Binds the views of the fragment's layout to fields on a MeFragment and routes their clicks to
 * its methods. The constructor runs first on the UI thread, after the base binding. It looks up
 * each view by id, checks its type, stores it on the target and, for clickable views, keeps a
 * private reference and sets a debounced listener. unbind reverses all of this exactly once: it
 * clears the target's fields, detaches every listener and then lets the base binding clean up its
 * own part.
 */
package com.melnelio.ikiss.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.ikiss.R;
import com.melnelio.ikiss.base.BaseFragment_ViewBinding;
import com.melnelio.ikiss.view.RoundedImageView;

public class MeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private MeFragment target;

  /**
   * Each of these fields holds the raw view whose click listener was set, so unbind can still
   * detach it after the target's own field has been nulled.
   */
  private View avatorView;
  private View btnShouView;
  private View btnTiView;
  private View rlMyInfoView;
  private View rlMyOrderView;
  private View rlMyIncomeView;
  private View rlMyHistorySearchView;
  private View rlMyEmployeeView;
  private View rlMyAboutView;
  private View rlMyFeedbackView;
  private View rlMyReportView;
  private View rlMyShareView;
  private View rlMyEwmView;
  private View btnLoginLogoutView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    // The base binding fills in the shared base fields before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with an error carrying this description if the layout has no view
    // with this id, so a missing id is caught when the binding is built rather than on first use.
    view = Utils.findRequiredView(source, R.id.avator, "field 'avator' and method 'uploadAvator'");
    // castView checks the found view against RoundedImageView and fails with the field description
    // on a type mismatch.
    target.avator = Utils.castView(view, R.id.avator, "field 'avator'", RoundedImageView.class);
    avatorView = view;
    // Butter Knife's DebouncingOnClickListener ignores a second click that arrives before the
    // debounce resets, so a fast double tap calls uploadAvator once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.uploadAvator();
      }
    });
    // These three views have no click handler, so they are fetched and type-checked in one call
    // and no private reference is kept.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_shou, "field 'btnShou' and method 'openCaptureActivity'");
    target.btnShou = Utils.castView(view, R.id.btn_shou, "field 'btnShou'", Button.class);
    btnShouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.openCaptureActivity();
      }
    });
    // btnTi and rlMyHistorySearch both end up in gotoMyhistorySearch, so a change to that method
    // affects both entry points.
    view = Utils.findRequiredView(source, R.id.btn_ti, "field 'btnTi' and method 'gotoMyhistorySearch'");
    target.btnTi = Utils.castView(view, R.id.btn_ti, "field 'btnTi'", Button.class);
    btnTiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoMyhistorySearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_info, "field 'rlMyInfo' and method 'gotoMyInfo'");
    target.rlMyInfo = Utils.castView(view, R.id.rl_my_info, "field 'rlMyInfo'", RelativeLayout.class);
    rlMyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoMyInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_order, "field 'rlMyOrder' and method 'gotoMyOrder'");
    target.rlMyOrder = Utils.castView(view, R.id.rl_my_order, "field 'rlMyOrder'", RelativeLayout.class);
    rlMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoMyOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_income, "field 'rlMyIncome' and method 'gotoMyIncome'");
    target.rlMyIncome = Utils.castView(view, R.id.rl_my_income, "field 'rlMyIncome'", RelativeLayout.class);
    rlMyIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoMyIncome();
      }
    });
    // This is the second view routed to gotoMyhistorySearch; the other is btnTi above.
    view = Utils.findRequiredView(source, R.id.rl_my_history_search, "field 'rlMyHistorySearch' and method 'gotoMyhistorySearch'");
    target.rlMyHistorySearch = Utils.castView(view, R.id.rl_my_history_search, "field 'rlMyHistorySearch'", RelativeLayout.class);
    rlMyHistorySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoMyhistorySearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_employee, "field 'rlMyEmployee' and method 'gotoMyEmployee'");
    target.rlMyEmployee = Utils.castView(view, R.id.rl_my_employee, "field 'rlMyEmployee'", RelativeLayout.class);
    rlMyEmployeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoMyEmployee();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_about, "field 'rlMyAbout' and method 'gotoAboutQinqin'");
    target.rlMyAbout = Utils.castView(view, R.id.rl_my_about, "field 'rlMyAbout'", RelativeLayout.class);
    rlMyAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoAboutQinqin();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_feedback, "field 'rlMyFeedback' and method 'gotoFeedback'");
    target.rlMyFeedback = Utils.castView(view, R.id.rl_my_feedback, "field 'rlMyFeedback'", RelativeLayout.class);
    rlMyFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_report, "field 'rlMyReport' and method 'gotoReport'");
    target.rlMyReport = Utils.castView(view, R.id.rl_my_report, "field 'rlMyReport'", RelativeLayout.class);
    rlMyReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_share, "field 'rlMyShare' and method 'share'");
    target.rlMyShare = Utils.castView(view, R.id.rl_my_share, "field 'rlMyShare'", RelativeLayout.class);
    rlMyShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_ewm, "field 'rlMyEwm' and method 'gotoEwm'");
    target.rlMyEwm = Utils.castView(view, R.id.rl_my_ewm, "field 'rlMyEwm'", RelativeLayout.class);
    rlMyEwmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoEwm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_logout, "field 'btnLoginLogout' and method 'loginOrLogout'");
    target.btnLoginLogout = Utils.castView(view, R.id.btn_login_logout, "field 'btnLoginLogout'", Button.class);
    btnLoginLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.loginOrLogout();
      }
    });
    // The divider views are bound as plain View, so no cast or type check is done.
    target.lineMyOrder = Utils.findRequiredView(source, R.id.line_my_order, "field 'lineMyOrder'");
    target.lineMyPayment = Utils.findRequiredView(source, R.id.line_my_payment, "field 'lineMyPayment'");
    target.lineMyEmployee = Utils.findRequiredView(source, R.id.line_my_employee, "field 'lineMyEmployee'");
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind finds target already null and throws instead of dereferencing the cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard above holds even if a later step throws.
    this.target = null;

    // Nulling the fragment's fields keeps it from holding views of a layout that has been torn
    // down.
    target.avator = null;
    target.tvName = null;
    target.tvTel = null;
    target.tvMoney = null;
    target.btnShou = null;
    target.btnTi = null;
    target.rlMyInfo = null;
    target.rlMyOrder = null;
    target.rlMyIncome = null;
    target.rlMyHistorySearch = null;
    target.rlMyEmployee = null;
    target.rlMyAbout = null;
    target.rlMyFeedback = null;
    target.rlMyReport = null;
    target.rlMyShare = null;
    target.rlMyEwm = null;
    target.btnLoginLogout = null;
    target.lineMyOrder = null;
    target.lineMyPayment = null;
    target.lineMyEmployee = null;

    // Each anonymous listener captures the target, so removing it from the view releases that
    // reference; the private view field is then dropped as well.
    avatorView.setOnClickListener(null);
    avatorView = null;
    btnShouView.setOnClickListener(null);
    btnShouView = null;
    btnTiView.setOnClickListener(null);
    btnTiView = null;
    rlMyInfoView.setOnClickListener(null);
    rlMyInfoView = null;
    rlMyOrderView.setOnClickListener(null);
    rlMyOrderView = null;
    rlMyIncomeView.setOnClickListener(null);
    rlMyIncomeView = null;
    rlMyHistorySearchView.setOnClickListener(null);
    rlMyHistorySearchView = null;
    rlMyEmployeeView.setOnClickListener(null);
    rlMyEmployeeView = null;
    rlMyAboutView.setOnClickListener(null);
    rlMyAboutView = null;
    rlMyFeedbackView.setOnClickListener(null);
    rlMyFeedbackView = null;
    rlMyReportView.setOnClickListener(null);
    rlMyReportView = null;
    rlMyShareView.setOnClickListener(null);
    rlMyShareView = null;
    rlMyEwmView.setOnClickListener(null);
    rlMyEwmView = null;
    btnLoginLogoutView.setOnClickListener(null);
    btnLoginLogoutView = null;

    // The base binding is unbound last, after this class has released its own fields.
    super.unbind();
  }
}
