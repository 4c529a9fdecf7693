/*
 * BaseActivity2 binds the same optional title views as BaseActivity.
 */
package com.melnelio.ikiss.base;

import android.support.annotation.UiThread;
import android.view.View;

public class BaseActivity2_ViewBinding extends BaseActivity_ViewBinding {

  @UiThread
  public BaseActivity2_ViewBinding(BaseActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity2_ViewBinding(BaseActivity2 target, View source) {
    super(target, source);
  }
}
