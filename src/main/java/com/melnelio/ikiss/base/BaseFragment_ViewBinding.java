/*
 * Binds BaseFragment's optional title bar (rl_title_bar) and title (tv_title).
 */
package com.melnelio.ikiss.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelio.ikiss.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  /**
   * There is only a constructor that takes the root view: a fragment passes the root it inflated
   * in onCreateView.
   */
  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    // Both lookups are optional, so a fragment layout without a title bar or title still binds,
    // and setTitleText then does nothing.
    target.titleBar = Utils.findOptionalViewAsType(source, R.id.rl_title_bar, "field 'titleBar'", RelativeLayout.class);
    target.titleView = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    // A second unbind throws; BaseFragment.onDestroyView calls it once and drops the unbinder, and
    // a new view gets a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.titleView = null;
  }
}
