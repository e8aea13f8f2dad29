/*
 * Each method fetches the default SharedPreferences for the given context, stores that instance in
 * the static field, and reads, writes or removes a single key. Every write except putBool uses
 * commit.
 */
package com.cymevik.easytimereminder.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Thin wrappers over the default SharedPreferences.
 */
public class SP {

    /**
     * Reassigned by every method before use, so it only ever holds the instance fetched by the
     * most recent call.
     */
    static SharedPreferences sharedPref;


    /**
     * Key strings that callers pass to these methods as Key.
     */
    public static String NOTIFICATION_ID = "notification_id";

    public static String IS_HIDE_NOTIFICATION = "isNotificationHide";

    public static String getClickCount = "getClickCount";

    public static void putInt(Context context, String Key, int value) {

        sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sharedPref.edit();
        edit.putInt(Key, value);
        // commit writes to storage synchronously on the calling thread before returning.
        edit.commit();
    }

    public static int getInt(Context context, String Key, int defValue) {

        sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // defValue is returned when the key is absent. A key that was stored with a different type
        // makes getInt throw ClassCastException.
        return sharedPref.getInt(Key, defValue);
    }

    public static void putStr(Context context, String Key, String value) {

        sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sharedPref.edit();
        edit.putString(Key, value);
        edit.commit();
    }

    public static String getStr(Context context, String Key, String defValue) {

        sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getString(Key, defValue);
    }

    public static void putBool(Context context, String Key, boolean value) {

        sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sharedPref.edit();
        edit.putBoolean(Key, value);
        // Unlike the other setters, apply writes to storage in the background. The in-memory value
        // is still visible to getBool immediately.
        edit.apply();
    }

    public static boolean getBool(Context context, String Key, boolean defValue) {

        sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getBoolean(Key, defValue);
    }

    public static void putFloat(Context context, String Key, float value) {

        sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sharedPref.edit();
        edit.putFloat(Key, value);
        edit.commit();
    }

    public static float getFloat(Context context, String Key, float defValue) {

        sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getFloat(Key, defValue);
    }

    public static void remove(Context context, String Key) {

        sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Removal is committed synchronously, like the int, string and float writes.
        sharedPref.edit().remove(Key).commit();
    }
}
