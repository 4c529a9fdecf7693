/*
 * Connects the model grid fragment's view fields to views in its inflated layout and clears them
 * on unbind. The constructor runs the base binding first. It then looks up each required id under
 * source, checks the view's type and writes it into the fragment's package-visible fields. unbind
 * nulls the same fields before handing over to the base class, so these fields are set after and
 * cleared before the base ones.
 */
package com.melnelio.ikiss.club;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.melnelio.ikiss.R;
import com.melnelio.ikiss.base.BaseFragment_ViewBinding;

public class EmployeeModelGridFragment_ViewBinding extends BaseFragment_ViewBinding {
  private EmployeeModelGridFragment target;

  @UiThread
  public EmployeeModelGridFragment_ViewBinding(EmployeeModelGridFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
    target.mRbtnJiali = Utils.findRequiredViewAsType(source, R.id.rbtn_jiali, "field 'mRbtnJiali'", RadioButton.class);
    target.mRbtnDj = Utils.findRequiredViewAsType(source, R.id.rbtn_dj, "field 'mRbtnDj'", RadioButton.class);
  }

  @Override
  public void unbind() {
    EmployeeModelGridFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRg = null;
    target.mRbtnJiali = null;
    target.mRbtnDj = null;

    super.unbind();
  }
}
