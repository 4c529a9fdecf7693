/*
 * Binds each view field of MyInfoActivity to the view with the matching id found under the source
 * view. It wires the confirm, employee, set-room and staff-status buttons to the activity's click
 * methods. Those four buttons are kept in fields of their own so their listeners can be removed
 * later. unbind nulls every field it set, detaches those listeners and then lets the base binding
 * release its own views. It can run only once per binding.
 */
package com.melnelio.ikiss.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.ikiss.R;
import com.melnelio.ikiss.base.BaseActivity_ViewBinding;

public class MyInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyInfoActivity target;

  private View btnConfirmView;

  private View btnEmployeeView;

  private View btnSetRoomView;

  private View btnSetStaffStatusView;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // Uses the activity's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup fails at bind time if the id is missing or the view has another type;
    // the quoted text names the field in that error.
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rbtnMale = Utils.findRequiredViewAsType(source, R.id.rbtn_male, "field 'rbtnMale'", RadioButton.class);
    target.rbtnFemale = Utils.findRequiredViewAsType(source, R.id.rbtn_female, "field 'rbtnFemale'", RadioButton.class);
    target.edtNikename = Utils.findRequiredViewAsType(source, R.id.edt_nikename, "field 'edtNikename'", EditText.class);
    target.edtAge = Utils.findRequiredViewAsType(source, R.id.edt_age, "field 'edtAge'", EditText.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    View view;
    // Each button is looked up once as a plain view, cast for the field and kept in a View field,
    // so unbind can remove the click listener set here.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'modifyInfo'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, then calls the
    // activity's method; target is final so the listener can reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_employee, "field 'btnEmployee' and method 'iamEmployee'");
    target.btnEmployee = Utils.castView(view, R.id.btn_employee, "field 'btnEmployee'", Button.class);
    btnEmployeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iamEmployee();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_room, "field 'btnSetRoom' and method 'gotoSetRoom'");
    target.btnSetRoom = Utils.castView(view, R.id.btn_set_room, "field 'btnSetRoom'", Button.class);
    btnSetRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSetRoom();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_staff_status, "field 'btnSetStaffStatus' and method 'setStaffStatus'");
    target.btnSetStaffStatus = Utils.castView(view, R.id.btn_set_staff_status, "field 'btnSetStaffStatus'", Button.class);
    btnSetStaffStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setStaffStatus();
      }
    });
    target.rlJob = Utils.findRequiredViewAsType(source, R.id.rl_job, "field 'rlJob'", RelativeLayout.class);
    target.rgJob = Utils.findRequiredViewAsType(source, R.id.rg_job, "field 'rgJob'", RadioGroup.class);
    target.rbtnE = Utils.findRequiredViewAsType(source, R.id.rbtn_E, "", RadioButton.class);
    target.rbtnD = Utils.findRequiredViewAsType(source, R.id.rbtn_D, "", RadioButton.class);
  }

  @Override
  public void unbind() {
    MyInfoActivity target = this.target;
    // A second unbind sees target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds these views after unbind.
    target.rg = null;
    target.rbtnMale = null;
    target.rbtnFemale = null;
    target.edtNikename = null;
    target.edtAge = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.btnConfirm = null;
    target.btnEmployee = null;
    target.btnSetRoom = null;
    target.btnSetStaffStatus = null;
    target.rlJob = null;
    target.rgJob = null;
    target.rbtnE = null;
    target.rbtnD = null;

    // Removing the listeners means a later click on these views no longer reaches the activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnEmployeeView.setOnClickListener(null);
    btnEmployeeView = null;
    btnSetRoomView.setOnClickListener(null);
    btnSetRoomView = null;
    btnSetStaffStatusView.setOnClickListener(null);
    btnSetStaffStatusView = null;

    // The base binding releases its own views last, after this class has cleared the fields it
    // set.
    super.unbind();
  }
}
