/*
 * The app's Application: keeps the application context for code without one (ApiClient) and
 * connects the chat service after a login.
 */
package com.melnelio.ikiss;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.List;

public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Name of the process this code runs in, looked up by pid; null when it is not listed.
     */
    public static String getProcessName(Context cxt) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /**
     * Connects to the chat service with the user's chat token, in the main process only.
     */
    public static void connectRongIM(String token) {
        if (context.getApplicationInfo().packageName.equals(getProcessName(context))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    Log.e("RongIM", "token incorrect");
                }

                @Override
                public void onSuccess(Object userId) {
                    Log.d("RongIM", "connected: " + userId);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e("RongIM", "connect error: " + errorCode);
                }
            });
        }
    }
}
