package com.welnedex.vktips;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved values (session, user and cached dashboard values), one string per key.
 */
public class ShareprefManager {
    private static final String PREFS_NAME = "vktips";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** A key never set reads as "". */
    public static String getExamData(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static void setExamData(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }
}
