/*
 * Receives the alarm broadcast, plays a sound from the app's bundled music assets and, 3 seconds
 * later, runs a task that speaks or plays the time. Which task runs depends on whether the
 * schedule is enabled. It then marks the alarm as triggered and broadcasts requests to set the
 * next alarm and reset progress. scheduleAlarmClock registers this receiver with AlarmManager for
 * the next stored time, and cancelAlarm removes it. Both build the same PendingIntent so that a
 * cancel matches a scheduled alarm.
 */
package com.cymevik.easytimereminder.alarm_manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;

import app.common.base.prefs.AlarmPrefs;
import app.main.core.tasks.PlayTimeTask;
import app.main.core.tasks.SpeakTimeTask;
import app.main.core.utils.AudioFocusHelper;
import app.main.core.utils.device.DeviceState;

import com.cymevik.easytimereminder.services.ClockUpdateService;

import java.io.IOException;

public class Alarm extends BroadcastReceiver {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, ":ClockUpdateService");
        // The 10-minute timeout caps how long the lock is held if the delayed release at the end
        // of this method never runs.
        wl.acquire(10 * 60 * 1000L);
        ComponentName receiverService = new ComponentName(context, ClockUpdateService.class);
        PackageManager pm2 = context.getPackageManager();
        // DONT_KILL_APP keeps the app process running while the service component is enabled.
        pm2.setComponentEnabledSetting(receiverService, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        Log.e("TAG", "onReceive: " + AlarmPrefs.getNextAlarmTime(context));
        Log.e("TAG", "onReceiveS: " + AlarmPrefs.getNextScheduledAlarmTime(context));
        if (AlarmPrefs.isAlarmEnabled(context)) {
            if (AlarmPrefs.isScheduleEnabled(context)) {
                // In schedule mode, a suppressed device plays nothing, but the triggered flag and
                // both broadcasts below still go out.
                if (!DeviceState.isAlarmSuppressed(context)) {
                    playMusic(context, AlarmPrefs.getSoundIndex(context));
                    // The Handler is bound to the receiver thread's looper, so the task runs there
                    // 3000 ms after the sound has started.
                    new Handler().postDelayed(new SpeakTimeTask(context), 3000);
                }
            } else {
                playMusic(context, AlarmPrefs.getSoundIndex(context));
                new Handler().postDelayed(new PlayTimeTask(context), 3000);
            }

            // This flag and the two broadcasts run only when the alarm is enabled, whichever mode
            // produced the sound.
            AlarmPrefs.setAlarmTriggered(context, true);

            context.sendBroadcast(new Intent("com.cymevik.easytimereminder.ACTION_SET_NEW_ALARM"));
            context.sendBroadcast(new Intent("com.cymevik.easytimereminder.ACTION_RESET_PROGRESS"));
        }

        // Released after the tasks posted above, so the device stays awake until they run.
        new Handler().postDelayed(wl::release, 3000);
    }

    public final void playMusic(Context context, int index) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
        }

        try {
            // The index selects an entry from the listing of the "music" asset folder, so it must
            // be below the number of entries listed.
            AssetFileDescriptor afd = context.getAssets().openFd("music/" + context.getAssets().list("music")[index]);
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.prepare();
            AudioFocusHelper.requestAudioFocus(context);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);
            // The player releases itself when playback ends, and the catch block below releases it
            // when loading fails.
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        } catch (IOException e) {
            mediaPlayer.release();
            e.printStackTrace();
        }
    }

    public void scheduleAlarm(Context context) {
        try {
            // Any exception from scheduling is only printed, so callers never see a failure.
            scheduleAlarmClock(context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void scheduleAlarmClock(Context context) {
        Intent intent = new Intent(context, Alarm.class);
        // Request code 123456, this intent and flags 0 must stay identical in cancelAlarm, or
        // cancel will not find this alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 123456, intent, 0);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        AlarmManager.AlarmClockInfo alarmClockInfo;

        if (AlarmPrefs.isScheduleEnabled(context)) {
            if (DeviceState.isAlarmSuppressed(context)) {
                // A suppressed device in schedule mode gets its pending alarm removed instead of a
                // new one.
                cancelAlarm(context);
                return;
            }
            alarmClockInfo = new AlarmManager.AlarmClockInfo(AlarmPrefs.getNextScheduledAlarmTime(context), pendingIntent);
        } else {
            alarmClockInfo = new AlarmManager.AlarmClockInfo(AlarmPrefs.getNextAlarmTime(context), pendingIntent);
        }

        // The same PendingIntent serves as the alarm clock's show intent and as the operation that
        // fires this receiver.
        alarmManager.setAlarmClock(alarmClockInfo, pendingIntent);
    }

    public void cancelAlarm(Context context) {
        Intent intent = new Intent(context, Alarm.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 123456, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }
}
