/*
 * Schedules and handles custom chime alarms. setReminderAlarm moves an alarm to its next enabled
 * weekday in the future, stores that time in the alarm, packs the alarm into a broadcast to this
 * receiver and hands it to the AlarmManager; it cancels the alarm instead when the alarm is
 * inactive or disabled. When the broadcast fires, onReceive holds a wake lock, loads the sound
 * list, checks the chime switch, silent days and silent hours, then vibrates and plays the chosen
 * sound or forwards the alarm to the speech broadcast, and finally schedules the next occurrence.
 * The sound list must be built before a sound is played, because the alarm's sound position
 * indexes into it.
 */
package com.cymevik.easytimereminder.custom_chime.service;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.util.SparseBooleanArray;

import com.cymevik.easytimereminder.custom_chime.model.Alarm;
import com.cymevik.easytimereminder.custom_chime.util.AlarmUtilsCustom;
import com.cymevik.easytimereminder.models.Sounds;
import com.cymevik.easytimereminder.phone_call_manager.PhoneState;
import com.cymevik.easytimereminder.ui.activities.HomeActivity;
import com.cymevik.easytimereminder.utils.PreferenceUtility;
import com.cymevik.easytimereminder.utils.SP;
import com.cymevik.easytimereminder.utils.SoundUtils;
import com.cymevik.easytimereminder.utils.VibratorUtils;
import com.cymevik.easytimereminder.utils.alarm_utils.AlarmUtils;
import com.cymevik.easytimereminder.utils.alarm_utils.SilentTimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public final class CustomChimeAlarmReceiver extends BroadcastReceiver {
    /**
     * Key of the alarm parcel inside the BUNDLE_EXTRA bundle, used both for the scheduled
     * broadcast and for every speech broadcast sent from here.
     */
    public static final String ALARM_KEY = "alarm_key";
    /**
     * Preference key written as 1 through SP just before the speech broadcast, in the case where
     * the alarm's sound is off.
     */
    public static final String CUSTOM_VIBRATION = "custom_vibration";

    /**
     * The alarm is wrapped in its own Bundle under this extra rather than put on the intent
     * directly; onReceive reads it back the same way.
     */
    public static final String BUNDLE_EXTRA = "bundle_extra";
    private MediaPlayer mediaPlayer;

    private TextToSpeech tts;
    /**
     * Holds asset sounds first, in listing order, then custom files oldest first; alarm sound
     * positions index into this list, and getAllSounds rebuilds it on every received alarm.
     */
    ArrayList<Sounds> soundsList;

    /**
     * The alarm's time is overwritten with the next ringing time before it is parceled, so the
     * delivered copy carries the time it fired for, which onReceive checks against silent hours
     * and uses as the base for the following occurrence. The request code is the alarm's
     * notification id, so scheduling the same alarm again replaces its earlier pending broadcast
     * through FLAG_UPDATE_CURRENT.
     */
    public static void setReminderAlarm(Context context, Alarm reminder) {
        if(!AlarmUtilsCustom.isAlarmActive(reminder) || !reminder.isEnabled()) {
            cancelReminderAlarm(context, reminder);
            return;
        }

        reminder.setTime(getTimeForNextAlarm(reminder).getTimeInMillis());
        Intent intent = new Intent(context, CustomChimeAlarmReceiver.class);
        Bundle extra = new Bundle();
        extra.putParcelable(ALARM_KEY, reminder);
        intent.putExtra(BUNDLE_EXTRA, extra);
        PendingIntent mAlarmIntent;
        // Android 12 and later require an explicit mutability flag on every PendingIntent; older
        // versions get only FLAG_UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mAlarmIntent = PendingIntent.getBroadcast(context, reminder.notificationId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            mAlarmIntent = PendingIntent.getBroadcast(context, reminder.notificationId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        ScheduleAlarm als = ScheduleAlarm.with(context);
        als.schedule(reminder, mAlarmIntent);
    }

    /**
     * Each alarm is scheduled or cancelled on its own; an empty list does nothing.
     */
    public static void setReminderAlarms(Context context, List<Alarm> reminders) {
        for (Alarm reminder : reminders) {
            setReminderAlarm(context, reminder);
        }
    }
    /**
     * Starts at the alarm's stored time and steps forward one day at a time, at most seven times,
     * until it finds a day that is enabled and still in the future; if no day qualifies within
     * seven steps, the result is the stored time plus seven days.
     */
    private static Calendar getTimeForNextAlarm(Alarm reminder) {
        Calendar nextAlarmTime = Calendar.getInstance();
        nextAlarmTime.setTimeInMillis(reminder.getTime());
        long currentTime = System.currentTimeMillis();
        // startIndex is computed once; since i grows together with the date, (startIndex + i) % 7
        // stays the weekday index of the current candidate.
        int startIndex = getStartIndexFromTime(nextAlarmTime);
        SparseBooleanArray days = reminder.getDays();
        int i = 0;
        do {
            // Reads by position, so the days array must hold seven entries ordered Monday first.
            // Example: stored Wednesday 08:00, now Wednesday 09:00, Wednesday and Thursday
            // enabled; i=0 reads index 2, enabled but past, so a day is added; i=1 reads index 3,
            // enabled and future, giving Thursday 08:00.
            boolean willRing = days.valueAt((startIndex + i) % 7);
            willRing = willRing && nextAlarmTime.getTimeInMillis() > currentTime;
            if (willRing) break;
            nextAlarmTime.add(Calendar.DATE, 1);
            i++;
        } while (i < 7);
        return nextAlarmTime;
    }

    /**
     * Builds a PendingIntent with the same target class and request code as setReminderAlarm;
     * extras are not part of PendingIntent matching, so this finds and cancels the scheduled
     * broadcast without rebuilding the bundle.
     */
    public static void cancelReminderAlarm(Context context, Alarm reminder) {
        Intent intent = new Intent(context, CustomChimeAlarmReceiver.class);
        PendingIntent mAlarmIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mAlarmIntent = PendingIntent.getBroadcast(context, reminder.notificationId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            mAlarmIntent = PendingIntent.getBroadcast(context, reminder.notificationId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(mAlarmIntent);
    }

    /**
     * Maps Calendar.DAY_OF_WEEK (Sunday 1 to Saturday 7) to a Monday-first index: Monday 2 gives
     * 0, Saturday 7 gives 5, Sunday 1 gives 6; any other value falls back to 0.
     */
    private static int getStartIndexFromTime(Calendar nextAlarmTime) {
        int firedCalDay = nextAlarmTime.get(Calendar.DAY_OF_WEEK);
        switch (firedCalDay) {
            case 2: return 0;
            case 3: return 1;
            case 4: return 2;
            case 5: return 3;
            case 6: return 4;
            case 7: return 5;
            case 1: return 6;
            default: return 0;
        }
    }

    /**
     * Intent the system uses for the alarm clock entry, opening HomeActivity; it shares the
     * notification id with the broadcast PendingIntent but is an activity PendingIntent, so the
     * two do not match each other.
     */
    private static PendingIntent launchAlarmLandingPage(Context context, Alarm reminder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
             return PendingIntent.getActivity(context, reminder.notificationId(), launchIntent(context), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
             return PendingIntent.getActivity(context, reminder.notificationId(), launchIntent(context), PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    private static Intent launchIntent(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        // CLEAR_TOP removes activities above an existing HomeActivity so it comes to the front
        // instead of stacking a new copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Order matters here: the wake lock is taken first so the device stays awake, the sound list
     * is loaded before any playback by position, and rescheduling comes last.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, ":ClockUpdateService");
        // The timed acquire releases itself after ten minutes even if the release at the end is
        // never reached.
        wakeLock.acquire(10 * 60 * 1000 /*10 minutes*/);

        Bundle extra = intent.getBundleExtra(BUNDLE_EXTRA);

        Alarm alarm = extra.getParcelable(ALARM_KEY);
        // A missing alarm ends the call after releasing the lock, without rescheduling anything.
        if(alarm == null){
            wakeLock.release();
            return;
        }

        // Must run before checkMusicCallStatusAndPlay, which indexes the list by the alarm's sound
        // position.
        getAllSounds(context);
        int cur = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).
                getStreamVolume(AudioManager.STREAM_MUSIC);
        // The music stream volume as it is before any playback is stored through
        // PreferenceUtility.
        PreferenceUtility.setSystemSound(context, cur);
        if(PreferenceUtility.getSwitchCustomChime(context)) {
            // The chime path only runs when the custom chime switch is on, today is not a silent
            // day, the alarm's time is outside the silent window and the alarm is enabled.
            if (!SilentTimeUtils.isWithinSilentDays(context)
                    && !AlarmUtils.isWithinSilentTime(
                    context, alarm.getTime(),
                    PreferenceUtility.getSilent_start_long(context), PreferenceUtility.getSilent_end_long(context))
                    && alarm.isEnabled()) {
                if (alarm.getSwitch_enable_sound()) {
                    // With sound on: if both ots and before are set, no chime is played here and
                    // the alarm goes straight to the speech broadcast; with ots set and before
                    // unset, the chime plays and its completion listener sends the broadcast; with
                    // ots unset, only the chime plays.
                    if (alarm.getSwitch_ots()) {
                        if (!alarm.getSwitch_before()) {
                            checkMusicCallStatusAndPlay(context, alarm);
                        } else {
                            final Intent timeReminderIntent = new Intent("com.cymevik.easytimereminder.ACTION_TTS_RECEIVER_AFTER_CUSTOM");
                            final Bundle extra1 = new Bundle();
                            extra1.putParcelable(ALARM_KEY, alarm);
                            timeReminderIntent.putExtra(BUNDLE_EXTRA, extra1);
                            context.sendBroadcast(timeReminderIntent);
                        }
                    } else {
                        checkMusicCallStatusAndPlay(context, alarm);
                    }
                } else {
                    final Intent timeReminderIntent = new Intent("com.cymevik.easytimereminder.ACTION_TTS_RECEIVER_AFTER_CUSTOM");
                    final Bundle extra1 = new Bundle();
                    extra1.putParcelable(ALARM_KEY, alarm);
                    timeReminderIntent.putExtra(BUNDLE_EXTRA, extra1);
                    // The vibration flag is written before the broadcast is sent, so it is already
                    // stored when the broadcast goes out.
                    SP.putInt(context, CUSTOM_VIBRATION, 1);
                    context.sendBroadcast(timeReminderIntent);
                }
            }
        }
        // Rescheduling happens even when silent time or the master switch suppressed the chime,
        // so the chain of alarms continues; a disabled alarm is cancelled instead.
        setReminderAlarm(context, alarm);
        // Released right after scheduling; the player started above is not waited for.
        wakeLock.release();
    }

    /***
     * Builds the sounds list from the bundled assets and the app's custom sounds directory.
     */
    public void getAllSounds(Context mContext) {
        // A fresh list is created on each call, so entries never accumulate across alarms; any
        // exception is only logged, keeping whatever entries were added before it.
        soundsList = new ArrayList<>();
        try {

            // load sounds from assets
            String[] soundsAssets = mContext.getAssets().list("music");
            for (int i = 0; i < soundsAssets.length; i++) {
                Sounds mySong = new Sounds();
                // Asset entries get "-" as path, the marker playNotificationSound uses to open
                // them from the music asset folder instead of the file system.
                mySong.setName(soundsAssets[i]);
                mySong.setPath("-");
                soundsList.add(mySong);
            }

            // sort by last modified time
            Collections.sort(soundsList, (obj1, obj2) -> {
                File f1 = new File(obj1.getPath());
                File f2 = new File(obj2.getPath());
                if (f1.lastModified() > f2.lastModified()) {
                    return 1;
                } else if (f1.lastModified() < f2.lastModified()) {
                    return -1;
                } else {
                    return 0;
                }
            });


            // External Files
            File dirFiles = mContext.getExternalFilesDir("custom_sounds");
            if(dirFiles.exists()) {
                File[] fileArray = dirFiles.listFiles();
                // listFiles returns null on an I/O error or when the path is not a directory; then
                // only asset sounds are listed.
                if(fileArray!=null) {
                    ArrayList<Sounds> extraList = new ArrayList<>();

                    for (int i = 0; i < fileArray.length; i++) {
                        Sounds mysong = new Sounds();
                        mysong.setName(fileArray[i].getName());
                        mysong.setPath(fileArray[i].getAbsolutePath());
                        extraList.add(mysong);
                    }

                    // sort extra songs
                    Collections.sort(extraList, (obj1, obj2) -> {
                        File f1 = new File(obj1.getPath());
                        File f2 = new File(obj2.getPath());
                        if (f1.lastModified() > f2.lastModified()) {
                            return 1;
                        } else if (f1.lastModified() < f2.lastModified()) {
                            return -1;
                        } else {
                            return 0;
                        }
                    });
                    soundsList.addAll(extraList);
                }
            }
        } catch (Exception e) {
            Log.e("Exception", "Exception: " + e.getMessage());
        }
    }

    /**
     * If music is playing, the chime plays only when the music preference is off; otherwise it
     * plays when no call is active, or during a call only when the phone preference is off. Each
     * play vibrates with the alarm's vibration position and plays its sound position.
     */
    private void checkMusicCallStatusAndPlay(Context context, Alarm alarm){
        if(SoundUtils.isMusicPlaying()){
            if(!PreferenceUtility.getMusicEnabled(context)){
                VibratorUtils.vibrateDevice(context, true, alarm.getVposition());
                playNotificationSound(context, alarm.getPosition(), alarm);
            }
        }else{
            if (!PhoneState.isBusy(context)) {
                VibratorUtils.vibrateDevice(context, true, alarm.getVposition());
                playNotificationSound(context, alarm.getPosition(), alarm);
            } else if(!PreferenceUtility.getPhoneEnabled(context)) {
                VibratorUtils.vibrateDevice(context, true, alarm.getVposition());
                playNotificationSound(context, alarm.getPosition(), alarm);
            }
        }
    }


    /**
     * position indexes soundsList; a position outside it throws, the catch below logs it and
     * releases the player, and then nothing plays and no speech broadcast is sent.
     */
    public void playNotificationSound(Context context, int position, Alarm alarm){
        MediaPlayer mediaPlayer = new MediaPlayer();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
        }
        try{
            AssetFileDescriptor afd;
            // assets
            if (this.soundsList.get(position).getPath().equals("-")) {
                // Asset entries are opened by the same position in the music asset listing, which
                // lines up only because assets come first in soundsList and keep their listing
                // order.
                afd = context.getAssets().openFd("music/" + context.getAssets().list("music")[position]);
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // The descriptor may be closed once setDataSource returns.
                afd.close();
                // external files
            } else {
                mediaPlayer.setDataSource(this.soundsList.get(position).getPath());
            }

            // prepare blocks until the source is ready, so start below runs on a prepared player.
            mediaPlayer.prepare();
            SoundUtils.setVolumeToAppSettings(context);

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);
            mediaPlayer.start();
            // Speech after the chime is sent only once playback finishes, and only when spoken
            // time is on and not set to come first. The finished player is released.
            mediaPlayer.setOnCompletionListener(mp -> {

                if(alarm.getSwitch_ots() && !alarm.getSwitch_before()) {
                    final Intent timeReminderIntent = new Intent("com.cymevik.easytimereminder.ACTION_TTS_RECEIVER_AFTER_CUSTOM");
                    final Bundle extra1 = new Bundle();
                    extra1.putParcelable(ALARM_KEY, alarm);
                    timeReminderIntent.putExtra(BUNDLE_EXTRA, extra1);
                    context.sendBroadcast(timeReminderIntent);
                }
                mp.release();
            });

        }catch (Exception e){
            Log.e("Exception", "Exception: " + e.getMessage());
            mediaPlayer.release();
        }
    }

    /**
     * Pairs the AlarmManager with the context needed to build the alarm clock's landing page
     * intent.
     */
    private static class ScheduleAlarm {

        private final AlarmManager am;
        private final Context ctx;

        private ScheduleAlarm(AlarmManager am, Context ctx) {
            this.am = am;
            this.ctx = ctx;
        }

        static ScheduleAlarm with(Context context) {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            return new ScheduleAlarm(am, context);
        }

        /**
         * On Android 12 and later without exact alarm permission, it falls back to an inexact
         * RTC_WAKEUP alarm at the same time, with the AlarmClockInfo only supplying the trigger
         * time; with permission, and on older versions, setAlarmClock is used, which also passes
         * the landing page intent to the system.
         */
        void schedule(Alarm reminder, PendingIntent pendingIntent) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (am.canScheduleExactAlarms() ) {
                    am.setAlarmClock(new AlarmManager.AlarmClockInfo(reminder.getTime(),
                            launchAlarmLandingPage(ctx, reminder)), pendingIntent);
                } else {
                    am.set(AlarmManager.RTC_WAKEUP, new AlarmManager.AlarmClockInfo(reminder.getTime(),
                            launchAlarmLandingPage(ctx, reminder)).getTriggerTime(), pendingIntent) ;
                }
            } else {
                am.setAlarmClock(new AlarmManager.AlarmClockInfo(reminder.getTime(),
                        launchAlarmLandingPage(ctx, reminder)), pendingIntent);
            }
        }
    }
}
