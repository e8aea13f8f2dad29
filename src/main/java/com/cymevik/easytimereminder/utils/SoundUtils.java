/*
 * Controls the music stream used for reminder playback. The volume can be set to the app's stored
 * level, the stored system level or the maximum, and transient audio focus is requested and
 * released around playback. looseAudioFocus restores the stored system volume before giving up
 * focus, so a caller that changed the volume should release focus through it.
 */
package com.cymevik.easytimereminder.utils;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.cymevik.easytimereminder.CymeVikApp;

public class SoundUtils {

    public static void setVolumeToSystem(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Flags 0 sets the level without showing the volume panel or playing a feedback sound.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, PreferenceUtility.getSystemSound(context), 0);
    }

    public static int gainAudioFocus(AudioManager audioManager, AudioManager.OnAudioFocusChangeListener focusListener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Transient may-duck focus asks other apps to lower their volume rather than stop.
            // With setWillPauseWhenDucked(true), the system does not duck this app automatically;
            // it reports the loss to focusListener instead. The AudioManager request result, such
            // as AUDIOFOCUS_REQUEST_GRANTED, is returned.
            return audioManager.requestAudioFocus(
                    new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
                            .setWillPauseWhenDucked(true)
                            .setOnAudioFocusChangeListener(focusListener)
                            .build());
        } else {
            return audioManager.requestAudioFocus(focusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);

        }
    }

    public static void looseAudioFocus(AudioManager mAudioManager, AudioManager.OnAudioFocusChangeListener focusChangeListener) {
        // Uses the application instance, not a caller's context, to reach the AudioManager.
        SoundUtils.setVolumeToSystem(CymeVikApp.getInstance());
        mAudioManager.abandonAudioFocus(focusChangeListener);
    }

    public static void setVolumeToAppSettings(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, PreferenceUtility.getVolume_value(context), 0);
    }

    public static void setMaxVolumeMedia(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
    }


    public static boolean isMusicPlaying() {

        AudioManager am = (AudioManager) CymeVikApp.getInstance().getSystemService(Context.AUDIO_SERVICE);
        boolean playing;
        try {
            // If the AudioManager is missing, the call throws here and the result is reported as
            // not playing.
            playing = am.isMusicActive();
        } catch (NullPointerException e) {
            playing = false;
        }
        return playing;
    }

    public static boolean isDeviceSilent(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            int ringerMode = audioManager.getRingerMode();
            // Vibrate mode counts as silent too, so only normal ringer mode returns false.
            return ringerMode == AudioManager.RINGER_MODE_SILENT || ringerMode == AudioManager.RINGER_MODE_VIBRATE;
        }
        return false;
    }
}
