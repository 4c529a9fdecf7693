/*
 * Connects EmployeeDetailActivity's annotated fields to views under a root view and wires the pay
 * button to gotoPayOrder; unbind undoes both. Only the button gets a click listener, and its view
 * is kept in btnView so the listener can be removed later.
 */
package com.melnelio.ikiss.club;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.ikiss.R;
import com.melnelio.ikiss.base.BaseActivity_ViewBinding;

public class EmployeeDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EmployeeDetailActivity target;

  private View btnView;

  @UiThread
  public EmployeeDetailActivity_ViewBinding(EmployeeDetailActivity target) {
    // With no explicit root, the activity window's decor view is searched, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeDetailActivity_ViewBinding(final EmployeeDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rivAvator = Utils.findRequiredViewAsType(source, R.id.riv_avator, "field 'rivAvator'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvClubName = Utils.findRequiredViewAsType(source, R.id.tv_club_name, "field 'tvClubName'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The R.id.btn view serves both as the btn field and as the click source that calls
    // gotoPayOrder.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'gotoPayOrder'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoPayOrder();
      }
    });
  }

  @Override
  public void unbind() {
    EmployeeDetailActivity target = this.target;
    // A second unbind throws, because target is cleared at the start of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivAvator = null;
    target.tvName = null;
    target.tvAge = null;
    target.tvGender = null;
    target.tvJob = null;
    target.tvClubName = null;
    target.recyclerview = null;
    target.btn = null;

    // Removing the listener stops the button holding a listener that captures the activity.
    btnView.setOnClickListener(null);
    btnView = null;

    super.unbind();
  }
}
