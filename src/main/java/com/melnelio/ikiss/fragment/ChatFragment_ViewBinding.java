/*
 * Connects the chat fragment's title bar field and routes clicks on the item row to startChat. The
 * row view is kept in a field so that unbind can detach its listener after clearing the bound
 * field.
 */
package com.melnelio.ikiss.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.ikiss.R;
import com.melnelio.ikiss.base.BaseFragment_ViewBinding;

public class ChatFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ChatFragment target;

  private View rlItemView;

  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_item, "method 'startChat'");
    rlItemView = view;
    // The debouncing listener drops a tap that follows another too closely, so rapid taps call
    // startChat only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startChat();
      }
    });
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitleBar = null;

    // Removing the listener stops clicks from reaching a fragment whose bindings have been
    // cleared.
    rlItemView.setOnClickListener(null);
    rlItemView = null;

    super.unbind();
  }
}
