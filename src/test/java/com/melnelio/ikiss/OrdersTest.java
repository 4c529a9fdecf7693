/*
 * Drives the order screens against the seeded API server through the Host helpers: listing, hiding
 * an open order and viewing another, then assigning a room on an order reached by scan, then the
 * case of an account with no orders. Each test signs in as a different seeded phone, either
 * directly with Host.login or through fromMeTab, builds activities with Robolectric and waits with
 * Host.waitFor until asynchronous loads reach the views. Hiding an order changes server state, so
 * the first test finally builds a fresh list to show the change was kept and not only dropped from
 * the adapter.
 */
package com.melnelio.ikiss;

import static com.melnelio.ikiss.Host.fromMeTab;
import static com.melnelio.ikiss.Host.list;
import static com.melnelio.ikiss.Host.open;
import static com.melnelio.ikiss.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.melnelio.ikiss.mine.MyOrderListActivity;
import com.melnelio.ikiss.mine.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** My orders: list, hide an open order, order detail and its room editor. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Test
    public void customerListsOrdersHidesTheOpenOneAndViewsAnother() {
        final MyOrderListActivity orders = open(MyOrderListActivity.class, fromMeTab("13800000001", R.id.rl_my_order));
        RecyclerView rv = list(orders, 3); // orders 3, 2, 1 (order 4 is hidden), newest first
        // Host.texts returns the row's texts in layout order, so adding or reordering a text view
        // in the order row layout changes this expected list.
        assertEquals(Arrays.asList("金色年华KTV", "深圳市福田区深南大道1号", "经理：小美", "电话：13800000003", "房间：A01",
                "预付款：588元", "预定日期：2024-06-03"), Host.texts(rv.getChildAt(0)));
        // Only the open ("U") order 1 shows its status and delete link.
        assertEquals(View.INVISIBLE, rv.getChildAt(1).findViewById(R.id.tv_del).getVisibility());
        // Child 2 is the oldest order, the only open one, and the only row whose status view is
        // shown.
        View open = rv.getChildAt(2);
        assertEquals(View.VISIBLE, open.findViewById(R.id.tv_status).getVisibility());
        // After the delete link is tapped the list is expected to hold two rows, which means it
        // reloads once the server has answered.
        open.findViewById(R.id.tv_del).performClick();
        rv = list(orders, 2);

        // After the hide, row 0 is still the newest order; its tap starts OrderDetailActivity,
        // which the test takes from the shadow's started-activity queue and then builds itself.
        rv.getChildAt(0).findViewById(R.id.rl_order).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        // This origin leaves the room editor hidden, as checked below, while origin 0 in the next
        // test shows it.
        assertEquals(MyOrderListActivity.FROM_ORDER_LIST, intent.getIntExtra("EXTRA_FROM", -1));
        final OrderDetailActivity detail = open(OrderDetailActivity.class, intent);
        // The detail loads asynchronously, so the test waits for a nonempty club name before
        // reading any field.
        Host.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_club_name).length() > 0);
        assertEquals("金色年华KTV", text(detail.getWindow().getDecorView(), R.id.tv_club_name));
        // tv_info is one multi-line text; only its prefix is compared, so lines added after the
        // customer line do not break the check.
        assertTrue(text(detail.getWindow().getDecorView(), R.id.tv_info).startsWith("订单号：T20240601100003\n地址：深圳市福田区深南大道1号\n客户：小明"));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_room).getVisibility()); // viewing only
        // Read back: the hidden order stays out of a fresh list.
        assertEquals(2, list(Robolectric.buildActivity(MyOrderListActivity.class).setup().get(), 2).getAdapter().getItemCount());
    }

    @Test
    public void collectedByScanTheRoomIsAssignedAndAnEmptyRoomRefused() {
        // A second seeded account; the intent is built by hand with order id "1" and origin 0
        // instead of going through the scan.
        Host.login("13800000002");
        // As MeFragment opens it after collecting order 1 by scan.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("EXTRA_ORDER_ID", "1").putExtra("EXTRA_FROM", 0);
        final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        final View root = detail.getWindow().getDecorView();
        // Waiting for the order number in tv_info ensures the order has loaded before the room
        // editor's visibility is checked.
        Host.waitFor(() -> text(root, R.id.tv_info).contains("T20240601100001"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_room).getVisibility());
        // With edt_room still empty the click is refused with a toast.
        detail.findViewById(R.id.btn_room).performClick();
        assertEquals("请填写房间", ShadowToast.getTextOfLatestToast());
        Host.settle(); // ButterKnife takes one click a frame
        ((EditText) detail.findViewById(R.id.edt_room)).setText("B12");
        detail.findViewById(R.id.btn_room).performClick();
        // The success toast is read only after the info text shows the new room, so it cannot be
        // mistaken for the earlier refusal.
        Host.waitFor(() -> text(root, R.id.tv_info).contains("房间：B12"));
        assertEquals("房间已分配", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userWithoutOrdersIsTold() {
        // This seeded account has no orders; the toast arrives after the asynchronous load, hence
        // the wait, and the adapter stays empty.
        Host.login("13800000003");
        MyOrderListActivity orders = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        Host.waitFor(() -> "暂无订单".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, orders.<RecyclerView>findViewById(R.id.recyclerview).getAdapter().getItemCount());
    }
}
