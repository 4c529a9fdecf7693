/*
 * Shows the user's QR code. The server answers raw JSON {"return":"1","result":"ikissmob://<trade
 * no>"}; the text is drawn with zxing as a black-on-white bitmap, which the manager's scanner reads.
 * Any other "return" shows the reply's message.
 */
package com.melnelio.ikiss.mine;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.melnelio.ikiss.R;
import com.melnelio.ikiss.base.BaseActivity;

import api2.ApiClient;
import es.dmoral.toasty.Toasty;
import http.RawHttpCallback;
import util.AppSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * On start it requests the user's code text, and encode turns that text into the bitmap shown in
 * ivQrcode; the reply is parsed by hand as JSON rather than through a typed result object.
 */
public class MyQRCodeActivity extends BaseActivity {

    /**
     * Width and height requested from QRCodeWriter, in pixels; encode sizes the bitmap from the
     * matrix it gets back, not from this constant.
     */
    private static final int QR_SIZE = 480;

    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_qrcode;
    }

    @Override
    protected String getTitleText() {
        return "用户二维码";
    }

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected void initViews() {
        ApiClient.getInstance().getApiService().getQrCode(AppSession.getUserId())
                .enqueue(new RawHttpCallback() {
                    @Override
                    public void onSuccess(String body) {
                        try {
                            JSONObject json = new JSONObject(body);
                            // optString does not throw when "return" is missing, so such a reply
                            // goes to the else branch; a missing "result" on success throws
                            // JSONException instead and is only printed.
                            if ("1".equals(json.optString("return"))) {
                                ivQrcode.setImageBitmap(encode(json.getString("result")));
                            } else {
                                Toasty.error(MyQRCodeActivity.this, json.optString("message")).show();
                            }
                        } catch (JSONException | WriterException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        Toasty.error(MyQRCodeActivity.this, error).show();
                    }
                });
    }

    static Bitmap encode(String text) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
        int w = matrix.getWidth(), h = matrix.getHeight();
        // Row-major buffer: pixel (x, y) sits at y * w + x, e.g. in a 480-wide matrix the pixel
        // (3, 2) is index 963.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // ARGB_8888 keeps the opaque black and white exactly, giving the scanner full contrast.
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
