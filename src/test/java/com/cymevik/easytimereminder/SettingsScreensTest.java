/*
 * Walks the settings screens the way a user reaches them. Home or AppSettingsActivity is set up
 * and a row is tapped. next polls for the screen that was started and builds it from the recorded
 * intent, a choice is made there, and back taps the toolbar arrow until the screen finishes.
 * returnTo then drives the caller through restart to resume before its views are read. Most tests
 * make two different choices, so a stored value must change and not just be set once. Taps,
 * lookups and returns all idle the main looper, moving Robolectric's clock by whole seconds.
 */
package com.cymevik.easytimereminder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Process;
import android.os.Vibrator;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cymevik.easytimereminder.firebaseData.FirebaseDataManager;
import com.cymevik.easytimereminder.hideNotification.NotificationHideService;
import com.cymevik.easytimereminder.services.ClockUpdateService;
import com.cymevik.easytimereminder.ui.activities.AppSettingsActivity;
import com.cymevik.easytimereminder.ui.activities.HomeActivity;
import com.cymevik.easytimereminder.ui.activities.SelectionActivity;
import com.cymevik.easytimereminder.ui.activities.TTSEditActivity;
import com.cymevik.easytimereminder.utils.AdsUtils;
import com.cymevik.easytimereminder.utils.PreferenceUtility;
import com.cymevik.easytimereminder.utils.SP;
import com.cymevik.easytimereminder.utils.SoundUtils;
import com.cymevik.easytimereminder.utils.VibratorUtils;
import com.cymevik.easytimereminder.utils.alarm_utils.SilentTimeUtils;
import com.google.android.material.slider.Slider;
import com.google.android.material.timepicker.MaterialTimePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Each settings screen opened as a user opens it, a choice made there twice, and what Home or the
 * settings screen shows on return.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        // A fresh service's binder is registered for each test, so screens that bind to
        // ClockUpdateService get a connection.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ClockUpdateService.class),
                Robolectric.buildService(ClockUpdateService.class).create().get().onBind(null));
    }

    private static void idle(int seconds) {
        // On the paused looper, this runs posted and delayed work up to the advanced clock time.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** A tap as a user gives it, a second after the last one. */
    private static void tap(View view) {
        // A second of idle before and after keeps taps apart and lets posted work finish;
        // assertTrue fails when the view has no click listener.
        idle(1);
        assertTrue(view.performClick());
        idle(1);
    }

    /** The screen that from starts next (past any ad wait), created and shown. */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = null;
        // Polls one second at a time, up to ten times, for a started activity with an explicit
        // component.
        for (int s = 0; s < 10 && (intent == null || intent.getComponent() == null); s++) {
            idle(1);
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the recorded intent, so its extras, such as the selection type, reach the new
        // screen.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Taps the toolbar's back arrow and waits past any ad wait until the screen is finished. */
    private static void back(Activity activity) {
        // The first ImageButton inside the toolbar is taken as the navigation arrow; five more
        // seconds allow for a delayed finish.
        tap(all(activity.findViewById(R.id.toolbar), ImageButton.class).get(0));
        idle(5);
        assertTrue(activity.isFinishing());
    }

    private static void returnTo(ActivityController<?> controller) {
        // Stops and restarts the caller so its onResume runs again and redraws from the stored
        // settings.
        controller.pause().stop().restart().start().resume();
        idle(1);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Collects the view and all its descendants of the given type, depth-first, root included.
     */
    private static <V extends View> List<V> all(View view, Class<V> type) {
        List<V> found = new ArrayList<>();
        if (type.isInstance(view)) found.add(type.cast(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    /** Whether the window shows the string, as a snackbar does. */
    private static boolean shows(Activity activity, int string) {
        for (TextView view : all(activity.getWindow().getDecorView(), TextView.class)) {
            // contentEquals compares against the view's CharSequence, so styled text still matches
            // the plain resource string.
            if (view.isShown() && activity.getString(string).contentEquals(view.getText())) return true;
        }
        return false;
    }

    private static View in(Activity activity, int include, int id) {
        return activity.findViewById(include).findViewById(id);
    }

    private static View row(Activity activity, int list, int position) {
        RecyclerView recyclerView = activity.findViewById(list);
        // Lets the RecyclerView lay out first; a position not yet bound has no holder, and the
        // lookup then throws.
        idle(1);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ActivityController<HomeActivity> home() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        idle(1);
        return controller;
    }

    @Test
    public void repeatIntervalIsStoredAndShownOnHome() {
        ActivityController<HomeActivity> home = home();
        // Rows and expectations line up by index: the 30-minute row stores 1 and the 5-minute row
        // stores 4, and each is shown on Home after returning.
        int[] rows = {R.id.ll_30_min, R.id.ll_5_min};
        int[] stored = {1, 4};
        int[] shown = {R.string.text_repeat_every_30_min, R.string.text_repeat_every_5_min};
        for (int i = 0; i < rows.length; i++) {
            tap(home.get().findViewById(R.id.ll_repeat_time));
            SelectionActivity screen = next(home.get(), SelectionActivity.class).get();
            tap(screen.findViewById(rows[i]));
            assertEquals(stored[i], PreferenceUtility.getRepeat_interval(app));
            back(screen);
            returnTo(home);
            assertEquals(app.getString(shown[i]), text(home.get(), R.id.txt_change_hours));
        }
    }

    @Test
    public void soundIsPreviewedStoredAndShownOnHome() throws Exception {
        // A one-byte file in the app's custom_sounds folder, expected to be listed after the
        // bundled sounds.
        File custom = new File(app.getExternalFilesDir("custom_sounds"), "My tune.mp3");
        Files.write(custom.toPath(), new byte[]{0});
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every player reports ten minutes, so a preview is still playing when checked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        String[] bundled = app.getAssets().list("music");
        ActivityController<HomeActivity> home = home();
        // Position bundled.length is the first row after the bundled assets, which is the custom
        // file, shown without its extension.
        int[] picks = {1, bundled.length};
        String[] names = {bundled[1].replace(".mp3", ""), "My tune"};
        for (int i = 0; i < picks.length; i++) {
            tap(home.get().findViewById(R.id.ll_sounds));
            SelectionActivity screen = next(home.get(), SelectionActivity.class).get();
            tap(row(screen, R.id.rv_sounds, picks[i]));
            assertEquals(picks[i], PreferenceUtility.getSound_position(app));
            // The newest player is the preview, and it must have been given a source.
            assertNotNull(players.get(players.size() - 1).getDataSource());
            back(screen);
            returnTo(home);
            assertEquals(names[i], text(home.get(), R.id.txt_selected_sound));
        }
        assertEquals(DataSource.toDataSource(custom.getAbsolutePath()), players.get(players.size() - 1).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
        // The picked sound's file is deleted: Home falls back to the first sound.
        assertTrue(custom.delete());
        // Returning makes Home read the setting again; with the file gone, it shows the first
        // bundled name and position 0.
        returnTo(home);
        assertEquals(bundled[0].replace(".mp3", ""), text(home.get(), R.id.txt_selected_sound));
        assertEquals(0, PreferenceUtility.getSound_position(app));
    }

    @Test
    public void storageRefusedOnlyForNowAsksNothingAndRefusedForGoodOffersSettings() {
        // Opens the sounds list directly. forNow true makes the rationale available, meaning
        // refused only this time; false means refused for good.
        Intent sounds = new Intent(app, SelectionActivity.class).putExtra("selection_type", "sounds");
        for (boolean forNow : new boolean[]{true, false}) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, forNow);
            SelectionActivity screen = Robolectric.buildActivity(SelectionActivity.class, sounds).setup().get();
            // The permission result is delivered by hand, with request code 101 and a denial.
            screen.onRequestPermissionsResult(101, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog is expected only in the refused-for-good round.
            assertEquals(!forNow, dialog != null && dialog.isShowing());
        }
    }

    @Test
    public void vibrationIsTriedStoredAndShownOnHome() {
        ActivityController<HomeActivity> home = home();
        // Display names are indexed by the stored vibration type, as are the rows in the list.
        String[] names = app.getResources().getStringArray(R.array.virations_array);
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        for (int type : new int[]{3, 6}) {
            tap(home.get().findViewById(R.id.ll_vibrations));
            SelectionActivity screen = next(home.get(), SelectionActivity.class).get();
            tap(row(screen, R.id.rv_vibrations, type));
            assertEquals(type, PreferenceUtility.getVibratorType(app));
            // The pattern tried on the device equals the one VibratorUtils builds for that type.
            assertArrayEquals(VibratorUtils.getVibratorType(true, type), vibrator.getPattern());
            back(screen);
            returnTo(home);
            assertEquals(names[type], text(home.get(), R.id.txt_selected_vibration));
        }
    }

    @Test
    public void volumeSliderIsStoredAndUsedForTheChime() {
        ActivityController<HomeActivity> home = home();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // A fifth of the maximum first, then the maximum.
        for (int volume : new int[]{max / 5, max}) {
            ((Slider) home.get().findViewById(R.id.sliderVolume)).setValue(volume);
            assertEquals(volume, PreferenceUtility.getVolume_value(app));
            returnTo(home);
            // Home shows a percentage using integer division, e.g. with a maximum of 15, volume 3
            // shows 20.
            assertEquals(String.valueOf(100 * volume / max), text(home.get(), R.id.txt_volume));
            SoundUtils.setVolumeToAppSettings(app);
            // Applying the app settings sets the music stream to the stored value.
            assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    @Test
    public void silentDaysAreStoredShownAndEveryDaySilentGetsItsMessage() {
        ActivityController<HomeActivity> home = home();
        tap(home.get().findViewById(R.id.ll_app_settings));
        ActivityController<AppSettingsActivity> settings = next(home.get(), AppSettingsActivity.class);
        tap(in(settings.get(), R.id.layout_do_not_disturb, R.id.ll_silent_off));
        assertTrue(PreferenceUtility.getSilent_switch(app));
        String[] days = app.getResources().getStringArray(R.array.days_array);
        // The first round checks day 1. The second taps the other six, leaving all seven checked,
        // which is shown as the first two names followed by "... ".
        int[][] taps = {{1}, {0, 2, 3, 4, 5, 6}};
        String[] shown = {days[1], days[0] + ", " + days[1] + "... "};
        for (int i = 0; i < taps.length; i++) {
            tap(in(settings.get(), R.id.layout_do_not_disturb, R.id.ll_silent_days));
            SelectionActivity screen = next(settings.get(), SelectionActivity.class).get();
            for (int day : taps[i]) tap(row(screen, R.id.rv_days, day));
            back(screen);
            returnTo(settings);
            assertEquals(shown[i], text(settings.get(), R.id.txt_days));
        }
        // With every day checked, today is a silent day.
        assertTrue(SilentTimeUtils.isWithinSilentDays(app));
        back(settings.get());
        returnTo(home);
        // Switching the chime on from Home is then refused with the silent-day message, and the
        // hourly switch stays off.
        tap(home.get().findViewById(R.id.layout_timer_main));
        assertTrue(shows(home.get(), R.string.text_silent_day));
        assertFalse(PreferenceUtility.getHourly_switch(app));
    }

    /** Opens the start or end picker, types the time in its keyboard mode and confirms it. */
    private static void pick(SelectionActivity screen, int field, String tag, String hour, String minute) {
        tap(screen.findViewById(field));
        // The picker is a child fragment of the fragment in R.id.container, found by its tag.
        Fragment fragment = screen.getSupportFragmentManager().findFragmentById(R.id.container);
        MaterialTimePicker picker = (MaterialTimePicker) fragment.getChildFragmentManager().findFragmentByTag(tag);
        View dialog = picker.requireDialog().getWindow().getDecorView();
        // Switches the picker to keyboard input, so hour and minute can be typed into its first
        // two text fields.
        tap(dialog.findViewById(com.google.android.material.R.id.material_timepicker_mode_button));
        List<EditText> fields = all(dialog, EditText.class);
        fields.get(0).setText(hour);
        fields.get(1).setText(minute);
        tap(dialog.findViewById(com.google.android.material.R.id.material_timepicker_ok_button));
    }

    @Test
    public void silentTimeIsPickedStoredAndShown() {
        PreferenceUtility.setSilent_switch(app, true);
        ActivityController<AppSettingsActivity> settings = Robolectric.buildActivity(AppSettingsActivity.class).setup();
        // The second range runs past midnight, from 22:05 to 06:40.
        String[][] times = {{"07", "30", "09", "15"}, {"22", "05", "06", "40"}};
        for (String[] t : times) {
            tap(in(settings.get(), R.id.layout_do_not_disturb, R.id.ll_silent_time));
            SelectionActivity screen = next(settings.get(), SelectionActivity.class).get();
            pick(screen, R.id.txtTimeStart, "START_TIME", t[0], t[1]);
            pick(screen, R.id.txtTimeEnd, "END_TIME", t[2], t[3]);
            back(screen);
            returnTo(settings);
            assertEquals(t[0] + ":" + t[1] + " to " + t[2] + ":" + t[3], text(settings.get(), R.id.txt_silent_time));
            Calendar start = Calendar.getInstance();
            start.setTimeInMillis(PreferenceUtility.getSilent_start_long(app));
            // Compares minutes since midnight, e.g. 07:30 gives 450, ignoring the date part of the
            // stored value.
            assertEquals(Integer.parseInt(t[0]) * 60 + Integer.parseInt(t[1]), start.get(Calendar.HOUR_OF_DAY) * 60 + start.get(Calendar.MINUTE));
        }
    }

    @Test
    public void spokenWordsLanguageAndVoiceArePreviewedStoredAndShown() {
        // Only these two languages are reported as available, and one French voice exists.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        ShadowTextToSpeech.addLanguageAvailability(Locale.FRANCE);
        ShadowTextToSpeech.addVoice(new Voice("fr-voice", Locale.FRANCE, Voice.QUALITY_HIGH, Voice.LATENCY_LOW, false, null));
        ActivityController<AppSettingsActivity> settings = Robolectric.buildActivity(AppSettingsActivity.class).setup();
        String[] words = {"Now %t", "Time: %h hours"};
        Locale[] languages = {Locale.FRANCE, Locale.US};
        for (int i = 0; i < words.length; i++) {
            tap(in(settings.get(), R.id.layout_tts_time, R.id.ll_tts_text_to_speak));
            ActivityController<SelectionActivity> screen = next(settings.get(), SelectionActivity.class);
            // The init callback is delivered here by hand, reporting success.
            shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            Spinner language = screen.get().findViewById(R.id.spinnerLanguage);
            for (int p = 0; p < language.getCount(); p++) {
                // Selects the language whose display name matches the one wanted this round.
                if (language.getItemAtPosition(p).equals(languages[i].getDisplayLanguage())) language.setSelection(p);
            }
            idle(1);
            ((EditText) screen.get().findViewById(R.id.edt_tts_text)).setText(words[i]);
            tap(screen.get().findViewById(R.id.btnTtsSpeak));
            String spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
            // %t must become a two-digit hour and minute joined by a colon, and %h a two-digit
            // hour.
            assertTrue(spoken, spoken.matches(i == 0 ? "Now \\d\\d:\\d\\d" : "Time: \\d\\d hours"));
            if (i == 0) previewGivesBackTheMusicVolume(screen.get().findViewById(R.id.btnTtsSpeak));
            tap(screen.get().findViewById(R.id.img_done));
            // 131 is the result code the screen sets when done is tapped.
            assertEquals(131, shadowOf(screen.get()).getResultCode());
            assertTrue(screen.get().isFinishing());
            assertEquals(words[i], PreferenceUtility.ttsfragement_getText(app));
            assertEquals(languages[i].getLanguage(), Locale.forLanguageTag(PreferenceUtility.ttscustom_getLanguage(app)).getLanguage());
            // The French voice is stored for French; with no English voice added, an empty string
            // is stored for English.
            assertEquals(i == 0 ? "fr-voice" : "", PreferenceUtility.ttscustom_getVoice(app));
            returnTo(settings);
            assertEquals(words[i], text(settings.get(), R.id.txt_tts_text));
        }
    }

    @Test
    public void leavingTextToSpeakUnchangedClosesItAndAChangeAsksToSave() {
        ActivityController<AppSettingsActivity> settings = Robolectric.buildActivity(AppSettingsActivity.class).setup();
        // null leaves the text as loaded, while the second round edits it.
        for (String words : new String[]{null, "Changed %t"}) {
            tap(in(settings.get(), R.id.layout_tts_time, R.id.ll_tts_text_to_speak));
            ActivityController<SelectionActivity> screen = next(settings.get(), SelectionActivity.class);
            shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            idle(1);
            if (words != null) ((EditText) screen.get().findViewById(R.id.edt_tts_text)).setText(words);
            // Other screens visited before: this exit is the one that may show an ad.
            AdsUtils.ads_count = FirebaseDataManager.AD_COUNTER;
            // Unchanged text lets the back arrow finish the screen; changed text shows a save
            // dialog titled save_changes_title instead, and the screen stays open.
            tap(all(screen.get().findViewById(R.id.toolbar), ImageButton.class).get(0));
            idle(5);
            Dialog dialog = ShadowDialog.getLatestDialog();
            boolean asked = dialog != null && dialog.isShowing();
            assertEquals(words != null, asked);
            assertEquals(words == null, screen.get().isFinishing());
            if (asked) assertEquals(app.getString(R.string.save_changes_title),
                    all(dialog.getWindow().getDecorView(), TextView.class).get(0).getText().toString());
            returnTo(settings);
        }
    }

    @Test
    public void settingsSwitchesAreStoredAndTurningOffBothSoundAndTimeIsRefused() {
        ActivityController<AppSettingsActivity> settings = Robolectric.buildActivity(AppSettingsActivity.class).setup();
        AppSettingsActivity screen = settings.get();
        // The sound and time rows of the TTS section; the steps below expect at least one of them
        // to stay on.
        View sound = in(screen, R.id.layout_tts_time, R.id.ll_enable_sound);
        View time = in(screen, R.id.layout_tts_time, R.id.ll_ots_off);
        tap(sound);
        assertFalse(PreferenceUtility.getSound_switch(app));
        // With sound off, turning time off is refused with a snackbar, and the time switch stays
        // true.
        tap(time);
        assertTrue(shows(screen, R.string.time_toggle_snackbar));
        assertTrue(PreferenceUtility.getOnlyTimeSwitch(app));
        // Sound goes back on, after which turning time off is allowed.
        tap(sound);
        tap(time);
        assertTrue(PreferenceUtility.getSound_switch(app));
        assertFalse(PreferenceUtility.getOnlyTimeSwitch(app));
        // With time off, turning sound off is refused in the same way.
        tap(sound);
        assertTrue(shows(screen, R.string.sound_toggle_snackbar));
        assertTrue(PreferenceUtility.getSound_switch(app));
        // Three further switches are toggled once per round: on in the first round, off in the
        // second, each stored, with the phone switch's checked state following.
        for (boolean on : new boolean[]{true, false}) {
            tap(in(screen, R.id.layout_tts_time, R.id.ll_silent_off));
            tap(in(screen, R.id.layout_notifications_settings, R.id.rl_enable_music));
            tap(in(screen, R.id.layout_notifications_settings, R.id.rl_enable_phone));
            returnTo(settings);
            assertEquals(on, PreferenceUtility.getPlaySilentSwitch(app));
            assertEquals(on, PreferenceUtility.getMusicEnabled(app));
            assertEquals(on, PreferenceUtility.getPhoneEnabled(app));
            assertEquals(on, ((Checkable) in(screen, R.id.layout_notifications_settings, R.id.switch_phone_enable)).isChecked());
        }
    }

    @Test
    public void hidingTheNotificationAsksForAccessThenHidesTheAppsOwn() {
        AppSettingsActivity screen = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        View row = in(screen, R.id.layout_notifications_settings, R.id.rlNotification);
        // Without listener access, the tap shows a dialog whose grant button opens the listener
        // settings, and hiding stays off.
        tap(row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.tv_grant));
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());
        assertFalse(SP.getBool(app, SP.IS_HIDE_NOTIFICATION, false));

        ComponentName listener = new ComponentName(app, NotificationHideService.class);
        // Marks the listener as enabled in secure settings, as granting access would.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener.flattenToString());
        NotificationHideService service = Robolectric.buildService(NotificationHideService.class).create().get();
        service.onListenerConnected();
        tap(row);
        // With access, the tap starts NotificationHideService and stores the hide flag.
        assertEquals(listener, shadowOf(screen).getNextStartedService().getComponent());
        assertTrue(SP.getBool(app, SP.IS_HIDE_NOTIFICATION, false));
        SP.putInt(app, SP.NOTIFICATION_ID, 7);
        Notification ongoing = new Notification.Builder(app, "c").setOngoing(true).build();
        // An ongoing notification posted from this package under the stored id 7 causes the stored
        // id to change.
        service.onNotificationPosted(new StatusBarNotification(app.getPackageName(), null, 7, null, 0, 0, 0, ongoing, Process.myUserHandle(), 0));
        assertFalse(SP.getInt(app, SP.NOTIFICATION_ID, 7) == 7);

        // A third tap switches hiding off, and a request for the next chime is broadcast.
        tap(row);
        assertFalse(SP.getBool(app, SP.IS_HIDE_NOTIFICATION, false));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> ClockUpdateService.ACTION_SET_NEW_ALARM.equals(i.getAction())));
    }

    /** A quick second tap, then a preview cut short (the screen left): the music volume comes back. */
    private void previewGivesBackTheMusicVolume(View speak) {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Sets the music stream to 3 while the app's chime volume is 10.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        PreferenceUtility.setVolume_value(app, 10);
        // Two quick taps, then a second of idle, after which the volume must be back at 3.
        speak.performClick();
        speak.performClick();
        idle(1);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        speak.performClick();
        // A third preview is reported stopped and interrupted for utterance tts_test, as when the
        // screen is left, and the volume must still come back.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getUtteranceProgressListener().onStop("tts_test", true);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void customChimeWordsArePreviewedAndReturned() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        // Opened as an edit of existing words, with language en-US, no voice and id 1.
        Intent start = new Intent(app, TTSEditActivity.class).putExtra("tts_text", "The time is %t")
                .putExtra("tts_language", "en-US").putExtra("tts_voice", "").putExtra("tts_id", "1");
        TTSEditActivity screen = Robolectric.buildActivity(TTSEditActivity.class, start).setup().get();
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle(1);
        ((EditText) screen.findViewById(R.id.edt_tts_text)).setText("Minute %m");
        tap(screen.findViewById(R.id.btnTtsSpeak));
        String spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
        // %m must become a two-digit minute.
        assertTrue(spoken, spoken.matches("Minute \\d\\d"));
        previewGivesBackTheMusicVolume(screen.findViewById(R.id.btnTtsSpeak));
        tap(screen.findViewById(R.id.img_done));
        assertEquals(131, shadowOf(screen).getResultCode());
        // Done returns the new words under tts_text_new and the language under tts_language.
        assertEquals("Minute %m", shadowOf(screen).getResultIntent().getStringExtra("tts_text_new"));
        assertEquals("en", Locale.forLanguageTag(shadowOf(screen).getResultIntent().getStringExtra("tts_language")).getLanguage());
    }
}
