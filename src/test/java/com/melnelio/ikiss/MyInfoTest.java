/*
 * Tests MyInfoActivity and the screens it opens: profile edits, the photo strip, the staff status
 * button, the public room form and joining a club as staff. Each test logs in through Host.login
 * and reads results back through freshly built activities, which load their data by request;
 * waitText polls until a TextView shows the expected text. The photo test writes an image into a
 * temporary folder, names the folder in a system property and picks it through Host.pick. The
 * staff test holds the test server's monitor while a first screen is created and destroyed, before
 * the screen it checks.
 */
package com.melnelio.ikiss;

import static com.melnelio.ikiss.Host.click;
import static com.melnelio.ikiss.Host.find;
import static com.melnelio.ikiss.Host.open;
import static com.melnelio.ikiss.Host.pick;
import static com.melnelio.ikiss.Host.set;
import static com.melnelio.ikiss.Host.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melnelio.ikiss.mine.EmployeeChooseClubActivity;
import com.melnelio.ikiss.mine.MyInfoActivity;
import com.melnelio.ikiss.mine.SetPubRoomActivity;
import com.melnelio.ikiss.view.PhotoViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import api2.ApiClient;

/** My info — profile edit, photos, staff status, public room, "I am staff". */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {
    /**
     * A fresh folder for each test, removed after it, holds the image the chooser lists.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void profileIsEditedFromTheMeTabAndReadBack() {
        Host.login("13800000001");
        // The controller is kept so the main screen can be paused and resumed at the end.
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mc.get();
        main.selectTab(3);
        Host.settle();
        click(main.findViewById(R.id.rl_my_info));
        MyInfoActivity info = open(MyInfoActivity.class, shadowOf(main).getNextStartedActivity());
        waitText(info, R.id.edt_nikename, "小明");
        assertEquals("28", text(info, R.id.edt_age));
        // an empty age is refused before any request
        set(info, R.id.edt_nikename, "大明");
        set(info, R.id.edt_age, "");
        click(info.findViewById(R.id.btn_confirm));
        Host.settle();
        // A fresh screen still loads the old name, showing the refused edit was not saved.
        waitText(Robolectric.buildActivity(MyInfoActivity.class).setup().get(), R.id.edt_nikename, "小明");
        set(info, R.id.edt_age, "30");
        // With a valid age the same screen saves both edited fields together.
        click(info.findViewById(R.id.btn_confirm));
        Host.settle();
        MyInfoActivity again = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        waitText(again, R.id.edt_nikename, "大明");
        assertEquals("30", text(again, R.id.edt_age));
        // The me tab's name is checked after a pause and resume of the main screen, which must
        // pick up the changed name.
        mc.pause().resume();
        waitText(main, R.id.tv_name, "大明");
    }

    @Test
    public void photoIsAddedViewedAndDeleted() throws Exception {
        File dir = tmp.newFolder();
        // An 8 by 8 blank bitmap is enough for the folder to hold one image.
        Host.png(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), new File(dir, "me.png"));
        // The folder path is set as the imgsel.dir system property before pick opens the chooser
        // below.
        System.setProperty("imgsel.dir", dir.getPath());
        Host.login("13800000001");
        final MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        Host.settle();
        // Before any photo only the first slot shows; iv2 turning visible below marks that a photo
        // was added.
        assertEquals(View.INVISIBLE, info.findViewById(R.id.iv2).getVisibility());
        info.findViewById(R.id.iv1).performClick();   // the add slot: the pick dialog, then the chooser
        // Item 0 of the pick dialog starts the chooser for a result, which pick reads back from
        // the activity.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        pick(info);
        Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return info.findViewById(R.id.iv2).getVisibility() == View.VISIBLE;
            }
        });
        // Once a photo exists, iv1 holds it, so a tap opens the viewer instead of the add dialog.
        info.findViewById(R.id.iv1).performClick();
        PhotoViewActivity view = open(PhotoViewActivity.class, shadowOf(info).getNextStartedActivity());
        // One photo, shown first.
        assertEquals("1/1", text(view, R.id.tv_indicator));
        // A long press asks to delete, and the dialog's positive action confirms it.
        info.findViewById(R.id.iv1).performLongClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // iv2 hidden again marks the strip back to its single add slot.
                return info.findViewById(R.id.iv2).getVisibility() == View.INVISIBLE;
            }
        });
    }

    @Test
    public void staffStatusButtonSendsTheUpdate() throws Exception {
        Host.login("13800000002");
        synchronized (TestApp.server) { // the server answers only once the screen is gone
            Robolectric.buildActivity(MyInfoActivity.class).setup().pause().stop().destroy();
        }
        // This second screen is the one checked, created after the lock is released.
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        Host.settle();
        // A manager sees the staff status button and not the join-as-staff button.
        assertEquals(View.VISIBLE, info.findViewById(R.id.btn_set_staff_status).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.btn_employee).getVisibility());
        click(info.findViewById(R.id.btn_set_staff_status));
        Host.settle();
        // the label is a hidden "" literal, so the button always asks for INACTIVE
        String user = ApiClient.getInstance().getApiService().getUserById("2").execute().body().string();
        assertTrue(user, user.contains("\"staff_status\":\"INACTIVE\""));
    }

    @Test
    public void publicRoomIsLoadedPickedAndSaved() {
        Host.login("13800000008");
        // Opened directly, before MainActivity has stored any public prices.
        SetPubRoomActivity bare = Robolectric.buildActivity(SetPubRoomActivity.class).setup().get();
        waitText(bare, R.id.edt_name, "星光KTV");
        bare.findViewById(R.id.edt_price).performClick();
        bare.findViewById(R.id.tv_finish).performClick(); // no prices saved yet: nothing to pick
        // With no prices to pick, the field keeps its loaded value.
        assertEquals("300", text(bare, R.id.edt_price));
        Host.start();   // saves the public prices
        Host.settle();
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        Host.settle();
        click(info.findViewById(R.id.btn_set_room));
        SetPubRoomActivity room = open(SetPubRoomActivity.class, shadowOf(info).getNextStartedActivity());
        waitText(room, R.id.edt_name, "星光KTV");
        assertEquals("300", text(room, R.id.edt_price));
        room.findViewById(R.id.edt_price).performClick();
        NumberPicker wheel = find(room.getWindow().getDecorView(), NumberPicker.class);
        // The wheel lists the stored prices in their saved order, so value 2 is the third, 500.
        assertArrayEquals(new String[]{"200", "300", "500"}, wheel.getDisplayedValues());
        wheel.setValue(2);
        room.findViewById(R.id.tv_finish).performClick();
        assertEquals("500", text(room, R.id.edt_price));
        set(room, R.id.edt_name, "");
        click(room.findViewById(R.id.btn_save));
        // Save checks run locally in order, name before price, and each refusal toast is read
        // right after its click.
        assertEquals("场所名不能为空", ShadowToast.getTextOfLatestToast());
        set(room, R.id.edt_name, "新场所");
        set(room, R.id.edt_price, "");
        click(room.findViewById(R.id.btn_save));
        assertEquals("最低消费不能为空", ShadowToast.getTextOfLatestToast());
        set(room, R.id.edt_price, "500");
        click(room.findViewById(R.id.btn_save));
        // Success comes with the server's answer, so its toast is awaited.
        Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "保存成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A fresh screen reads back the saved name and price.
        SetPubRoomActivity again = Robolectric.buildActivity(SetPubRoomActivity.class).setup().get();
        waitText(again, R.id.edt_name, "新场所");
        assertEquals("500", text(again, R.id.edt_price));
    }

    @Test
    public void iAmStaffJoinsTheTappedClubAndMyInfoReloads() {
        Host.login("13800000001");
        final MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        Host.settle();
        // A plain user sees the join-as-staff button.
        assertEquals(View.VISIBLE, info.findViewById(R.id.btn_employee).getVisibility());
        click(info.findViewById(R.id.btn_employee));
        final EmployeeChooseClubActivity choose = open(EmployeeChooseClubActivity.class, shadowOf(info).getNextStartedActivity());
        final RecyclerView rv = find(choose.getWindow().getDecorView(), RecyclerView.class);
        Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The chooser is ready once all three club rows are attached.
                return rv.getChildCount() == 3;
            }
        });
        View first = rv.getChildAt(0);
        assertEquals("公共场所", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        first.findViewById(R.id.rl_parent).performClick();   // club 0: staff at once
        Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Both must hold: the chooser has closed and MyInfoActivity has reloaded with the
                // join button hidden.
                return choose.isFinishing() && info.findViewById(R.id.btn_employee).getVisibility() == View.GONE;
            }
        });
        assertEquals("已申请加入", ShadowToast.getTextOfLatestToast());
        // After joining, the staff buttons take the join button's place.
        assertEquals(View.VISIBLE, info.findViewById(R.id.btn_set_staff_status).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.btn_set_room).getVisibility());
    }

    /**
     * Polls through Host.waitFor until the activity's TextView with this id equals s, failing when
     * Host's wait times out.
     */
    private static void waitText(final Activity a, final int id, final String s) {
        Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return s.equals(text(a, id));
            }
        });
    }
}
