/*
 * Turns user-entered silent start and end times into epoch-millisecond values stored through
 * PreferenceUtility, and answers weekday questions from a stored JSON list of Days. Each set
 * method parses a time string with the pattern from AlarmUtils.getDefaultFormat, keeps only its
 * hour and minute, places them on today's date and writes the result to the silent start or end
 * preference. getSilentTimeEndLong later reads both stored values back and picks concrete days for
 * them around the current time. That choice depends on the 12/24-hour setting and the AMPMChecker
 * category, and both values are rewritten. getNextNormalDay and isWithinSilentDays read the
 * week-days preference, where "-" means no list is stored.
 */
package com.cymevik.easytimereminder.utils.alarm_utils;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cymevik.easytimereminder.models.Days;
import com.cymevik.easytimereminder.utils.PreferenceUtility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds only static methods and no instance state; every value it keeps lives in preferences.
 */
public class SilentTimeUtils {

    private static final String TAG = "TESTING_DATE_ISSUE";

    /**
     * Only the hour and minute of the parsed time are kept, placed on today's date. For example,
     * "11:00 PM" becomes 23:00:00.000 today. An empty or null input falls back to 23:00, written
     * in the device's format.
     */
    public static void setSilentTimeStart(Context context, String start_time) {
        Log.e(TAG, "start_time: " + start_time);
        if (start_time == null  || start_time.isEmpty()  || start_time.length() == 0) {
            start_time = new SimpleDateFormat(AlarmUtils.getDefaultFormat(context), Locale.getDefault()).format(new GregorianCalendar(1970, Calendar.JANUARY, 1, 23, 0).getTime());
        }



        // The same pattern formats the 23:00 default, so the retry after a parse failure is given
        // a string this formatter can read.
        final SimpleDateFormat formatter = new SimpleDateFormat(AlarmUtils.getDefaultFormat(context), Locale.getDefault());
        Log.e(TAG, "SimpleDateFormat: " + AlarmUtils.getDefaultFormat(context));
        Log.e(TAG, "SimpleDateFormat: " + formatter);
        formatter.setTimeZone(TimeZone.getDefault());
        Date dateStart = null;
        try {
            dateStart = formatter.parse(start_time);
        } catch (ParseException e) {
            // An unparseable input is retried with the 23:00 default.
            setSilentTimeStart(context, null);
            return;
        }
        Calendar calStart = Calendar.getInstance();

        Log.e(TAG, "dateStart: " + dateStart);
        Log.e(TAG, "dateStart.getTime: " + dateStart.getTime());

        // Only the hour and minute of the parsed Date are used below; its date part is replaced.
        calStart.setTimeInMillis(dateStart.getTime());
        calStart.set(Calendar.SECOND, 0);
        calStart.set(Calendar.MILLISECOND, 0);

        // Starting from the current clock time and overwriting hour, minute, second and
        // millisecond puts the time on today's date in the default time zone, so a parsed "11:30
        // PM" on a Tuesday is stored as Tuesday 23:30:00.000.
        Calendar calSMS_Time = Calendar.getInstance();
        calSMS_Time.setTimeInMillis(System.currentTimeMillis());
        calSMS_Time.set(Calendar.HOUR_OF_DAY, calStart.get(Calendar.HOUR_OF_DAY));
        calSMS_Time.set(Calendar.MINUTE, calStart.get(Calendar.MINUTE));
        calSMS_Time.set(Calendar.SECOND, 0);
        calSMS_Time.set(Calendar.MILLISECOND, 0);

        PreferenceUtility.setSilent_start_long(context, calSMS_Time.getTimeInMillis());
    }

