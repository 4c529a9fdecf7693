/*
 * Attaches EmployeeManagerGridFragment's bound fields to views under the given root and routes
 * clicks on the search button to search(); unbind clears the fields and the listener. There is no
 * single-argument constructor, so the caller must supply the root view.
 */
package com.melnelio.ikiss.club;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.ikiss.R;
import com.melnelio.ikiss.base.BaseFragment_ViewBinding;

public class EmployeeManagerGridFragment_ViewBinding extends BaseFragment_ViewBinding {
  private EmployeeManagerGridFragment target;

  private View btnSearchView;

  @UiThread
  public EmployeeManagerGridFragment_ViewBinding(final EmployeeManagerGridFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    target.mLableManager = Utils.findRequiredViewAsType(source, R.id.lable_manager, "field 'mLableManager'", TextView.class);
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    // The btn_search view fills mBtnSearch and is kept in btnSearchView so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch' and method 'search'");
    target.mBtnSearch = Utils.castView(view, R.id.btn_search, "field 'mBtnSearch'", Button.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    EmployeeManagerGridFragment target = this.target;
    // Clearing target first makes any repeated unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRlSearch = null;
    target.mLableManager = null;
    target.mEdtSearch = null;
    target.mBtnSearch = null;

    // Removing the listener drops the button's link to the fragment, which the listener captures.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;

    super.unbind();
  }
}
