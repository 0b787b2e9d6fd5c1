/*
 * Reads and writes strings and booleans in one private preferences file, which is looked up again
 * from the application context on every call.
 */
package com.obratia.dyzyb.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obratia.dyzyb.base.MainApplication;

/**
 * App-wide settings kept in one SharedPreferences file of the application context.
 */
public class PreferenceSettings {

    private static final String PREFERENCE_NAME = "preference_settings";

    /**
     * Looked up each time, which stays cheap because Android caches the SharedPreferences object
     * for each file name.
     */
    private static SharedPreferences getPreferences() {
        return MainApplication.getAppContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void setString(String key, String value) {
        // apply writes to disk in the background, but reads see the new value at once.
        getPreferences().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }
}
