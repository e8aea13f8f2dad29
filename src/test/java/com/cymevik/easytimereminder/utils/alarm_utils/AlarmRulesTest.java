/*
 * Checks the alarm and silent-time rules: where the next chime falls for each interval, how much
 * of the current interval has passed, 12- and 24-hour parsing and formatting, and on which days
 * silent windows start and end. Every test shares the application context. Some tests change the
 * default time zone and locale, and tearDown restores both. setUp puts the system clock setting in
 * 24-hour mode, and the 12-hour tests switch it over. Expected values come from independent
 * helpers. at() builds local times relative to today, boundaryAfter() computes the next chime by
 * epoch arithmetic, and nowAt() moves the zone so that "now" falls on a chosen weekday and hour,
 * which makes day-dependent results repeatable.
 */
package com.cymevik.easytimereminder.utils.alarm_utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.cymevik.easytimereminder.models.Days;
import com.cymevik.easytimereminder.utils.PreferenceUtility;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AlarmRulesTest {

    private Context context;
    /**
     * Captured when each test instance is created, before any test changes it, so tearDown can put
     * it back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The 24-hour setting is the baseline for every test, and tests that need 12-hour output
        // override it.
        Settings.System.putString(context.getContentResolver(), Settings.System.TIME_12_24, "24");
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    /** Sets a zone where it is now the given weekday (Calendar.SUNDAY...) and hour, minutes as in UTC. */
    private static void nowAt(int weekday, int hour) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // The offset in whole hours from UTC to the wanted weekday and hour. For example, with UTC
        // at Friday 14:00 and a target of Wednesday 10, it is (4 − 6) × 24 + 10 − 14 = −52, and
        // Friday 14:00 minus 52 hours is Wednesday 10:00. Java's % keeps the dividend's sign, so
        // the value lies strictly between −168 and 168.
        int hours = ((weekday - utc.get(Calendar.DAY_OF_WEEK)) * 24 + hour - utc.get(Calendar.HOUR_OF_DAY)) % 168;
        // Folds the offset into −84..84 by a whole week, which gives the same weekday and hour.
        // For example, 100 becomes −68.
        hours += hours > 84 ? -168 : hours < -84 ? 168 : 0;
        // The offset is whole hours, so the minutes stay as in UTC.
        TimeZone.setDefault(new SimpleTimeZone(hours * 3_600_000, "Test"));
    }

    /**
     * Builds a time in the default zone on today's date shifted by dayOffset. For example, at(1,
     * 6, 0, 0) is tomorrow at 06:00:00.000.
     */
    private static long at(int dayOffset, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, dayOffset);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The first local boundary of the interval after the given time, by epoch arithmetic. */
    private static long boundaryAfter(long now, int minutes) {
        long step = minutes * 60_000L;
        long offset = TimeZone.getDefault().getOffset(now);
        long local = now + offset;
        // Shifts to local time, rounds down to the step, adds one step and shifts back. With a
        // 15-minute step, 10:07:30 local gives 10:15, and a time exactly on 10:00 gives 10:15, so
        // the result is always strictly after now.
        return local - local % step + step - offset;
    }

    private static String hhmm(long millis) {
        // Formats in the default zone, as the value shown by the code under test is expected to
        // be.
        return new SimpleDateFormat("HH:mm").format(new Date(millis));
    }

    @Test
    public void nextChimeIsTheNextBoundaryOfEachInterval() {
        int[] minutes = {60, 30, 15, 10, 5};
        for (int i = 0; i < minutes.length; i++) {
            // The current time is read before and after the call, because an interval boundary can
            // pass while it runs, and either boundary is accepted.
            long before = System.currentTimeMillis();
            String shown;
            switch (i) {
                case 0: shown = AlarmUtils.getNextHourInterval(context); break;
                case 1: shown = AlarmUtils.getNextHalfHourInterval(context); break;
                case 2: shown = AlarmUtils.getNextQuarterHourInterval(context); break;
                case 3: shown = AlarmUtils.getNext10MinInterval(context); break;
                default: shown = AlarmUtils.getNext5MinInterval(context); break;
            }
            long stored = PreferenceUtility.getAlarm_time(context);
            long after = System.currentTimeMillis();
            assertTrue(stored == boundaryAfter(before, minutes[i]) || stored == boundaryAfter(after, minutes[i]));
            assertEquals(hhmm(stored), shown);
        }
    }

    @Test
    public void progressCountsTheSecondsAlreadyGoneInTheInterval() {
        PreferenceUtility.setSilent_switch(context, false);
        PreferenceUtility.setRepeatInterval(context, 2);
        // 10 min 15 s left of a 15-minute interval: 285 s gone.
        PreferenceUtility.setAlarm_time(context, System.currentTimeMillis() + 615_500);
        int gone = AlarmUtils.getRemainingTimeProgressInSeconds(context);
        assertTrue(String.valueOf(gone), gone == 285 || gone == 286);
        PreferenceUtility.setRepeatInterval(context, 0);
        gone = AlarmUtils.getRemainingTimeProgressInSeconds(context);
        // With repeat interval 0 the expected 2985 equals 3600 − 615, so that setting is read as a
        // 60-minute interval.
        assertTrue(String.valueOf(gone), gone == 2985 || gone == 2986);

        // With silent time on, on a day that is not silent, it counts the same way.
        PreferenceUtility.setSilent_switch(context, true);
        PreferenceUtility.setRepeatInterval(context, 2);
        // With silent time on, progress is measured against the silent alarm time, so that is the
        // value set here.
        PreferenceUtility.setAlarm_time_silent(context, System.currentTimeMillis() + 615_500);
        gone = AlarmUtils.getRemainingTimeProgressInSeconds(context);
        assertTrue(String.valueOf(gone), gone == 285 || gone == 286);
    }

    @Test
    public void twelveHourFormatCarriesTheMarker() {
        Settings.System.putString(context.getContentResolver(), Settings.System.TIME_12_24, "12");
        // Upper-cased because the case of the AM/PM marker can vary with locale data.
        assertEquals("11:30 PM", AlarmUtils.getFormattedDateTime(context, "23:30:00", "HH:mm:ss").toUpperCase());
        // Input that does not parse comes back unchanged.
        assertEquals("late", AlarmUtils.getFormattedDateTime(context, "late", "HH:mm:ss"));
        // An empty silent start falls back to 11:00 PM today.
        SilentTimeUtils.setSilentTimeStart(context, "");
        assertEquals(at(0, 23, 0, 0), PreferenceUtility.getSilent_start_long(context));
    }

    @Test
    public void silentTimesThatDoNotParseFallBackToTheDefaults() {
        // 24-hour: the fallbacks are 23:00 and 17:00, not their morning hours.
        SilentTimeUtils.setSilentTimeStart(context, "late");
        assertEquals(at(0, 23, 0, 0), PreferenceUtility.getSilent_start_long(context));
        SilentTimeUtils.setSilentTimeEnd(context, null);
        assertEquals(at(0, 17, 0, 0), PreferenceUtility.getSilent_end_long(context));

        // 12-hour in a language with its own AM/PM words: the same, and the first-run defaults too.
        Settings.System.putString(context.getContentResolver(), Settings.System.TIME_12_24, "12");
        // Korean has its own AM/PM words, so this checks that the 12-hour fallbacks do not depend
        // on English markers.
        Locale.setDefault(Locale.KOREA);
        SilentTimeUtils.setSilentTimeStart(context, "late");
        assertEquals(at(0, 23, 0, 0), PreferenceUtility.getSilent_start_long(context));
        SilentTimeUtils.setSilentTimeEnd(context, null);
        assertEquals(at(0, 17, 0, 0), PreferenceUtility.getSilent_end_long(context));
        SilentTimeUtils.setSilentTimeStartDefault(context, "11:00 PM");
        assertEquals(at(0, 23, 0, 0), PreferenceUtility.getSilent_start_long(context));
        SilentTimeUtils.setSilentTimeEndDefault(context, "05:00 AM");
        // The default end of 05:00 AM is expected on the next day, after the 11:00 PM start.
        assertEquals(at(1, 5, 0, 0), PreferenceUtility.getSilent_end_long(context));
    }

    @Test
    public void twelveHourSilentWindowsLandOnTheRightDays() {
        Settings.System.putString(context.getContentResolver(), Settings.System.TIME_12_24, "12");
        PreferenceUtility.setSilent_switch(context, true);
        // 12:30 AM to 06:00 AM, seen at 10 in the morning: the next window is tomorrow's.
        nowAt(Calendar.WEDNESDAY, 10);
        PreferenceUtility.setSilent_start(context, "12:30 AM");
        PreferenceUtility.setSilent_end(context, "06:00 AM");
        // The raw strings and the parsed times are both stored, because the end computation may
        // read either.
        SilentTimeUtils.setSilentTimeStart(context, "12:30 AM");
        SilentTimeUtils.setSilentTimeEnd(context, "06:00 AM");
        assertEquals(at(1, 6, 0, 0), SilentTimeUtils.getSilentTimeEndLong(context));
        assertEquals(at(1, 0, 30, 0), PreferenceUtility.getSilent_start_long(context));

        // 11:00 PM to 07:00 AM, seen early on a Monday where weeks start on Monday: it began on Sunday.
        Locale.setDefault(Locale.UK);
        nowAt(Calendar.MONDAY, 3);
        PreferenceUtility.setSilent_start(context, "11:00 PM");
        PreferenceUtility.setSilent_end(context, "07:00 AM");
        // Lower-case markers are expected to parse the same as upper-case ones.
        SilentTimeUtils.setSilentTimeStart(context, "11:00 pm");
        SilentTimeUtils.setSilentTimeEnd(context, "07:00 am");
        assertEquals(at(0, 7, 0, 0), SilentTimeUtils.getSilentTimeEndLong(context));
        assertEquals(at(-1, 23, 0, 0), PreferenceUtility.getSilent_start_long(context));
    }

    @Test
    public void amPmCheckerClassifiesTheSilentWindow() {
        // AMPMChecker reads these stored strings, and a lower-case marker on the end is expected
        // to classify the same.
        PreferenceUtility.setSilent_start(context, "11:00 PM");
        PreferenceUtility.setSilent_end(context, "07:00 am");
        assertTrue(AMPMChecker.isPMAM(context));
        assertFalse(AMPMChecker.isAMAM(context) || AMPMChecker.isAMPM(context) || AMPMChecker.isPMPM(context));

        PreferenceUtility.setSilent_start(context, "09:00 AM");
        PreferenceUtility.setSilent_end(context, "05:00 PM");
        assertTrue(AMPMChecker.isAMPM(context));
        assertFalse(AMPMChecker.isPMAM(context));

        // A 24-hour time has neither marker.
        PreferenceUtility.setSilent_start(context, "22:00");
        PreferenceUtility.setSilent_end(context, "06:00");
        assertFalse(AMPMChecker.isAMAM(context) || AMPMChecker.isAMPM(context)
                || AMPMChecker.isPMAM(context) || AMPMChecker.isPMPM(context));
    }

    @Test
    public void silentWindowCrossingMidnightEndsTomorrow() {
        PreferenceUtility.setSilent_switch(context, true);
        SilentTimeUtils.setSilentTimeStart(context, "22:00");
        SilentTimeUtils.setSilentTimeEnd(context, "06:00");
        assertEquals(at(0, 22, 0, 0), PreferenceUtility.getSilent_start_long(context));
        assertEquals(at(1, 6, 0, 0), SilentTimeUtils.getSilentTimeEndLong(context));
        // Arguments are the time to test, then the window start and end. 23:30 today lies inside
        // 22:00 today to 06:00 tomorrow.
        assertTrue(AlarmUtils.isWithinSilentTime(context, at(0, 23, 30, 0), at(0, 22, 0, 0), at(1, 6, 0, 0)));
        assertFalse(AlarmUtils.isWithinSilentTime(context, at(0, 21, 0, 0), at(0, 22, 0, 0), at(1, 6, 0, 0)));

        // A window within the day stays on today; the switch turned off makes nothing silent.
        SilentTimeUtils.setSilentTimeStart(context, "08:00");
        SilentTimeUtils.setSilentTimeEnd(context, "17:00");
        assertEquals(at(0, 17, 0, 0), SilentTimeUtils.getSilentTimeEndLong(context));
        PreferenceUtility.setSilent_switch(context, false);
        // The same times as the true case above now give false, so the switch alone decides.
        assertFalse(AlarmUtils.isWithinSilentTime(context, at(0, 23, 30, 0), at(0, 22, 0, 0), at(1, 6, 0, 0)));
    }

    @Test
    public void silentDaysMatchTodayByName() {
        // Day names follow the default locale, and other is always a day different from today.
        String today = new SimpleDateFormat("EEEE").format(new Date());
        String other = today.equals("Monday") ? "Tuesday" : "Monday";
        PreferenceUtility.setSilent_switch(context, true);
        PreferenceUtility.setWeek_days(context, weekDays(other));
        assertFalse(SilentTimeUtils.isWithinSilentDays(context));
        PreferenceUtility.setWeek_days(context, weekDays(today));
        assertTrue(SilentTimeUtils.isWithinSilentDays(context));
        PreferenceUtility.setSilent_switch(context, false);
        assertFalse(SilentTimeUtils.isWithinSilentDays(context));
        // No stored list means no silent day.
        PreferenceUtility.setSilent_switch(context, true);
        // A stored value that is not a JSON list of days is expected to give no silent day.
        PreferenceUtility.setWeek_days(context, "-");
        assertFalse(SilentTimeUtils.isWithinSilentDays(context));
    }

    @Test
    public void theNextNormalDayIsTheOneDayLeftUnchecked() {
        // A fixed Wednesday noon, so "next" is measured from a known day: Monday lies after the
        // weekend and Friday later this week.
        nowAt(Calendar.WEDNESDAY, 12);
        PreferenceUtility.setWeek_days(context, weekDays("Monday", true));
        assertEquals("Monday", SilentTimeUtils.getNextNormalDay(context));
        PreferenceUtility.setWeek_days(context, weekDays("Friday", true));
        assertEquals("Friday", SilentTimeUtils.getNextNormalDay(context));
    }

    private static String weekDays(String checked) {
        return weekDays(checked, false);
    }

    /** The week with only the given day checked, or with all but it checked. */
    private static String weekDays(String given, boolean allBut) {
        String[] names = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
        List<Days> days = new ArrayList<>();
        for (String name : names) {
            Days day = new Days();
            day.setName(name);
            // equals() != allBut acts as exclusive-or: with allBut false only the given day is
            // checked, and with true every day except it is checked.
            day.setChecked(name.equals(given) != allBut);
            days.add(day);
        }
        return new Gson().toJson(days);
    }
}
