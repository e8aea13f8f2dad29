/*
 * Works out the next alarm time for a silent period and passes it to PreferenceUtility in two
 * forms: a string formatted with AlarmUtils.getDefaultFormat, and epoch milliseconds. Each
 * getAlarmTimeWith... method reads the stored alarm time through PreferenceUtility.getAlarm_time
 * and compares it with the given current time and schedule time. There are three cases: the stored
 * alarm has already passed; it is at or before the schedule time; or it lies after the schedule
 * time. In the middle case the schedule time is rounded up to the method's step, which is 60, 30,
 * 15, 10 or 5 minutes; otherwise the stored alarm itself is written, and a few inputs write
 * nothing. The set...Progress methods only read the silent string back, so they reflect whatever
 * was last handed to that setter.
 */
package com.cymevik.easytimereminder.utils.alarm_utils;

import android.content.Context;

import com.cymevik.easytimereminder.utils.PreferenceUtility;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds only static helpers, apart from one private instance method; the five getAlarmTimeWith...
 * methods share one structure and differ in step size and in how the after-schedule case is
 * handled.
 */
public class NextAlarmUtils {

    /**
     * Hourly variant. When the stored alarm has passed, it writes that alarm unless the gap is
     * under a minute or a whole number of days. When the stored alarm is at or before
     * alarm_schedule_time, it writes the schedule time rounded up to the next full hour. When the
     * stored alarm lies after the schedule time, it writes the stored alarm truncated to the start
     * of its hour. Nothing is returned; the results exist only in the PreferenceUtility setters.
     */
    public static void getAlarmTimeWithHour(Context mContext, long current_time, long alarm_schedule_time){
        Calendar current_Time_cal = Calendar.getInstance();
        current_Time_cal.setTimeInMillis(current_time);

        Calendar alarm_Time_cal = Calendar.getInstance();
        alarm_Time_cal.setTimeInMillis(alarm_schedule_time);
        alarm_Time_cal.set(Calendar.SECOND, 0);
        alarm_Time_cal.set(Calendar.MILLISECOND, 0);

        // All branching below compares this stored value against current_time and
        // alarm_schedule_time; the Calendar objects built above are not read again.
        long current_alarm_time = PreferenceUtility.getAlarm_time(mContext);
        Calendar next_alarm = Calendar.getInstance();
        next_alarm.setTimeInMillis(current_alarm_time);
        next_alarm.set(Calendar.SECOND, 0);
        next_alarm.set(Calendar.MILLISECOND, 0);

        Locale locale = Locale.getDefault();

        // Calculate Next Alarm
        DateFormat timeFormat = new SimpleDateFormat(AlarmUtils.getDefaultFormat(mContext), locale);
        // Formatting uses the default zone and locale, so the same millis can produce different
        // strings on devices with other settings.
        timeFormat.setTimeZone(TimeZone.getDefault());

        // Stored alarm already passed. Equality with current_time falls to the else branch
        // instead.
        if (current_alarm_time < current_time) {

            long different_time_diff = current_time - current_alarm_time;
            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            // Splits the gap with fixed 24-hour days into whole days, leftover hours (0 to 23) and
            // leftover minutes (0 to 59); seconds are dropped. Example: a gap of 26 h 5 min 40 s
            // gives 1 day, 2 hours, 5 minutes.
            long elapsedDays = different_time_diff / daysInMilli;
            long elapsedDaysInMili = elapsedDays * daysInMilli;
            long elapsedHoursInDay = (different_time_diff - elapsedDaysInMili) / hoursInMilli;
            long elapsedHoursInMili = elapsedHoursInDay * hoursInMilli;
            long elapsedMinitesInHours = ((different_time_diff - elapsedDaysInMili) - elapsedHoursInMili)
                    / minutesInMilli;

            // Whole days are left out of the total. In the example above the total is 2*60+5 =
            // 125. Hours stay below 24, so the int casts cannot overflow.
            long totalTimeToAddInMinutes = ((int) elapsedHoursInDay * 60) + (int) elapsedMinitesInHours;

            // The total is 0 when the gap is under a minute or an exact multiple of 24 hours, for
            // example exactly 2 days. In that case nothing is written, and the method ends without
            // changing the silent values.
            if (totalTimeToAddInMinutes > 0) {
                PreferenceUtility.setAlarm_time_silent_str(
                        mContext, AlarmUtils.getFormattedDateTime(
                                mContext, timeFormat.format(new Date(current_alarm_time)), AlarmUtils.getDefaultFormat(mContext)));
                PreferenceUtility.setAlarm_time_silent(
                        mContext, current_alarm_time);
                return;
            }
        }
        else
        {
            // The stored alarm is not later than the schedule, so the schedule time becomes the
            // base and the stored value is not used for the result.
            if (current_alarm_time <= alarm_schedule_time) {
                // Round the schedule time up to the next full hour
                Calendar new_time_after = Calendar.getInstance();
                new_time_after.setTimeInMillis(alarm_schedule_time);
                // Always adds between 1 and 60 minutes, so a schedule already on the hour still
                // moves forward. Example: 9:40 adds 20 to give 10:00, and 9:00 adds 60 to give
                // 10:00.
                int incremental_time_plus = 60 - new_time_after.get(Calendar.MINUTE) % 60;
                new_time_after.add(Calendar.MINUTE, incremental_time_plus);
                // Seconds and millis are cleared after the add. Otherwise 9:40:25 would end at
                // 10:00:25 instead of 10:00:00.
                new_time_after.set(Calendar.SECOND, 0);
                new_time_after.set(Calendar.MILLISECOND, 0);

                long new_Time = new_time_after.getTimeInMillis();
                PreferenceUtility.setAlarm_time_silent_str(
                        mContext, AlarmUtils.getFormattedDateTime(
                                mContext, timeFormat.format(new Date(new_Time)), AlarmUtils.getDefaultFormat(mContext)));
                PreferenceUtility.setAlarm_time_silent(
                        mContext, new_time_after.getTimeInMillis());
                return;
            }

            // From here on the stored alarm is strictly later than the schedule time, so this gap
            // is positive and is split in the same way as above.
            long different_time_diff = current_alarm_time - alarm_schedule_time;
            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            long elapsedDays = different_time_diff / daysInMilli;
            long elapsedDaysInMili = elapsedDays * daysInMilli;
            long elapsedHoursInDay = (different_time_diff - elapsedDaysInMili) / hoursInMilli;
            long elapsedHoursInMili = elapsedHoursInDay * hoursInMilli;
            long elapsedMinitesInHours = ((different_time_diff - elapsedDaysInMili) - elapsedHoursInMili)
                    / minutesInMilli;

            // Because the gap is positive, the minute part is never negative. The inner test
            // therefore holds whenever at least one leftover hour exists.
            if (elapsedHoursInDay > 0) {
                if (elapsedMinitesInHours >= 0) {
                    Calendar new_time_after = Calendar.getInstance();
                    new_time_after.setTimeInMillis(current_alarm_time);
                    // This makes every new timestamp displays as XX:00 (Ex 6:00 or 13:00)
                    int new_hour_of_day = new_time_after.get(Calendar.HOUR_OF_DAY);
                    new_time_after.set(Calendar.MINUTE, 0);
                    new_time_after.set(Calendar.SECOND, 0);
                    new_time_after.set(Calendar.MILLISECOND, 0);
                    new_time_after.set(Calendar.HOUR_OF_DAY, new_hour_of_day);

                    PreferenceUtility.setAlarm_time_silent_str(
                            mContext, AlarmUtils.getFormattedDateTime(
                                    mContext, timeFormat.format(new Date(new_time_after.getTimeInMillis())), AlarmUtils.getDefaultFormat(mContext)));
                    PreferenceUtility.setAlarm_time_silent(
                            mContext, new_time_after.getTimeInMillis());
                    return;
                }
            }
            else if (elapsedMinitesInHours > 0) {
                Calendar new_time_after = Calendar.getInstance();
                new_time_after.setTimeInMillis(current_alarm_time);
                // This makes every new timestamp displays as XX:00 (Ex 6:00 or 13:00)
                int new_hour_of_day = new_time_after.get(Calendar.HOUR_OF_DAY);
                new_time_after.set(Calendar.MINUTE, 0);
                new_time_after.set(Calendar.SECOND, 0);
                new_time_after.set(Calendar.MILLISECOND, 0);
                new_time_after.set(Calendar.HOUR_OF_DAY, new_hour_of_day);

                PreferenceUtility.setAlarm_time_silent_str(
                        mContext, AlarmUtils.getFormattedDateTime(
                                mContext, timeFormat.format(new Date(new_time_after.getTimeInMillis())), AlarmUtils.getDefaultFormat(mContext)));
                PreferenceUtility.setAlarm_time_silent(
                        mContext, new_time_after.getTimeInMillis());
            }
        }
    }