    /**
     * Moves the stored start and end hour:minute onto concrete days around now, writes both back
     * to preferences, and returns the end. Whenever the start hour is later than the end hour, or
     * the same with an earlier end minute (12-hour AM-AM and PM-PM cases, and the 24-hour case),
     * the window crosses midnight and the end is put on tomorrow. For example, start 22:00 and end 06:00 give end = 06:00 tomorrow.
     */
    public static long getSilentTimeEndLong(Context context) {
        // Snapshot of now; its day of week and hour pick the branches and days below.
        Calendar calend = Calendar.getInstance();
        calend.setTimeInMillis(System.currentTimeMillis());
        final SimpleDateFormat formatterEnd = new SimpleDateFormat(AlarmUtils.getDefaultFormat(context), Locale.getDefault());
        formatterEnd.setTimeZone(TimeZone.getDefault());

        Calendar calStart = Calendar.getInstance();
        // Only the hour and minute of the stored values are carried forward, whatever day they
        // were stored on.
        calStart.setTimeInMillis(PreferenceUtility.getSilent_start_long(context));
        Calendar calEnd = Calendar.getInstance();
        calEnd.setTimeInMillis(PreferenceUtility.getSilent_end_long(context));


        Calendar mCalEnd = Calendar.getInstance();
        mCalEnd.setTimeInMillis(calEnd.getTimeInMillis());
        mCalEnd.set(Calendar.SECOND, 0);
        mCalEnd.set(Calendar.MILLISECOND, 0);

        // End and start are rebuilt from the current time with the stored hour and minute, so both
        // begin on today's date before any day shifting.
        Calendar calSMS_Time_End = Calendar.getInstance();
        calSMS_Time_End.setTimeInMillis(System.currentTimeMillis());
        calSMS_Time_End.set(Calendar.HOUR_OF_DAY, mCalEnd.get(Calendar.HOUR_OF_DAY));
        calSMS_Time_End.set(Calendar.MINUTE, mCalEnd.get(Calendar.MINUTE));
        calSMS_Time_End.set(Calendar.SECOND, 0);
        calSMS_Time_End.set(Calendar.MILLISECOND, 0);

        Calendar mCalStart = Calendar.getInstance();
        mCalStart.setTimeInMillis(calStart.getTimeInMillis());
        mCalStart.set(Calendar.SECOND, 0);
        mCalStart.set(Calendar.MILLISECOND, 0);

        Calendar calSMS_Time_Start = Calendar.getInstance();
        calSMS_Time_Start.setTimeInMillis(System.currentTimeMillis());
        calSMS_Time_Start.set(Calendar.HOUR_OF_DAY, mCalStart.get(Calendar.HOUR_OF_DAY));
        calSMS_Time_Start.set(Calendar.MINUTE, mCalStart.get(Calendar.MINUTE));
        calSMS_Time_Start.set(Calendar.SECOND, 0);
        calSMS_Time_Start.set(Calendar.MILLISECOND, 0);


        // HOUR_OF_DAY runs 0–23, so these comparisons use the 24-hour clock even in 12-hour mode;
        // 11 PM gives 23.
        int hour_start = calStart.get(Calendar.HOUR_OF_DAY);
        int hour_end = calEnd.get(Calendar.HOUR_OF_DAY);


        // In 12-hour mode the AMPMChecker categories are tried in order; if none matches, start
        // and end stay on today.
        if (!DateFormat.is24HourFormat(context)) {//12hr

            if (AMPMChecker.isAMAM(context)) {//am am


                if (hour_start == 0) {


                    Calendar mCalS = Calendar.getInstance();
                    mCalS.setTimeInMillis(PreferenceUtility.getSilent_start_long(context));
                    Calendar mCalE = Calendar.getInstance();
                    mCalE.setTimeInMillis(PreferenceUtility.getSilent_end_long(context));

                    Calendar mCal = Calendar.getInstance();

                    int hourOfDay = mCal.get(Calendar.HOUR_OF_DAY);

                    // If the current hour is past the end hour, today's window is over and both
                    // move to tomorrow. For example, start 00:30, end 06:00 and now 14:00 give
                    // 00:30 and 06:00 tomorrow; otherwise both stay on today.
                    if (hourOfDay > mCalE.get(Calendar.HOUR_OF_DAY)){
                        calSMS_Time_Start.add(Calendar.DATE, 1);
                        calSMS_Time_End.add(Calendar.DATE, 1);
                    }

                    PreferenceUtility.setSilent_start_long(context, mCalS.getTimeInMillis());
                    PreferenceUtility.setSilent_end_long(context, mCalE.getTimeInMillis());


                }
                else if (hour_start < hour_end) {

                    // Both already hold today's date, and setting DAY_OF_WEEK to today's value
                    // keeps them there, so an end hour after the start hour needs no shift; 01:00
                    // to 09:00 stays today.
                    calSMS_Time_Start.set(Calendar.DAY_OF_WEEK, calend.get(Calendar.DAY_OF_WEEK));
                    calSMS_Time_End.set(Calendar.DAY_OF_WEEK, calend.get(Calendar.DAY_OF_WEEK));


                } else if (hour_start == hour_end) {
                    calSMS_Time_Start.set(Calendar.DAY_OF_WEEK, calend.get(Calendar.DAY_OF_WEEK));
                    calSMS_Time_End.set(Calendar.DAY_OF_WEEK, calend.get(Calendar.DAY_OF_WEEK));
                    // With the same hour, only a smaller end minute makes the window wrap: 05:40
                    // to 05:10 puts the end on tomorrow, while equal times stay on today because
                    // before is strict.
                    if (calSMS_Time_End.before(calSMS_Time_Start)) calSMS_Time_End.add(Calendar.DAY_OF_WEEK, 1);

                } else {
                    calSMS_Time_Start.set(Calendar.DAY_OF_WEEK, calend.get(Calendar.DAY_OF_WEEK));
                    calSMS_Time_End.set(Calendar.DAY_OF_WEEK, calend.get(Calendar.DAY_OF_WEEK));
                    // The end hour is earlier than the start hour, as in 11:00 to 02:00, so the
                    // end moves to tomorrow; adding to DAY_OF_WEEK rolls over week, month and year
                    // ends.
                    calSMS_Time_End.add(Calendar.DAY_OF_WEEK, 1);
                }


            } else if (AMPMChecker.isAMPM(context)) {//am pm

                // Both keep today's date with no shift.
                calSMS_Time_Start.set(Calendar.DAY_OF_WEEK, calend.get(Calendar.DAY_OF_WEEK));
                calSMS_Time_End.set(Calendar.DAY_OF_WEEK, calend.get(Calendar.DAY_OF_WEEK));


            } else if (AMPMChecker.isPMPM(context)) {//pm pm


                // Same three-way hour comparison as the AM-AM branch; 23:00 to 13:00 reaches the
                // last case and ends tomorrow.
                if (hour_start < hour_end) {

                    calSMS_Time_Start.set(Calendar.DAY_OF_WEEK, calend.get(Calendar.DAY_OF_WEEK));
                    calSMS_Time_End.set(Calendar.DAY_OF_WEEK, calend.get(Calendar.DAY_OF_WEEK));


                } else if (hour_start == hour_end) {
                    calSMS_Time_Start.set(Calendar.DAY_OF_WEEK, calend.get(Calendar.DAY_OF_WEEK));
                    calSMS_Time_End.set(Calendar.DAY_OF_WEEK, calend.get(Calendar.DAY_OF_WEEK));
                    if (calSMS_Time_End.before(calSMS_Time_Start)) calSMS_Time_End.add(Calendar.DAY_OF_WEEK, 1);

                } else {
                    calSMS_Time_Start.set(Calendar.DAY_OF_WEEK, calend.get(Calendar.DAY_OF_WEEK));
                    calSMS_Time_End.set(Calendar.DAY_OF_WEEK, calend.get(Calendar.DAY_OF_WEEK));
                    calSMS_Time_End.add(Calendar.DAY_OF_WEEK, 1);
                }


            } else if (AMPMChecker.isPMAM(context)) {//pm am


                // Used only to format the current time for the "am" check below.
                final SimpleDateFormat formatterFinal = new SimpleDateFormat(AlarmUtils.getDefaultFormat(context), Locale.getDefault());
                formatterFinal.setTimeZone(TimeZone.getDefault());

                // Current hour is 12 or later: the window either starts tonight, or is treated as
                // begun yesterday if the check below finds "am".
                if (calend.get(Calendar.HOUR_OF_DAY) >= 12) {

                    Calendar calendar = Calendar.getInstance();
                    final String dateString = formatterFinal.format(new Date(calendar.getTimeInMillis()));

                    // The current time string and the "HH:mm:ss" pattern go to
                    // AlarmUtils.getFormattedDateTime, and the result is searched for "am"
                    // regardless of case.
                    String dateS = AlarmUtils.getFormattedDateTime(context, dateString, "HH:mm:ss");

                    if (dateS.toLowerCase(Locale.getDefault()).contains("am")) {

                        // Start moves back one day while the end stays today, so 22:00 to 06:00
                        // becomes 22:00 yesterday to 06:00 today.
                        calSMS_Time_Start.add(Calendar.DATE, -1);
                        calSMS_Time_End.set(Calendar.DAY_OF_WEEK, calend.get(Calendar.DAY_OF_WEEK));


                    } else {

                        // Start tonight, end tomorrow: at 20:00 with 22:00 to 06:00 this gives
                        // 22:00 today to 06:00 tomorrow.
                        calSMS_Time_Start.set(Calendar.DAY_OF_WEEK, calend.get(Calendar.DAY_OF_WEEK));
                        calSMS_Time_End.set(Calendar.DAY_OF_WEEK, calend.get(Calendar.DAY_OF_WEEK));
                        calSMS_Time_End.add(Calendar.DAY_OF_WEEK, 1);

                    }


                } else {

                    // Before noon and past the end hour, the next window starts tonight; at 09:00
                    // with 22:00 to 06:00 this gives 22:00 today and 06:00 tomorrow.
                    if (calend.get(Calendar.HOUR_OF_DAY) > hour_end) {

                        calSMS_Time_Start.set(Calendar.DAY_OF_WEEK, calend.get(Calendar.DAY_OF_WEEK));
                        calSMS_Time_End.set(Calendar.DAY_OF_WEEK, calend.get(Calendar.DAY_OF_WEEK));
                        calSMS_Time_End.add(Calendar.DAY_OF_WEEK, 1);

                    } else if (calend.get(Calendar.HOUR_OF_DAY) < hour_end) {

                        // Before the end hour the window began last night: at 03:00 with 22:00 to
                        // 06:00 this gives 22:00 yesterday and 06:00 today. When the current hour
                        // equals the end hour, none of these branches runs and both stay on today.
                        calSMS_Time_Start.add(Calendar.DATE, -1);
                        calSMS_Time_End.set(Calendar.DAY_OF_WEEK, calend.get(Calendar.DAY_OF_WEEK));

                    } else if (calend.get(Calendar.HOUR_OF_DAY) > hour_end) {

                        calSMS_Time_Start.set(Calendar.DAY_OF_WEEK, Calendar.getInstance(Locale.getDefault()).get(Calendar.DAY_OF_WEEK));
                        calSMS_Time_End.set(Calendar.DAY_OF_WEEK, calend.get(Calendar.DAY_OF_WEEK));
                        calSMS_Time_End.add(Calendar.DAY_OF_WEEK, 1);

                    } else if (calend.get(Calendar.HOUR_OF_DAY) < hour_end) {

                        calSMS_Time_Start.add(Calendar.DATE, -1);
                        calSMS_Time_End.set(Calendar.DAY_OF_WEEK, calend.get(Calendar.DAY_OF_WEEK));

                    }


                }


            }


        } else {//24hr

            // 24-hour mode uses the same hour comparison without AM/PM categories; 08:00 to 17:00
            // stays on today.
            if (hour_start < hour_end) {

                calSMS_Time_Start.set(Calendar.DAY_OF_WEEK, calend.get(Calendar.DAY_OF_WEEK));
                calSMS_Time_End.set(Calendar.DAY_OF_WEEK, calend.get(Calendar.DAY_OF_WEEK));


            } else if (hour_start == hour_end) {
                calSMS_Time_Start.set(Calendar.DAY_OF_WEEK, calend.get(Calendar.DAY_OF_WEEK));
                calSMS_Time_End.set(Calendar.DAY_OF_WEEK, calend.get(Calendar.DAY_OF_WEEK));
                // 08:30 to 08:10 wraps, so the end moves to tomorrow.
                if (calSMS_Time_End.before(calSMS_Time_Start)) calSMS_Time_End.add(Calendar.DAY_OF_WEEK, 1);

            } else {
                calSMS_Time_Start.set(Calendar.DAY_OF_WEEK, calend.get(Calendar.DAY_OF_WEEK));
                calSMS_Time_End.set(Calendar.DAY_OF_WEEK, calend.get(Calendar.DAY_OF_WEEK));
                // 22:00 to 06:00 puts the end on tomorrow.
                calSMS_Time_End.add(Calendar.DAY_OF_WEEK, 1);
            }

        }

        long start_time = calSMS_Time_Start.getTimeInMillis();
        long end_time = calSMS_Time_End.getTimeInMillis();

        // Both shifted values are written back; the next call reads them again but reuses only
        // their hour and minute.
        PreferenceUtility.setSilent_start_long(context, start_time);
        PreferenceUtility.setSilent_end_long(context, end_time);

        return end_time;


    }

