/*
 * Runs as a foreground service that ticks once a second on the main looper, refreshing
 * silent-window timing, rescheduling the alarm at midnight and broadcasting ACTION_UPDATE_TIMING;
 * it also speaks the time or plays a chime when the app's broadcasts arrive. onCreate builds the
 * TextToSpeech engine, fetches the AudioManager and registers the receivers. onStartCommand arms
 * the alarm, posts the tick, goes foreground with a notification matching the hourly switch, then
 * applies any ENABLE or DISABLE action. Speech and chime share the engine, isSpeaking, soundsList
 * and a focus listener, and chain into each other. onDestroy undoes setup and requests a restart.
 */
package com.cymevik.easytimereminder.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.Toast;

import com.cymevik.easytimereminder.alarm_manager.AlarmReceiver;
import com.cymevik.easytimereminder.custom_chime.data.DatabaseHelper;
import com.cymevik.easytimereminder.custom_chime.model.Alarm;
import com.cymevik.easytimereminder.custom_chime.service.LoadAlarmsReceiver;
import com.cymevik.easytimereminder.models.Sounds;
import com.cymevik.easytimereminder.phone_call_manager.PhoneState;
import com.cymevik.easytimereminder.ui.activities.SplashActivity;
import com.cymevik.easytimereminder.utils.BuildNotificationUtils;
import com.cymevik.easytimereminder.utils.PreferenceUtility;
import com.cymevik.easytimereminder.utils.SP;
import com.cymevik.easytimereminder.utils.SoundUtils;
import com.cymevik.easytimereminder.utils.VibratorUtils;
import com.cymevik.easytimereminder.utils.alarm_utils.AlarmUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

/**
 * Implements OnInitListener so that every engine built with this service as its listener reports
 * to onInit. The OnAlarmsLoadedListener callback is left empty.
 */
public class ClockUpdateService extends Service implements TextToSpeech.OnInitListener, LoadAlarmsReceiver.OnAlarmsLoadedListener {


    public static final String CHANNEL_ID = "next_notification_channel_id";
    public static final String CHANNEL_NAME = "next_notification_channel";
    /**
     * Handled by newTimingReceiver, and also sent by setNewAlarmFor12AM itself. A midnight
     * rollover therefore comes back into this service through its own receiver, which re-arms the
     * alarm a second time and refreshes the notification.
     */
    public static final String ACTION_SET_NEW_ALARM = "com.cymevik.easytimereminder.ACTION_SET_NEW_ALARM";
    /**
     * ENABLE and DISABLE arrive two ways. They come either as broadcasts to enableTimingReceiver
     * and disableTimingReceiver, or as the action of a start intent read by handleIncomingActions.
     * Only the start-intent path also broadcasts a home enabled or paused action.
     */
    public static final String ACTION_DISABLE = "com.cymevik.easytimereminder.ACTION_DISABLE";
    public static final String ACTION_ENABLE = "com.cymevik.easytimereminder.ACTION_ENABLE";
    /**
     * The four speech actions form plain and custom pairs. The plain receivers speak the template
     * from PreferenceUtility. The custom ones expect an Alarm parcelable under "alarm_key" inside
     * the "bundle_extra" bundle and speak that alarm's own text.
     */
    public static final String ACTION_TTS_RECEIVER_BEFORE = "com.cymevik.easytimereminder.ACTION_TTS_RECEIVER_BEFORE";
    public static final String ACTION_TTS_RECEIVER_AFTER = "com.cymevik.easytimereminder.ACTION_TTS_RECEIVER_AFTER";
    public static final String ACTION_TTS_RECEIVER_BEFORE_CUSTOM = "com.cymevik.easytimereminder.ACTION_TTS_RECEIVER_BEFORE_CUSTOM";
    public static final String ACTION_TTS_RECEIVER_AFTER_CUSTOM = "com.cymevik.easytimereminder.ACTION_TTS_RECEIVER_AFTER_CUSTOM";
    /**
     * Plays the saved chime instead of speaking, through ttsReceiverJustPlay.
     */
    public static final String ACTION_JUST_PLAY = "com.cymevik.easytimereminder.ACTION_JUST_PLAY";



