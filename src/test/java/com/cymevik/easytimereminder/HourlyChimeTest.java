/*
 * Drives the hourly chime end to end under Robolectric. openHome creates ClockUpdateService,
 * registers its binder for bindService, sets up HomeActivity and hands the service the start
 * intent Home recorded. Each test then taps views, sends the next scheduled alarm's PendingIntent
 * through fire, and reads the alarm manager, the foreground notification and Home's views.
 * Expected trigger times come from boundaryAfter, checked against one time taken before the action
 * and one taken after it, so a boundary crossed in between still passes. Several tests replace the
 * default time zone to put the local clock at noon or near midnight, and tearDown puts the saved
 * zone back.
 */
package com.cymevik.easytimereminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cymevik.easytimereminder.alarm_manager.AlarmReceiver;
import com.cymevik.easytimereminder.hideNotification.NotificationHideService;
import com.cymevik.easytimereminder.models.Days;
import com.cymevik.easytimereminder.services.ClockUpdateService;
import com.cymevik.easytimereminder.ui.activities.HomeActivity;
import com.cymevik.easytimereminder.ui.activities.SelectionActivity;
import com.cymevik.easytimereminder.utils.PreferenceUtility;
import com.cymevik.easytimereminder.utils.alarm_utils.SilentTimeUtils;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * The hourly chime as a user runs it: switched on and off from Home (and from the notification),
 * the alarm firing, the quiet cases, and the next chime set again after a time change, a service
 * restart and a boot. Expectations are computed from the real clock, so any time of day works.
 */