    /**
     * Stores the end hour:minute on today's date. Moving it to the next day is left to
     * getSilentTimeEndLong. Any parse failure, including a null input, retries with 17:00 written
     * in the device's format.
     */
    public static void setSilentTimeEnd(Context context, String end_time) {
        Calendar calend = Calendar.getInstance();
        calend.setTimeInMillis(System.currentTimeMillis());
        final SimpleDateFormat formatterEnd = new SimpleDateFormat(AlarmUtils.getDefaultFormat(context), Locale.getDefault());
        formatterEnd.setTimeZone(TimeZone.getDefault());

        Date dateEnd = null;

        try {
            dateEnd = formatterEnd.parse(end_time);
        } catch (Exception e) {
            // The fallback string comes from the same formatter, so the recursive call can parse
            // it and stop there.
            setSilentTimeEnd(context, formatterEnd.format(new GregorianCalendar(1970, Calendar.JANUARY, 1, 17, 0).getTime()));
            return;
        }
        Calendar calEnd = Calendar.getInstance();
        calEnd.setTimeInMillis(dateEnd.getTime());
        calEnd.set(Calendar.SECOND, 0);
        calEnd.set(Calendar.MILLISECOND, 0);
        // Only hour and minute move to today's date; the end is not shifted here even when it is
        // earlier than the start.
        Calendar calSMS_Time_End = Calendar.getInstance();
        calSMS_Time_End.setTimeInMillis(System.currentTimeMillis());
        calSMS_Time_End.set(Calendar.HOUR_OF_DAY, calEnd.get(Calendar.HOUR_OF_DAY));
        calSMS_Time_End.set(Calendar.MINUTE, calEnd.get(Calendar.MINUTE));
        calSMS_Time_End.set(Calendar.SECOND, 0);
        calSMS_Time_End.set(Calendar.MILLISECOND, 0);


        PreferenceUtility.setSilent_end_long(context, calSMS_Time_End.getTimeInMillis());
    }


