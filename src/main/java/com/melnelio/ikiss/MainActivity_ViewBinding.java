/*
 * Binds the view with id bottom_navigation_bar into MainActivity.mBottomNavigationBar on top of
 * the base class bindings, and clears it again on unbind.
 */
package com.melnelio.ikiss;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.melnelio.ikiss.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity activityTarget;

  @UiThread
  public MainActivity_ViewBinding(MainActivity activity) {
    // The one-argument form looks up views from the window's decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity activity, View view) {
    super(activity, view);

    this.activityTarget = activity;

    // Fails if the view is missing or has another type, and names the field in its message.
    activity.mBottomNavigationBar = Utils.findRequiredViewAsType(view, R.id.bottom_navigation_bar, "field 'mBottomNavigationBar'", BottomNavigationBar.class);
  }

  @Override
  public void unbind() {
    MainActivity activity = this.activityTarget;
    // A second unbind throws, because the first one sets activityTarget to null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    this.activityTarget = null;
    activity.mBottomNavigationBar = null;

    super.unbind();
  }
}