    /**
     * Half-hour variant. Unlike the hourly method, a passed alarm and an alarm later than the
     * schedule are written unchanged, without truncation. Only the at-or-before-schedule case
     * rounds, here to the next :00 or :30.
     */
    public static void getAlarmTimeWithHalfHour(Context mContext, long current_time, long alarm_schedule_time){
        Calendar current_Time_cal = Calendar.getInstance();
        current_Time_cal.setTimeInMillis(current_time);
        current_Time_cal.set(Calendar.SECOND, 0);
        current_Time_cal.set(Calendar.MILLISECOND, 0);

        Calendar alarm_Time_cal = Calendar.getInstance();
        alarm_Time_cal.setTimeInMillis(alarm_schedule_time);
        alarm_Time_cal.set(Calendar.SECOND, 0);
        alarm_Time_cal.set(Calendar.MILLISECOND, 0);

        long current_alarm_time = PreferenceUtility.getAlarm_time(mContext);
        Calendar next_alarm = Calendar.getInstance();
        next_alarm.setTimeInMillis(current_alarm_time);
        next_alarm.set(Calendar.SECOND, 0);
        next_alarm.set(Calendar.MILLISECOND, 0);

        Locale locale = Locale.getDefault();

        // Calculate Next Alarm
        DateFormat timeFormat = new SimpleDateFormat(AlarmUtils.getDefaultFormat(mContext), locale);
        timeFormat.setTimeZone(TimeZone.getDefault());

        // Stored alarm already passed; equality with current_time goes to the else branch.
        if (current_alarm_time < current_time) {

            long different_time_diff = current_time - current_alarm_time;
            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            long elapsedDays = different_time_diff / daysInMilli;
            long elapsedDaysInMili = elapsedDays * daysInMilli;
            long elapsedHoursInDay = (different_time_diff - elapsedDaysInMili) / hoursInMilli;
            long elapsedHoursInMili = elapsedHoursInDay * hoursInMilli;
            long elapsedMinitesInHours = ((different_time_diff - elapsedDaysInMili) - elapsedHoursInMili)
                    / minutesInMilli;

            // The gap is positive here, so the minute part is at least 0. Any passed stored alarm
            // is therefore written as is, including whole-day gaps that the hourly variant skips.
            if (elapsedMinitesInHours >= 0) {
                PreferenceUtility.setAlarm_time_silent_str(
                        mContext, AlarmUtils.getFormattedDateTime(
                                mContext, timeFormat.format(new Date(current_alarm_time)), AlarmUtils.getDefaultFormat(mContext)));
                PreferenceUtility.setAlarm_time_silent(
                        mContext, current_alarm_time);
                return;
            }
        }
        else
        {
            // Stored alarm not later than the schedule, so the schedule time is rounded instead.
            if (current_alarm_time <= alarm_schedule_time) {
                // Round the schedule time up to the next half hour
                Calendar new_time_after = Calendar.getInstance();
                new_time_after.setTimeInMillis(alarm_schedule_time);
                // Adds 1 to 30 minutes. Example: 9:45 adds 15 to give 10:00, 9:10 adds 20 to give
                // 9:30, and 9:30 adds 30 to give 10:00, so an exact half hour still advances.
                int incremental_time_plus = 30 - new_time_after.get(Calendar.MINUTE) % 30;
                new_time_after.add(Calendar.MINUTE, incremental_time_plus);
                // Clearing seconds after the add keeps the result on a whole minute.
                new_time_after.set(Calendar.SECOND, 0);
                new_time_after.set(Calendar.MILLISECOND, 0);

                long new_Time = new_time_after.getTimeInMillis();
                PreferenceUtility.setAlarm_time_silent_str(
                        mContext, AlarmUtils.getFormattedDateTime(
                                mContext, timeFormat.format(new Date(new_Time)), AlarmUtils.getDefaultFormat(mContext)));
                PreferenceUtility.setAlarm_time_silent(
                        mContext, new_time_after.getTimeInMillis());
                return;
            }

            // The stored alarm is later than the schedule, so the gap is positive and is split
            // into days, hours and minutes as before.
            long different_time_diff = current_alarm_time - alarm_schedule_time;
            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            long elapsedDays = different_time_diff / daysInMilli;
            long elapsedDaysInMili = elapsedDays * daysInMilli;
            long elapsedHoursInDay = (different_time_diff - elapsedDaysInMili) / hoursInMilli;
            long elapsedHoursInMili = elapsedHoursInDay * hoursInMilli;
            long elapsedMinitesInHours = ((different_time_diff - elapsedDaysInMili) - elapsedHoursInMili)
                    / minutesInMilli;

            // With at least one leftover hour, the minute test always holds, and the stored alarm
            // is written unchanged.
            if (elapsedHoursInDay > 0) {
                if (elapsedMinitesInHours >= 0) {
                    PreferenceUtility.setAlarm_time_silent_str(
                            mContext, AlarmUtils.getFormattedDateTime(
                                    mContext, timeFormat.format(new Date(current_alarm_time)), AlarmUtils.getDefaultFormat(mContext)));
                    PreferenceUtility.setAlarm_time_silent(
                            mContext, current_alarm_time);
                    return;
                }
            }
            else if (elapsedMinitesInHours > 0) {
                PreferenceUtility.setAlarm_time_silent_str(
                        mContext, AlarmUtils.getFormattedDateTime(
                                mContext, timeFormat.format(new Date(current_alarm_time)), AlarmUtils.getDefaultFormat(mContext)));
                PreferenceUtility.setAlarm_time_silent(
                        mContext, current_alarm_time);
            }
        }
    }