    /**
     * Stores the start hour:minute on today's date, like setSilentTimeStart but falling back to
     * 23:00 on parse failure. This formatter keeps its default time zone.
     */
    public static void setSilentTimeStartDefault(Context context, String time) {
        Date start_date = null;
        final SimpleDateFormat formatter = new SimpleDateFormat(AlarmUtils.getDefaultFormat(context), Locale.getDefault());
        try {
            // A parse failure does not recurse here; the 23:00 Date is used directly.
            start_date = formatter.parse(time);
        } catch (ParseException e) {
            start_date = new GregorianCalendar(1970, Calendar.JANUARY, 1, 23, 0).getTime();
        }


        Calendar calStart = Calendar.getInstance();
        calStart.setTimeInMillis(start_date.getTime());
        calStart.set(Calendar.SECOND, 0);
        calStart.set(Calendar.MILLISECOND, 0);
        Calendar calSMS_Time = Calendar.getInstance();
        calSMS_Time.setTimeInMillis(System.currentTimeMillis());
        calSMS_Time.set(Calendar.HOUR_OF_DAY, calStart.get(Calendar.HOUR_OF_DAY));
        calSMS_Time.set(Calendar.MINUTE, calStart.get(Calendar.MINUTE));
        calSMS_Time.set(Calendar.SECOND, 0);
        calSMS_Time.set(Calendar.MILLISECOND, 0);


        PreferenceUtility.setSilent_start_long(context, calSMS_Time.getTimeInMillis());
    }

