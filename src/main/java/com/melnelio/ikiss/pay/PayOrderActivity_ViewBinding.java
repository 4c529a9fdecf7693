/*
 * Connects PayOrderActivity's view fields and click handlers to the views under a root view. The
 * constructor looks up each required id, assigns the typed field, and for the five clickable rows
 * keeps the view and attaches a debouncing listener that forwards to the activity's handler.
 * unbind undoes this in reverse: it clears the fields, detaches and forgets the listeners, then
 * lets the base class clear its own bindings. A binding can be unbound only once.
 */
package com.melnelio.ikiss.pay;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.ikiss.R;
import com.melnelio.ikiss.base.BaseActivity_ViewBinding;

public class PayOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private PayOrderActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View btnConfirmPayView;
  private View rlRoomTypeView;
  private View rlDateView;
  private View rlAlipayView;
  private View rlWeixinPayView;

  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    // Uses the window's decor view as the root, so every id must be present in the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    // The base class binds its own fields first, before the ones declared here.
    super(target, source);

    this.target = target;

    View view;
    // The description string names the field and method and is used in the error raised when the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.btn_confirm_pay, "field 'btnConfirmPay' and method 'confirmPay'");
    target.btnConfirmPay = Utils.castView(view, R.id.btn_confirm_pay, "field 'btnConfirmPay'", Button.class);
    btnConfirmPayView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap on confirm calls
    // confirmPay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmPay();
      }
    });
    // Views with no click handler are looked up and cast in one call.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_room_type, "field 'rlRoomType' and method 'chooseRoom'");
    target.rlRoomType = Utils.castView(view, R.id.rl_room_type, "field 'rlRoomType'", RelativeLayout.class);
    rlRoomTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseRoom();
      }
    });
    target.tvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_room_type, "field 'tvRoomType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_date, "field 'rlDate' and method 'chooseDate'");
    target.rlDate = Utils.castView(view, R.id.rl_date, "field 'rlDate'", RelativeLayout.class);
    rlDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseDate();
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'selectAliPay'");
    target.rlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    rlAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAliPay();
      }
    });
    target.ivAlipayBtn = Utils.findRequiredViewAsType(source, R.id.iv_alipay_btn, "field 'ivAlipayBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_weixin_pay, "field 'rlWeixinPay' and method 'selectWechatPay'");
    target.rlWeixinPay = Utils.castView(view, R.id.rl_weixin_pay, "field 'rlWeixinPay'", RelativeLayout.class);
    rlWeixinPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWechatPay();
      }
    });
    target.ivWeixinPayBtn = Utils.findRequiredViewAsType(source, R.id.iv_weixin_pay_btn, "field 'ivWeixinPayBtn'", ImageView.class);
    target.tvClubName = Utils.findRequiredViewAsType(source, R.id.tv_club_name, "field 'tvClubName'", TextView.class);
    target.tvManagerName = Utils.findRequiredViewAsType(source, R.id.tv_manager_name, "field 'tvManagerName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    PayOrderActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirmPay = null;
    target.scrollview = null;
    target.edtMobile = null;
    target.rlRoomType = null;
    target.tvRoomType = null;
    target.rlDate = null;
    target.tvDate = null;
    target.tvMoney = null;
    target.rlAlipay = null;
    target.ivAlipayBtn = null;
    target.rlWeixinPay = null;
    target.ivWeixinPayBtn = null;
    target.tvClubName = null;
    target.tvManagerName = null;
    target.tvDesc = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // forwarding listeners.
    btnConfirmPayView.setOnClickListener(null);
    btnConfirmPayView = null;
    rlRoomTypeView.setOnClickListener(null);
    rlRoomTypeView = null;
    rlDateView.setOnClickListener(null);
    rlDateView = null;
    rlAlipayView.setOnClickListener(null);
    rlAlipayView = null;
    rlWeixinPayView.setOnClickListener(null);
    rlWeixinPayView = null;

    // The base bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