    /**
     * Quarter-hour variant, the same as the half-hour one except that the at-or-before-schedule
     * case rounds up to the next :00, :15, :30 or :45.
     */
    public static void getAlarmTimeWithQuarterHour(Context mContext, long current_time, long alarm_schedule_time){
        Calendar current_Time_cal = Calendar.getInstance();
        current_Time_cal.setTimeInMillis(current_time);
        current_Time_cal.set(Calendar.SECOND, 0);
        current_Time_cal.set(Calendar.MILLISECOND, 0);

        Calendar alarm_Time_cal = Calendar.getInstance();
        alarm_Time_cal.setTimeInMillis(alarm_schedule_time);
        alarm_Time_cal.set(Calendar.SECOND, 0);
        alarm_Time_cal.set(Calendar.MILLISECOND, 0);

        long current_alarm_time = PreferenceUtility.getAlarm_time(mContext);
        Calendar next_alarm = Calendar.getInstance();
        next_alarm.setTimeInMillis(current_alarm_time);

        Locale locale = Locale.getDefault();

        // Calculate Next Alarm
        DateFormat timeFormat = new SimpleDateFormat(AlarmUtils.getDefaultFormat(mContext), locale);
        timeFormat.setTimeZone(TimeZone.getDefault());

        // Stored alarm already passed.
        if (current_alarm_time < current_time) {

            long different_time_diff = current_time - current_alarm_time;
            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            long elapsedDays = different_time_diff / daysInMilli;
            long elapsedDaysInMili = elapsedDays * daysInMilli;
            long elapsedHoursInDay = (different_time_diff - elapsedDaysInMili) / hoursInMilli;
            long elapsedHoursInMili = elapsedHoursInDay * hoursInMilli;
            long elapsedMinitesInHours = ((different_time_diff - elapsedDaysInMili) - elapsedHoursInMili)
                    / minutesInMilli;

            // The minute part of a positive gap is never negative, so this branch runs for every
            // passed alarm.
            if (elapsedMinitesInHours >= 0) {
                PreferenceUtility.setAlarm_time_silent_str(
                        mContext, AlarmUtils.getFormattedDateTime(
                                mContext, timeFormat.format(new Date(current_alarm_time)), AlarmUtils.getDefaultFormat(mContext)));
                PreferenceUtility.setAlarm_time_silent(
                        mContext, current_alarm_time);
                return;
            }
        }
        else
        {
            // Stored alarm not later than the schedule, so the schedule time is rounded.
            if (current_alarm_time <= alarm_schedule_time) {
                // Round the schedule time up to the next quarter hour
                Calendar new_time_after = Calendar.getInstance();
                new_time_after.setTimeInMillis(alarm_schedule_time);
                // Adds 1 to 15 minutes. Example: 9:07 adds 8 to give 9:15, and 9:15 adds 15 to
                // give 9:30.
                int incremental_time_plus = 15 - new_time_after.get(Calendar.MINUTE) % 15;
                new_time_after.add(Calendar.MINUTE, incremental_time_plus);
                new_time_after.set(Calendar.SECOND, 0);
                new_time_after.set(Calendar.MILLISECOND, 0);

                long new_Time = new_time_after.getTimeInMillis();
                PreferenceUtility.setAlarm_time_silent_str(
                        mContext, AlarmUtils.getFormattedDateTime(
                                mContext, timeFormat.format(new Date(new_Time)), AlarmUtils.getDefaultFormat(mContext)));
                PreferenceUtility.setAlarm_time_silent(
                        mContext, new_time_after.getTimeInMillis());
                return;
            }

            // The stored alarm lies after the schedule, so this gap is positive.
            long different_time_diff = current_alarm_time - alarm_schedule_time;
            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            long elapsedDays = different_time_diff / daysInMilli;
            long elapsedDaysInMili = elapsedDays * daysInMilli;
            long elapsedHoursInDay = (different_time_diff - elapsedDaysInMili) / hoursInMilli;
            long elapsedHoursInMili = elapsedHoursInDay * hoursInMilli;
            long elapsedMinitesInHours = ((different_time_diff - elapsedDaysInMili) - elapsedHoursInMili)
                    / minutesInMilli;

            // With leftover hours, the stored alarm is written unchanged.
            if (elapsedHoursInDay > 0) {
                if (elapsedMinitesInHours >= 0) {
                    PreferenceUtility.setAlarm_time_silent_str(
                            mContext, AlarmUtils.getFormattedDateTime(
                                    mContext, timeFormat.format(new Date(current_alarm_time)), AlarmUtils.getDefaultFormat(mContext)));
                    PreferenceUtility.setAlarm_time_silent(
                            mContext, current_alarm_time);
                    return;
                }
            }
            else if (elapsedMinitesInHours > 0) {
                PreferenceUtility.setAlarm_time_silent_str(
                        mContext, AlarmUtils.getFormattedDateTime(
                                mContext, timeFormat.format(new Date(current_alarm_time)), AlarmUtils.getDefaultFormat(mContext)));
                PreferenceUtility.setAlarm_time_silent(
                        mContext, current_alarm_time);
            }
        }
    }