    /**
     * Unlike setSilentTimeEnd, this always puts the end on the next day. For example, "07:00 AM"
     * at 15:00 Monday is stored as 07:00 Tuesday. An unparseable time falls back to 05:00.
     */
    public static void setSilentTimeEndDefault(Context context, String time) {
        Calendar calend = Calendar.getInstance();
        calend.setTimeInMillis(System.currentTimeMillis());


        final SimpleDateFormat formatterEnd = new SimpleDateFormat(AlarmUtils.getDefaultFormat(context), Locale.getDefault());
        formatterEnd.setTimeZone(TimeZone.getDefault());

        Date date_end = null;
        try {
            date_end = formatterEnd.parse(time);


        } catch (ParseException e) {
            // The 05:00 fallback goes through the same hour and minute copy below.
            date_end = new GregorianCalendar(1970, Calendar.JANUARY, 1, 5, 0).getTime();
        }


        Calendar calEnd = Calendar.getInstance();
        calEnd.setTimeInMillis(date_end.getTime());
        calEnd.set(Calendar.SECOND, 0);
        calEnd.set(Calendar.MILLISECOND, 0);

        Calendar calSMS_Time_End = Calendar.getInstance();
        calSMS_Time_End.setTimeInMillis(System.currentTimeMillis());
        calSMS_Time_End.set(Calendar.HOUR_OF_DAY, calEnd.get(Calendar.HOUR_OF_DAY));
        calSMS_Time_End.set(Calendar.MINUTE, calEnd.get(Calendar.MINUTE));
        calSMS_Time_End.set(Calendar.SECOND, 0);
        calSMS_Time_End.set(Calendar.MILLISECOND, 0);
        // The one-day shift is applied unconditionally after today's date is set; add rolls over
        // month and year ends.
        calSMS_Time_End.add(Calendar.DAY_OF_WEEK, 1);


        PreferenceUtility.setSilent_end_long(context, calSMS_Time_End.getTimeInMillis());

    }

