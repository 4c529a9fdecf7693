/*
 * String settings kept in one SharedPreferences file.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtil {

    /**
     * Every key lives in this one private file, so two callers that use the same key overwrite
     * each other.
     */
    private static final String FILE_NAME = "app_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String get(Context context, String key, String defValue) {
        // Returns defValue when the key has never been stored.
        return prefs(context).getString(key, defValue);
    }

    public static void put(Context context, String key, String value) {
        // apply writes to disk in the background; a following get already sees the new value in
        // memory.
        prefs(context).edit().putString(key, value).apply();
    }
}
