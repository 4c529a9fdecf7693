// Stand-in for the lib_zxing camera scanner (a device, not served): decodes a QR code from an image file
// (intent extra "image_path", else system property "capture.image") with zxing core and finishes with
// "result_type" (1 decoded, 2 failed) and, when decoded, "result_string".
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.FileInputStream;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("image_path");
        if (path == null) path = System.getProperty("capture.image");
        Intent data = new Intent();
        try (FileInputStream in = new FileInputStream(path)) {
            Bitmap bmp = BitmapFactory.decodeStream(in);
            int w = bmp.getWidth(), h = bmp.getHeight();
            int[] pixels = new int[w * h];
            bmp.getPixels(pixels, 0, w, 0, 0, w, h);
            BinaryBitmap bin = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
            data.putExtra("result_string", new QRCodeReader().decode(bin).getText());
            data.putExtra("result_type", 1);
        } catch (Exception e) {
            data.putExtra("result_type", 2);
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
