/*
 * Drives the manager/model grid screen and the employee detail screen under Robolectric, checking
 * the rows shown, the login gate on booking and the extras on the intents they start. grid builds
 * the grid activity and blocks in waitItems until the RecyclerView adapter holds the expected
 * count; cell and names then read rows by adapter position. detail does the same for the detail
 * screen, waiting on either a filled name or any toast. A booking tap without a session leads to
 * LoginActivity, so tests call Host.login before the tap that should reach PayOrderActivity.
 */
package com.melnelio.ikiss.club;

import static com.melnelio.ikiss.Host.click;
import static com.melnelio.ikiss.Host.openClub;
import static com.melnelio.ikiss.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.melnelio.ikiss.Host;
import com.melnelio.ikiss.R;
import com.melnelio.ikiss.bean.ResultManagerAndModelListObj;
import com.melnelio.ikiss.bean.SuperUserInfoObj;
import com.melnelio.ikiss.login.LoginActivity;
import com.melnelio.ikiss.pay.PayOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Manager and model grids, employee detail. */
@RunWith(RobolectricTestRunner.class)
public class GridsTest {

    /**
     * count must be what the backend returns for this intent, since the wait checks for that exact
     * number of rows.
     */
    static ManagerOrModelGridActivity grid(Intent i, final int count) {
        final ManagerOrModelGridActivity a = Robolectric.buildActivity(ManagerOrModelGridActivity.class, i).setup().get();
        waitItems(a, count);
        return a;
    }

