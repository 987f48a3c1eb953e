/*
 * init stores a file name and a context in static fields, and every get or put then opens that
 * file again by name in private mode. Each put uses apply, so the value is visible to later reads
 * at once and is written to disk in the background.
 */
package com.app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static wrapper over one named SharedPreferences file. init must run before any get or put.
 */
public class PreferenceHelper {
    /**
     * Stays null until init runs; calling init again replaces both the context and the file name
     * for all later calls.
     */
    private static Context appContext;
    private static String defaultSpName;

    public static void init(String defaultSpName, Context appContext) {
        PreferenceHelper.defaultSpName = defaultSpName;
        PreferenceHelper.appContext = appContext;
    }

    public static String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        getEditor().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        getEditor().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        getEditor().putInt(key, value).apply();
    }

    /**
     * A new editor for each call, so each put is applied on its own.
     */
    private static SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    private static SharedPreferences getPreferences() {
        return getPreferences(defaultSpName);
    }

    private static SharedPreferences getPreferences(String name) {
        // Until init has run, every access throws IllegalArgumentException.
        if (getContext() == null) {
            throw new IllegalArgumentException("Call the init(defaultSpName,applicationContext) method before operate sharedPreference");
        }
        return getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static Context getContext() {
        return appContext;
    }
}