    /**
     * Five-minute variant, the same as the quarter-hour one apart from the rounding step.
     */
    public static void getAlarmTimeWith5Min(Context mContext, long current_time, long alarm_schedule_time){
        Calendar current_Time_cal = Calendar.getInstance();
        current_Time_cal.setTimeInMillis(current_time);
        current_Time_cal.set(Calendar.SECOND, 0);
        current_Time_cal.set(Calendar.MILLISECOND, 0);

        Calendar alarm_Time_cal = Calendar.getInstance();
        alarm_Time_cal.setTimeInMillis(alarm_schedule_time);
        alarm_Time_cal.set(Calendar.SECOND, 0);
        alarm_Time_cal.set(Calendar.MILLISECOND, 0);

        long current_alarm_time = PreferenceUtility.getAlarm_time(mContext);
        Calendar next_alarm = Calendar.getInstance();
        next_alarm.setTimeInMillis(current_alarm_time);

        Locale locale = Locale.getDefault();

        // Calculate Next Alarm
        DateFormat timeFormat = new SimpleDateFormat(AlarmUtils.getDefaultFormat(mContext), locale);
        timeFormat.setTimeZone(TimeZone.getDefault());

        // Stored alarm already passed.
        if (current_alarm_time < current_time) {

            long different_time_diff = current_time - current_alarm_time;
            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            long elapsedDays = different_time_diff / daysInMilli;
            long elapsedDaysInMili = elapsedDays * daysInMilli;
            long elapsedHoursInDay = (different_time_diff - elapsedDaysInMili) / hoursInMilli;
            long elapsedHoursInMili = elapsedHoursInDay * hoursInMilli;
            long elapsedMinitesInHours = ((different_time_diff - elapsedDaysInMili) - elapsedHoursInMili)
                    / minutesInMilli;

            // This holds for any positive gap, so the passed stored alarm is written unchanged.
            if (elapsedMinitesInHours >= 0) {
                PreferenceUtility.setAlarm_time_silent_str(
                        mContext, AlarmUtils.getFormattedDateTime(
                                mContext, timeFormat.format(new Date(current_alarm_time)), AlarmUtils.getDefaultFormat(mContext)));
                PreferenceUtility.setAlarm_time_silent(
                        mContext, current_alarm_time);
                return;
            }
        }
        else
        {
            // Stored alarm not later than the schedule, so the schedule time is rounded.
            if (current_alarm_time <= alarm_schedule_time) {
                // Round the schedule time up to the next 5 minutes
                Calendar new_time_after = Calendar.getInstance();
                new_time_after.setTimeInMillis(alarm_schedule_time);
                // Adds 1 to 5 minutes. Example: 9:12 adds 3 to give 9:15, and 9:10 adds 5 to give
                // 9:15.
                int incremental_time_plus = 5 - new_time_after.get(Calendar.MINUTE) % 5;
                new_time_after.add(Calendar.MINUTE, incremental_time_plus);
                new_time_after.set(Calendar.SECOND, 0);
                new_time_after.set(Calendar.MILLISECOND, 0);

                long new_Time = new_time_after.getTimeInMillis();
                PreferenceUtility.setAlarm_time_silent_str(
                        mContext, AlarmUtils.getFormattedDateTime(
                                mContext, timeFormat.format(new Date(new_Time)), AlarmUtils.getDefaultFormat(mContext)));
                PreferenceUtility.setAlarm_time_silent(
                        mContext, new_time_after.getTimeInMillis());
                return;
            }

            // Positive gap between a stored alarm that is later than the schedule and the schedule
            // time.
            long different_time_diff = current_alarm_time - alarm_schedule_time;
            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            long elapsedDays = different_time_diff / daysInMilli;
            long elapsedDaysInMili = elapsedDays * daysInMilli;
            long elapsedHoursInDay = (different_time_diff - elapsedDaysInMili) / hoursInMilli;
            long elapsedHoursInMili = elapsedHoursInDay * hoursInMilli;
            long elapsedMinitesInHours = ((different_time_diff - elapsedDaysInMili) - elapsedHoursInMili)
                    / minutesInMilli;

            // With leftover hours, the stored alarm is written as is.
            if (elapsedHoursInDay > 0) {
                if (elapsedMinitesInHours >= 0) {
                    PreferenceUtility.setAlarm_time_silent_str(
                            mContext, AlarmUtils.getFormattedDateTime(
                                    mContext, timeFormat.format(new Date(current_alarm_time)), AlarmUtils.getDefaultFormat(mContext)));
                    PreferenceUtility.setAlarm_time_silent(
                            mContext, current_alarm_time);
                    return;
                }
            }
            else if (elapsedMinitesInHours > 0) {
                PreferenceUtility.setAlarm_time_silent_str(
                        mContext, AlarmUtils.getFormattedDateTime(
                                mContext, timeFormat.format(new Date(current_alarm_time)), AlarmUtils.getDefaultFormat(mContext)));
                PreferenceUtility.setAlarm_time_silent(
                        mContext, current_alarm_time);
            }
        }
    }

