/*
 * Computes the next alarm moment on a fixed minute grid (60, 30, 15, 10 or 5 minutes), stores it
 * through PreferenceUtility and returns it as a clock string in the device's 12- or 24-hour style.
 * getAlarmTimeSilent picks the grid from the repeat-interval index (0 hour, 1 half hour, 2 quarter
 * hour, 3 ten minutes, 4 five minutes) and then calls the matching NextAlarmUtils method.
 * getRemainingTimeProgressInSeconds reads a stored alarm time back and turns it into a countdown
 * value using the same index. The other helpers reformat time strings and test whether a moment
 * falls in the silent window.
 */
package com.cymevik.easytimereminder.utils.alarm_utils;

import android.content.Context;
import android.util.Log;

import com.cymevik.easytimereminder.utils.PreferenceUtility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AlarmUtils {
    private static final String TAG = "AlarmUtils";


    public static String getNextHourInterval(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // Adds the minutes needed to reach the next multiple of 60, and a full 60 when the minute
        // is already 0, so the result is always later than now. Example: at 14:37:45 it adds 23
        // minutes, giving 15:00:45, which the next two lines trim to 15:00:00.
        calendar.add(Calendar.MINUTE, (60 - calendar.get(Calendar.MINUTE) % 60));
        // Seconds and milliseconds are cleared after the add so the time lands exactly on the
        // grid. The add carries into hours and days, so 23:50 becomes 00:00 of the next day.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        String Format = getDefaultFormat(context);
        SimpleDateFormat dateFormat = new SimpleDateFormat(Format, Locale.getDefault());

        long alarmTimeMillis = calendar.getTimeInMillis();

        // This overwrites the stored alarm time that getRemainingTimeProgressInSeconds reads, so a
        // call made only to display a time still changes it.
        PreferenceUtility.setAlarm_time(context, alarmTimeMillis);

        return dateFormat.format(new Date(alarmTimeMillis));
    }

    public static String getNextHalfHourInterval(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // The same rounding on a 30-minute grid. At 14:37, 37 % 30 = 7, so 23 minutes are added,
        // giving 15:00. At 14:12 it adds 18, giving 14:30. At exactly 14:30 it adds a full 30.
        calendar.add(Calendar.MINUTE, (30 - calendar.get(Calendar.MINUTE) % 30));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        String Format = getDefaultFormat(context);
        SimpleDateFormat dateFormat = new SimpleDateFormat(Format, Locale.getDefault());

        long alarmTimeMillis = calendar.getTimeInMillis();
        PreferenceUtility.setAlarm_time(context, alarmTimeMillis);
        Log.e(TAG, "Check 1  getNextHalfHourInterval: " +alarmTimeMillis );

        return dateFormat.format(new Date(alarmTimeMillis));
    }

    public static String getNextQuarterHourInterval(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // On a 15-minute grid, 14:37 gives 37 % 15 = 7, so 8 minutes are added, giving 14:45.
        calendar.add(Calendar.MINUTE, (15 - calendar.get(Calendar.MINUTE) % 15));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        String Format = getDefaultFormat(context);
        SimpleDateFormat dateFormat = new SimpleDateFormat(Format, Locale.getDefault());

        long alarmTimeMillis = calendar.getTimeInMillis();
        PreferenceUtility.setAlarm_time(context, alarmTimeMillis);

        return dateFormat.format(new Date(alarmTimeMillis));
    }


    public static String getNext5MinInterval(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // On a 5-minute grid, 14:37 gives 37 % 5 = 2, so 3 minutes are added, giving 14:40. A time
        // already on the grid moves forward a full 5 minutes.
        calendar.add(Calendar.MINUTE, (5 - calendar.get(Calendar.MINUTE) % 5));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        String Format = getDefaultFormat(context);
        SimpleDateFormat dateFormat = new SimpleDateFormat(Format, Locale.getDefault());

        long alarmTimeMillis = calendar.getTimeInMillis();
        PreferenceUtility.setAlarm_time(context, alarmTimeMillis);

        return dateFormat.format(new Date(alarmTimeMillis));
    }


    public static String getNext10MinInterval(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // On a 10-minute grid, 14:37 gives 37 % 10 = 7, so 3 minutes are added, giving 14:40.
        calendar.add(Calendar.MINUTE, (10 - calendar.get(Calendar.MINUTE) % 10));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        String Format = getDefaultFormat(context);
        SimpleDateFormat dateFormat = new SimpleDateFormat(Format, Locale.getDefault());

        long alarmTimeMillis = calendar.getTimeInMillis();
        PreferenceUtility.setAlarm_time(context, alarmTimeMillis);

        return dateFormat.format(new Date(alarmTimeMillis));
    }

    /**
     * Parses dateTime with oldFormat, then writes it back out in the device's format. For example,
     * "15:00" with "HH:mm" becomes "03:00 PM" under an English 12-hour setting. If parsing fails,
     * the input string is returned unchanged instead of raising an error.
     */
    public static String getFormattedDateTime(Context context, String dateTime, String oldFormat) {
        Date date = null;
        String defaultFormat = getDefaultFormat(context);
        SimpleDateFormat dateFormat = new SimpleDateFormat(defaultFormat, Locale.getDefault());

        // Parsing uses the US locale, so English AM/PM markers in the input parse whatever the
        // device language is. Output uses the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat(oldFormat, Locale.US);


        try {
            date = sdf.parse(dateTime);
        } catch (ParseException ignore) {
        }

        if (date != null)
            dateTime = dateFormat.format(date);

        return dateTime;
    }


    /**
     * Returns the interval length in seconds minus the seconds left until the stored alarm, which
     * is the number of seconds already elapsed in the current slot. An interval index outside 0–4
     * yields 0.
     */
    public static int getRemainingTimeProgressInSeconds(Context context) {
        int remaining = 0;
        long alarmTimeMillis = 0;
        if (PreferenceUtility.getSilent_switch(context)) {
            // With silent mode on, the countdown uses the separate silent alarm time, and only
            // outside silent days. Inside silent days, control falls through to the final return
            // of 0.
            if (!SilentTimeUtils.isWithinSilentDays(context)) {

                alarmTimeMillis = PreferenceUtility.getAlarm_time_silent(context) - System.currentTimeMillis();

                // Days and whole hours are stripped off so that sec keeps only the part of the
                // remaining time below one hour, in seconds.
                int days = (int) (alarmTimeMillis / (1000 * 60 * 60 * 24));
                int hours = (int) ((alarmTimeMillis - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
                int min = (int) (alarmTimeMillis - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / (1000 * 60);
                // seconds left within the current hour
                int sec = (int) (alarmTimeMillis - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / 1000;

                // Example: with a half-hour interval (index 1) and the alarm 10 minutes away,
                // alarmTimeMillis = 600000, so sec = 600 and the result is 1800 − 600 = 1200.
                if (PreferenceUtility.getRepeat_interval(context) == 0) {
                    return 3600 - sec;

                } else if (PreferenceUtility.getRepeat_interval(context) == 1) {
                    remaining = 1800 - sec;

                } else if (PreferenceUtility.getRepeat_interval(context) == 2) {
                    remaining = 900 - sec;

                } else if (PreferenceUtility.getRepeat_interval(context) == 3) {
                    remaining = 600 - sec;

                } else if (PreferenceUtility.getRepeat_interval(context) == 4) {
                    remaining = 300 - sec;

                }

                return remaining;

            }
        } else {
            // With silent mode off, the countdown uses the regular alarm time stored by the
            // getNext…Interval methods.
            alarmTimeMillis = PreferenceUtility.getAlarm_time(context) - System.currentTimeMillis();

            int days = (int) (alarmTimeMillis / (1000 * 60 * 60 * 24));
            int hours = (int) ((alarmTimeMillis - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
            int min = (int) (alarmTimeMillis - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / (1000 * 60);
            // seconds left within the current hour
            int sec = (int) (alarmTimeMillis - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / 1000;

            // The index mapping is the same as in the silent branch: for example, with the hourly
            // index 0 and the alarm 45 minutes away, sec = 2700 and the result is 3600 − 2700 =
            // 900.
            if (PreferenceUtility.getRepeat_interval(context) == 0) {

                remaining = 3600 - sec;

            } else if (PreferenceUtility.getRepeat_interval(context) == 1) {
                remaining = 1800 - sec;

            } else if (PreferenceUtility.getRepeat_interval(context) == 2) {
                remaining = 900 - sec;

            } else if (PreferenceUtility.getRepeat_interval(context) == 3) {
                remaining = 600 - sec;

            } else if (PreferenceUtility.getRepeat_interval(context) == 4) {
                remaining = 300 - sec;

            }

            return remaining;
        }
        // This is reached only when silent mode is on and SilentTimeUtils.isWithinSilentDays
        // returns true.
        return 0;
    }


    /**
     * Follows the device's 12/24-hour setting: "HH:mm" renders 15:00, and "hh:mm a" renders 03:00
     * followed by the locale's PM marker.
     */
    public static String getDefaultFormat(Context context) {
        String Format;
        if (android.text.format.DateFormat.is24HourFormat(context)) {
            Format = "HH:mm";
        } else {
            Format = "hh:mm a";
        }
        return Format;
    }

    /**
     * Makes the same choice as getDefaultFormat, with seconds added to the pattern.
     */
    public static String getDefaultFormatWithSecs(Context context) {
        String Format;
        if (android.text.format.DateFormat.is24HourFormat(context)) {
            Format = "HH:mm:ss";
        } else {
            Format = "hh:mm:ss a";
        }
        return Format;
    }


    /**
     * First stores the next grid time for the interval index through the matching getNext… method.
     * Only that stored side effect matters here, since the returned string is not kept. This store
     * happens before the NextAlarmUtils call for the same grid. An index outside 0–4 does nothing.
     */
    public static void getAlarmTimeSilent(Context context, long current_time,
                                          long nextSilentTime) {
        if (PreferenceUtility.getRepeat_interval(context) == 0) {

            AlarmUtils.getNextHourInterval(context);

            NextAlarmUtils.getAlarmTimeWithHour(context, current_time, nextSilentTime);

        } else if (PreferenceUtility.getRepeat_interval(context) == 1) {

            AlarmUtils.getNextHalfHourInterval(context);

            NextAlarmUtils.getAlarmTimeWithHalfHour(context, current_time, nextSilentTime);

        } else if (PreferenceUtility.getRepeat_interval(context) == 2) {

            AlarmUtils.getNextQuarterHourInterval(context);

            NextAlarmUtils.getAlarmTimeWithQuarterHour(context, current_time, nextSilentTime);
        } else if (PreferenceUtility.getRepeat_interval(context) == 3) {

            AlarmUtils.getNext10MinInterval(context);

            NextAlarmUtils.getAlarmTimeWith10Min(context, current_time, nextSilentTime);
        } else if (PreferenceUtility.getRepeat_interval(context) == 4) {

            AlarmUtils.getNext5MinInterval(context);

            NextAlarmUtils.getAlarmTimeWith5Min(context, current_time, nextSilentTime);
        }
    }

    /**
     * Returns true only when silent mode is on and currentTimeInMillis lies between fromTime and
     * the end bound, inclusive at both ends.
     */
    public static boolean isWithinSilentTime(Context context,
                                             long currentTimeInMillis,
                                             long fromTime, long toTime) {
        boolean isSilentOn = PreferenceUtility.getSilent_switch(context);
        if (!isSilentOn)
            return false;

        // The upper bound is read from SilentTimeUtils.getSilentTimeEndLong on each call.
        if (currentTimeInMillis >= fromTime && currentTimeInMillis <= SilentTimeUtils.getSilentTimeEndLong(context))
            return true;

        return false;
    }

}
