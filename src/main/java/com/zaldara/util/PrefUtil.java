/*
 * Wraps one private SharedPreferences file, named by Key.APP_PREFERENCE, with typed getters and
 * setters. The user record is stored under Key.DATA_USER as a JSON string made by Gson.
 */
package com.zaldara.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zaldara.Key;
import com.zaldara.model.Data;

/**
 * The app's stored settings: the signed-in user (as JSON) and the filter values.
 */
public class PrefUtil {
    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(Key.APP_PREFERENCE, Context.MODE_PRIVATE);
    }

    public static Data getDataUser(Context context) {
        String json = prefs(context).getString(Key.DATA_USER, null);
        // A missing entry gives null instead of an empty Data object.
        return json == null ? null : GSON.fromJson(json, Data.class);
    }

    public static void saveDataUser(Data data, Context context) {
        // Putting a null string removes the key, so after saveDataUser(null) getDataUser returns
        // null. apply updates memory at once and writes to disk in the background.
        prefs(context).edit().putString(Key.DATA_USER, data == null ? null : GSON.toJson(data)).apply();
    }

    public static int getInt(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }

    public static void saveInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