    /**
     * Host.settle runs after the count matches so view holders are bound before cell reads them;
     * because the check is equality, not growth, count 0 can wait for a grid to empty.
     */
    static void waitItems(final Activity a, final int count) {
        Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                RecyclerView rv = a.findViewById(R.id.recyclerview);
                return rv != null && rv.getAdapter().getItemCount() == count;
            }
        });
        Host.settle();
    }

    static View cell(Activity a, int pos, int id) {
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        // findViewHolderForAdapterPosition only finds laid-out rows, so pos must be a row the
        // RecyclerView has bound.
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    static List<String> names(Activity a) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        // Each row becomes name and button text joined by a slash, so a whole grid compares as one
        // list string, e.g. a single manager row gives "[王经理/订包厢]".
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.add(Host.texts(cell(a, i, R.id.tv_name)).get(0) + "/" + Host.texts(cell(a, i, R.id.tv_btn)).get(0));
        return out;
    }

    static String employee(Intent i) {
        // Booking intents carry the employee as a serialized SuperUserInfoObj under
        // EXTRA_EMPLOYEE; this unwraps just its user id.
        return ((SuperUserInfoObj) i.getSerializableExtra("EXTRA_EMPLOYEE")).getUser_id();
    }

    @Test
    public void managerGridBooksOrLogsInAndOpensEmployee() {
        ClubDetailActivity club = openClub("1");
        // The manager button's intent is replayed into a new grid that must show exactly one row.
        ManagerOrModelGridActivity a = grid(click(club, club.findViewById(R.id.btn_manager)), 1);
        assertEquals("[王经理/订包厢]", names(a).toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.lable_manager).getVisibility());

        // With no session the book button starts LoginActivity and toasts instead of booking.
        Intent login = click(a, cell(a, 0, R.id.tv_btn));
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("请登入", ShadowToast.getTextOfLatestToast());
        Host.login("13800000001");
        // After login the same tap reaches payment with employee 2 and the club's id 1.
        Intent pay = click(a, cell(a, 0, R.id.tv_btn));
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("2", employee(pay));
        assertEquals("1", pay.getStringExtra("EXTRA_CLUB_ID"));

        Intent detail = click(a, cell(a, 0, R.id.avator));
        assertEquals(EmployeeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra(EmployeeDetailActivity.USER_ID_EXTRA));
        assertEquals("1", detail.getStringExtra(EmployeeDetailActivity.CLUB_ID_EXTRA));
        // The -1 default separates a missing extra from the 0 that club 1 puts there.
        assertEquals(0, detail.getIntExtra(EmployeeDetailActivity.IS_PUBLIC_EXTRA, -1));
    }

    @Test
    public void modelGridSwitchesJialiAndDj() {
        Host.login("13800000001");
        ClubDetailActivity club = openClub("1");
        // The grid opens on the jiali list, two rows.
        ManagerOrModelGridActivity a = grid(click(club, club.findViewById(R.id.btn_model)), 2);
        assertEquals("[小美/订包厢, 小雪/休息中]", names(a).toString());
        // Switching to the DJ radio button swaps the rows shown.
        a.findViewById(R.id.rbtn_dj).performClick();
        Host.settle();
        assertEquals("[阿杰/休息中, 阿强/订包厢]", names(a).toString());
        a.loadListByClubId(); // new data keeps the checked list
        Host.settle();
        assertEquals("[阿杰/休息中, 阿强/订包厢]", names(a).toString());
        // positions index the list on screen
        assertEquals("10", employee(click(a, cell(a, 1, R.id.tv_btn))));
        // Row 0 of the DJ list is user 4, so avatar taps index the same list the names come from.
        assertEquals("4", click(a, cell(a, 0, R.id.avator)).getStringExtra(EmployeeDetailActivity.USER_ID_EXTRA));
        a.findViewById(R.id.rbtn_jiali).performClick();
        Host.settle();
        // Back on the jiali list, row 1 books user 9, not the DJ list's user 10.
        assertEquals("9", employee(click(a, cell(a, 1, R.id.tv_btn))));
    }

    @Test
    public void publicClubGridSearches() {
        // as HomeFragment opens club "0"
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ManagerOrModelGridActivity.class)
                .putExtra("EXTRA_CLUB_ID", "0").putExtra("EXTRA_FLAG", 0).putExtra("EXTRA_FROM", 1);
        // Club "0" with EXTRA_FLAG 0 and EXTRA_FROM 1 gives the public grid: search bar shown,
        // manager label gone.
        ManagerOrModelGridActivity a = grid(i, 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_search).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.lable_manager).getVisibility());
        assertEquals("[小芳/订包厢]", names(a).toString());
        Intent detail = click(a, cell(a, 0, R.id.avator));
        assertEquals(1, detail.getIntExtra(EmployeeDetailActivity.IS_PUBLIC_EXTRA, -1));
        // A public grid marks the detail intent with IS_PUBLIC_EXTRA 1 and passes the venue name.
        assertEquals("星光KTV", detail.getStringExtra(EmployeeDetailActivity.PUB_NAME_EXTRA));

        EditText box = a.findViewById(R.id.edt_search);
        box.setText("小李");
        a.findViewById(R.id.btn_search).performClick();
        // A name with no match empties the grid; clearing the box and searching again brings the
        // one row back.
        waitItems(a, 0);
        box.setText("");
        a.findViewById(R.id.btn_search).performClick();
        waitItems(a, 1);
        // a reply without a list empties the grid
        ((ManagerOrModelGridActivity.ListCallback) a.getSupportFragmentManager().findFragmentById(R.id.content))
                .setData(new ResultManagerAndModelListObj());
        // The fragment in R.id.content takes the reply through ListCallback, as a network answer
        // would.
        waitItems(a, 0);
    }

    static EmployeeDetailActivity detail(String key, String value, String clubId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EmployeeDetailActivity.class).putExtra(key, value);
        if (clubId != null) i.putExtra(EmployeeDetailActivity.CLUB_ID_EXTRA, clubId);
        // clubId null leaves CLUB_ID_EXTRA off the intent entirely.
        final EmployeeDetailActivity a = Robolectric.buildActivity(EmployeeDetailActivity.class, i).setup().get();
        Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waiting on a toast too lets a failed lookup return instead of waiting for a name
                // that never comes.
                return text(a, R.id.tv_name).startsWith("名称") || ShadowToast.shownToastCount() > 0;
            }
        });
        Host.settle();
        return a;
    }

    @Test
    public void employeeDetailByUserIdShowsProfileAndBooks() {
        EmployeeDetailActivity a = detail(EmployeeDetailActivity.USER_ID_EXTRA, "3", "1");
        // The parent of tv_name holds every profile line, read in layout order.
        assertEquals("[名称：小美, 年龄：22, 性别：女, 职位：佳丽]", Host.texts((View) a.findViewById(R.id.tv_name).getParent()).toString());
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        // The detail screen's book button has the same login gate as the grid.
        assertEquals(LoginActivity.class.getName(), click(a, a.findViewById(R.id.btn)).getComponent().getClassName());
        assertEquals("请登入", ShadowToast.getTextOfLatestToast());
        Host.login("13800000001");
        Intent pay = click(a, a.findViewById(R.id.btn));
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("3", employee(pay));
        assertEquals("1", pay.getStringExtra("EXTRA_CLUB_ID"));
    }

    @Test
    public void employeeDetailByMobile() {
        EmployeeDetailActivity a = detail(EmployeeDetailActivity.MOBILE_EXTRA, "13800000008", null);
        // Looked up by mobile with no club, the book button is hidden and the venue line is
        // filled.
        assertEquals(View.GONE, a.findViewById(R.id.btn).getVisibility());
        assertEquals("场所：星光KTV", text(a, R.id.tv_club_name));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        a = detail(EmployeeDetailActivity.MOBILE_EXTRA, "13800000004", "1");
        // With club "1" the profile shows a venue line of "-".
        assertEquals("[名称：阿杰, 年龄：25, 性别：男, 职位：DJ, 场所：-]", Host.texts((View) a.findViewById(R.id.tv_name).getParent()).toString());
        assertNull(click(a, a.findViewById(R.id.btn))); // a mobile lookup never books

        a = detail(EmployeeDetailActivity.MOBILE_EXTRA, "13900000000", null);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        // An unknown mobile toasts and leaves the name empty; detail returns through its toast
        // branch.
        assertEquals("", text(a, R.id.tv_name));
    }
}
