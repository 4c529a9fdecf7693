/*
 * Robolectric tests of the me tab's avatar and QR features, driven through the shared Host
 * helpers. The first test picks a solid red image as the avatar and waits until both the session's
 * portrait path and the drawn avatar have changed. The second test decodes the QR bitmap shown on
 * the QR screen with ZXing, then logs in as the club's manager and feeds the saved image back
 * through CaptureActivity. Every scan starts with startScanner, which taps the scan button and
 * takes the request intent. scan then runs CaptureActivity on a file and returns its result to the
 * me tab, while reply returns a hand-made result. Conditions go to Host.waitFor because the
 * server's answers arrive after the click.
 */
package com.melnelio.ikiss;

import static com.melnelio.ikiss.Host.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.melnelio.ikiss.mine.MyQRCodeActivity;
import com.melnelio.ikiss.mine.OrderDetailActivity;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import util.AppSession;

/** Avatar upload, my QR code, and a manager scanning it to collect the order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarQrScanTest {
    /**
     * Gives each test fresh files, which are deleted after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void chosenImageBecomesTheMeTabPortrait() throws Exception {
        File dir = tmp.newFolder();
        // A solid red image makes the later check on the avatar's centre pixel unambiguous. Its
        // folder is published in the imgsel.dir system property before the picker opens.
        Bitmap red = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        Host.png(red, new File(dir, "red.png"));
        System.setProperty("imgsel.dir", dir.getPath());
        Host.login("13800000001");
        MainActivity main = Host.startOnMeTab();
        final ImageView avatar = (ImageView) main.findViewById(R.id.avator);
        click(avatar);
        // Chooses the first item of the dialog that the avatar tap opens.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Host.pick(main);
        // Both must hold: the stored portrait path contains "/files/u1-", meaning the upload was
        // saved for user 1, and the avatar's drawn centre is red, meaning the new image has been
        // loaded into the view.
        Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return AppSession.getUserInfo().getUser_portrait().contains("/files/u1-") && centre(avatar) == Color.RED;
            }
        });
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qrCodeOfTheOpenOrderIsCollectedByTheManagersScan() throws Exception {
        Host.login("13800000001");
        MainActivity main = Host.startOnMeTab();
        click(main.findViewById(R.id.rl_my_ewm));
        // The tap only queues the intent; Host.open builds MyQRCodeActivity from it.
        MyQRCodeActivity qr = Host.open(MyQRCodeActivity.class, shadowOf(main).getNextStartedActivity());
        final ImageView iv = (ImageView) qr.findViewById(R.id.iv_qrcode);
        Host.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return iv.getDrawable() instanceof BitmapDrawable;
            }
        });
        Bitmap bmp = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        int w = bmp.getWidth(), h = bmp.getHeight();
        // The pixels are copied into an int array because RGBLuminanceSource takes packed ARGB
        // values; HybridBinarizer then reduces them to black and white for QRCodeReader.
        int[] px = new int[w * h];
        bmp.getPixels(px, 0, w, 0, 0, w, h);
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
        // The decoded text is the ikissmob scheme followed by the open order's number.
        assertEquals("ikissmob://T20240601100001", text);
        // The bitmap is saved to a file so that scan can hand its path to CaptureActivity.
        File png = tmp.newFile("qr.png");
        Host.png(bmp, png);

        click(main.findViewById(R.id.btn_login_logout));   // log out, then the club's manager logs in
        Host.login("13800000002");
        // The scan button must be visible once the manager is logged in, before it is tapped.
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_shou).getVisibility());
        scan(main, png);
        Host.waitFor(toast("收款成功"));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The collected order is id "1", and EXTRA_FROM 0 marks the detail screen as opened from
        // the scan.
        assertEquals("1", detail.getStringExtra("EXTRA_ORDER_ID"));
        assertEquals(0, detail.getIntExtra("EXTRA_FROM", -1));
        // the same code again: the server's answer; other text and unreadable images are refused
        scan(main, png);
        Host.waitFor(toast("该订单已使用"));
        // A result whose text is an ordinary web link instead of the ikissmob form is refused with
        // "格式错误".
        reply(main, new Intent().putExtra("result_type", 1).putExtra("result_string", "http://x.example/1"));
        assertEquals("格式错误", ShadowToast.getTextOfLatestToast());
        // An empty file holds no image, so decoding fails and "解析二维码失败" is shown.
        scan(main, tmp.newFile("empty.png"));
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the scan button; the scanner stand-in reads the image and its result goes back to the me tab. */
    private static void scan(MainActivity main, File image) {
        Intent request = startScanner(main);
        // A copy of the request is given the image_path extra, so CaptureActivity reads that file
        // instead of the camera.
        CaptureActivity cap = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(request).putExtra("image_path", image.getPath())).setup().get();
        // receiveResult delivers CaptureActivity's result intent to the me tab as if the scanner
        // had closed with RESULT_OK.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(cap).getResultIntent());
    }

    private static void reply(MainActivity main, Intent result) {
        // Skips CaptureActivity and answers the same kind of request with a hand-made result.
        shadowOf(main).receiveResult(startScanner(main), Activity.RESULT_OK, result);
    }

    private static Intent startScanner(MainActivity main) {
        click(main.findViewById(R.id.btn_shou));
        // getNextStartedActivityForResult also takes the request off Robolectric's queue, so each
        // call sees the request made by its own tap.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), request.getComponent().getClassName());
        return request;
    }

    /**
     * Matches only when the latest toast is exactly this text; an earlier, different toast keeps
     * the wait going.
     */
    private static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    /** The colour drawn at the middle of the view. */
    private static int centre(View v) {
        Drawable d = ((ImageView) v).getDrawable();
        // Returns 0, which is never Color.RED, until an image is set and the view is laid out, so
        // the wait keeps polling.
        if (d == null || v.getWidth() == 0) return 0;
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view into its own bitmap, so the check sees what the view paints and not only
        // its drawable.
        v.draw(new Canvas(b));
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }
}