    /**
     * Ten-minute variant, the same as the five-minute one apart from the rounding step.
     */
    public static void getAlarmTimeWith10Min(Context mContext, long current_time, long alarm_schedule_time){
        Calendar current_Time_cal = Calendar.getInstance();
        current_Time_cal.setTimeInMillis(current_time);
        current_Time_cal.set(Calendar.SECOND, 0);
        current_Time_cal.set(Calendar.MILLISECOND, 0);

        Calendar alarm_Time_cal = Calendar.getInstance();
        alarm_Time_cal.setTimeInMillis(alarm_schedule_time);
        alarm_Time_cal.set(Calendar.SECOND, 0);
        alarm_Time_cal.set(Calendar.MILLISECOND, 0);

        long current_alarm_time = PreferenceUtility.getAlarm_time(mContext);
        Calendar next_alarm = Calendar.getInstance();
        next_alarm.setTimeInMillis(current_alarm_time);

        Locale locale = Locale.getDefault();

        // Calculate Next Alarm
        DateFormat timeFormat = new SimpleDateFormat(AlarmUtils.getDefaultFormat(mContext), locale);
        timeFormat.setTimeZone(TimeZone.getDefault());

        // Stored alarm already passed.
        if (current_alarm_time < current_time) {

            long different_time_diff = current_time - current_alarm_time;
            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            long elapsedDays = different_time_diff / daysInMilli;
            long elapsedDaysInMili = elapsedDays * daysInMilli;
            long elapsedHoursInDay = (different_time_diff - elapsedDaysInMili) / hoursInMilli;
            long elapsedHoursInMili = elapsedHoursInDay * hoursInMilli;
            long elapsedMinitesInHours = ((different_time_diff - elapsedDaysInMili) - elapsedHoursInMili)
                    / minutesInMilli;

            // This holds for any positive gap, so the passed stored alarm is written unchanged.
            if (elapsedMinitesInHours >= 0) {
                PreferenceUtility.setAlarm_time_silent_str(
                        mContext, AlarmUtils.getFormattedDateTime(
                                mContext, timeFormat.format(new Date(current_alarm_time)), AlarmUtils.getDefaultFormat(mContext)));
                PreferenceUtility.setAlarm_time_silent(
                        mContext, current_alarm_time);
                return;
            }
        }
        else
        {
            // Stored alarm not later than the schedule, so the schedule time is rounded.
            if (current_alarm_time <= alarm_schedule_time) {
                // Round the schedule time up to the next 10 minutes
                Calendar new_time_after = Calendar.getInstance();
                new_time_after.setTimeInMillis(alarm_schedule_time);
                // Adds 1 to 10 minutes. Example: 9:23 adds 7 to give 9:30, and 9:50 adds 10 to
                // give 10:00, with the hour rolling over.
                int incremental_time_plus = 10 - new_time_after.get(Calendar.MINUTE) % 10;
                new_time_after.add(Calendar.MINUTE, incremental_time_plus);
                new_time_after.set(Calendar.SECOND, 0);
                new_time_after.set(Calendar.MILLISECOND, 0);

                long new_Time = new_time_after.getTimeInMillis();
                PreferenceUtility.setAlarm_time_silent_str(
                        mContext, AlarmUtils.getFormattedDateTime(
                                mContext, timeFormat.format(new Date(new_Time)), AlarmUtils.getDefaultFormat(mContext)));
                PreferenceUtility.setAlarm_time_silent(
                        mContext, new_time_after.getTimeInMillis());
                return;
            }

            // Positive gap between a stored alarm that is later than the schedule and the schedule
            // time.
            long different_time_diff = current_alarm_time - alarm_schedule_time;
            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            long elapsedDays = different_time_diff / daysInMilli;
            long elapsedDaysInMili = elapsedDays * daysInMilli;
            long elapsedHoursInDay = (different_time_diff - elapsedDaysInMili) / hoursInMilli;
            long elapsedHoursInMili = elapsedHoursInDay * hoursInMilli;
            long elapsedMinitesInHours = ((different_time_diff - elapsedDaysInMili) - elapsedHoursInMili)
                    / minutesInMilli;

            // With leftover hours, the stored alarm is written unchanged.
            if (elapsedHoursInDay > 0) {
                if (elapsedMinitesInHours >= 0) {
                    PreferenceUtility.setAlarm_time_silent_str(
                            mContext, AlarmUtils.getFormattedDateTime(
                                    mContext, timeFormat.format(new Date(current_alarm_time)), AlarmUtils.getDefaultFormat(mContext)));
                    PreferenceUtility.setAlarm_time_silent(
                            mContext, current_alarm_time);
                    return;
                }
            }
            else if (elapsedMinitesInHours > 0) {
                PreferenceUtility.setAlarm_time_silent_str(
                        mContext, AlarmUtils.getFormattedDateTime(
                                mContext, timeFormat.format(new Date(current_alarm_time)), AlarmUtils.getDefaultFormat(mContext)));
                PreferenceUtility.setAlarm_time_silent(
                        mContext, current_alarm_time);
            }
        }
    }

