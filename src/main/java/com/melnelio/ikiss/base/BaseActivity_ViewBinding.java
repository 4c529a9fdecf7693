/*
 * Binds BaseActivity's optional title bar (rl_title_bar) and title (tv_title), and makes the optional
 * tv_back finish the screen. Layouts without these views are left alone.
 */
package com.melnelio.ikiss.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.ikiss.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  /**
   * Kept only so that unbind can remove the click listener again; it stays null when the layout
   * has no tv_back.
   */
  private View backView;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    // Optional lookups give null for a missing view instead of throwing, which is why
    // BaseActivity.onCreate null-checks both fields before using them.
    target.titleBar = Utils.findOptionalViewAsType(source, R.id.rl_title_bar, "field 'titleBar'", RelativeLayout.class);
    target.titleView = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    View view = source.findViewById(R.id.tv_back);
    if (view != null) {
      backView = view;
      // The debouncing listener filters rapid repeat taps, so one double tap on tv_back does not
      // call finish twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.finish();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws, so BaseActivity.onDestroy calls it once and then drops its unbinder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the activity no longer points at its old layout.
    target.titleBar = null;
    target.titleView = null;

    if (backView != null) {
      backView.setOnClickListener(null);
      backView = null;
    }
  }
}
