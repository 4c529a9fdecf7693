/*
 * Exercises the booking and payment screen end to end. open logs in as one user, opens the
 * employee detail screen, taps its book button and builds PayOrderActivity from the intent that
 * tap started, waiting until a price shows. Tests then drive the pickers and the pay button and
 * read toasts and MaterialDialogs for the outcome. The two PaySwitch classes set static flags
 * deciding whether the Alipay and WeChat pay calls answer paid; unpaid() clears both after each
 * test so a paid test cannot leak into the next.
 */
package com.melnelio.ikiss.pay;

import static com.melnelio.ikiss.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PaySwitch;
import com.melnelio.ikiss.Host;
import com.melnelio.ikiss.R;
import com.melnelio.ikiss.mine.OrderDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import api2.ApiClient;
import util.AppSession;

/** Book and pay. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {

    @After
    public void unpaid() {
        PaySwitch.paid(false);
        com.tencent.mm.opensdk.openapi.PaySwitch.paid(false);
    }

    /** Logged in as user 1, books employee `user` at `club` from the employee's page, as the grids lead there. */
    static PayOrderActivity open(String user, String club) {
        // Login comes first so the book tap starts payment rather than LoginActivity.
        Host.login("13800000001");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), com.melnelio.ikiss.club.EmployeeDetailActivity.class)
                .putExtra("EXTRA_USER_ID", user).putExtra("EXTRA_CLUB_ID", club);
        final com.melnelio.ikiss.club.EmployeeDetailActivity d =
                Robolectric.buildActivity(com.melnelio.ikiss.club.EmployeeDetailActivity.class, i).setup().get();
        Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The name prefix shows the profile has loaded; tapping book before that could
                // start nothing.
                return text(d, R.id.tv_name).startsWith("名称");
            }
        });
        d.findViewById(R.id.btn).performClick();
        // getNextStartedActivity consumes the intent the tap started; Robolectric does not launch
        // it, so the test builds the activity from it.
        final PayOrderActivity a = Robolectric.buildActivity(PayOrderActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // A filled price means the room types have loaded.
                return text(a, R.id.tv_money).length() > 0;
            }
        });
        return a;
    }

    static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        // Settling lets work posted by the click run before the caller asserts.
        Host.settle();
    }

    static void waitToast(final String msg) {
        Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // showedToast matches any toast since the last reset, not just the latest, which
                // is why tests reset before waiting for a message seen earlier.
                return ShadowToast.showedToast(msg);
            }
        });
    }

    /** The first shown NumberPicker under v. */
    static NumberPicker wheel(View v) {
        // Picker wheels are added under the given view; only visible ones count, the first in
        // traversal order.
        return (NumberPicker) Host.views(v, w -> w instanceof NumberPicker && w.getVisibility() == View.VISIBLE).get(0);
    }

    static String today(int addYears) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, addYears);
        // Same yyyy/MM/dd form as tv_date, so today(1) is the date one year on.
        return new SimpleDateFormat("yyyy/MM/dd").format(c.getTime());
    }

    @Test
    public void bookAndPayUnpaidWithAlipayOrWeChat() {
        // User 3 at club 1 starts on the first room type, today's date and the logged-in user's
        // mobile.
        PayOrderActivity a = open("3", "1");
        assertEquals("[金色年华KTV, 小美, 预付款到店核销]",
                "[" + text(a, R.id.tv_club_name) + ", " + text(a, R.id.tv_manager_name) + ", " + text(a, R.id.tv_desc) + "]");
        assertEquals("小包 288元 " + today(0), text(a, R.id.tv_room_type) + " " + text(a, R.id.tv_money) + " " + text(a, R.id.tv_date));
        assertEquals("13800000001", text(a, R.id.edt_mobile));

        click(a, R.id.btn_confirm_pay); // Alipay is the default
        waitToast("正在调起支付宝");
        // Unpaid, the Alipay call comes back as cancelled.
        waitToast("支付取消");
        // Without this reset the cancel toast from the Alipay attempt would satisfy the WeChat
        // wait below.
        ShadowToast.reset();
        click(a, R.id.rl_weixin_pay);
        click(a, R.id.btn_confirm_pay);
        waitToast("正在调起微信支付");
        waitToast("支付取消");
    }

    @Test
    public void restingEmployeeAsksFirstAndRefusalsShowTheirReason() {
        PayOrderActivity a = open("4", "1"); // 阿杰 is INACTIVE
        click(a, R.id.btn_confirm_pay);
        Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof MaterialDialog;
            }
        });
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        // A resting employee gets a confirm dialog before any payment starts.
        assertEquals("阿杰 正在休息，是否仍要预约？", d.getContentView().getText().toString());
        assertTrue(!ShadowToast.showedToast("正在调起支付宝"));
        d.getActionButton(DialogAction.POSITIVE).performClick(); // resends with "YES"
        waitToast("正在调起支付宝");
        waitToast("支付取消");

        AppSession.setUserInfo(null); // logged out elsewhere meanwhile: no buyer is sent
        click(a, R.id.btn_confirm_pay);
        // The server's refusal text is shown as a toast.
        waitToast("缺少参数：user_id");
    }

    @Test
    public void publicClubOffersOnlyTheEmployeesOwnRoom() throws Exception {
        Map<String, String> room = new HashMap<>();
        room.put("user_id", "3");
        room.put("club_name", "小美的包间");
        room.put("price", "999");
        // The saved room belongs to user 3, so booking user 8 at club 0 checks that another
        // employee's room is not offered.
        assertTrue(ApiClient.getInstance().getApiService().savePublicRoomPrice(room).execute().isSuccessful());
        PayOrderActivity a = open("8", "0");
        assertEquals("星光KTV 300元", text(a, R.id.tv_room_type) + " " + text(a, R.id.tv_money));
        click(a, R.id.rl_room_type);
        NumberPicker w = wheel(a.findViewById(android.R.id.content));
        // A max value of 0 means the wheel holds a single room, the employee's own.
        assertEquals(0, w.getMaxValue());
    }

    @Test
    public void paidOrderOpensItsDetail() {
        // Both pay calls now answer paid.
        PaySwitch.paid(true);
        com.tencent.mm.opensdk.openapi.PaySwitch.paid(true);
        final PayOrderActivity a = open("3", "1");
        click(a, R.id.rl_room_type);
        View content = a.findViewById(android.R.id.content);
        // Index 2 is the third room type, here the 588 one.
        wheel(content).setValue(2);
        content.findViewById(R.id.tv_finish).performClick();
        assertEquals("大包 588元", text(a, R.id.tv_room_type) + " " + text(a, R.id.tv_money));
        click(a, R.id.rl_date);
        NumberPicker year = wheel(content);
        // The first visible wheel of the date picker is the year, so one step up gives today(1).
        year.setValue(year.getValue() + 1);
        content.findViewById(R.id.tv_finish).performClick();
        assertEquals(today(1), text(a, R.id.tv_date));

        click(a, R.id.btn_confirm_pay);
        Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof MaterialDialog;
            }
        });
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        // A paid answer shows a success dialog instead of a toast.
        assertEquals("支付成功", d.getContentView().getText().toString());
        d.getActionButton(DialogAction.POSITIVE).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("6", i.getStringExtra("EXTRA_ORDER_ID"));
        // Confirming opens order 6 with EXTRA_FROM 2.
        assertEquals(2, i.getIntExtra("EXTRA_FROM", -1));
        final OrderDetailActivity o = Robolectric.buildActivity(OrderDetailActivity.class, i).setup().get();
        Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(o, R.id.tv_info).contains("大包");
            }
        });
        // The order carries the picked date and the Alipay method.
        assertTrue(text(o, R.id.tv_info), text(o, R.id.tv_info).contains(today(1)));
        assertTrue(text(o, R.id.tv_info).contains("ALI"));

        // WeChat's paid answer reaches the screen as an event and opens the order at once.
        click(a, R.id.rl_weixin_pay);
        // A second paid order under WeChat is expected to open as order 7 without a dialog.
        click(a, R.id.btn_confirm_pay);
        Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // peekNextStartedActivity leaves the intent queued, so polling does not consume
                // it.
                Intent n = shadowOf(a).peekNextStartedActivity();
                return n != null && "7".equals(n.getStringExtra("EXTRA_ORDER_ID"));
            }
        });
    }
}
