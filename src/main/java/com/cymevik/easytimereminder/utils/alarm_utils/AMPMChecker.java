/*
 * Classifies the stored silent-period start and end strings by the meridiem marker each contains.
 * Each of the four methods reads both preferences again and returns true only for its own
 * start/end pairing. A string containing neither "am" nor "pm", such as a 24-hour value, makes all
 * four return false.
 */
package com.cymevik.easytimereminder.utils.alarm_utils;

import android.content.Context;

import com.cymevik.easytimereminder.utils.PreferenceUtility;

public class AMPMChecker {

    public static boolean isAMAM(Context context) {


        // The string is lowercased before the test, so the check ignores case, and contains
        // matches the marker anywhere in the string: "9:30 AM" and "9:30 am" both count as AM.
        if (PreferenceUtility.getSilent_start(context).toLowerCase().contains("am") &&
                PreferenceUtility.getSilent_end(context).toLowerCase().contains("am")) {

            return true;
        }
        return false;
    }

    public static boolean isPMAM(Context context) {

        if (PreferenceUtility.getSilent_start(context).toLowerCase().contains("pm") &&
                PreferenceUtility.getSilent_end(context).toLowerCase().contains("am")) {

            return true;
        }
        return false;
    }

    public static boolean isPMPM(Context context) {

        if (PreferenceUtility.getSilent_start(context).toLowerCase().contains("pm") &&
                PreferenceUtility.getSilent_end(context).toLowerCase().contains("pm")) {

            return true;
        }
        return false;
    }


    public static boolean isAMPM(Context context) {

        if (PreferenceUtility.getSilent_start(context).toLowerCase().contains("am") &&
                PreferenceUtility.getSilent_end(context).toLowerCase().contains("pm")) {

            return true;
        }
        return false;
    }
}