    /**
     * Despite the set prefix, this only reads. It returns the silent string from PreferenceUtility
     * and does no computing.
     */
    public static String setHourProgress(Context mContext){
        return PreferenceUtility.getAlarm_time_silent_str(mContext);

    }

    /**
     * Returns the same silent string as the other four progress methods; none of them depends on
     * the step size.
     */
    public static String setHalfHourProgress(Context mContext){
        return PreferenceUtility.getAlarm_time_silent_str(mContext);

    }

    /**
     * Same read as setHourProgress; the result depends on whichever getAlarmTimeWith... call last
     * wrote the string.
     */
    public static String setQuarterHourProgress(Context mContext){
        return PreferenceUtility.getAlarm_time_silent_str(mContext);

    }

    /**
     * Same silent string read as the other progress methods.
     */
    public static String set10MinProgress(Context mContext){
        return PreferenceUtility.getAlarm_time_silent_str(mContext);

    }

    /**
     * Same silent string read as the other progress methods.
     */
    public static String set5MinProgress(Context mContext){
        return PreferenceUtility.getAlarm_time_silent_str(mContext);

    }

    /**
     * Builds a Date for today in the default time zone at the given HH:MM:SS. It keeps the current
     * year, month and day, and sets millis to 0.
     */
    private Date dateFromHourMinSec(String hhmmss) {
        // The pattern accepts hours 00 to 29, so values such as 25:10:00 pass it. A null argument
        // fails here with a NullPointerException from matches.
        if (!hhmmss.matches("^[0-2][0-9]:[0-5][0-9]:[0-5][0-9]$")) throw new IllegalArgumentException(hhmmss + " is not a valid time, expecting HH:MM:SS format");
        String[] hms = hhmmss.split(":");

        // using today's date
        final GregorianCalendar calendar = new GregorianCalendar();
        // A GregorianCalendar is lenient by default, so an hour of 24 to 29 carries into the next
        // day. Example: 25:10:00 becomes 01:10:00 tomorrow.
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hms[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(hms[1]));
        calendar.set(Calendar.SECOND, Integer.parseInt(hms[2]));
        // Millis are cleared because the new calendar starts at the current instant; otherwise the
        // current milliseconds would remain in the result.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

}
