/*
 * Handles each chime alarm broadcast. It first makes sure ClockUpdateService is running. If the
 * device is silent and playing while silent is turned off, it only schedules the next alarm.
 * Otherwise it holds a partial wake lock and picks how to announce the hour from preferences: a
 * vibration plus a play broadcast, or one of two speech broadcasts. It then sends broadcasts that
 * ask for the next chime and a progress reset. setAlarm and cancelAlarm build matching
 * PendingIntents with request code 1, so each scheduled chime replaces the previous one and
 * cancelAlarm can remove it.
 */
package com.cymevik.easytimereminder.alarm_manager;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import com.cymevik.easytimereminder.phone_call_manager.PhoneState;
import com.cymevik.easytimereminder.services.ClockUpdateService;
import com.cymevik.easytimereminder.utils.PreferenceUtility;
import com.cymevik.easytimereminder.utils.SoundUtils;
import com.cymevik.easytimereminder.utils.VibratorUtils;
import com.cymevik.easytimereminder.utils.alarm_utils.SilentTimeUtils;

public class AlarmReceiver extends BroadcastReceiver {
    public final int ALARM_REQUEST_CODE = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        long alaramId = intent.getLongExtra("alaramId", -1);
        // Starts the service only when it is not already running. From Android O on, a background
        // start has to use startForegroundService, and the service must then call startForeground
        // soon after.
        if (!isServiceRunning(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(new Intent(context, ClockUpdateService.class));
            } else {
                context.startService(new Intent(context, ClockUpdateService.class));
            }
        }
        // Silent device without the play-while-silent preference: nothing is announced. The next
        // alarm is still set directly, but none of the broadcasts further down are sent.
        if (SoundUtils.isDeviceSilent(context) && !PreferenceUtility.getPlaySilentSwitch(context)) {
            setAlarm(context);
        } else {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, ":ClockUpdateService");
            // With a timeout, the lock is released by the system after that time even if the
            // release at the end of the method is never reached.
            wakeLock.acquire(300_000); // 5 minutes (5 * 60 * 1000L)
            ComponentName componentName = new ComponentName(context, ClockUpdateService.class);
            // DONT_KILL_APP keeps the app's process alive while the component state changes.
            context.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Saves the media stream volume as it is before any chime plays, so other code can
            // read it back through PreferenceUtility.
            int ringingVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            PreferenceUtility.setSystemSound(context, ringingVolume);
            // With the hourly switch off, no announcing and no rescheduling happen here; only the
            // wake lock is taken and released.
            if (PreferenceUtility.getHourly_switch(context)) {
                if (PreferenceUtility.getSilent_switch(context)) {
                    // On silent days this branch is empty, so nothing is played or spoken, but the
                    // rescheduling broadcasts below are still sent.
                    if (SilentTimeUtils.isWithinSilentDays(context)) {

                    } else {
                        // Sound on leads to a played chime, with an optional speech broadcast
                        // first. Sound off sends only the speech broadcast with the AFTER action.
                        if (PreferenceUtility.getSound_switch(context)) {
                            //UNMUTE
                            if (PreferenceUtility.getOnlyTimeSwitch(context)) {
                                // The BEFORE action replaces the direct play here, so whatever
                                // receives it is responsible for playback.
                                if (PreferenceUtility.getSpeak_before(context)) {
                                    Intent ttsIntent = new Intent("com.cymevik.easytimereminder.ACTION_TTS_RECEIVER_BEFORE");
                                    context.sendBroadcast(ttsIntent);
                                } else {
                                    checkMusicCallStatusAndPlay(context);
                                }
                            } else {
                                checkMusicCallStatusAndPlay(context);
                            }

                        } else {
                            //TTS
                            Intent ttsIntent = new Intent("com.cymevik.easytimereminder.ACTION_TTS_RECEIVER_AFTER");
                            context.sendBroadcast(ttsIntent);
                        }
                    }

                } else {
                    // Same choice as in the silent-switch branch above, but without the silent-day
                    // check.
                    if (PreferenceUtility.getSound_switch(context)) {
                        //UNMUTE
                        if (PreferenceUtility.getOnlyTimeSwitch(context)) {
                            if (PreferenceUtility.getSpeak_before(context)) {
                                Intent ttsIntent = new Intent("com.cymevik.easytimereminder.ACTION_TTS_RECEIVER_BEFORE");
                                context.sendBroadcast(ttsIntent);
                            } else {
                                checkMusicCallStatusAndPlay(context);
                            }
                        } else {
                            checkMusicCallStatusAndPlay(context);
                        }
                    } else {
                        //TTS
                        Intent ttsIntent = new Intent("com.cymevik.easytimereminder.ACTION_TTS_RECEIVER_AFTER");
                        context.sendBroadcast(ttsIntent);
                    }

                }

                long timeEnd = SilentTimeUtils.getSilentTimeEndLong(context);
                PreferenceUtility.setHourly_switch(context, true);
                // The next chime is requested by broadcast here, unlike the silent-device path,
                // which calls setAlarm directly.
                Intent newChimeIntent = new Intent("com.cymevik.easytimereminder.ACTION_SET_NEW_ALARM");
                context.sendBroadcast(newChimeIntent);

                Intent intentResetProgress = new Intent("com.cymevik.easytimereminder.ACTION_RESET_PROGRESS");
                context.sendBroadcast(intentResetProgress);
            }
            wakeLock.release();
        }

    }

    /**
     * Music is checked before calls. Music playing with the music preference on, or a busy phone
     * with the phone preference on, means nothing is done. Every other case vibrates and then
     * sends the play broadcast.
     */
    private void checkMusicCallStatusAndPlay(Context context) {
        if (SoundUtils.isMusicPlaying()) {
            //On Music
            if (PreferenceUtility.getMusicEnabled(context)) {
                //Don't Play
            } else {
                //Play
                VibratorUtils.vibrateDevice(context, false, PreferenceUtility.getVibratorType(context));
                Intent soundIntent = new Intent("com.cymevik.easytimereminder.ACTION_JUST_PLAY");
                context.sendBroadcast(soundIntent);
            }
        } else if (PhoneState.isBusy(context)) {
            //On Call
            if (PreferenceUtility.getPhoneEnabled(context)) {
                //Don't Play
            } else {
                //Play
                VibratorUtils.vibrateDevice(context, false, PreferenceUtility.getVibratorType(context));
                Intent soundIntent = new Intent("com.cymevik.easytimereminder.ACTION_JUST_PLAY");
                context.sendBroadcast(soundIntent);
            }
        } else {
            VibratorUtils.vibrateDevice(context, false, PreferenceUtility.getVibratorType(context));
            Intent soundIntent = new Intent("com.cymevik.easytimereminder.ACTION_JUST_PLAY");
            context.sendBroadcast(soundIntent);
        }

    }

    /**
     * Any exception from scheduling is caught and logged, so it never escapes onReceive. The
     * silent path above and the time-change receiver both go through this method.
     */
    public void setAlarm(Context context) {
        try {
            setExactIdleAlarm(context);
        } catch (Exception e) {
            Log.e("Exception", "Exception: " + e);
        }
    }

    /**
     * Schedules the next chime with setAlarmClock, or cancels it when the silent days apply.
     *
     * @param context Activity or Application Context is needed.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void setExactIdleAlarm(Context context) {
        // PendingIntent matching ignores intent flags, so the intent without the flag in
        // cancelAlarm still matches this one.
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent pendingIntent;
        // Android 12 and later require a mutability flag on every PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(context, ALARM_REQUEST_CODE,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, ALARM_REQUEST_CODE,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // setAlarmClock fires exactly, even in Doze, and the same PendingIntent also serves as the
        // one shown to the user for the alarm. The silent-switch path reads a separate stored
        // time.
        if (PreferenceUtility.getSilent_switch(context)) {
            if (SilentTimeUtils.isWithinSilentDays(context)) {
                cancelAlarm(context);
            } else {
                manager.setAlarmClock(new AlarmManager.AlarmClockInfo(PreferenceUtility.getAlarm_time_silent(context), pendingIntent), pendingIntent);
            }
        } else {
            manager.setAlarmClock(new AlarmManager.AlarmClockInfo(PreferenceUtility.getAlarm_time(context), pendingIntent), pendingIntent);
        }
    }

    public void cancelAlarm(Context context) {

        Intent intent = new Intent(context, AlarmReceiver.class);

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(context, ALARM_REQUEST_CODE,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, ALARM_REQUEST_CODE,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(pendingIntent);
    }

    /**
     * On Android O and later, getRunningServices returns only the caller's own services. That is
     * enough here, because the check only looks for this app's ClockUpdateService.
     */
    boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (ClockUpdateService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
