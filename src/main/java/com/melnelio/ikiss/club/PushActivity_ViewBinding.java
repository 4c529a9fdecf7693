/*
 * Connects the push activity's web view field to the view with the webview id and clears it on
 * unbind. The one-argument constructor searches from the window's decor view, so the content
 * layout must already be set when binding runs.
 */
package com.melnelio.ikiss.club;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.melnelio.ikiss.R;
import com.melnelio.ikiss.base.BaseActivity_ViewBinding;
import com.melnelio.ikiss.view.ProgressWebView;

public class PushActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PushActivity target;

  @UiThread
  public PushActivity_ViewBinding(PushActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushActivity_ViewBinding(PushActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    PushActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;

    super.unbind();
  }
}