    /**
     * Returns the name of the first unchecked Days entry whose position, counted from 1, is at or
     * after today's Calendar.DAY_OF_WEEK (Sunday 1 to Saturday 7). When exactly six entries are
     * checked, it returns the single unchecked entry wherever it sits. For example, on Wednesday
     * (4) with entries 2 and 6 unchecked, entry 2 fails 2 >= 4 and entry 6 is returned. Returns
     * "-" when no list is stored or no entry qualifies; today's own entry is returned if it is
     * unchecked.
     */
    public static String getNextNormalDay(Context context) {

        if (!PreferenceUtility.getWeek_days(context).equals("-")) {
            java.lang.reflect.Type type = new TypeToken<List<Days>>() {
            }.getType();
            // The preference holds a JSON array of Days, read with a TypeToken so Gson builds Days
            // objects for the generic list.
            ArrayList<Days> arrayList = new Gson().fromJson(PreferenceUtility.getWeek_days(context), type);


            Calendar calCurrent = Calendar.getInstance();
            calCurrent.setTimeInMillis(System.currentTimeMillis());


            // Checked entries are counted first because the second loop needs the total.
            int days_count = 0;
            for (int i = 0; i < arrayList.size(); i++) {
                Days days = arrayList.get(i);
                if (days.isChecked()) {
                    days_count++;
                }
            }

            for (int i = 0; i < arrayList.size(); i++) {
                Days days = arrayList.get(i);
                if (!days.isChecked()) {
                    // The list index plus one is compared with today's day number, so the result
                    // depends on the list's order.
                    if (i + 1 >= calCurrent.get(Calendar.DAY_OF_WEEK)) {
                        return days.getName();
                    } else if (days_count == 6) {
                        return days.getName();
                    }
                }
            }

        }
        return "-";
    }

    /**
     * Returns true only when the silent switch is on and today's full weekday name, formatted with
     * "EEEE" in the default locale, equals the name of a checked Days entry.
     */
    public static boolean isWithinSilentDays(Context context) {

        if (!PreferenceUtility.getSilent_switch(context)) {
            return false;
            }

        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd-MM-yyyy");

        Date date1 = null;
        try {
            // Formatting today as dd-MM-yyyy and parsing it back gives today's date at midnight.
            date1 = simpleDateFormat1.parse(new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
        } catch (Exception e) {
            Log.e("Exception", "Exception: " + e);
        }

        simpleDateFormat1 = new SimpleDateFormat("EEEE");
        // This gives a name such as "Monday" in an English locale; matching is by exact string, so
        // names stored in another language or case do not match.
        String day = simpleDateFormat1.format(date1);

        if (!PreferenceUtility.getWeek_days(context).equals("-")) {
            java.lang.reflect.Type type = new TypeToken<List<Days>>() {
            }.getType();

            ArrayList<Days> arrayList = new Gson().fromJson(PreferenceUtility.getWeek_days(context), type);

            // Collects the names of checked entries only; duplicates do not change the contains
            // result.
            ArrayList<String> days = new ArrayList<>();

            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).isChecked()) {
                    days.add(arrayList.get(i).getName());
                }
            }

            return days.contains(day);
        }

        return false;
    }
}
