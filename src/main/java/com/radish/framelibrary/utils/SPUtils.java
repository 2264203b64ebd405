/*
 * Every value goes through one private preferences file as text, written asynchronously with
 * apply.
 */
package com.radish.framelibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file, holding text values. get returns the stored value, or the default
 * when none is stored.
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        // String.valueOf stores numbers and booleans as text, so put(ctx, "n", 5) followed by get
        // returns "5", and a null value is stored as "null".
        sp(context).edit().putString(key, String.valueOf(value)).apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return sp(context).getString(key, (String) defaultValue);
    }

    /**
     * Removes every key in the file, not only the keys written through put.
     */
    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
