/*
 * The logged-in user. Kept in memory and, as Gson JSON, in SharedPreferences so that a login
 * survives a restart; no user means logged out.
 */
package util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melnelio.ikiss.MyApplication;
import com.melnelio.ikiss.bean.UserInfoObj;

public class AppSession {

    private static final String SP_KEY_USER_INFO = "SP_KEY_USER_INFO";

    private static UserInfoObj userInfo;
    // The application the cached user was read for; another one (a new process) reads it again.
    private static Context loadedFor;

    public static UserInfoObj getUserInfo() {
        Context context = MyApplication.getContext();
        if (loadedFor != context) {
            String json = SharedPrefsUtil.get(context, SP_KEY_USER_INFO, "");
            userInfo = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserInfoObj.class);
            loadedFor = context;
        }
        return userInfo;
    }

    /**
     * Stores the user; null logs out.
     */
    public static void setUserInfo(UserInfoObj user) {
        Context context = MyApplication.getContext();
        userInfo = user;
        loadedFor = context;
        SharedPrefsUtil.put(context, SP_KEY_USER_INFO, user == null ? "" : new Gson().toJson(user));
    }

    public static boolean isLogin() {
        return getUserInfo() != null;
    }

    public static String getUserId() {
        UserInfoObj user = getUserInfo();
        return user == null || user.getUser_id() == null ? "" : user.getUser_id();
    }

    public static String getManagerId() {
        UserInfoObj user = getUserInfo();
        return user == null || user.getManager_id() == null ? "" : user.getManager_id();
    }
}
