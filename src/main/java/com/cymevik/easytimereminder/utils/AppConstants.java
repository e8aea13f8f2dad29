/*
 * String constants for a privacy policy page and for a store listing prefix that needs a package
 * id appended.
 */
package com.cymevik.easytimereminder.utils;

public class AppConstants {


    public static final String PRIVACY_POLICY = "https://developer.example/policy";
    public static final String PLAY_STORE = "https://play.google.com/store/apps/details?id=";
}
