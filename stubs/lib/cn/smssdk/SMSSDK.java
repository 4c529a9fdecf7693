// Stand-in for the MobTech SMS verification service (not served): no SMS is sent; a random 4-digit code is
// made per phone and logged (tag "SMSSDK"), and a submitted code is checked against it. Events are delivered
// at once on the calling thread.
package cn.smssdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SMSSDK {
    private static final List<EventHandler> handlers = new ArrayList<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Random random = new Random();

    public static void registerEventHandler(EventHandler handler) { handlers.add(handler); }

    public static void unregisterEventHandler(EventHandler handler) { handlers.remove(handler); }

    public static void getVerificationCode(String country, String phone) {
        String code = String.format(java.util.Locale.US, "%04d", random.nextInt(10000));
        codes.put(phone, code);
        Log.i("SMSSDK", "code for " + phone + ": " + code);
        fire(2, -1, null);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        if (code != null && code.equals(codes.get(phone))) {
            codes.remove(phone);
            fire(3, -1, null);
        } else {
            fire(3, 0, new Throwable("wrong verification code"));
        }
    }

    private static void fire(int event, int result, Object data) {
        for (EventHandler h : new ArrayList<>(handlers)) h.afterEvent(event, result, data);
    }
}
