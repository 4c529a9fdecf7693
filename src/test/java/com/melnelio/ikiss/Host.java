package com.melnelio.ikiss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melnelio.ikiss.club.ClubDetailActivity;
import com.melnelio.ikiss.login.LoginActivity;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

/** Host-side helpers for the launcher and the tests: wait for the app's requests, read and draw a window, the steps tests share. */
public final class Host {
    private Host() {
    }

    /** Runs the main looper (where Retrofit posts its callbacks) until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through LoginActivity as a user would (seed password 123456) and waits for it to close. */
    public static void login(String mobile) {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitLogin(login, mobile, "123456");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
    }

    /** Fills the login screen's phone and password and taps its login button. */
    public static void submitLogin(LoginActivity login, String mobile, String password) {
        set(login, R.id.edt_phone, mobile);
        set(login, R.id.edt_password, password);
        click(login.findViewById(R.id.btn_login));
    }

    /** Lets the requests in flight finish: idles the main looper for a short while. */
    public static void settle() {
        final long end = System.currentTimeMillis() + 600;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    /** The texts of the shown TextViews (buttons included) under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Draws the view tree into a PNG file (needs GraphicsMode NATIVE). */
    public static void png(View root, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png(bitmap, file);
    }

    /** Writes the bitmap into a PNG file. */
    public static void png(Bitmap bitmap, File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A tap on a view, then the main looper idles (ButterKnife's click debouncing takes the next tap only after that). */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps v (as click(v)) and returns the intent the activity started, or null. */
    public static Intent click(Activity a, View v) {
        click(v);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The text of the TextView with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the activity's TextView with this id. */
    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Types s into the activity's EditText with this id. */
    public static void set(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** The views under root (root included) that match, in layout order; a match's children are not searched. */
    public static List<View> views(View root, Predicate<View> match) {
        List<View> out = new ArrayList<>();
        if (match.test(root)) out.add(root);
        else if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i), match));
        return out;
    }

    /** The first view of type cls under root (root included), or null. */
    public static <T extends View> T find(View root, Class<T> cls) {
        List<View> found = views(root, cls::isInstance);
        return found.isEmpty() ? null : cls.cast(found.get(0));
    }

    /** Checks that the intent starts cls and starts it. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts MainActivity. */
    public static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps bottom tab i as a user would. */
    public static void tab(MainActivity a, int i) {
        views(a.findViewById(R.id.bottom_navigation_bar), v -> v.getClass().getName().endsWith("BottomNavigationTab")).get(i).performClick();
        settle();
    }

    /** Starts MainActivity on the me tab (MainActivity's selectTab(3)) and lets its requests finish. */
    public static MainActivity startOnMeTab() {
        MainActivity main = start();
        main.selectTab(3);
        settle();
        return main;
    }

    /** Logs in (mobile null: stays logged out), taps the me tab's row and returns the intent it started. */
    public static Intent fromMeTab(String mobile, int rowId) {
        if (mobile != null) login(mobile);
        MainActivity main = startOnMeTab();
        main.findViewById(rowId).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** The activity's list once it holds count rows (header included), laid out tall enough for all. */
    public static RecyclerView list(Activity a, final int count) {
        final RecyclerView rv = a.findViewById(R.id.recyclerview);
        waitFor(() -> rv.getAdapter().getItemCount() == count);
        settle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getTop() + 5000);
        return rv;
    }

    /** Chooses the first image in the chooser stand-in and hands its result back to the caller. */
    public static void pick(Activity caller) {
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        ImgSelActivity sel = Robolectric.buildActivity(ImgSelActivity.class, request).setup().get();
        ListView lv = find(sel.getWindow().getDecorView(), ListView.class);
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, shadowOf(sel).getResultIntent());
    }

    /** The last SMS code the stand-in made for the phone. */
    public static String smsCode(String phone) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        String msg = logs.get(logs.size() - 1).msg;
        assertEquals("code for " + phone, msg.substring(0, msg.lastIndexOf(':')));
        return msg.substring(msg.lastIndexOf(' ') + 1);
    }

    /** Opens the club as HomeFragment does and waits for its detail (the activity's package-private clubDetail) and header. */
    public static ClubDetailActivity openClub(String id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ClubDetailActivity.class).putExtra("EXTRA_CLUB_ID", id);
        final ClubDetailActivity a = Robolectric.buildActivity(ClubDetailActivity.class, i).setup().get();
        waitFor(() -> {
            Field detail = ClubDetailActivity.class.getDeclaredField("clubDetail");
            detail.setAccessible(true);
            return detail.get(a) != null;
        });
        settle();
        return a;
    }
}
