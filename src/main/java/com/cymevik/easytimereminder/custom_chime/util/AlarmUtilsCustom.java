/*
 * Static helpers that move alarms between Alarm objects and database rows and turn alarm data into
 * display text. toContentValues writes an alarm under a fixed set of column names, and
 * buildAlarmList and buildAlarm read the same names back from a Cursor, so a column renamed on one
 * side must be renamed on the other. The remaining helpers format times and AM/PM markers, report
 * whether any weekday is switched on, and list the active days, while checkAlarmPermissions asks
 * for the vibrate permission at run time.
 */
package com.cymevik.easytimereminder.custom_chime.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.util.Log;
import android.util.SparseBooleanArray;

import androidx.core.app.ActivityCompat;

import com.cymevik.easytimereminder.custom_chime.model.Alarm;
import com.cymevik.easytimereminder.utils.alarm_utils.AlarmUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public final class AlarmUtilsCustom {

    // Request codes
    private static final int REQUEST_ALARM = 1;

    // Date/time formats
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("h:mm", Locale.getDefault());
    /**
     * The pattern "a" yields only the AM/PM marker, in the default locale taken once when the
     * class loads.
     */
    private static final SimpleDateFormat AM_PM_FORMAT = new SimpleDateFormat("a", Locale.getDefault());

    // Permissions
    private static final String[] PERMISSIONS_ALARM = { Manifest.permission.VIBRATE };

    /**
     * Throwing here means the class cannot be instantiated even through reflection; every member
     * is static.
     */
    private AlarmUtilsCustom() {
        throw new AssertionError();
    }

    /**
     * Checks whether this app is permitted to vibrate and requests the permission if not.
     */
    public static void checkAlarmPermissions(Activity activity) {
        // Runtime permission checks exist only from API 23 (M), so older devices skip this block
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int alarmPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.VIBRATE);
            if (alarmPermission != PackageManager.PERMISSION_GRANTED) {
                // The request is asynchronous; the answer reaches the activity's
                // onRequestPermissionsResult under request code REQUEST_ALARM, which is 1.
                ActivityCompat.requestPermissions(activity, PERMISSIONS_ALARM, REQUEST_ALARM);
            }
        }
    }

    /**
     * Converts an {@link Alarm} to {@link ContentValues}.
     */
    public static ContentValues toContentValues(Alarm alarm) {
        // No _id is put, so the row id is not written from the alarm; every key here must match a
        // column name read back in buildAlarmList and buildAlarm.
        ContentValues values = new ContentValues();
        values.put("time", alarm.getTime());
        values.put("label", alarm.getLabel());
        values.put("position", alarm.getPosition());
        values.put("vposition", alarm.getVposition());
        values.put("switch_ots",alarm.getSwitch_ots());
        values.put("switch_before",alarm.getSwitch_before());
        values.put("switch_enable_sound",alarm.getSwitch_enable_sound());
        values.put("tts",alarm.getTTS_text());
        values.put("tts_language", alarm.getTtsLanguage());
        values.put("tts_voice", alarm.getTtsVoice());
        // Day keys: 1 = Monday ... 7 = Sunday
        SparseBooleanArray days = alarm.getDays();
        // Days are stored as 1 or 0 integers; SparseBooleanArray.get returns false for a day never
        // set, so a missing day is stored as 0.
        values.put("mon", days.get(Alarm.MON) ? 1 : 0);
        values.put("tues", days.get(Alarm.TUES) ? 1 : 0);
        values.put("wed", days.get(Alarm.WED) ? 1 : 0);
        values.put("thurs", days.get(Alarm.THURS) ? 1 : 0);
        values.put("fri", days.get(Alarm.FRI) ? 1 : 0);
        values.put("sat", days.get(Alarm.SAT) ? 1 : 0);
        values.put("sun", days.get(Alarm.SUN) ? 1 : 0);
        // This boolean is put directly rather than as 1/0, and the readers treat only a stored 1
        // as enabled.
        values.put("is_enabled", alarm.isEnabled());
        return values;
    }

    /**
     * Builds a list of {@link Alarm}s from the provided {@link Cursor}.
     */
    public static ArrayList<Alarm> buildAlarmList(Cursor cursor) {
        // A null cursor gives an empty list, whereas buildAlarm returns null for the same input.
        if (cursor == null) {
            return new ArrayList<>();
        }
        // The row count is only an initial capacity hint; the list grows as rows are added.
        ArrayList<Alarm> alarms = new ArrayList<>(cursor.getCount());
        // moveToFirst is false on an empty cursor, which also yields an empty list; the cursor is
        // never closed here, so the caller still owns it.
        if (cursor.moveToFirst()) {
            do {
                // Columns are found by name on every row, so the order of columns in the query
                // does not matter.
                long rowId = cursor.getLong(cursor.getColumnIndex("_id"));
                long time = cursor.getLong(cursor.getColumnIndex("time"));
                String label = cursor.getString(cursor.getColumnIndex("label"));
                // Only a stored 1 counts as true; a 0, a 2 or any other value reads as false.
                boolean sunday = cursor.getInt(cursor.getColumnIndex("sun")) == 1;
                boolean monday = cursor.getInt(cursor.getColumnIndex("mon")) == 1;
                boolean tuesday = cursor.getInt(cursor.getColumnIndex("tues")) == 1;
                boolean wednesday = cursor.getInt(cursor.getColumnIndex("wed")) == 1;
                boolean thursday = cursor.getInt(cursor.getColumnIndex("thurs")) == 1;
                boolean friday = cursor.getInt(cursor.getColumnIndex("fri")) == 1;
                boolean saturday = cursor.getInt(cursor.getColumnIndex("sat")) == 1;
                boolean switch_ots = cursor.getInt(cursor.getColumnIndex("switch_ots")) == 1;
                boolean switch_before = cursor.getInt(cursor.getColumnIndex("switch_before")) == 1;
                boolean switch_enable_sound = cursor.getInt(cursor.getColumnIndex("switch_enable_sound")) == 1;
                String tts_text = cursor.getString(cursor.getColumnIndex("tts"));
                String ttsLanguage = cursor.getString(cursor.getColumnIndex("tts_language"));
                String ttsVoice = cursor.getString(cursor.getColumnIndex("tts_voice"));
                boolean enabled = cursor.getInt(cursor.getColumnIndex("is_enabled")) == 1;
                int position = cursor.getInt(cursor.getColumnIndex("position"));
                int vposition = cursor.getInt(cursor.getColumnIndex("vposition"));

                // Only id, time and label go through the constructor; the days and remaining
                // settings are applied by setters, in no required order.
                Alarm alarm = new Alarm(rowId, time, label);
                alarm.setDay(Alarm.MON, monday);
                alarm.setDay(Alarm.TUES, tuesday);
                alarm.setDay(Alarm.WED, wednesday);
                alarm.setDay(Alarm.THURS, thursday);
                alarm.setDay(Alarm.FRI, friday);
                alarm.setDay(Alarm.SAT, saturday);
                alarm.setDay(Alarm.SUN, sunday);
                alarm.setIsEnabled(enabled);
                alarm.setPosition(position);
                alarm.setVposition(vposition);
                alarm.setSwitch_ots(switch_ots);
                alarm.setSwitch_before(switch_before);
                alarm.setSwitch_enable_sound(switch_enable_sound);
                alarm.setTts_text(tts_text);
                alarm.setTtsLanguage(ttsLanguage);
                alarm.setTtsVoice(ttsVoice);
                alarms.add(alarm);
            } while (cursor.moveToNext());
        }

        return alarms;
    }

    /**
     * Builds a single {@link Alarm} from the provided {@link Cursor}.
     */
    public static Alarm buildAlarm(Cursor cursor) {
        // Only the first row is read, whatever the cursor holds; a null or empty cursor falls
        // through to the null return.
        if (cursor != null && cursor.moveToFirst()) {
            long rowId = cursor.getLong(cursor.getColumnIndex("_id"));
            long time = cursor.getLong(cursor.getColumnIndex("time"));
            String label = cursor.getString(cursor.getColumnIndex("label"));
            boolean sunday = cursor.getInt(cursor.getColumnIndex("sun")) == 1;
            boolean monday = cursor.getInt(cursor.getColumnIndex("mon")) == 1;
            boolean tuesday = cursor.getInt(cursor.getColumnIndex("tues")) == 1;
            boolean wednesday = cursor.getInt(cursor.getColumnIndex("wed")) == 1;
            boolean thursday = cursor.getInt(cursor.getColumnIndex("thurs")) == 1;
            boolean friday = cursor.getInt(cursor.getColumnIndex("fri")) == 1;
            boolean saturday = cursor.getInt(cursor.getColumnIndex("sat")) == 1;
            boolean switch_ots = cursor.getInt(cursor.getColumnIndex("switch_ots")) == 1;
            boolean switch_before = cursor.getInt(cursor.getColumnIndex("switch_before")) == 1;
            boolean switch_enable_sound = cursor.getInt(cursor.getColumnIndex("switch_enable_sound")) == 1;
            String tts_text = cursor.getString(cursor.getColumnIndex("tts"));
            String ttsLanguage = cursor.getString(cursor.getColumnIndex("tts_language"));
            String ttsVoice = cursor.getString(cursor.getColumnIndex("tts_voice"));
            boolean enabled = cursor.getInt(cursor.getColumnIndex("is_enabled")) == 1;
            int position = cursor.getInt(cursor.getColumnIndex("position"));
            int vposition = cursor.getInt(cursor.getColumnIndex("vposition"));

            Alarm alarm = new Alarm(rowId, time, label);
            alarm.setDay(Alarm.MON, monday);
            alarm.setDay(Alarm.TUES, tuesday);
            alarm.setDay(Alarm.WED, wednesday);
            alarm.setDay(Alarm.THURS, thursday);
            alarm.setDay(Alarm.FRI, friday);
            alarm.setDay(Alarm.SAT, saturday);
            alarm.setDay(Alarm.SUN, sunday);
            alarm.setIsEnabled(enabled);
            alarm.setPosition(position);
            alarm.setVposition(vposition);
            alarm.setSwitch_ots(switch_ots);
            alarm.setSwitch_before(switch_before);
            alarm.setSwitch_enable_sound(switch_enable_sound);
            alarm.setTts_text(tts_text);
            alarm.setTtsLanguage(ttsLanguage);
            alarm.setTtsVoice(ttsVoice);
            // Debug log of the loaded id and speech language, under the tag "FragmentManager".
            Log.d("FragmentManager", "Loaded alarm ID=" +alarm.getId() +", Language="+alarm.getTtsLanguage());
            return alarm;
        }
        return null;
    }

    /**
     * Formats the provided timestamp as a readable time.
     */
    public static String getReadableTime(Context context, long date) {
        // The calendar uses the default time zone, so the same millisecond value can show a
        // different clock time on a device in another zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        // The pattern comes from AlarmUtils.getDefaultFormat; a new formatter is built each call,
        // and the result is upper-cased, so a lowercase marker such as "pm" in the output becomes
        // "PM".
        return new SimpleDateFormat(AlarmUtils.getDefaultFormat(context), Locale.getDefault())
                .format(calendar.getTime()).toUpperCase(Locale.getDefault());
    }

    /**
     * Gets the am or pm portion of the provided timestamp.
     */
    public static String getAmPm(long date) {
        // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the long is boxed
        // and formatted without a Date.
        return AM_PM_FORMAT.format(date);
    }

    /**
     * Checks if the provided {@link Alarm} is active.
     */
    public static boolean isAlarmActive(Alarm alarm) {
        // The alarm counts as active when any stored day value is true.
        SparseBooleanArray days = alarm.getDays();
        boolean alarmActive = false;
        // The loop stops at the first true value; an empty array, or one holding only false
        // entries, leaves the result false.
        for (int i = 0; i < days.size() && !alarmActive; i++) {
            alarmActive = days.valueAt(i);
        }

        return alarmActive;
    }

    /**
     * Gets the active days in a string for the provided {@link Alarm}.
     */
    public static String getActiveDaysAsString(Alarm alarm) {
        // Each selected day is appended with ", " and Sunday with "."; for Monday and Wednesday
        // only the text is "Active Days: Monday, Wednesday, " before the trim below.
        StringBuilder builder = new StringBuilder("Active Days: ");
        if (alarm.getDay(Alarm.MON)) {
            builder.append("Monday, ");
        }
        if (alarm.getDay(Alarm.TUES)) {
            builder.append("Tuesday, ");
        }
        if (alarm.getDay(Alarm.WED)) {
            builder.append("Wednesday, ");
        }
        if (alarm.getDay(Alarm.THURS)) {
            builder.append("Thursday, ");
        }
        if (alarm.getDay(Alarm.FRI)) {
            builder.append("Friday, ");
        }
        if (alarm.getDay(Alarm.SAT)) {
            builder.append("Saturday, ");
        }
        if (alarm.getDay(Alarm.SUN)) {
            builder.append("Sunday.");
        }
        // A trailing ", " is swapped for ".", turning the example into "Active Days: Monday,
        // Wednesday."; when Sunday is set or no day is set (the text ends in ": "), nothing
        // changes.
        if (builder.substring(builder.length() - 2).equals(", ")) {
            builder.replace(builder.length() - 2, builder.length(), ".");
        }

        return builder.toString();
    }
}