    /**
     * Received by ttsSpeakingReceiver, which rebuilds the engine so that new language and voice
     * settings take effect. On API 26 to 32 that receiver is not registered, so the broadcast has
     * no effect there.
     */
    public static final String ACTION_SET_SPEAKING = "com.cymevik.easytimereminder.ACTION_SET_SPEAKING";
    private static final String TAG = "ClockUpdateService123";
    /**
     * Handed out by onBind so that clients in the same process can reach this instance through
     * LocalBinder.getService.
     */
    private final IBinder iBinder = new LocalBinder();
    /**
     * Starts on the main looper; setHandler later swaps it for a handler on the calling thread's
     * looper. The tick always reposts through whatever this field holds at that moment.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single AlarmReceiver instance is used for every setAlarm and cancelAlarm call in this
     * service.
     */
    AlarmReceiver alarmReceiver = new AlarmReceiver();
    /**
     * Rebuilt by getAllSounds before each chime. A saved sound position is an index into this
     * list, so a position names the same sound only while the asset folder and the custom sound
     * folder keep the same contents.
     */
    ArrayList<Sounds> soundsList;
    /**
     * Assigned in onCreate before any receiver is registered, so the focus calls made by the
     * receivers see a non-null manager.
     */
    AudioManager am;
    /**
     * One-second tick. Each run refreshes the silent-window timing from the saved start and end,
     * checks for the midnight rollover, broadcasts ACTION_UPDATE_TIMING and reposts itself, so it
     * keeps running until removeHandler removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            long start = PreferenceUtility.getSilent_start_long(ClockUpdateService.this);
            long end = PreferenceUtility.getSilent_end_long(ClockUpdateService.this);
            AlarmUtils.getAlarmTimeSilent(ClockUpdateService.this, start, end);
            setNewAlarmFor12AM();
            Intent intent = new Intent("com.cymevik.easytimereminder.ACTION_UPDATE_TIMING");
            sendBroadcast(intent);
            handler.postDelayed(this, 1000);
        }
    };
    private TextToSpeech tts;
    /**
     * True between an utterance's onStart and its onDone or onError; speakOut does nothing while
     * it is set. speakOutCustom neither reads nor writes it.
     */
    private boolean isSpeaking = false;
    /**
     * Recomputes the silent window, shows the notification in the ENABLED state whatever the
     * hourly switch holds, and then re-arms the alarm.
     */
    private final BroadcastReceiver newTimingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(TAG, "onReceive: newTimingReceiver ");
            AlarmUtils.getAlarmTimeSilent(context, PreferenceUtility.getSilent_start_long(context), PreferenceUtility.getSilent_end_long(context));
            Log.e("TAG", "onReceivegfsgd: 1");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // The notification id comes from SP, falling back to the current time cast to int,
                // which keeps only the low 32 bits and can be negative. From API 34 the media
                // playback service type is passed, so each foreground call is split by version.
                startForeground(SP.getInt(getApplicationContext(), SP.NOTIFICATION_ID, (int) System.currentTimeMillis()), BuildNotificationUtils.buildForegroundNotification(ClockUpdateService.this, TimerStatus.ENABLED),ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                startForeground(SP.getInt(getApplicationContext(), SP.NOTIFICATION_ID, (int) System.currentTimeMillis()), BuildNotificationUtils.buildForegroundNotification(ClockUpdateService.this, TimerStatus.ENABLED));
            }
            alarmReceiver.setAlarm(ClockUpdateService.this);
        }
    };

    /**
     * Cancels the alarm and stops the tick before clearing the hourly switch, then swaps the
     * notification to the DISABLED state.
     */
    private final BroadcastReceiver disableTimingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            alarmReceiver.cancelAlarm(context);
            removeHandler();
            PreferenceUtility.setHourly_switch(context, false);
            Log.e("TAG", "onReceivegfsgd: 2");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(SP.getInt(getApplicationContext(), SP.NOTIFICATION_ID, (int) System.currentTimeMillis()), BuildNotificationUtils.buildForegroundNotification(ClockUpdateService.this, TimerStatus.DISABLED),ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                startForeground(SP.getInt(getApplicationContext(), SP.NOTIFICATION_ID, (int) System.currentTimeMillis()), BuildNotificationUtils.buildForegroundNotification(ClockUpdateService.this, TimerStatus.DISABLED));
            }
        }
    };

    /**
     * Restarts the tick through setHandler, which first removes any pending tick so that only one
     * chain runs. It then arms the alarm, sets the hourly switch and shows the ENABLED
     * notification.
     */
    private final BroadcastReceiver enableTimingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setHandler();
            alarmReceiver.setAlarm(ClockUpdateService.this);
            PreferenceUtility.setHourly_switch(context, true);
            Log.e("TAG", "onReceivegfsgd: 3");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(SP.getInt(getApplicationContext(), SP.NOTIFICATION_ID, (int) System.currentTimeMillis()), BuildNotificationUtils.buildForegroundNotification(ClockUpdateService.this, TimerStatus.ENABLED),ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                startForeground(SP.getInt(getApplicationContext(), SP.NOTIFICATION_ID, (int) System.currentTimeMillis()), BuildNotificationUtils.buildForegroundNotification(ClockUpdateService.this, TimerStatus.ENABLED));
            }

        }
    };
    /**
     * Only logs focus changes. The same instance is passed to every gain and release call, so a
     * request and its release refer to one listener.
     */
    AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case (AudioManager.AUDIOFOCUS_GAIN):
                    Log.e("TAG", "Check 1 AUDIOFOCUS: AUDIOFOCUS_GAIN");
                    break;
                case (AudioManager.AUDIOFOCUS_LOSS):
                    Log.e("TAG", "Check 1 AUDIOFOCUS: AUDIOFOCUS_LOSS");
                    break;
                case (AudioManager.AUDIOFOCUS_LOSS_TRANSIENT):
                    Log.e("TAG", "Check 1 AUDIOFOCUS: AUDIOFOCUS_LOSS_TRANSIENT");
                    break;
                case (AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK):
                    Log.e("TAG", "Check 1 AUDIOFOCUS: AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    break;
            }
        }
    };
    private final BroadcastReceiver ttsSpeakingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast shuts the old engine down, with anything it was saying, and builds a
            // new one, and onInit then applies the saved language and voice to it.
            if (tts != null) tts.shutdown();
            // Cleared so that speakOut is not blocked by an utterance the old engine will no
            // longer finish.
            isSpeaking = false;
            tts = new TextToSpeech(ClockUpdateService.this, ClockUpdateService.this);
        }
    };
    private final BroadcastReceiver ttsReceiverBefore = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A true music setting means stay quiet while music plays, and a true phone setting
            // means stay quiet during a call. In those two cases this receiver only releases audio
            // focus. Otherwise it speaks first and then vibrates with the saved vibration type.
            if (SoundUtils.isMusicPlaying()) {
                if (PreferenceUtility.getMusicEnabled(ClockUpdateService.this)) {
                    SoundUtils.looseAudioFocus(am, focusChangeListener);
                } else {
                    speakOut();
                    VibratorUtils.vibrateDevice(ClockUpdateService.this, false,PreferenceUtility.getVibratorType(ClockUpdateService.this));
                }
            } else {
                if (PhoneState.isBusy(ClockUpdateService.this)) {
                    if (PreferenceUtility.getPhoneEnabled(ClockUpdateService.this)) {
                        SoundUtils.looseAudioFocus(am, focusChangeListener);
                    } else {
                        speakOut();
                        VibratorUtils.vibrateDevice(ClockUpdateService.this, false,PreferenceUtility.getVibratorType(ClockUpdateService.this));
                    }
                } else {
                    speakOut();
                    VibratorUtils.vibrateDevice(ClockUpdateService.this, false,PreferenceUtility.getVibratorType(ClockUpdateService.this));
                }
            }
        }
    };
    /**
     * Uses the same music and call gating as ttsReceiverBefore, but vibrates before speaking. A
     * suppressed case does nothing at all instead of releasing audio focus.
     */
    private final BroadcastReceiver ttsReceiverAfter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SoundUtils.isMusicPlaying()) {
                if (!PreferenceUtility.getMusicEnabled(ClockUpdateService.this)) {
                    VibratorUtils.vibrateDevice(ClockUpdateService.this, false,PreferenceUtility.getVibratorType(ClockUpdateService.this));
                    speakOut();
                }
            } else {
                if (PhoneState.isBusy(ClockUpdateService.this)) {
                    if (!PreferenceUtility.getPhoneEnabled(ClockUpdateService.this)) {
                        VibratorUtils.vibrateDevice(ClockUpdateService.this, false,PreferenceUtility.getVibratorType(ClockUpdateService.this));
                        speakOut();
                    }
                } else {
                    VibratorUtils.vibrateDevice(ClockUpdateService.this, false,PreferenceUtility.getVibratorType(ClockUpdateService.this));
                    speakOut();
                }
            }
        }
    };

    /**
     * Uses the same gating as ttsReceiverAfter but plays the chime at the saved sound position
     * instead of speaking. That chime can itself lead into speech when it completes.
     */
    private final BroadcastReceiver ttsReceiverJustPlay = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SoundUtils.isMusicPlaying()) {
                if (!PreferenceUtility.getMusicEnabled(ClockUpdateService.this)) {
                    VibratorUtils.vibrateDevice(ClockUpdateService.this, false,PreferenceUtility.getVibratorType(ClockUpdateService.this));
                    playNotificationSoundJustPlay(ClockUpdateService.this,PreferenceUtility.getSound_position(context));
                }
            } else {
                if (PhoneState.isBusy(ClockUpdateService.this)) {
                    if (!PreferenceUtility.getPhoneEnabled(ClockUpdateService.this)) {
                        VibratorUtils.vibrateDevice(ClockUpdateService.this, false,PreferenceUtility.getVibratorType(ClockUpdateService.this));
                        playNotificationSoundJustPlay(ClockUpdateService.this,PreferenceUtility.getSound_position(context));
                    }
                } else {
                    VibratorUtils.vibrateDevice(ClockUpdateService.this, false,PreferenceUtility.getVibratorType(ClockUpdateService.this));
                    playNotificationSoundJustPlay(ClockUpdateService.this,PreferenceUtility.getSound_position(context));
                }
            }
        }
    };



    /**
     * Called once for each engine built with this service as its listener, after the engine's
     * asynchronous start, and applies the saved language and voice. Any exception is printed and
     * swallowed.
     */
    @Override
    public void onInit(int status) {
        try {
            if (status == TextToSpeech.SUCCESS) {
                String language = PreferenceUtility.ttscustom_getLanguage(this);
                String voiceName = PreferenceUtility.ttscustom_getVoice(this);

                // Apply the saved language
                if (language != null && !language.isEmpty()) {
                    Locale locale = Locale.forLanguageTag(language);
                    // The result of setLanguage is not checked here, so an unsupported tag leaves
                    // the engine on whatever language it already had.
                    tts.setLanguage(locale);
                }

                // Select the saved voice by name
                if (voiceName != null && !voiceName.isEmpty()) {
                    Set<Voice> voices = tts.getVoices();
                    // The first voice whose name matches exactly is chosen. If none matches, the
                    // engine keeps its current voice.
                    for (Voice voice : voices) {
                        if (voice.getName().equals(voiceName)) {
                            tts.setVoice(voice);
                            break;
                        }
                    }
                }
            } else {
                Toast.makeText(ClockUpdateService.this, "TTS initialization failed", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Vibration here uses the alarm's own vibration position with the custom flag set to true,
     * instead of the global vibrator type. A missing bundle or parcelable throws inside the try
     * and is only logged, so nothing is spoken.
     */
    private final BroadcastReceiver ttsReceiverBeforeCustom = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                Bundle extra = intent.getBundleExtra("bundle_extra");
                Alarm alarm = extra.getParcelable("alarm_key");
                // Suppressed when music is playing with the music setting on, or when a call is
                // active with the phone setting on. In those cases neither vibration nor speech
                // happens and focus is left alone.
                if (SoundUtils.isMusicPlaying()) {
                    if (!PreferenceUtility.getMusicEnabled(ClockUpdateService.this)) {
                        VibratorUtils.vibrateDevice(ClockUpdateService.this, true, alarm.getVposition());

                        speakOutCustom(alarm);
                    }
                } else {

                    if (PhoneState.isBusy(ClockUpdateService.this)) {
                        if (!PreferenceUtility.getPhoneEnabled(ClockUpdateService.this)) {
                            VibratorUtils.vibrateDevice(ClockUpdateService.this, true, alarm.getVposition());

                            speakOutCustom(alarm);
                        }
                    } else {
                        VibratorUtils.vibrateDevice(ClockUpdateService.this, true, alarm.getVposition());

                        speakOutCustom(alarm);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Exception", "Exception: " + e.getMessage());
            }
        }
    };
    /**
     * Reads the alarm at once but acts on it 1000 ms later on a fresh main-looper handler. The
     * surrounding try covers only the reading of the extras, so an exception thrown later inside
     * run is not caught here.
     */
    private final BroadcastReceiver ttsReceiverAfterCustom = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Bundle extra = intent.getBundleExtra("bundle_extra");
                Alarm alarm = extra.getParcelable("alarm_key");
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Same music and call gating as ttsReceiverBeforeCustom, applied at the
                        // time the delayed run executes rather than when the broadcast arrived.
                        if (SoundUtils.isMusicPlaying()) {
                            if (!PreferenceUtility.getMusicEnabled(ClockUpdateService.this)) {
                                VibratorUtils.vibrateDevice(ClockUpdateService.this, true, alarm.getVposition());
                                speakOutCustom(alarm);
                            }
                        } else {

                            if (PhoneState.isBusy(ClockUpdateService.this)) {
                                if (!PreferenceUtility.getPhoneEnabled(ClockUpdateService.this)) {
                                    VibratorUtils.vibrateDevice(ClockUpdateService.this, true, alarm.getVposition());
                                    speakOutCustom(alarm);
                                }
                            } else {
                                VibratorUtils.vibrateDevice(ClockUpdateService.this, true, alarm.getVposition());
                                speakOutCustom(alarm);
                            }
                        }
                    }
                }, 1000);

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Exception", "Exception: " + e.getMessage());
            }
        }
    };

    /**
     * Plays the saved chime and vibrates, unless music is playing with the music setting on or a
     * call is active with the phone setting on. speakOut reaches this when the sound is configured
     * to follow speech.
     */
    private void checkMusicCallStatusAndPlay(Context context) {
        if (SoundUtils.isMusicPlaying()) {
            if (!PreferenceUtility.getMusicEnabled(context)) {
                playNotificationSound(context,PreferenceUtility.getSound_position(context));
                VibratorUtils.vibrateDevice(context, false,PreferenceUtility.getVibratorType(context));
            }
        } else {
            if (!PhoneState.isBusy(context)) {
                playNotificationSound(context,PreferenceUtility.getSound_position(context));
                VibratorUtils.vibrateDevice(context, false,PreferenceUtility.getVibratorType(context));
            } else {
                if (!PreferenceUtility.getPhoneEnabled(context)) {
                    playNotificationSound(context,PreferenceUtility.getSound_position(context));
                    VibratorUtils.vibrateDevice(context, false,PreferenceUtility.getVibratorType(context));
                }
            }
        }
    }

    /**
     * Plays the chime at the given position in soundsList once. Positions below the asset count
     * map to bundled files in the assets "music" folder; later positions map to custom files by
     * absolute path. On completion it either speaks the time or releases audio focus, which makes
     * it the sound-first half of a sound-then-speech chain.
     */
    public void playNotificationSound(Context context, int position) {
        getAllSounds();
        MediaPlayer mediaPlayer = new MediaPlayer();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
        }

        try {
            getAllSounds();
            // With an empty list nothing plays and audio focus is never requested. A position past
            // the end throws IndexOutOfBoundsException, which the catch logs after releasing the
            // player.
            if (!soundsList.isEmpty()) {
                if (soundsList.get(position).getPath().equals("-")) {
                    // An entry whose path is "-" is a bundled asset. Its file name is looked up by
                    // the same index in the assets listing, which lines up because getAllSounds
                    // puts the assets first and keeps their listing order.
                    AssetFileDescriptor descriptor = context.getAssets().openFd("music/" + context.getAssets().list("music")[position]);
                    mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                    descriptor.close();
                } else {
                    mediaPlayer.setDataSource(soundsList.get(position).getPath());
                }

                // prepare runs synchronously, so a bad file fails here, inside the try, before any
                // focus is requested.
                mediaPlayer.prepare();
                SoundUtils.setVolumeToAppSettings(context);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setLooping(false);
                // The player starts only when audio focus is granted; otherwise this chime is
                // skipped.
                if (SoundUtils.gainAudioFocus(am, focusChangeListener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    mediaPlayer.start();
                }
                // If the only-time switch is on and speak_before is off, the sound was meant to
                // come first, so speech follows and keeps focus. In every other case focus is
                // released here.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mediaPlayer.release();
                        if (PreferenceUtility.getOnlyTimeSwitch(context)) {
                            if (!PreferenceUtility.getSpeak_before(context)) {
                                speakOut();
                            } else {
                                SoundUtils.looseAudioFocus(am, focusChangeListener);
                            }
                        } else {
                            SoundUtils.looseAudioFocus(am, focusChangeListener);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Releases the player after any failure during lookup, preparation or start.
            mediaPlayer.release();
            e.printStackTrace();
            Log.e("Exception", "Exception: " + e.getMessage());
        }
    }

    /**
     * Same lookup, preparation and completion chain as playNotificationSound, used by the
     * just-play receiver. The only difference is that a failure is logged without printing the
     * stack trace.
     */
    public void playNotificationSoundJustPlay(Context context, int position) {
        getAllSounds();
        MediaPlayer mediaPlayer = new MediaPlayer();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
        }

        try {
            getAllSounds();
            if (!soundsList.isEmpty()) {
                if (soundsList.get(position).getPath().equals("-")) {
                    AssetFileDescriptor descriptor = context.getAssets().openFd("music/" + context.getAssets().list("music")[position]);
                    mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                    descriptor.close();
                } else {
                    mediaPlayer.setDataSource(soundsList.get(position).getPath());
                }

                mediaPlayer.prepare();
                SoundUtils.setVolumeToAppSettings(context);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setLooping(false);
                if (SoundUtils.gainAudioFocus(am, focusChangeListener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    mediaPlayer.start();
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mediaPlayer.release();
                        if (PreferenceUtility.getOnlyTimeSwitch(context)) {
                            if (!PreferenceUtility.getSpeak_before(context)) {
                                speakOut();
                            } else {
                                SoundUtils.looseAudioFocus(am, focusChangeListener);
                            }
                        } else {
                            SoundUtils.looseAudioFocus(am, focusChangeListener);
                        }
                    }
                });
            }
        } catch (Exception e) {
            mediaPlayer.release();
            Log.e("Exception", "Exception: " + e.getMessage());
        }
    }


    /**
     * Speaks the global template with the current time filled in, unless an utterance is already
     * running. Each call reapplies the saved language and voice and installs a listener whose
     * onDone may chain to a chime. It speaks with QUEUE_FLUSH, so anything already queued is
     * dropped, and any failure resets isSpeaking and releases audio focus.
     */
    private void speakOut() {
        try {
            if (!isSpeaking) {
                if (tts == null) {
                    // A newly built engine starts asynchronously, and onInit applies the saved
                    // settings once it is ready.
                    tts = new TextToSpeech(this, this);
                }
                String language = PreferenceUtility.ttscustom_getLanguage(this);
                String voiceName = PreferenceUtility.ttscustom_getVoice(this);
                // Apply the saved language
                Locale locale = Locale.forLanguageTag(language);
                tts.setLanguage(locale);

                // Select the saved voice by name
                if (voiceName != null && !voiceName.isEmpty()) {
                    Set<Voice> voices = tts.getVoices();
                    for (Voice voice : voices) {
                        if (voice.getName().equals(voiceName)) {
                            tts.setVoice(voice);

                            break;
                        }
                    }
                }
                // Replaced on every call, so only the callbacks of the most recent speakOut run.
                tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String s) {
                        isSpeaking = true;
                    }

                    @Override
                    public void onDone(String s) {
                        isSpeaking = false;

                        // Posted to the main looper 500 ms after the utterance ends. A chime
                        // follows only when the sound switch, the only-time switch and
                        // speak_before are all on; otherwise audio focus is released.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (PreferenceUtility.getSound_switch(ClockUpdateService.this)) {
                                    if (PreferenceUtility.getOnlyTimeSwitch(ClockUpdateService.this)) {
                                        if (PreferenceUtility.getSpeak_before(ClockUpdateService.this)) {
                                            checkMusicCallStatusAndPlay(ClockUpdateService.this);
                                        } else {
                                            SoundUtils.looseAudioFocus(am, focusChangeListener);
                                        }
                                    } else {
                                        SoundUtils.looseAudioFocus(am, focusChangeListener);
                                    }
                                } else {
                                    SoundUtils.looseAudioFocus(am, focusChangeListener);
                                }
                            }
                        }, 500);
                    }

                    @Override
                    public void onError(String s) {
                        // On an engine error the flag is cleared and focus released, so the next
                        // speakOut is not blocked.
                        isSpeaking = false;
                        SoundUtils.looseAudioFocus(am, ClockUpdateService.this.focusChangeListener);

                    }
                });
                // The bundle carries an empty utterance id, while the id actually passed to speak
                // is formattedTime.
                Bundle params = new Bundle();
                String UTTERANCE_ID = "";
                params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, UTTERANCE_ID);
                Calendar rightNow = Calendar.getInstance();
                rightNow.setTimeInMillis(System.currentTimeMillis());
                // The pattern comes from AlarmUtils.getDefaultFormat and is rendered in the saved
                // locale.
                SimpleDateFormat format = new SimpleDateFormat(AlarmUtils.getDefaultFormat(ClockUpdateService.this), locale);
                String formattedTime = format.format(rightNow.getTime());
                if (DateFormat.is24HourFormat(ClockUpdateService.this)) {
                    if (formattedTime.charAt(3) == '0') {
                        char[] modified = formattedTime.toCharArray();
                        modified[3] = '0';
                        formattedTime = String.valueOf(modified);
                    }
                    // In 24-hour mode a leading zero becomes a space and then the colon becomes a
                    // space, so a string such as "07:45" becomes " 7 45".
                    if (formattedTime.charAt(0) == '0') {
                        char[] modified = formattedTime.toCharArray();
                        modified[0] = ' ';
                        formattedTime = String.valueOf(modified);
                    }
                    formattedTime = formattedTime.replace(":", " ");
                    if (formattedTime.charAt(3) == '0' && formattedTime.charAt(4) == '0') {
                        formattedTime = formattedTime.substring(0, formattedTime.length() - 1) + "clock";

                    }
                }
                // The template may contain %t (time), %d (weekday name), %h (hour), %m (minute)
                // and %ft (day, month, weekday and time). Replacing %t first does not disturb %ft,
                // because "%ft" does not contain the sequence "%t".
                String tts_text = PreferenceUtility.ttsfragement_getText(ClockUpdateService.this);
                String tts_params = "";
                // formattedTime is empty only when the pattern yields nothing. In that case,
                // 12-hour mode falls back to the locale's SHORT time style for %t.
                if (formattedTime.isEmpty()) {
                    if (DateFormat.is24HourFormat(ClockUpdateService.this)) {
                        tts_params = tts_text.replace("%t", new SimpleDateFormat("HH mm", locale).format(new Date())).replace("%d", new SimpleDateFormat("EEEE", locale).format(new Date())).replace("%h", new SimpleDateFormat("HH", locale).format(new Date())).replace("%m", new SimpleDateFormat("mm", locale).format(new Date())).replace("%ft", new SimpleDateFormat("d MMMM EEEE HH:mm", locale).format(new Date()));
                    } else {
                        tts_params = tts_text.replace("%t", java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT, locale).format(new Date())).replace("%d", new SimpleDateFormat("EEEE", locale).format(new Date())).replace("%h", String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))).replace("%m", String.valueOf(Calendar.getInstance().get(Calendar.MINUTE))).replace("%ft", new SimpleDateFormat("d MMMM EEEE hh:mm a", locale).format(new Date()));
                    }

                } else {
                    if (DateFormat.is24HourFormat(ClockUpdateService.this)) {
                        // In 24-hour mode every placeholder is formatted directly. For example, at
                        // 09:05 %t gives "09 05", %h gives "09" and %m gives "05", and %d gives
                        // the weekday name in the saved locale.
                        tts_params = tts_text.replace("%t", new SimpleDateFormat("HH mm", locale).format(new Date())).replace("%d", new SimpleDateFormat("EEEE", locale).format(new Date())).replace("%h", new SimpleDateFormat("HH", locale).format(new Date())).replace("%m", new SimpleDateFormat("mm", locale).format(new Date())).replace("%ft", new SimpleDateFormat("d MMMM EEEE HH:mm", locale).format(new Date()));
                    } else {
                        // In 12-hour mode %t is the formatted time, but %h comes from HOUR_OF_DAY
                        // and %m is not padded. At 3:05 PM, for example, %h becomes "15" and %m
                        // becomes "5".
                        tts_params = tts_text.replace("%t", formattedTime).replace("%d", new SimpleDateFormat("EEEE", locale).format(new Date())).replace("%h", String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))).replace("%m", String.valueOf(Calendar.getInstance().get(Calendar.MINUTE))).replace("%ft", new SimpleDateFormat("d MMMM EEEE hh:mm a", locale).format(new Date()));
                    }
                }
                // Volume is set to the app's level before focus is requested. If focus is refused,
                // nothing is spoken and no utterance callbacks fire, so isSpeaking stays false.
                SoundUtils.setVolumeToAppSettings(this);
                if (SoundUtils.gainAudioFocus(am, focusChangeListener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    tts.speak(tts_params, TextToSpeech.QUEUE_FLUSH, params, formattedTime);
                }
            }
        } catch (Exception e) {
            isSpeaking = false;
            e.printStackTrace();
            Log.e("Exception", "Exception: " + e.getMessage());
            SoundUtils.looseAudioFocus(am, ClockUpdateService.this.focusChangeListener);

        }

    }

    /**
     * Speaks one alarm's own template in the language stored for that alarm's id, with the voice
     * named by the alarm, and may chain to that alarm's chime. It has no isSpeaking guard and no
     * try block, so exceptions reach the caller.
     */
    private void speakOutCustom(Alarm alarm) {
        if (tts == null) {
            tts = new TextToSpeech(this, this);
        }
        // The id goes through its string form before parseInt, so a value outside the int range
        // would throw NumberFormatException.
        String language = DatabaseHelper.getInstance(this).getLanguageById(Integer.parseInt(String.valueOf(alarm.getId())));


        Log.e(TAG, "speakOutCustom: " + alarm.getId());
        String varName = alarm.getTtsVoice();

        Log.e(TAG, "speakOutCustom...1: " + alarm.getTtsVoice());
        // Ensure the specified language is supported
        if (language != null && !language.isEmpty()) {
            Locale locale = Locale.forLanguageTag(language);
            int langAvailable = tts.setLanguage(locale);
            // If the alarm's language is missing or unsupported, this returns before any listener
            // change or focus request, so nothing is spoken and focus is untouched.
            if (langAvailable == TextToSpeech.LANG_MISSING_DATA || langAvailable == TextToSpeech.LANG_NOT_SUPPORTED) {
                return;
            }
        }

        // Set the voice model based on the varName
        if (varName != null && !varName.isEmpty()) {
            Set<Voice> voices = tts.getVoices();
            for (Voice voice : voices) {
                if (voice.getName().equals(varName)) {
                    tts.setVoice(voice);
                    break;
                }
            }
        }
        // Replaces any listener that speakOut installed on the shared engine.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String s) {

            }

            @Override
            public void onDone(String s) {
                // After 500 ms the alarm's chime plays only if its sound, only-time and before
                // switches are all on and neither the music gate nor the call gate suppresses it.
                // Every other case releases focus.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (alarm.getSwitch_enable_sound()) {
                            if (alarm.getSwitch_ots()) {
                                if (alarm.getSwitch_before()) {
                                    if (SoundUtils.isMusicPlaying()) {
                                        if (!PreferenceUtility.getMusicEnabled(ClockUpdateService.this)) {
                                            ClockUpdateService.this.playNotificationSoundCustom(ClockUpdateService.this, alarm);
                                        } else {
                                            SoundUtils.looseAudioFocus(am, focusChangeListener);

                                        }
                                    } else {

                                        if (PhoneState.isBusy(ClockUpdateService.this)) {
                                            if (!PreferenceUtility.getPhoneEnabled(ClockUpdateService.this)) {
                                                ClockUpdateService.this.playNotificationSoundCustom(ClockUpdateService.this, alarm);
                                            } else {
                                                SoundUtils.looseAudioFocus(am, focusChangeListener);

                                            }
                                        } else {
                                            ClockUpdateService.this.playNotificationSoundCustom(ClockUpdateService.this, alarm);
                                        }
                                    }

                                } else {
                                    SoundUtils.looseAudioFocus(am, focusChangeListener);
                                }
                            } else {
                                SoundUtils.looseAudioFocus(am, focusChangeListener);
                            }
                        } else {
                            SoundUtils.looseAudioFocus(am, focusChangeListener);
                        }
                    }
                }, 500);
            }

            @Override
            public void onError(String s) {

            }
        });
        Bundle params = new Bundle();
        String UTTERANCE_ID = "";
        params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, UTTERANCE_ID);
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTimeInMillis(System.currentTimeMillis());
        SimpleDateFormat timeNow;
        // With no stored language, the default locale is used both for the time pattern and for
        // the placeholders below.
        if (language != null && !language.isEmpty()) {
            Locale locale = Locale.forLanguageTag(language);
            timeNow = new SimpleDateFormat(AlarmUtils.getDefaultFormat(ClockUpdateService.this), locale);
        } else {
            timeNow = new SimpleDateFormat(AlarmUtils.getDefaultFormat(ClockUpdateService.this), Locale.getDefault());
        }

        String formattedTime = timeNow.format(rightNow.getTime());
        String tts_text = alarm.getTTS_text();

        // These index checks assume at least five characters. A shorter string throws
        // StringIndexOutOfBoundsException, which propagates because this method has no try block.
        if (formattedTime.charAt(3) == '0') {
            char[] modified = formattedTime.toCharArray();
            modified[3] = '0';
            formattedTime = String.valueOf(modified);
        }
        // Here the zero-to-space and colon-to-space rewriting runs in both 12-hour and 24-hour
        // modes, so a string like "07:45" becomes " 7 45".
        if (formattedTime.charAt(0) == '0') {
            char[] modified = formattedTime.toCharArray();
            modified[0] = ' ';
            formattedTime = String.valueOf(modified);
        }
        formattedTime = formattedTime.replace(":", " ");
        if (formattedTime.charAt(3) == '0' && formattedTime.charAt(4) == '0') {
            formattedTime = formattedTime.substring(0, formattedTime.length() - 1) + "clock";

        }
        String tts_params = "";
        if (formattedTime.isEmpty()) {
            if (language != null && !language.isEmpty()) {
                Locale locale = Locale.forLanguageTag(language);
                if (DateFormat.is24HourFormat(ClockUpdateService.this)) {
                    tts_params = tts_text.replace("%t", new SimpleDateFormat("HH mm", locale).format(new Date())).replace("%d", new SimpleDateFormat("EEEE", locale).format(new Date())).replace("%h", new SimpleDateFormat("HH", locale).format(new Date())).replace("%m", new SimpleDateFormat("mm", locale).format(new Date())).replace("%ft", new SimpleDateFormat("d MMMM EEEE HH:mm", locale).format(new Date()));
                } else {
                    tts_params = tts_text.replace("%t", java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT, locale).format(new Date())).replace("%d", new SimpleDateFormat("EEEE", locale).format(new Date())).replace("%h", String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))).replace("%m", String.valueOf(Calendar.getInstance().get(Calendar.MINUTE))).replace("%ft", new SimpleDateFormat("d MMMM EEEE hh:mm a", locale).format(new Date()));
                }
            } else {
                if (DateFormat.is24HourFormat(ClockUpdateService.this)) {
                    tts_params = tts_text.replace("%t", new SimpleDateFormat("HH mm", Locale.getDefault()).format(new Date())).replace("%d", new SimpleDateFormat("EEEE", Locale.getDefault()).format(new Date())).replace("%h", new SimpleDateFormat("HH", Locale.getDefault()).format(new Date())).replace("%m", new SimpleDateFormat("mm", Locale.getDefault()).format(new Date())).replace("%ft", new SimpleDateFormat("d MMMM EEEE HH:mm", Locale.getDefault()).format(new Date()));
                } else {
                    tts_params = tts_text.replace("%t", java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT, Locale.getDefault()).format(new Date())).replace("%d", new SimpleDateFormat("EEEE", Locale.getDefault()).format(new Date())).replace("%h", String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))).replace("%m", String.valueOf(Calendar.getInstance().get(Calendar.MINUTE))).replace("%ft", new SimpleDateFormat("d MMMM EEEE hh:mm a", Locale.getDefault()).format(new Date()));
                }
            }

        } else {
            if (language != null && !language.isEmpty()) {
                Locale locale = Locale.forLanguageTag(language);
                if (DateFormat.is24HourFormat(ClockUpdateService.this)) {

                    tts_params = tts_text.replace("%t", new SimpleDateFormat("HH mm", locale).format(new Date())).replace("%d", new SimpleDateFormat("EEEE", locale).format(new Date())).replace("%h", new SimpleDateFormat("HH", locale).format(new Date())).replace("%m", new SimpleDateFormat("mm", locale).format(new Date())).replace("%ft", new SimpleDateFormat("d MMMM EEEE HH:mm", locale).format(new Date()));
                } else {
                    // In 12-hour mode only %t uses the rewritten formattedTime; %h is the 0 to 23
                    // hour and %m the unpadded minute.
                    tts_params = tts_text.replace("%t", formattedTime).replace("%h", String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))).replace("%d", new SimpleDateFormat("EEEE", locale).format(new Date())).replace("%m", String.valueOf(Calendar.getInstance().get(Calendar.MINUTE))).replace("%ft", new SimpleDateFormat("d MMMM EEEE hh:mm a", locale).format(new Date()));
                }
            } else {
                if (DateFormat.is24HourFormat(ClockUpdateService.this)) {

                    tts_params = tts_text.replace("%t", new SimpleDateFormat("HH mm", Locale.getDefault()).format(new Date())).replace("%d", new SimpleDateFormat("EEEE", Locale.getDefault()).format(new Date())).replace("%h", new SimpleDateFormat("HH", Locale.getDefault()).format(new Date())).replace("%m", new SimpleDateFormat("mm", Locale.getDefault()).format(new Date())).replace("%ft", new SimpleDateFormat("d MMMM EEEE HH:mm", Locale.getDefault()).format(new Date()));
                } else {
                    tts_params = tts_text.replace("%t", formattedTime).replace("%h", String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))).replace("%d", new SimpleDateFormat("EEEE", Locale.getDefault()).format(new Date())).replace("%m", String.valueOf(Calendar.getInstance().get(Calendar.MINUTE))).replace("%ft", new SimpleDateFormat("d MMMM EEEE hh:mm a", Locale.getDefault()).format(new Date()));
                }
            }
        }
        // Same volume and focus rule as speakOut: without granted focus nothing is spoken and the
        // chime chain never starts.
        SoundUtils.setVolumeToAppSettings(this);
        if (SoundUtils.gainAudioFocus(am, focusChangeListener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            tts.speak(tts_params, TextToSpeech.QUEUE_FLUSH, params, formattedTime);
        }
    }

    /**
     * Speaks an alarm's template with the engine's current language and voice and the default
     * locale, and on completion runs the same chime chain as speakOutCustom. tts must already
     * exist, because it is used without a null check.
     */
    private void speakText(Alarm alarm) {
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String s) {

            }

            @Override
            public void onDone(String s) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (alarm.getSwitch_enable_sound()) {
                            if (alarm.getSwitch_ots()) {
                                if (alarm.getSwitch_before()) {
                                    if (SoundUtils.isMusicPlaying()) {
                                        if (!PreferenceUtility.getMusicEnabled(ClockUpdateService.this)) {
                                            ClockUpdateService.this.playNotificationSoundCustom(ClockUpdateService.this, alarm);
                                        } else {
                                            SoundUtils.looseAudioFocus(am, focusChangeListener);

                                        }
                                    } else {

                                        if (PhoneState.isBusy(ClockUpdateService.this)) {
                                            if (!PreferenceUtility.getPhoneEnabled(ClockUpdateService.this)) {
                                                ClockUpdateService.this.playNotificationSoundCustom(ClockUpdateService.this, alarm);
                                            } else {
                                                SoundUtils.looseAudioFocus(am, focusChangeListener);

                                            }
                                        } else {
                                            ClockUpdateService.this.playNotificationSoundCustom(ClockUpdateService.this, alarm);
                                        }
                                    }

                                } else {
                                    SoundUtils.looseAudioFocus(am, focusChangeListener);
                                }
                            } else {
                                SoundUtils.looseAudioFocus(am, focusChangeListener);
                            }
                        } else {
                            SoundUtils.looseAudioFocus(am, focusChangeListener);
                        }
                    }
                }, 500);
            }

            @Override
            public void onError(String s) {

            }
        });
        Bundle params = new Bundle();
        String UTTERANCE_ID = "";
        params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, UTTERANCE_ID);
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTimeInMillis(System.currentTimeMillis());
        SimpleDateFormat timeNow = new SimpleDateFormat(AlarmUtils.getDefaultFormat(ClockUpdateService.this), Locale.getDefault());
        String formattedTime = timeNow.format(rightNow.getTime());
        String tts_text = alarm.getTTS_text();

        if (formattedTime.charAt(3) == '0') {
            char[] modified = formattedTime.toCharArray();
            // A zero at index 3 becomes the letter 'o' and a leading zero becomes a space. After
            // the colon is replaced, a string like "08:05" becomes " 8 o5".
            modified[3] = 'o';
            formattedTime = String.valueOf(modified);
        }
        if (formattedTime.charAt(0) == '0') {
            char[] modified = formattedTime.toCharArray();
            modified[0] = ' ';
            formattedTime = String.valueOf(modified);
        }
        formattedTime = formattedTime.replace(":", " ");
        // For a string like "08:00" the steps give "08:o0", then " 8:o0", then " 8 o0". The last
        // character is then replaced by "clock", giving " 8 oclock".
        if (formattedTime.charAt(3) == 'o' && formattedTime.charAt(4) == '0') {
            formattedTime = formattedTime.substring(0, formattedTime.length() - 1) + "clock";

        }
        String tts_params = "";
        if (formattedTime.isEmpty()) {
            // If the formatted time is empty, %t falls back to "hh:mm a" in the default locale. In
            // both branches %ft uses a 24-hour pattern.
            tts_params = tts_text.replace("%t", new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date())).replace("%d", new SimpleDateFormat("EEEE", Locale.getDefault()).format(new Date())).replace("%h", String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))).replace("%m", String.valueOf(Calendar.getInstance().get(Calendar.MINUTE))).replace("%ft", new SimpleDateFormat("d MMMM EEEE HH:mm", Locale.getDefault()).format(new Date()));
        } else {
            tts_params = tts_text.replace("%t", formattedTime).replace("%h", String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))).replace("%d", new SimpleDateFormat("EEEE", Locale.getDefault()).format(new Date())).replace("%m", String.valueOf(Calendar.getInstance().get(Calendar.MINUTE))).replace("%ft", new SimpleDateFormat("d MMMM EEEE HH:mm", Locale.getDefault()).format(new Date()));
        }

        SoundUtils.setVolumeToAppSettings(this);
        if (SoundUtils.gainAudioFocus(am, focusChangeListener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            tts.speak(tts_params, TextToSpeech.QUEUE_FLUSH, params, formattedTime);
        }
    }

    /**
     * Plays the alarm's chosen chime once, looked up by alarm.getPosition in soundsList in the
     * same way as playNotificationSound. With the only-time switch on, speech follows on
     * completion when the sound comes first, and focus is released right after start when the
     * sound comes second. With that switch off neither happens; errors, including a position past
     * the end, are only logged.
     */
    private void playNotificationSoundCustom(Context context, Alarm alarm) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
        }
        try {
            getAllSounds();

            if (soundsList.get(alarm.getPosition()).getPath().equals("-")) {
                AssetFileDescriptor descriptor = context.getAssets().openFd("music/" + context.getAssets().list("music")[alarm.getPosition()]);
                mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                descriptor.close();
            } else {
                mediaPlayer.setDataSource(soundsList.get(alarm.getPosition()).getPath());
            }
            mediaPlayer.prepare();
            SoundUtils.setVolumeToAppSettings(context);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);
            if (SoundUtils.gainAudioFocus(am, focusChangeListener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                mediaPlayer.start();
            }
            if (alarm.getSwitch_ots()) {
                if (!alarm.getSwitch_before()) {
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            speakOutCustom(alarm);
                        }
                    });
                } else {
                    SoundUtils.looseAudioFocus(am, focusChangeListener);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", "Exception: " + e.getMessage());
        }


    }

    /**
     * Returns the same LocalBinder for every bind.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return iBinder;
    }

    private void setNewAlarmFor12AM() {
        Date currentTime = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat(AlarmUtils.getDefaultFormatWithSecs(ClockUpdateService.this), Locale.getDefault());
        String formattedTime = sdf.format(currentTime);

        // This is an exact string match against the default-locale output of
        // getDefaultFormatWithSecs. It fires only on a tick that lands on the second "00:00:00" or
        // "12:00:00 AM", and only while the hourly switch is on.
        if (PreferenceUtility.getHourly_switch(this) && (formattedTime.equals("00:00:00") || formattedTime.equals("12:00:00 AM"))) {
            // Builds the next midnight. On a tick at 00:00:00 of day D, the fields are zeroed to D
            // 00:00:00.000 and one day is added, giving D+1 00:00:00.000. Calendar.add rolls over
            // the ends of months and years.
            final Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            cal.add(Calendar.DATE, 1);
            // The new time is stored before setAlarm runs. Afterwards the silent window is
            // recomputed, ACTION_SET_NEW_ALARM reaches newTimingReceiver in this same service, and
            // ACTION_UPDATE_TIMING is broadcast.
            PreferenceUtility.setAlarm_time(this, cal.getTimeInMillis());
            alarmReceiver.setAlarm(this);
            long start = PreferenceUtility.getSilent_start_long(this);
            long end = PreferenceUtility.getSilent_end_long(this);
            AlarmUtils.getAlarmTimeSilent(this, start, end);
            Intent newIntent = new Intent(ACTION_SET_NEW_ALARM);
            sendBroadcast(newIntent);
            Intent updateTiming = new Intent("com.cymevik.easytimereminder.ACTION_UPDATE_TIMING");
            sendBroadcast(updateTiming);
        }
    }

    /**
     * Removes every pending post of the runnable currently held in the field. The tick continues
     * only by reposting itself, so once removed it stops.
     */
    private void removeHandler() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * This stops the old runnable, then replaces the handler and runnable and posts the new one,
     * so removeHandler stops the ticking that runs. new Handler() binds to the calling thread's looper, which
     * must exist or the constructor throws.
     */
    private void setHandler() {
        removeHandler();
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                long start = PreferenceUtility.getSilent_start_long(ClockUpdateService.this);
                long end = PreferenceUtility.getSilent_end_long(ClockUpdateService.this);
                AlarmUtils.getAlarmTimeSilent(ClockUpdateService.this, start, end);
                setNewAlarmFor12AM();
                Intent intent = new Intent("com.cymevik.easytimereminder.ACTION_UPDATE_TIMING");
                sendBroadcast(intent);
                handler.postDelayed(this, 1000);
            }
        };
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Builds a new engine and assigns it to the shared field; onInit then applies the saved
     * language and voice.
     */
    public void initTTS() {
        tts = new TextToSpeech(this, this);
    }

    /**
     * Rebuilds soundsList: first every asset under "music" in listing order with path "-", then
     * every file in the app's external "custom_sounds" folder, oldest first, with its absolute
     * path. With three assets and two custom files, positions 0 to 2 are assets and 3 to 4 are
     * custom files. On an exception the list keeps whatever was added before it.
     */
    public void getAllSounds() {
        soundsList = new ArrayList<>();
        try {
            final String[] list = getAssets().list("music");
            for (String file : list) {
                Sounds soundsModel = new Sounds();
                soundsModel.setName(file);
                soundsModel.setPath("-");
                this.soundsList.add(soundsModel);
            }
            Collections.sort(soundsList, new Comparator<Sounds>() {
                public int compare(Sounds m1, Sounds m2) {

                    // Every asset entry has the same path "-", so this comparator returns 0 for
                    // every pair. Collections.sort is stable, so the listing order is kept, and
                    // the asset lookup by index relies on that order.
                    if (new File(m1.getPath()).lastModified() > new File(m2.getPath()).lastModified()) return 1;
                    else if (new File(m1.getPath()).lastModified() < new File(m2.getPath()).lastModified())
                        return -1;
                    else return 0;
                }
            });

            // getExternalFilesDir can return null when shared storage is unavailable. The
            // resulting exception is caught, leaving only the assets in the list.
            File f = getExternalFilesDir("custom_sounds");
            if (f.exists()) {
                File[] files = f.listFiles();

                if (files != null) {
                    ArrayList<Sounds> customsoundsList = new ArrayList<Sounds>();
                    for (File inFile : files) {
                        Sounds soundsModel = new Sounds();
                        soundsModel.setName(inFile.getName());
                        soundsModel.setPath(inFile.getAbsolutePath());
                        customsoundsList.add(soundsModel);
                    }

                    Collections.sort(customsoundsList, new Comparator<Sounds>() {
                        public int compare(Sounds m1, Sounds m2) {

                            // Sorted by last-modified time in ascending order, so the oldest
                            // custom file gets the lowest position; files with equal times keep
                            // their listFiles order.
                            if (new File(m1.getPath()).lastModified() > new File(m2.getPath()).lastModified())
                                return 1;
                            else if (new File(m1.getPath()).lastModified() < new File(m2.getPath()).lastModified())
                                return -1;
                            else return 0;
                        }
                    });
                    // Custom sounds follow the assets, so a custom file's position is the asset
                    // count plus its index in this list.
                    soundsList.addAll(customsoundsList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", "Exception: " + e.getMessage());
        }
    }

    /**
     * The engine and the audio manager are set up before any receiver is registered, since the
     * receivers use both as soon as a broadcast arrives.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        tts = new TextToSpeech(this, this);
        am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        register_newTiming();
        register_TTSSpeaking();
        register_TTSReceiverBefore();
        register_TTSReceiverAfter();
        register_JustPlayReceiverAfter();
        register_TTSReceiverBeforeCustom();
        register_TTSReceiverAfterCustom();
        register_setDisabled();
        register_setEnabled();
    }

    @Override
    public void onAlarmsLoaded(ArrayList<Alarm> alarms) {

    }

    /**
     * Runs on every start request, in this order: arm the alarm, post the tick, go foreground with
     * a status matching the saved hourly switch, then apply the intent's action, which may flip
     * that status.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        alarmReceiver.setAlarm(this);
        // Posts the shared runnable once for each start request.
        handler.postDelayed(runnable, 1000);
        if (PreferenceUtility.getHourly_switch(this)) {
            Log.e("TAG", "onReceivegfsgd: 4");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(SP.getInt(getApplicationContext(), SP.NOTIFICATION_ID, (int) System.currentTimeMillis()), BuildNotificationUtils.buildForegroundNotification(ClockUpdateService.this, TimerStatus.ENABLED),ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                startForeground(SP.getInt(getApplicationContext(), SP.NOTIFICATION_ID, (int) System.currentTimeMillis()), BuildNotificationUtils.buildForegroundNotification(ClockUpdateService.this, TimerStatus.ENABLED));
            }
        } else {
            Log.e("TAG", "onReceivegfsgd: 5");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(SP.getInt(getApplicationContext(), SP.NOTIFICATION_ID, (int) System.currentTimeMillis()), BuildNotificationUtils.buildForegroundNotification(ClockUpdateService.this, TimerStatus.DISABLED),ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                startForeground(SP.getInt(getApplicationContext(), SP.NOTIFICATION_ID, (int) System.currentTimeMillis()), BuildNotificationUtils.buildForegroundNotification(ClockUpdateService.this, TimerStatus.DISABLED));
            }
        }
        handleIncomingActions(intent);
        // START_REDELIVER_INTENT makes the system recreate the service after its process is killed
        // and hand the last intent back, so an ENABLE or DISABLE action is applied again.
        return START_REDELIVER_INTENT;
    }

    /**
     * From API 26 the flags overload is used with RECEIVER_NOT_EXPORTED, so broadcasts from other
     * apps do not reach the receiver; below that the plain overload is used. The same pattern
     * repeats for each receiver below.
     */
    private void register_newTiming() {
        IntentFilter intentFilter = new IntentFilter(ACTION_SET_NEW_ALARM);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(newTimingReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(newTimingReceiver, intentFilter);
        }
    }

    /**
     * On API 26 through 32 the inner check fails and nothing is registered. onDestroy repeats this
     * test when unregistering.
     */
    private void register_TTSSpeaking() {
        IntentFilter intentFilter = new IntentFilter(ACTION_SET_SPEAKING);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(ttsSpeakingReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            }
        } else {
            registerReceiver(ttsSpeakingReceiver, intentFilter);
        }
    }

    private void register_TTSReceiverBefore() {
        IntentFilter intentFilter = new IntentFilter(ACTION_TTS_RECEIVER_BEFORE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(ttsReceiverBefore, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(ttsReceiverBefore, intentFilter);
        }
    }

    private void register_TTSReceiverAfter() {
        IntentFilter intentFilter = new IntentFilter(ACTION_TTS_RECEIVER_AFTER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(ttsReceiverAfter, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(ttsReceiverAfter, intentFilter);
        }
    }

    private void register_JustPlayReceiverAfter() {
        IntentFilter intentFilter = new IntentFilter(ACTION_JUST_PLAY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(ttsReceiverJustPlay, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(ttsReceiverJustPlay, intentFilter);
        }
    }

    private void register_TTSReceiverBeforeCustom() {
        IntentFilter intentFilter = new IntentFilter(ACTION_TTS_RECEIVER_BEFORE_CUSTOM);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(ttsReceiverBeforeCustom, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(ttsReceiverBeforeCustom, intentFilter);
        }
    }

    private void register_TTSReceiverAfterCustom() {
        IntentFilter intentFilter = new IntentFilter(ACTION_TTS_RECEIVER_AFTER_CUSTOM);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(ttsReceiverAfterCustom, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(ttsReceiverAfterCustom, intentFilter);
        }
    }

    private void register_setDisabled() {
        IntentFilter intentFilter = new IntentFilter(ACTION_DISABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(disableTimingReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(disableTimingReceiver, intentFilter);
        }
    }

    private void register_setEnabled() {
        IntentFilter intentFilter = new IntentFilter(ACTION_ENABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(enableTimingReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(enableTimingReceiver, intentFilter);
        }
    }

    /**
     * A null intent, or one without an action, is ignored, and actions are matched
     * case-insensitively. ENABLE sets the switch, restarts the tick, broadcasts
     * ACTION_HOME_ENABLED, shows the ENABLED notification and arms the alarm. DISABLE does the
     * reverse: it stops the tick, clears the switch, broadcasts ACTION_HOME_PAUSED, shows DISABLED
     * and cancels the alarm.
     */
    private void handleIncomingActions(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            //Nothing to do
        } else {
            String action = intent.getAction();
            if (action.equalsIgnoreCase(ACTION_ENABLE)) {
                PreferenceUtility.setHourly_switch(this, true);
                setHandler();
                sendBroadcast(new Intent("com.cymevik.easytimereminder.ACTION_HOME_ENABLED"));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    startForeground(SP.getInt(getApplicationContext(), SP.NOTIFICATION_ID, (int) System.currentTimeMillis()), BuildNotificationUtils.buildForegroundNotification(ClockUpdateService.this, TimerStatus.ENABLED),ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
                } else {
                    startForeground(SP.getInt(getApplicationContext(), SP.NOTIFICATION_ID, (int) System.currentTimeMillis()), BuildNotificationUtils.buildForegroundNotification(ClockUpdateService.this, TimerStatus.ENABLED));
                }
                alarmReceiver.setAlarm(this);
            } else if (action.equalsIgnoreCase(ACTION_DISABLE)) {
                removeHandler();
                PreferenceUtility.setHourly_switch(this, false);
                sendBroadcast(new Intent("com.cymevik.easytimereminder.ACTION_HOME_PAUSED"));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    startForeground(SP.getInt(getApplicationContext(), SP.NOTIFICATION_ID, (int) System.currentTimeMillis()), BuildNotificationUtils.buildForegroundNotification(ClockUpdateService.this, TimerStatus.DISABLED),ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
                } else {
                    startForeground(SP.getInt(getApplicationContext(), SP.NOTIFICATION_ID, (int) System.currentTimeMillis()), BuildNotificationUtils.buildForegroundNotification(ClockUpdateService.this, TimerStatus.DISABLED));
                }
                alarmReceiver.cancelAlarm(this);
            }
        }
    }

    /**
     * Stops the tick and shuts the engine down first, then unregisters every receiver and asks for
     * a restart before handing off to the superclass.
     */
    @Override
    public void onDestroy() {
        removeHandler();
        if (tts != null) tts.shutdown();
        unregisterReceiver(newTimingReceiver);
        // Only registered below API 26 or from API 33 on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // so this uses the same version test as register_TTSSpeaking.
            unregisterReceiver(ttsSpeakingReceiver);
        }
        unregisterReceiver(enableTimingReceiver);
        unregisterReceiver(disableTimingReceiver);
        unregisterReceiver(ttsReceiverBefore);
        unregisterReceiver(ttsReceiverAfter);
        unregisterReceiver(ttsReceiverJustPlay);
        unregisterReceiver(ttsReceiverBeforeCustom);
        unregisterReceiver(ttsReceiverAfterCustom);
        // This is broadcast after the receivers above are unregistered. The package lets it reach
        // RestartService as declared in the manifest, since SplashActivity's registration ends
        // with that activity.
        Intent restartService = new Intent(SplashActivity.RestartService);
        restartService.setPackage(getPackageName());
        sendBroadcast(restartService);
        super.onDestroy();
    }

    /**
     * Clients in the same process cast the binder returned by onBind to this type and call
     * getService to use the running instance directly.
     */
    public class LocalBinder extends Binder {
        public ClockUpdateService getService() {
            return ClockUpdateService.this;
        }
    }
}