@RunWith(RobolectricTestRunner.class)
public class HourlyChimeTest {
    private Application app;
    private AlarmManager alarmManager;
    private AudioManager audioManager;
    private ServiceController<ClockUpdateService> service;
    private ActivityController<HomeActivity> homeController;
    private HomeActivity home;
    /**
     * Receives each MediaPlayer created through the create listener set in setUp. Tests clear it
     * just before firing, so its size counts only the players created by the chime.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    /**
     * Captured when the test instance is built, before any test swaps in a SimpleTimeZone, so
     * tearDown can restore it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Forces the 24-hour setting so the times on screen and in the notification can be
        // compared with the HH:mm strings built by hhmm.
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        // Static flag, so a value left by an earlier test in the same run would otherwise carry
        // into this one.
        HomeActivity.serviceBound = false;
        // Every sound lasts a second; an asset is known by its offset in the package.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Keeps every created player so tests can check how many were made and what each was given
        // to play.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
    }

    @After
    public void tearDown() {
        // TimeZone.setDefault is global to the JVM, so the zone a test set would otherwise leak
        // into later tests.
        TimeZone.setDefault(zone);
        DataSource.reset();
    }

    /** Opens Home; the host then creates the service Home started and bound. */
    private void openHome() {
        // The service is created first so its binder is registered before Home binds to it during
        // setup; Robolectric hands back only a binder registered this way.
        service = Robolectric.buildService(ClockUpdateService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ClockUpdateService.class), service.get().onBind(null));
        homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        home = homeController.get();
        // Robolectric records startService instead of running it. The recorded intent is checked,
        // then cleared so later getNextStartedService calls see only new starts, then delivered by
        // hand with start id 1.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ClockUpdateService.class.getName(), started.getComponent().getClassName());
        shadowOf(app).clearStartedServices();
        service.withIntent(started).startCommand(0, 1);
        // Runs the work that the start and the bind posted to the main thread before the test
        // inspects anything.
        ShadowLooper.idleMainLooper();
    }

    private void tapChimeCard() {
        home.findViewById(R.id.layout_timer_main).performClick();
        ShadowLooper.idleMainLooper();
    }

    private ShadowAlarmManager.ScheduledAlarm nextChime() {
        // The alarm the shadow reports as next, or null when none is scheduled; callers read its
        // fields directly and would then throw.
        return shadowOf(alarmManager).peekNextScheduledAlarm();
    }

    private void fire() throws Exception {
        // Checks that the alarm really targets AlarmReceiver before sending it, then idles so the
        // receiver and the work it posts run.
        ShadowAlarmManager.ScheduledAlarm alarm = nextChime();
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
    }

    private String shown(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private float ring(String field) {
        // Reads a private field of the progress view by reflection, such as maxValue (asserted as
        // the interval in seconds) or progress.
        return ReflectionHelpers.getField(home.findViewById(R.id.circleProgressBar), field);
    }

    private Notification notification() {
        return shadowOf(service.get()).getLastForegroundNotification();
    }

    private String notificationText() {
        // Joins the body text and the first action's title, e.g. "Hourly chime is disabled / Turn
        // on", so one assertion covers both.
        return notification().extras.getCharSequence(Notification.EXTRA_TEXT) + " / " + notification().actions[0].title;
    }

    /** The first local boundary of the interval after the given time. */
    private static long boundaryAfter(long now, int minutes) {
        // Moves to local wall time, rounds down to a multiple of the step, adds one step and moves
        // back. Example: 60 minutes, offset +2 h, now 10:20 UTC gives local 12:20; 12:00 plus one
        // hour is 13:00 local, returned as 11:00 UTC. A time exactly on 12:00 local also yields
        // 13:00, so the result is strictly later.
        long step = minutes * 60_000L;
        long offset = TimeZone.getDefault().getOffset(now);
        long local = now + offset;
        return local - local % step + step - offset;
    }

    /** Asserts the next chime is set at the interval's next boundary, and returns it. */
    private long assertNextChimeAt(int minutes, long before) {
        long at = nextChime().triggerAtTime;
        long after = System.currentTimeMillis();
        // The clock read after the trigger time, together with before, brackets the scheduling: if
        // a boundary passed in between, either boundary is accepted. The date string serves as the
        // failure message.
        assertTrue(new Date(at).toString(), at == boundaryAfter(before, minutes) || at == boundaryAfter(after, minutes));
        // A non-null AlarmClockInfo shows the chime was set through setAlarmClock rather than a
        // plain set call.
        assertNotNull(nextChime().getAlarmClockInfo());
        return at;
    }

    /** Sets a zone where the clock now reads today's 00:00:00 (UTC date) plus the given millis. */
    private static void midnightPlus(long millis) {
        // The offset is millis minus the time since UTC midnight, so local time equals today's UTC
        // midnight plus millis. Example: at 15:30 UTC, midnightPlus(0) gives an offset of -15:30
        // and a local reading of 00:00; midnightPlus(-10_000) reads 23:59:50 of the day before.
        TimeZone.setDefault(new SimpleTimeZone((int) (millis - System.currentTimeMillis() % 86_400_000L), "Midnight"));
    }

    private void markSilentToday() {
        List<Days> week = new ArrayList<>();
        Days today = new Days();
        // Today's full weekday name in the default locale and zone, stored as the only entry,
        // checked.
        today.setName(new SimpleDateFormat("EEEE").format(new Date()));
        today.setChecked(true);
        week.add(today);
        PreferenceUtility.setWeek_days(app, new Gson().toJson(week));
    }

    private static String hhmm(long millis) {
        // Formats in the current default zone, so it follows any zone a test has set.
        return new SimpleDateFormat("HH:mm").format(new Date(millis));
    }

    @Test
    public void switchingOnFromHomeSetsTheNextChimeAndSwitchingOffCancelsIt() throws Exception {
        // Opened with the chime off: the service stays in the foreground, and both the
        // notification and Home say the chime is off.
        openHome();
        assertFalse(shadowOf(service.get()).isForegroundStopped());
        assertEquals("Hourly chime is disabled / Turn on", notificationText());
        assertEquals("Off", shown(R.id.txt_remaining_time));

        long before = System.currentTimeMillis();
        tapChimeCard();
        // No interval is stored in this test, and the chime is expected on the next hour boundary.
        long at = assertNextChimeAt(60, before);
        assertEquals("Next notification at " + hhmm(at) + " / Turn off", notificationText());
        assertEquals("Hourly chime is on", shown(R.id.txt_header));
        assertEquals("Next chime\n" + hhmm(at), shown(R.id.txt_remaining_time));
        assertEquals(3600f, ring("maxValue"), 0f);
        // Elapsed seconds of the current interval are 3600 minus the seconds left. For example, 60
        // s left gives 3540, and the ring's progress may differ from that by 2 s.
        float gone = 3600 - (at - System.currentTimeMillis()) / 1000f;
        assertEquals(gone, ring("progress"), 2f);

        tapChimeCard();
        // Switching off must leave no alarm at all, not just a later one.
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
        assertEquals("Hourly chime is disabled / Turn on", notificationText());
        assertEquals("Hourly chime is off", shown(R.id.txt_header));
        assertEquals("Off", shown(R.id.txt_remaining_time));

        // The notification's action switches it on again, and Home follows.
        before = System.currentTimeMillis();
        // The action's PendingIntent only records a service start, which is then delivered by hand
        // with start id 2.
        notification().actions[0].actionIntent.send();
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        ShadowLooper.idleMainLooper();
        at = assertNextChimeAt(60, before);
        assertEquals("Hourly chime is on", shown(R.id.txt_header));
        assertEquals("Next chime\n" + hhmm(at), shown(R.id.txt_remaining_time));
    }

    @Test
    public void theFiredChimePlaysTheChosenSoundSpeaksVibratesAndSetsTheNext() throws Exception {
        // Stored settings: repeat interval 2, the second sound, vibration type 2, a chime volume
        // of 5 against a user music volume of 3, and words containing %t.
        PreferenceUtility.setHourly_switch(app, true);
        PreferenceUtility.setRepeatInterval(app, 2);
        PreferenceUtility.setSound_position(app, 1);
        PreferenceUtility.setVibratorType(app, 2);
        PreferenceUtility.setVolume_value(app, 5);
        PreferenceUtility.ttsfragement_setText(app, "The time is %t now");
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        openHome();
        // Drops the players created while opening Home, so only those from the fired chime are
        // counted.
        players.clear();

        long before = System.currentTimeMillis();
        fire();
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
        // Looks up the second bundled asset's offset in the package. setUp maps descriptors to
        // "asset@offset", so equal sources identify the sound that was loaded.
        try (AssetFileDescriptor sound = app.getAssets().openFd("music/" + app.getAssets().list("music")[1])) {
            assertEquals(DataSource.toDataSource("asset@" + sound.getStartOffset()), shadowOf(players.get(0)).getDataSource());
        }
        // While the chime sounds, the music stream is at the stored chime volume, not the user's
        // 3.
        assertEquals(5, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(Arrays.toString(new long[]{150, 150, 100, 150}),
                Arrays.toString(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getPattern()));
        // Repeat interval 2 puts the next chime on a 15-minute boundary, and the ring's maximum
        // becomes 900 seconds.
        long at = assertNextChimeAt(15, before);
        assertEquals("Next notification at " + hhmm(at) + " / Turn off", notificationText());
        assertEquals("Next chime\n" + hhmm(at), shown(R.id.txt_remaining_time));
        assertEquals(900f, ring("maxValue"), 0f);

        // When the sound ends the time is spoken, then the user's volume comes back.
        String time = new SimpleDateFormat("HH mm").format(new Date());
        // Two seconds is past the one-second length every player reports, so completion fires. The
        // minute is read before and after, in case it turns over meanwhile.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        String now = new SimpleDateFormat("HH mm").format(new Date());
        // The service's private TextToSpeech field, read by reflection to see what it spoke.
        TextToSpeech tts = ReflectionHelpers.getField(service.get(), "tts");
        String spoken = shadowOf(tts).getLastSpokenText();
        assertTrue(spoken, spoken.equals("The time is " + time + " now") || spoken.equals("The time is " + now + " now"));
        // After speaking, the stream returns to the user's 3.
        assertEquals(3, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void silentTimeSilentDaysAndACallKeepItQuiet() throws Exception {
        // A zone where it is now noon, so the silent hours 11:00 to 14:00 hold the next chime.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset sets the local hour to 12 and keeps the minutes, e.g. 20:37 UTC gives an
        // offset of -8 h and 12:37 local.
        TimeZone.setDefault(new SimpleTimeZone((12 - utcHour) * 3_600_000, "Noon"));
        PreferenceUtility.setSilent_switch(app, true);
        PreferenceUtility.setSilent_start(app, "11:00");
        // The silent hours are written through both PreferenceUtility and SilentTimeUtils, with
        // the same values.
        SilentTimeUtils.setSilentTimeStart(app, "11:00");
        PreferenceUtility.setSilent_end(app, "14:00");
        SilentTimeUtils.setSilentTimeEnd(app, "14:00");
        openHome();
        tapChimeCard();
        // Calendar.getInstance uses the Noon zone now set, so this is 15:00 today in local time,
        // where the chime is expected after the silent hours.
        Calendar afterSilence = Calendar.getInstance();
        afterSilence.set(Calendar.HOUR_OF_DAY, 15);
        afterSilence.set(Calendar.MINUTE, 0);
        afterSilence.set(Calendar.SECOND, 0);
        afterSilence.set(Calendar.MILLISECOND, 0);
        assertEquals(afterSilence.getTimeInMillis(), nextChime().triggerAtTime);
        assertEquals("Next chime\n15:00", shown(R.id.txt_remaining_time));
        assertEquals("Next notification at 15:00 / Turn off", notificationText());

        // A call in progress, with quiet during calls chosen: nothing sounds, the chime stays set.
        PreferenceUtility.setPhoneEnabled(app, true);
        audioManager.setMode(AudioManager.MODE_IN_CALL);
        players.clear();
        fire();
        assertTrue(players.isEmpty());
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        TextToSpeech tts = ReflectionHelpers.getField(service.get(), "tts");
        assertNull(shadowOf(tts).getLastSpokenText());
        // Firing during the call leaves the 15:00 alarm in place rather than scheduling another.
        assertEquals(afterSilence.getTimeInMillis(), nextChime().triggerAtTime);

        // Today made a silent day: nothing sounds and no chime stays set.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        markSilentToday();
        fire();
        assertTrue(players.isEmpty());
        // On a silent day the fired chime leaves the alarm manager empty.
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
    }

    @Test
    public void theTimerTicksOnlyWhileOnAndSetsTheChimeAgainTheDayAfterASilentDay() throws Exception {
        PreferenceUtility.setSilent_switch(app, true);
        SilentTimeUtils.setSilentTimeStart(app, "11:00");
        SilentTimeUtils.setSilentTimeEnd(app, "14:00");
        openHome();
        // Switched off, midnight passes and no chime is set for 01:00.
        long set = nextChime().triggerAtTime;
        midnightPlus(0);
        // Idling one second runs the work posted on the main looper while the new zone is in
        // force.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(set, nextChime().triggerAtTime);
        assertEquals("Hourly chime is disabled / Turn on", notificationText());

        // Back from the Repeat screen, on a silent day, and switched on: the timer ticks, no chime.
        home.findViewById(R.id.ll_repeat_time).performClick();
        Intent started = null;
        // Polls one idle second at a time, at most ten times, until a started activity with an
        // explicit component appears.
        for (int s = 0; s < 10 && (started == null || started.getComponent() == null); s++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            started = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(SelectionActivity.class.getName(), started.getComponent().getClassName());
        // Brings Home back through restart to resume, as on return from the Repeat screen.
        homeController.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        // Ten seconds before local midnight, so today is still the day marked silent.
        midnightPlus(-10_000);
        markSilentToday();
        int[] ticks = {0};
        // Counts ACTION_UPDATE_TIMING broadcasts sent to the app; three idle seconds must give at
        // least three while no alarm is set.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ticks[0]++;
            }
        }, new IntentFilter(HomeActivity.ACTION_UPDATE_TIMING), Context.RECEIVER_NOT_EXPORTED);
        tapChimeCard();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(String.valueOf(ticks[0]), ticks[0] >= 3);
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());

        // The app left, midnight passes: the next day's first chime is set by itself.
        homeController.pause().stop();
        // Local midnight in a new zone begins the next day, and the first chime of that day is
        // expected at 01:00 local.
        midnightPlus(0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("01:00", hhmm(nextChime().triggerAtTime));
        assertEquals("Next notification at 01:00 / Turn off", notificationText());
    }

    @Test
    public void hidingTheNotificationTwiceStillAsksForTheNextChimeOnce() {
        // Created and connected as the system would connect a notification listener.
        NotificationHideService hider = Robolectric.buildService(NotificationHideService.class).create().get();
        hider.onListenerConnected();
        // The local broadcast manager outlives a test, so listeners of earlier tests may answer too.
        LocalBroadcastManager local = LocalBroadcastManager.getInstance(app);
        // Counts before and after two HideNotification broadcasts; equal counts mean the hides
        // added no further responders to RemoveNotification.
        long asked = askedForTheNextChime(local);
        local.sendBroadcast(new Intent("HideNotification"));
        ShadowLooper.idleMainLooper();
        local.sendBroadcast(new Intent("HideNotification"));
        ShadowLooper.idleMainLooper();
        assertEquals(asked, askedForTheNextChime(local));
    }

    private long askedForTheNextChime(LocalBroadcastManager local) {
        // Recorded broadcasts are cleared first, so only those caused by this RemoveNotification
        // are counted. LocalBroadcastManager delivers on the main looper, hence the idle.
        shadowOf(app).clearBroadcastIntents();
        local.sendBroadcast(new Intent("RemoveNotification"));
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> ClockUpdateService.ACTION_SET_NEW_ALARM.equals(i.getAction())).count();
    }

    @Test
    public void aTimeChangeARestartAndABootSetTheNextChimeAgain() throws Exception {
        PreferenceUtility.setHourly_switch(app, true);
        // Interval 1 is expected below as 30-minute boundaries.
        PreferenceUtility.setRepeatInterval(app, 1);
        openHome();

        // The clock moved: the stored chime time is now hours behind.
        PreferenceUtility.setAlarm_time(app, System.currentTimeMillis() - 3 * 3_600_000);
        long before = System.currentTimeMillis();
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        ShadowLooper.idleMainLooper();
        long at = assertNextChimeAt(30, before);
        assertEquals("Next chime\n" + hhmm(at), shown(R.id.txt_remaining_time));

        // The service going away asks for itself to be started again.
        shadowOf(app).clearStartedServices();
        // Destroying the service must record a new start of ClockUpdateService.
        service.destroy();
        ShadowLooper.idleMainLooper();
        assertEquals(ClockUpdateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // A boot: no alarm and no service survive it.
        alarmManager.cancel(nextChime().operation);
        // With the alarm cancelled first, the alarm checked after the broadcast can only have been
        // set by the boot handling.
        PreferenceUtility.setAlarm_time(app, System.currentTimeMillis() - 3 * 3_600_000);
        before = System.currentTimeMillis();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertNextChimeAt(30, before);
    }
}
