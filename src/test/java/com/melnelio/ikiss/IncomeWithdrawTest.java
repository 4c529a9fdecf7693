/*
 * Checks the income and withdrawal screens reached from the me tab for a logged-in manager.
 * Host.fromMeTab logs in, taps a me-tab row and returns the started Intent; Host.open asserts the
 * target class and builds that activity. Host.list waits until the RecyclerView holds the expected
 * row count, then lays it out 5000 pixels tall so every row exists as a child that can be read by
 * index. On the withdrawal screen index 0 is the header form and later indexes are the
 * withdrawable items. The second test submits a withdrawal, and its read-back through a fresh
 * activity depends on that request having been stored.
 */
package com.melnelio.ikiss;

import static com.melnelio.ikiss.Host.fromMeTab;
import static com.melnelio.ikiss.Host.list;
import static com.melnelio.ikiss.Host.open;
import static com.melnelio.ikiss.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melnelio.ikiss.mine.OrderDetailActivity;
import com.melnelio.ikiss.mine.manager.MyIncomeActivity;
import com.melnelio.ikiss.mine.manager.MyTikuanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** My income, withdrawals. */
@RunWith(RobolectricTestRunner.class)
public class IncomeWithdrawTest {

    @Test
    public void managerIncomeListOpensAnOrderIncomeInTheRoomEditor() {
        MyIncomeActivity income = open(MyIncomeActivity.class, fromMeTab("13800000002", R.id.rl_my_income));
        // Three rows are expected: two order incomes and then the bonus, in the order the asserts
        // below read them.
        RecyclerView rv = list(income, 3);
        // texts walks visible, non-empty TextViews depth first, so the list follows the row's
        // layout and hidden or empty labels drop out.
        assertEquals(Arrays.asList("金色年华KTV 小包", "客户：小明", "消费时间：2024-06-02 23:00:00", "已收款"), Host.texts(rv.getChildAt(0)));
        assertEquals("已提现", text(rv.getChildAt(1), R.id.tv_pay_status));
        // The bonus is no order: no arrow, and a tap opens nothing.
        View bonus = rv.getChildAt(2);
        assertEquals("推荐奖励", text(bonus, R.id.tv_name));
        assertEquals(View.INVISIBLE, bonus.findViewById(R.id.iv).getVisibility());
        bonus.performClick();
        // Null means the tap on the bonus row started no activity at all.
        assertNull(shadowOf(income).getNextStartedActivity());

        rv.getChildAt(0).performClick();
        Intent intent = shadowOf(income).getNextStartedActivity();
        // An order opened from the income list carries EXTRA_FROM 1, and for it the detail screen
        // shows its room section below.
        assertEquals(1, intent.getIntExtra("EXTRA_FROM", -1));
        final OrderDetailActivity detail = open(OrderDetailActivity.class, intent);
        // The order detail fills in after its request returns, so the test waits on the info text
        // instead of reading it right after setup.
        Host.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_info).contains("订单号：T20240601100002"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_room).getVisibility());
        assertEquals("A08", text(detail.getWindow().getDecorView(), R.id.edt_room));
    }

    @Test
    public void withdrawalFormIsFilledFromTheLastRequestAndApplyingLeavesANewOne() {
        final MyTikuanActivity tikuan = open(MyTikuanActivity.class, fromMeTab("13800000002", R.id.rl_my_history_search));
        RecyclerView rv = list(tikuan, 3); // header + order 2 (288) + bonus (50)
        final View header = rv.getChildAt(0);
        // The header form is filled by a later response; an empty name means it is not loaded yet.
        Host.waitFor(() -> text(header, R.id.edt_name).length() > 0);
        assertEquals("王经理", text(header, R.id.edt_name));
        assertEquals("招商银行", text(header, R.id.edt_pay_type));
        assertEquals("6225880000000001", text(header, R.id.edt_account));
        // 338.0 is the sum of the two listed amounts, 288 + 50, shown as a double's string.
        assertEquals("338.0", text(header, R.id.tv_can_money));
        assertEquals("288元 金色年华KTV 小包 2024-06-02 23:00:00", text(rv.getChildAt(1), R.id.tv_money) + " "
                + text(rv.getChildAt(1), R.id.tv_desc) + " " + text(rv.getChildAt(1), R.id.tv_date));
        assertEquals(View.GONE, header.findViewById(R.id.tv_note).getVisibility());

        header.findViewById(R.id.btn_tikuan).performClick();
        // The screen closing is taken as the sign that the withdrawal request was accepted.
        Host.waitFor(tikuan::isFinishing);

        // Read back: the request is NEW, so its note and the dialog show, the form is hidden and nothing is left to withdraw.
        MyTikuanActivity again = Robolectric.buildActivity(MyTikuanActivity.class).setup().get();
        // With a request pending, only the header row is expected, so list waits for a count of 1.
        final View header2 = list(again, 1).getChildAt(0);
        Host.waitFor(() -> header2.findViewById(R.id.tv_note).getVisibility() == View.VISIBLE);
        assertTrue(text(header2, R.id.tv_note), text(header2, R.id.tv_note).startsWith("提款申请 338.00 元正在处理中"));
        assertEquals(View.GONE, header2.findViewById(R.id.rl_ti).getVisibility());
        // The dialog's content text is compared exactly as the screen sets it.
        assertEquals("已有未完成到提款申请", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        assertEquals("", text(header2, R.id.tv_can_money));
    }

    @Test
    public void withdrawableSumKeepsCentsAndSkipsAnEmptyIncome() {
        MyTikuanActivity tikuan = open(MyTikuanActivity.class, fromMeTab("13800000011", R.id.rl_my_history_search));
        // Expects 0.1 + 0.2 to show as 0.3; adding the two as plain doubles would print
        // 0.30000000000000004, and the row with no amount must add nothing.
        View header = list(tikuan, 4).getChildAt(0); // header + bonuses 0.1, 0.2 and one without an amount
        assertEquals("0.3", text(header, R.id.tv_can_money));
    }

    @Test
    public void emptyNameOrAccountIsRefusedAndTheServersRefusalIsShown() {
        // Logs in and builds the screen directly, without going through the me tab.
        Host.login("13800000002");
        final MyTikuanActivity tikuan = Robolectric.buildActivity(MyTikuanActivity.class).setup().get();
        final View header = list(tikuan, 3).getChildAt(0);
        Host.waitFor(() -> text(header, R.id.edt_name).length() > 0);
        // Each of the two fields is emptied in turn and restored afterwards, so the second pass is
        // refused only because of its own empty field.
        for (int id : new int[]{R.id.edt_name, R.id.edt_account}) {
            EditText field = header.findViewById(id);
            String kept = field.getText().toString();
            field.setText("");
            // The toast count is compared rather than its text: the check needs exactly one new
            // toast per refused tap.
            int toasts = ShadowToast.shownToastCount();
            header.findViewById(R.id.btn_tikuan).performClick();
            Host.settle();
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            // A refused tap leaves the screen open, unlike the successful submit in the previous
            // test.
            assertFalse(tikuan.isFinishing());
            field.setText(kept);
        }
        // The pay type is not checked here; the server refuses and its message is shown.
        ((EditText) header.findViewById(R.id.edt_pay_type)).setText("");
        header.findViewById(R.id.btn_tikuan).performClick();
        // Waits because this refusal arrives with the server's answer rather than at once.
        Host.waitFor(() -> "请填写完整的收款信息".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(tikuan.isFinishing());
    }
}
