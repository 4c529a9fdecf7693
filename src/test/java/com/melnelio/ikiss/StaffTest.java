/*
 * Exercises a manager's staff screens: the list shows each member with an approve state, and the
 * detail shows approve and reject buttons for an applicant but photos and a remove button for a
 * member. The rows helper reads name and status from each row, and the detail helper taps a row
 * and builds the detail activity that the tap starts. Each change is checked on a freshly built
 * list activity, so the assertion reads what the server kept rather than the old adapter. All
 * three tests sign in as the same manager phone.
 */
package com.melnelio.ikiss;

import static com.melnelio.ikiss.Host.fromMeTab;
import static com.melnelio.ikiss.Host.list;
import static com.melnelio.ikiss.Host.open;
import static com.melnelio.ikiss.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melnelio.ikiss.mine.manager.MyStaffListActivity;
import com.melnelio.ikiss.mine.manager.StaffDetailActivity;
import com.melnelio.ikiss.view.PhotoViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** My staff: list with approve states, detail with photos, approve, reject and remove. */
@RunWith(RobolectricTestRunner.class)
public class StaffTest {

    /** "name status" of every row of the manager's staff list, freshly loaded. */
    private static List<String> rows(MyStaffListActivity staff, int count) {
        // Rows are read by child index, so each entry's position matches its position in the list.
        RecyclerView rv = list(staff, count);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) out.add(text(rv.getChildAt(i), R.id.tv_name) + " " + text(rv.getChildAt(i), R.id.tv_status));
        return out;
    }

    /** Taps row i of the list and opens the staff detail it starts. */
    private static StaffDetailActivity detail(MyStaffListActivity staff, int i) {
        // The list is expected to hold the seven seeded rows, so this helper must be called before
        // any removal.
        list(staff, 7).getChildAt(i).performClick();
        return open(StaffDetailActivity.class, shadowOf(staff).getNextStartedActivity());
    }

    @Test
    public void managerSeesStaffAndApprovesAnApplicant() {
        MyStaffListActivity staff = open(MyStaffListActivity.class, fromMeTab("13800000002", R.id.rl_my_employee));
        // Row 2 is the applicant asking to join, the one the approve and reject tests act on.
        assertEquals(Arrays.asList("小美 在线", "阿杰 在线", "小红 申请加入", "小兰 申请中", "小丽 拒绝", "小雪 在线", "阿强 在线"), rows(staff, 7));
        final StaffDetailActivity detail = detail(staff, 2);
        View root = detail.getWindow().getDecorView();
        assertEquals("小红 13800000005", text(root, R.id.tv_name) + " " + text(root, R.id.tv_tel));
        // For an applicant the approve block is shown and the remove button is gone; the member
        // test checks the reverse.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_approve).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_del).getVisibility());
        detail.findViewById(R.id.btn_approve).performClick();
        // Approving finishes the detail screen once the server answers; a fresh list then shows
        // the same row, at index 2, as online.
        Host.waitFor(detail::isFinishing);
        assertEquals("小红 在线", rows(Robolectric.buildActivity(MyStaffListActivity.class).setup().get(), 7).get(2));
    }

    @Test
    public void rejectingMarksTheApplicantRejected() {
        Host.login("13800000002");
        final StaffDetailActivity detail = detail(Robolectric.buildActivity(MyStaffListActivity.class).setup().get(), 2);
        // btn_unapprove rejects the applicant; once the screen closes, row 2 reads as rejected.
        detail.findViewById(R.id.btn_unapprove).performClick();
        Host.waitFor(detail::isFinishing);
        assertEquals("小红 拒绝", rows(Robolectric.buildActivity(MyStaffListActivity.class).setup().get(), 7).get(2));
    }

    @Test
    public void memberShowsPhotosAndIsRemovedOnlyAfterConfirming() {
        Host.login("13800000002");
        final StaffDetailActivity detail = detail(Robolectric.buildActivity(MyStaffListActivity.class).setup().get(), 0);
        // Photos load asynchronously, so the test waits for the first image slot to appear; an
        // unused slot stays INVISIBLE rather than GONE.
        Host.waitFor(() -> detail.findViewById(R.id.iv1).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv2).getVisibility());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.iv3).getVisibility()); // 小美 has two photos
        assertEquals(View.GONE, detail.findViewById(R.id.ll_approve).getVisibility());
        detail.findViewById(R.id.iv2).performClick();
        Intent photo = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        // Tapping the second image starts PhotoViewActivity at index 1, so the index counts slots
        // from zero.
        assertEquals(1, photo.getIntExtra("EXTRA_CURRENT_SELECTED", -1));

        detail.findViewById(R.id.btn_del).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Remove asks first in a MaterialDialog; nothing is removed until its positive button is
        // pressed.
        assertEquals("您确定要移除么？", dialog.getContentView().getText().toString());
        // Cancelling closes the dialog only; after settling, the detail screen is still open.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        Host.settle();
        assertFalse(detail.isFinishing());
        detail.findViewById(R.id.btn_del).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Host.waitFor(detail::isFinishing);
        // The confirmed removal leaves six rows, and the member who was second now comes first.
        assertEquals("阿杰 在线", rows(Robolectric.buildActivity(MyStaffListActivity.class).setup().get(), 6).get(0));
    }
}
