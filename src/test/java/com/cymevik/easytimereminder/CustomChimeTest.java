/*
 * Robolectric tests for custom chimes, covering Home's entry, the chime list, the editor and its
 * sound and vibration pickers, the alarms set in AlarmManager, and what happens when one fires.
 * setUp supplies a TTS language, playable asset sources, a record of every MediaPlayer created and
 * a real ClockUpdateService bound for Home. openList, openEditor and save move between screens the
 * way the system would: save restarts the list and runs the pending LoadAlarmsService intents, so
 * rows reflect the database. scheduled reads the alarms that were set, keyed by request code, and
 * assertAt checks them against local time. tearDown drops the database singleton and resets the ad
 * statics.
 */
package com.cymevik.easytimereminder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cymevik.easytimereminder.custom_chime.adapter.AlarmDaysAdapter;
import com.cymevik.easytimereminder.custom_chime.data.DatabaseHelper;
import com.cymevik.easytimereminder.custom_chime.model.Alarm;
import com.cymevik.easytimereminder.custom_chime.model.AlarmDay;
import com.cymevik.easytimereminder.custom_chime.service.CustomChimeAlarmReceiver;
import com.cymevik.easytimereminder.custom_chime.service.LoadAlarmsService;
import com.cymevik.easytimereminder.custom_chime.ui.AddEditAlarmActivity;
import com.cymevik.easytimereminder.custom_chime.ui.CustomAlarmSoundsActivity;
import com.cymevik.easytimereminder.custom_chime.ui.CustomChimeActivity;
import com.cymevik.easytimereminder.custom_chime.ui.CustomVibrationsActivity;
import com.cymevik.easytimereminder.firebaseData.FirebaseDataManager;
import com.cymevik.easytimereminder.services.ClockUpdateService;
import com.cymevik.easytimereminder.ui.activities.HomeActivity;
import com.cymevik.easytimereminder.utils.AdsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Custom chimes: from Home's entry through the list and editor screens to AlarmManager and the ringing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h900dp") // room for all seven day chips
public class CustomChimeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    /**
     * Filled by the create listener set in setUp; tests clear it right before a chime fires so
     * they count only that chime's players.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private ClockUpdateService service;
    private ActivityController<CustomChimeActivity> list;

    @Before
    public void setUp() {
        // The host: a TTS voice for the device language, playable asset files, the running clock service.
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
        // Players opened from an asset file descriptor get a data source keyed by its offset, so
        // they have a known source.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        // Every source reports a 200 ms duration and no preparation delay, so a sound plays out
        // within the idle time the tests allow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // A real service instance whose binder Home receives; tests later read its private tts
        // field from this same instance.
        service = Robolectric.buildService(ClockUpdateService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ClockUpdateService.class), service.onBind(null));
    }

    @After
    public void tearDown() {
        // The helper is a singleton, so it is cleared to keep the next test from reusing a helper
        // opened in this one.
        ReflectionHelpers.setStaticField(DatabaseHelper.class, "sInstance", null);
        FirebaseDataManager.ADS_NETWORK_TYPE = 1;
        AdsUtils.ads_count = 0;
    }

    /** Home: custom chime switch on, then "add custom chime" opens the chime list. */
    private void openList() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // performClick is called directly, with no wait for the double-tap guard.
        home.findViewById(R.id.ll_custom_chime).performClick();
        home.findViewById(R.id.ll_add_custom_chime).performClick();
        ShadowLooper.idleMainLooper();
        // The list is built from the intent Home started.
        list = Robolectric.buildActivity(CustomChimeActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        runLoads();
    }

    /** Runs the load services the app started, as the host does, and delivers their broadcasts. */
    private void runLoads() {
        // Drains every service start the app asked for and runs only LoadAlarmsService intents
        // synchronously through handleIntent; idling afterwards delivers the broadcasts they
        // posted to the main looper.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(LoadAlarmsService.class.getName())) {
                Robolectric.buildIntentService(LoadAlarmsService.class, i).create().handleIntent();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Taps a view of the list that opens the editor and returns the editor. */
    private AddEditAlarmActivity openEditor(View tap) {
        tap.performClick();
        // Paused and stopped as when the editor covers it; save restarts it afterwards.
        list.pause().stop();
        return Robolectric.buildActivity(AddEditAlarmActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
    }

    private void save(AddEditAlarmActivity editor, int hour, int minute) {
        TimePicker picker = editor.findViewById(R.id.edit_alarm_time_picker);
        picker.setHour(hour);
        picker.setMinute(minute);
        editor.findViewById(R.id.btn_save).performClick();
        assertTrue(editor.isFinishing());
        // Brings the list back to the front and reloads it, so the rows show what the editor just
        // wrote.
        list.restart().start().resume();
        runLoads();
    }

    private RecyclerView rows() {
        return list.get().findViewById(R.id.rv_alarms);
    }

    private View row(int position) {
        return rows().findViewHolderForAdapterPosition(position).itemView;
    }

    /** Request code (the chime's id) to trigger time of each alarm set. */
    private Map<Integer, Long> scheduled() {
        // Keyed by request code, so a later alarm with the same code replaces an earlier one in
        // the map.
        Map<Integer, Long> alarms = new HashMap<>();
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            alarms.put(shadowOf(a.operation).getRequestCode(), a.triggerAtTime);
        }
        return alarms;
    }

    /**
     * Checked in local time; trigger must be in the future, and a missing alarm makes the Long
     * unboxing throw.
     */
    private static void assertAt(Long trigger, int dayOfWeek, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(trigger);
        assertTrue(trigger > System.currentTimeMillis());
        assertEquals(dayOfWeek, c.get(Calendar.DAY_OF_WEEK));
        assertEquals(hour, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, c.get(Calendar.MINUTE));
    }

    @Test
    public void addEditSwitchOffAndDeleteChimes() {
        openList();
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.empty_view).getVisibility());

        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday 1 to Saturday 7, so Saturday (7) gives 1 and Tuesday (3) gives
        // 4.
        int tomorrow = today % 7 + 1;
        save(openEditor(list.get().findViewById(R.id.fab)), 7, 30); // a new chime starts on today
        AddEditAlarmActivity editor = openEditor(list.get().findViewById(R.id.fab));
        RecyclerView days = editor.findViewById(R.id.rv_days); // Sunday first
        // The row is Sunday first, so position day - 1; tomorrow is switched on and today, on by
        // default, is switched off, leaving chime 2 set for tomorrow only.
        days.findViewHolderForAdapterPosition(tomorrow - 1).itemView.performClick();
        days.findViewHolderForAdapterPosition(today - 1).itemView.performClick();
        save(editor, 21, 15);
        assertEquals(2, rows().getAdapter().getItemCount());
        // Request codes 1 and 2 are the ids of the two saved chimes.
        Map<Integer, Long> alarms = scheduled();
        assertAt(alarms.get(1), today, 7, 30);
        assertAt(alarms.get(2), tomorrow, 21, 15);

        editor = openEditor(row(0));
        ((TextView) editor.findViewById(R.id.edit_chime_label)).setText("Morning");
        save(editor, 8, 45);
        assertEquals("Morning", ((TextView) row(0).findViewById(R.id.chime_label)).getText().toString());
        // Editing keeps id 1, so its alarm moves to 8:45 instead of a second alarm being added.
        assertAt(scheduled().get(1), today, 8, 45);

        row(1).findViewById(R.id.alarm_switch).performClick();
        assertFalse(scheduled().containsKey(2));
        // Pausing, resuming and reloading show that the off state was stored, not only drawn.
        list.pause().resume();
        runLoads();
        assertFalse(((CompoundButton) row(1).findViewById(R.id.alarm_switch)).isChecked());
        // A switch whose write fails goes back; its next toggles are still saved and scheduled.
        SQLiteDatabase db = DatabaseHelper.getInstance(app).getWritableDatabase();
        // Renaming the table makes the switch's write fail; the name is restored before the check,
        // which shows the switch went back to unchecked.
        db.execSQL("ALTER TABLE alarms RENAME TO held");
        row(1).findViewById(R.id.alarm_switch).performClick();
        db.execSQL("ALTER TABLE held RENAME TO alarms");
        assertFalse(((CompoundButton) row(1).findViewById(R.id.alarm_switch)).isChecked());
        // The next two toggles turn chime 2 back on at its stored day and time, then off again.
        row(1).findViewById(R.id.alarm_switch).performClick();
        assertAt(scheduled().get(2), tomorrow, 21, 15);
        row(1).findViewById(R.id.alarm_switch).performClick();
        assertFalse(scheduled().containsKey(2));

        editor = openEditor(row(0));
        // Deleted from the editor's menu and confirmed; with chime 1 deleted and chime 2 off, no
        // alarm is left and one row remains.
        shadowOf(editor).clickMenuItem(R.id.deleteMenuItem);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(editor.isFinishing());
        list.restart().start().resume();
        runLoads();
        assertTrue(scheduled().isEmpty());
        assertEquals(1, rows().getAdapter().getItemCount());
    }

    /** Opens a picker from the editor, taps its row and brings its answer back. */
    private void pick(AddEditAlarmActivity editor, int opener, Class<? extends Activity> picker, int listId, int position) {
        // The opener starts the picker for a result, and the picker is built from that request
        // intent.
        editor.findViewById(opener).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        Activity screen = Robolectric.buildActivity(picker, request.intent).setup().get();
        ((RecyclerView) screen.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView.performClick();
        // Back ends the picker, and the picker's result code and intent are handed back to the
        // editor.
        screen.onBackPressed();
        shadowOf(editor).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void firedChimePlaysItsSoundVibratesSpeaksAndIsSetAgain() throws Exception {
        // Two saved sounds, older in the folder's listing order last: every list sorts them oldest first.
        File dir = app.getExternalFilesDir("custom_sounds");
        for (String name : new String[]{"one.mp3", "two.mp3"}) {
            Files.copy(app.getAssets().open("music/Bell.mp3"), new File(dir, name).toPath());
        }
        // listed[1] is dated 100 seconds older than listed[0], whatever order listFiles returns
        // them in.
        File[] listed = dir.listFiles();
        listed[0].setLastModified(System.currentTimeMillis());
        listed[1].setLastModified(System.currentTimeMillis() - 100_000);
        openList();
        AddEditAlarmActivity editor = openEditor(list.get().findViewById(R.id.fab));
        // Bundled sounds come first in the picker, so position bundled is the first saved sound.
        int bundled = app.getAssets().list("music").length;
        pick(editor, R.id.ll_sounds, CustomAlarmSoundsActivity.class, R.id.rv_sounds, bundled);
        pick(editor, R.id.ll_vibrations, CustomVibrationsActivity.class, R.id.rv_vibrations, 4);
        editor.findViewById(R.id.ll_ots_off).performClick(); // speak the time after the sound
        save(editor, 10, 0);

        // The chime's only alarm; cancel then send delivers it the way a fired one-time alarm is
        // delivered.
        PendingIntent alarm = shadowOf(am).getScheduledAlarms().get(0).operation;
        am.cancel(alarm); // delivered, as the host does with a one-time alarm
        players.clear();
        alarm.send();
        // Two seconds cover the 200 ms sound, the vibration and the spoken time that follows.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals(1, players.size());
        // The older copy was the one chosen, and it reached END, meaning it was released after
        // playing.
        assertEquals(DataSource.toDataSource(listed[1].getAbsolutePath()), shadowOf(players.get(0)).getDataSource());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState()); // played out, released
        // The pattern set by vibration row 4.
        assertArrayEquals(new long[]{100, 300, 100, 300},
                shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getPattern());
        String spoken = shadowOf((TextToSpeech) ReflectionHelpers.getField(service, "tts")).getLastSpokenText();
        assertTrue(spoken, spoken.startsWith("The time is "));
        // After firing, the chime is set again, so one alarm remains.
        assertEquals(1, shadowOf(am).getScheduledAlarms().size());

        // A sound that cannot be read: its player is released too.
        ShadowMediaPlayer.addException(DataSource.toDataSource(listed[1].getAbsolutePath()), new IOException("unreadable"));
        players.clear();
        shadowOf(am).getScheduledAlarms().get(0).operation.send();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    @Test
    public void aSavedCutIsShownPreviewedAndSavedWithATapOnMondayAndThursday() throws Exception {
        File cut = new File(app.getExternalFilesDir("custom_sounds"), "Evening cut.mp3");
        Files.copy(app.getAssets().open("music/Bell.mp3"), cut.toPath());
        openList();
        AddEditAlarmActivity editor = openEditor(list.get().findViewById(R.id.fab));
        pick(editor, R.id.ll_sounds, CustomAlarmSoundsActivity.class, R.id.rv_sounds, app.getAssets().list("music").length);
        // The picker row shows the file name without ".mp3".
        assertEquals("Evening cut", ((TextView) editor.findViewById(R.id.txt_selected_sound)).getText().toString());

        // Speak first: the preview speaks the time, then plays the cut.
        editor.findViewById(R.id.ll_ots_off).performClick();
        editor.findViewById(R.id.ll_tts_time_speak_first).performClick();
        editor.findViewById(R.id.fabSound).performClick();
        // Calling onDone on the editor's utterance listener stands for the speech having finished,
        // after which the latest player created is the preview of the cut.
        shadowOf((TextToSpeech) ReflectionHelpers.getField(editor, "tts")).getUtteranceProgressListener().onDone("");
        MediaPlayer preview = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(cut.getAbsolutePath()), shadowOf(preview).getDataSource());
        assertTrue(preview.isPlaying());

        // Monday and Thursday only (the days are listed Sunday first), saved with a tap on the window's ✓.
        RecyclerView days = editor.findViewById(R.id.rv_days);
        // Sunday-first index of today, whose chip starts on. A chip is tapped when exactly one of
        // "it is Monday or Thursday" and "it is today" holds: on a Thursday (4) only Monday is
        // tapped, and on a Sunday (0) Sunday, Monday and Thursday are all tapped.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        for (int p = 0; p < 7; p++) {
            if ((p == 1 || p == 4) != (p == today)) days.findViewHolderForAdapterPosition(p).itemView.performClick();
        }
        View save = editor.findViewById(R.id.btn_save);
        int[] at = new int[2];
        save.getLocationInWindow(at);
        // The centre of the save button in window coordinates; down and up are sent through the
        // decor view so the tap passes through normal touch dispatch instead of performClick.
        float x = at[0] + save.getWidth() / 2f, y = at[1] + save.getHeight() / 2f;
        editor.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        editor.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(editor.isFinishing());
        list.restart().start().resume();
        runLoads();
        List<String> lit = new ArrayList<>();
        for (int id : new int[]{R.id.txt_day1, R.id.txt_day2, R.id.txt_day3, R.id.txt_day4, R.id.txt_day5, R.id.txt_day6, R.id.txt_day7}) {
            TextView day = row(0).findViewById(id);
            // A chip counts as selected when its text is drawn in black.
            if (day.getCurrentTextColor() == app.getColor(R.color.black)) lit.add(day.getText().toString());
        }
        assertEquals(List.of("Mon", "Thu"), lit);
    }

    /**
     * Idles so the snackbar appears, reads its text (null if none is shown), then idles 5 seconds
     * so it is gone before the next step.
     */
    private String snackbar(Activity activity) {
        ShadowLooper.idleMainLooper();
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        String shown = text == null ? null : text.getText().toString();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return shown;
    }

    @Test
    public void soundAndSpokenTimeCannotBothBeSwitchedOff() {
        AddEditAlarmActivity editor = Robolectric.buildActivity(AddEditAlarmActivity.class,
                AddEditAlarmActivity.buildAddEditAlarmActivityIntent(app, AddEditAlarmActivity.ADD_CHIME)).setup().get();
        CompoundButton sound = editor.findViewById(R.id.switch_enable_sound);
        CompoundButton speech = editor.findViewById(R.id.switch_ots_enable);

        // Spoken time starts off, so turning the sound off is refused with a snackbar and the
        // sound switch stays on.
        editor.findViewById(R.id.ll_enable_sound).performClick();
        assertEquals(app.getString(R.string.sound_toggle_snackbar), snackbar(editor));
        assertTrue(sound.isChecked());

        // Once spoken time is on, the sound can be turned off, and then turning spoken time off is
        // refused in the same way.
        editor.findViewById(R.id.ll_ots_off).performClick();
        editor.findViewById(R.id.ll_enable_sound).performClick();
        assertFalse(sound.isChecked());
        editor.findViewById(R.id.ll_ots_off).performClick();
        assertEquals(app.getString(R.string.time_toggle_snackbar), snackbar(editor));
        assertTrue(speech.isChecked());
    }

    @Test
    public void closingTheEditorShutsDownItsSpeechEngine() {
        ActivityController<AddEditAlarmActivity> editor = Robolectric.buildActivity(AddEditAlarmActivity.class,
                AddEditAlarmActivity.buildAddEditAlarmActivityIntent(app, AddEditAlarmActivity.ADD_CHIME)).setup();
        // Read before destroy so the shadow can confirm shutdown afterwards.
        TextToSpeech tts = ReflectionHelpers.getField(editor.get(), "tts");
        editor.pause().stop().destroy();
        assertTrue(shadowOf(tts).isShutdown());
    }

    @Test
    public void aNewChimeShowsTodaySelectedWhenTodaysChipIsDrawnFirst() {
        // As on a Sunday, the first chip of the Sunday-first row.
        ArrayList<AlarmDay> days = new ArrayList<>();
        for (int d = 0; d < 7; d++) days.add(new AlarmDay());
        AlarmDaysAdapter adapter = new AlarmDaysAdapter(app, days);
        // Marks the adapter as drawing for the first time; today's chip is then bound and must
        // show black text.
        adapter.setFirstTime(true);
        AlarmDaysAdapter.VH chip = adapter.createViewHolder(new FrameLayout(app), 0);
        adapter.bindViewHolder(chip, Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1);
        assertEquals(app.getColor(R.color.black), ((TextView) chip.itemView.findViewById(R.id.txt_day)).getCurrentTextColor());
    }

    @Test
    public void leavingTheListWhenAnAdIsDueClosesItOnTheAlternateNetworkWithItsFlagOff() {
        ActivityController<CustomChimeActivity> screen = Robolectric.buildActivity(CustomChimeActivity.class).setup();
        // Set back to 1 in tearDown.
        FirebaseDataManager.ADS_NETWORK_TYPE = 2; // the alternate network, whose id is empty by default
        AdsUtils.ads_count = FirebaseDataManager.AD_COUNTER;
        screen.get().onBackPressed();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // After 3 seconds the ad progress dialog is not showing and the list is closing.
        assertFalse(screen.get().progressDialogAd.isShowing());
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void nextTimeIsTheFirstEnabledDayStillAhead() {
        // Each k checks the next trigger time for a stored time one minute and k days in the past.
        for (int k = 0; k < 7; k++) { // a stored time one minute and k days ago, on each weekday
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MINUTE, -1);
            c.add(Calendar.DATE, -k);
            long past = c.getTimeInMillis();
            // Converts Calendar's Sunday-1 numbering to Monday 1 through Sunday 7: Sunday (1)
            // gives 7, Monday (2) gives 1, Saturday (7) gives 6.
            int day = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1; // Monday 1 ... Sunday 7
            CustomChimeAlarmReceiver.setReminderAlarm(app, new Alarm(1 + k, past, day));
            CustomChimeAlarmReceiver.setReminderAlarm(app, new Alarm(11 + k, past, 1, 2, 3, 4, 5, 6, 7));
            // A chime on that weekday only next rings seven days after the stored time, since that
            // weekday's slot this week is already over.
            c.add(Calendar.DATE, 7);
            assertEquals(c.getTimeInMillis(), (long) scheduled().get(1 + k));
            // A chime on every day next rings k + 1 days after the stored time: for k = 0 the time
            // passed a minute ago, so it rings tomorrow.
            c.add(Calendar.DATE, k + 1 - 7);
            assertEquals(c.getTimeInMillis(), (long) scheduled().get(11 + k));
        }
    }
}
