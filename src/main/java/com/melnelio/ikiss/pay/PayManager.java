/*
 * Books rooms and runs payments with Alipay or WeChat. Each payment's outcome goes to the one
 * registered PayResultListener on the main thread, but a WeChat success is posted as WxPayReturnObj instead.
 */
package com.melnelio.ikiss.pay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.melnelio.ikiss.bean.WxPayReturnObj;
import com.melnelio.ikiss.mine.OrderDetailActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import api2.ApiClient;

import http.RawHttpCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import payment.PayResult;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared instance holds the current listener; payByAlipay and payByWeChat feed their outcomes
 * into report, which switches to the main thread and dispatches. WeChat's answer reaches onResp
 * because payByWeChat registers this object as the event handler just before sending the request.
 */
public class PayManager implements IWXAPIEventHandler {

    public interface PayResultListener {
        void onPaySuccess(PayResult payResult);

        void onPayFailure(PayResult payResult);

        void onPayUnknown(PayResult payResult);

        void onPayCancel(PayResult payResult);
    }

    /**
     * Outcome codes passed from the payment paths to report; WECHAT_PAID is kept apart from
     * SUCCESS because it goes to the event bus, not to the listener.
     */
    private static final int SUCCESS = 0, FAILURE = 1, UNKNOWN = 2, CANCEL = 3, WECHAT_PAID = 4;

    private static final PayManager instance = new PayManager();

    /**
     * Only one listener is held; setting another replaces it, so the result of a payment still
     * running goes to whichever screen registered last.
     */
    private PayResultListener payListener;

    public static PayManager getInstance() {
        return instance;
    }

    public void setPayListener(PayResultListener listener) {
        payListener = listener;
    }

    /**
     * Creates the order; the raw reply goes to callback.
     */
    public void bookRoom(String clubId, String userId, String passManagerCheck, String employeeUserId,
                         String bookDate, String roomType, String payType, RawHttpCallback callback) {
        // The employeeUserId argument is sent under the customer_id key.
        Map<String, String> form = new HashMap<>();
        form.put("club_id", clubId);
        form.put("user_id", userId);
        form.put("pass_manager_check", passManagerCheck);
        form.put("customer_id", employeeUserId);
        form.put("book_date", bookDate);
        form.put("room_type", roomType);
        form.put("pay_type", payType);
        ApiClient.getInstance().getApiService().createOrder(form).enqueue(callback);
    }

    /**
     * PayTask blocks until the payment ends, so it runs on its own thread.
     */
    public void payByAlipay(final Activity activity, String subject, String body, String price, String tradeNo) {
        // Each value is URL-encoded so characters such as & or = cannot break the key=value pairs;
        // e.g. a subject "A&B" is sent as "A%26B".
        final String orderInfo = "out_trade_no=" + Uri.encode(tradeNo) + "&subject=" + Uri.encode(subject)
                + "&body=" + Uri.encode(body) + "&total_amount=" + Uri.encode(price);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Passing true asks the SDK to show its loading indicator; the resultStatus entry
                // of the returned map decides the outcome.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                String status = result.get("resultStatus");
                // "9000" maps to SUCCESS, "8000" to UNKNOWN, "6001" to CANCEL, and any other
                // status, null included, to FAILURE; the raw status travels in the PayResult.
                int outcome = "9000".equals(status) ? SUCCESS : "8000".equals(status) ? UNKNOWN
                        : "6001".equals(status) ? CANCEL : FAILURE;
                report(outcome, new PayResult(status));
            }
        }).start();
    }

    /**
     * Gets the prepay order from the server, then hands it to WeChat; WeChat answers in onResp.
     */
    public void payByWeChat(Activity activity, String tradeNo, String body, final IWXAPI api) {
        Map<String, String> query = new HashMap<>();
        query.put("order_trade_no", tradeNo);
        query.put("body", body);
        ApiClient.getInstance().getApiService().unifiedOrder(query).enqueue(new RawHttpCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    // A reply whose return is not "1" never reaches WeChat; the return value
                    // itself is reported as the failure detail.
                    if (!"1".equals(obj.optString("return"))) {
                        report(FAILURE, new PayResult(obj.optString("return")));
                        return;
                    }
                    PayReq req = new PayReq();
                    // getString throws on any missing key and the catch below reports that as a
                    // failure, so an incomplete PayReq is never sent.
                    req.appId = obj.getString("appid");
                    req.partnerId = obj.getString("partnerid");
                    req.prepayId = obj.getString("prepayid");
                    req.packageValue = obj.getString("package");
                    req.nonceStr = obj.getString("noncestr");
                    req.timeStamp = obj.getString("timestamp");
                    req.sign = obj.getString("sign");
                    WXAPIFactory.setEventHandler(PayManager.this);
                    api.sendReq(req);
                } catch (Exception e) {
                    report(FAILURE, new PayResult(""));
                }
            }

            @Override
            public void onFailure(String error) {
                report(FAILURE, new PayResult(""));
            }
        });
    }

    @Override
    public void onResp(BaseResp resp) {
        // errCode 0 becomes WECHAT_PAID, -2 becomes CANCEL and anything else FAILURE; the code is
        // kept as text, e.g. -2 gives PayResult("-2").
        int outcome = resp.errCode == 0 ? WECHAT_PAID : resp.errCode == -2 ? CANCEL : FAILURE;
        report(outcome, new PayResult(String.valueOf(resp.errCode)));
    }

    private void report(final int outcome, final PayResult result) {
        // The Alipay worker thread, the network callbacks and the WeChat answer all end here, so
        // every listener call runs on the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (outcome == WECHAT_PAID) {
                    // Told as WeChat's pay-result screen would: PayOrderActivity opens the order.
                    EventBus.getDefault().post(new WxPayReturnObj());
                } else if (outcome == SUCCESS) {
                    payListener.onPaySuccess(result);
                } else if (outcome == UNKNOWN) {
                    payListener.onPayUnknown(result);
                } else if (outcome == CANCEL) {
                    payListener.onPayCancel(result);
                } else {
                    payListener.onPayFailure(result);
                }
            }
        });
    }

    /**
     * EXTRA_FROM 2 marks an order opened after a payment (0: after a scan, 1: from the income list).
     */
    public void openOrderDetail(Activity activity, String orderId) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("EXTRA_ORDER_ID", orderId);
        // OrderDetailActivity shows its room section only for 0 and 1, so an order opened from
        // here is view-only.
        intent.putExtra("EXTRA_FROM", 2);
        activity.startActivity(intent);
    }
}
