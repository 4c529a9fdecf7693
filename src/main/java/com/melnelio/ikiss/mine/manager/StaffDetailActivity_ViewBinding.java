/*
 * Connects StaffDetailActivity's annotated fields to the views in its layout by id. It also routes
 * clicks on the delete, approve and reject buttons to the matching activity methods. The
 * constructor must run after the layout is set, because every lookup is required and fails if the
 * id is absent. unbind reverses this once, clearing the fields and detaching the listeners kept in
 * the three View fields.
 */
package com.melnelio.ikiss.mine.manager;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.ikiss.R;
import com.melnelio.ikiss.base.BaseActivity_ViewBinding;

public class StaffDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StaffDetailActivity target;

  /**
   * Kept only so unbind can remove the click listeners from the buttons.
   */
  private View delView;
  private View approveView;
  private View unApproveView;

  @UiThread
  public StaffDetailActivity_ViewBinding(StaffDetailActivity target) {
    // Uses the window's decor view as the root, so all ids are searched in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffDetailActivity_ViewBinding(StaffDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    // The same view serves both as the btnDel field and as the click source for delEmployee.
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'delEmployee'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
    delView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open two dialogs
    // or send two approve requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delEmployee();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_approve, "field 'btnApprove' and method 'approveEmployee'");
    target.btnApprove = Utils.castView(view, R.id.btn_approve, "field 'btnApprove'", Button.class);
    approveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.approveEmployee();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unapprove, "field 'btnUnapprove' and method 'unApproveEmployee'");
    target.btnUnapprove = Utils.castView(view, R.id.btn_unapprove, "field 'btnUnapprove'", Button.class);
    unApproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unApproveEmployee();
      }
    });
    target.llApprove = Utils.findRequiredViewAsType(source, R.id.ll_approve, "field 'llApprove'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StaffDetailActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTel = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.btnDel = null;
    target.btnApprove = null;
    target.btnUnapprove = null;
    target.llApprove = null;

    delView.setOnClickListener(null);
    delView = null;
    approveView.setOnClickListener(null);
    approveView = null;
    unApproveView.setOnClickListener(null);
    unApproveView = null;

    super.unbind();
  }
}
