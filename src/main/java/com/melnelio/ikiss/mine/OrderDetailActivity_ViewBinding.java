/*
 * Wires OrderDetailActivity to its layout: the four view fields are looked up under the root view
 * and the room button's clicks are routed to assignRoom, and unbind reverses both. The button is
 * kept in btnRoomView only so its listener can be removed later.
 */
package com.melnelio.ikiss.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnelio.ikiss.R;
import com.melnelio.ikiss.base.BaseActivity_ViewBinding;

public class OrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderDetailActivity target;

  private View btnRoomView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvClubName = Utils.findRequiredViewAsType(source, R.id.tv_club_name, "field 'tvClubName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.llRoom = Utils.findRequiredViewAsType(source, R.id.ll_room, "field 'llRoom'", LinearLayout.class);
    target.edtRoom = Utils.findRequiredViewAsType(source, R.id.edt_room, "field 'edtRoom'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_room, "method 'assignRoom'");
    btnRoomView = view;
    // DebouncingOnClickListener filters out repeated rapid clicks, so a quick double tap normally
    // starts only one room request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.assignRoom();
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClubName = null;
    target.tvInfo = null;
    target.llRoom = null;
    target.edtRoom = null;

    // The listener is detached before the reference is dropped, so a late click cannot call
    // assignRoom on the unbound activity.
    btnRoomView.setOnClickListener(null);
    btnRoomView = null;

    super.unbind();
  }
}
