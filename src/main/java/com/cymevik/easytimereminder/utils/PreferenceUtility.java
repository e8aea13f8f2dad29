package com.cymevik.easytimereminder.utils;

import android.content.Context;
import android.media.AudioManager;
import android.preference.PreferenceManager;

import com.cymevik.easytimereminder.R;

import java.util.Locale;

/**
 * The app's settings, each stored under one key in the default SharedPreferences through SP.
 * Times are epoch millis stored as longs.
 */
public class PreferenceUtility {

    private static final String ALARM_TIME = "alarm_time";
    private static final String ALARM_TIME_SILENT = "alarm_time_silent";
    private static final String ALARM_TIME_SILENT_STR = "alarm_time_silent_str";
    private static final String HOURLY_SWITCH = "hourly_switch";
    private static final String MUSIC_ENABLED = "music_enabled";
    private static final String ONLY_TIME_SWITCH = "only_time_switch";
    private static final String PHONE_ENABLED = "phone_enabled";
    private static final String PLAY_SILENT_SWITCH = "play_silent_switch";
    private static final String PRO_VERSION = "pro_version";
    private static final String RATING_COUNT = "rating_count";
    private static final String REPEAT_INTERVAL = "repeat_interval";
    private static final String SHARE_DIALOG = "share_dialog";
    private static final String SHARE_COUNT = "share_count";
    private static final String SILENT_START = "silent_start";
    private static final String SILENT_END = "silent_end";
    private static final String SILENT_START_LONG = "silent_start_long";
    private static final String SILENT_END_LONG = "silent_end_long";
    private static final String SILENT_SWITCH = "silent_switch";
    private static final String SOUND_POSITION = "sound_position";
    private static final String SOUND_SWITCH = "sound_switch";
    private static final String SPEAK_BEFORE = "speak_before";
    private static final String SWITCH_CUSTOM_CHIME = "switch_custom_chime";
    private static final String SYSTEM_SOUND = "system_sound";
    private static final String VIBRATOR_TYPE = "vibrator_type";
    private static final String VOLUME_VALUE = "volume_value";
    private static final String WEEK_DAYS = "week_days";
    private static final String ONBOARDING_SHOW = "onboarding_show";
    private static final String TTS_LANGUAGE = "tts_language";
    private static final String TTS_VOICE = "tts_voice";
    private static final String TTS_TEXT = "tts_text";

    private static long getLong(Context context, String key, long defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, defValue);
    }

    private static void putLong(Context context, String key, long value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value).commit();
    }

    /**
     * Time of the next regular chime.
     */
    public static long getAlarm_time(Context context) {
        return getLong(context, ALARM_TIME, 0);
    }

    public static void setAlarm_time(Context context, long value) {
        putLong(context, ALARM_TIME, value);
    }

    /**
     * Time of the next chime with the silent window taken into account, and its display text.
     */
    public static long getAlarm_time_silent(Context context) {
        return getLong(context, ALARM_TIME_SILENT, 0);
    }

    public static void setAlarm_time_silent(Context context, long value) {
        putLong(context, ALARM_TIME_SILENT, value);
    }

    public static String getAlarm_time_silent_str(Context context) {
        return SP.getStr(context, ALARM_TIME_SILENT_STR, "");
    }

    public static void setAlarm_time_silent_str(Context context, String value) {
        SP.putStr(context, ALARM_TIME_SILENT_STR, value);
    }

    /**
     * The hourly chime is off until the user turns it on.
     */
    public static boolean getHourly_switch(Context context) {
        return SP.getBool(context, HOURLY_SWITCH, false);
    }

    public static void setHourly_switch(Context context, boolean value) {
        SP.putBool(context, HOURLY_SWITCH, value);
    }

    /**
     * True means stay quiet while music plays.
     */
    public static boolean getMusicEnabled(Context context) {
        return SP.getBool(context, MUSIC_ENABLED, false);
    }

    public static void setMusicEnabled(Context context, boolean value) {
        SP.putBool(context, MUSIC_ENABLED, value);
    }

    /**
     * True means the time is spoken as well as the chime.
     */
    public static boolean getOnlyTimeSwitch(Context context) {
        return SP.getBool(context, ONLY_TIME_SWITCH, true);
    }

    public static void setOnlyTimeSwitch(Context context, boolean value) {
        SP.putBool(context, ONLY_TIME_SWITCH, value);
    }

    /**
     * True means stay quiet during a phone call.
     */
    public static boolean getPhoneEnabled(Context context) {
        return SP.getBool(context, PHONE_ENABLED, false);
    }

    public static void setPhoneEnabled(Context context, boolean value) {
        SP.putBool(context, PHONE_ENABLED, value);
    }

    /**
     * True means chime even when the device is in silent mode.
     */
    public static boolean getPlaySilentSwitch(Context context) {
        return SP.getBool(context, PLAY_SILENT_SWITCH, false);
    }

    public static void setPlaySilentSwitch(Context context, boolean value) {
        SP.putBool(context, PLAY_SILENT_SWITCH, value);
    }

    public static boolean getProVersion(Context context) {
        return SP.getBool(context, PRO_VERSION, false);
    }

    public static void setProVersion(Context context, boolean value) {
        SP.putBool(context, PRO_VERSION, value);
    }

    public static int getRating_count(Context context) {
        return SP.getInt(context, RATING_COUNT, 0);
    }

    public static void setRating_count(Context context, int value) {
        SP.putInt(context, RATING_COUNT, value);
    }

    /**
     * Index 0 to 4 for 60, 30, 15, 10 and 5 minutes.
     */
    public static int getRepeat_interval(Context context) {
        return SP.getInt(context, REPEAT_INTERVAL, 0);
    }

    public static void setRepeatInterval(Context context, int value) {
        SP.putInt(context, REPEAT_INTERVAL, value);
    }

    /**
     * False once the user has declined the share dialog.
     */
    public static boolean getShareDialog(Context context) {
        return SP.getBool(context, SHARE_DIALOG, true);
    }

    public static void setShareDialog(Context context, boolean value) {
        SP.putBool(context, SHARE_DIALOG, value);
    }

    public static int getShare_count(Context context) {
        return SP.getInt(context, SHARE_COUNT, 0);
    }

    public static void setShare_count(Context context, int value) {
        SP.putInt(context, SHARE_COUNT, value);
    }

    /**
     * Silent window start and end as the text shown to the user, e.g. "11:00 PM" or "23:00".
     */
    public static String getSilent_start(Context context) {
        return SP.getStr(context, SILENT_START, "");
    }

    public static void setSilent_start(Context context, String value) {
        SP.putStr(context, SILENT_START, value);
    }

    public static String getSilent_end(Context context) {
        return SP.getStr(context, SILENT_END, "");
    }

    public static void setSilent_end(Context context, String value) {
        SP.putStr(context, SILENT_END, value);
    }

    /**
     * Silent window start and end in millis. 0 for both means no window was ever set.
     */
    public static long getSilent_start_long(Context context) {
        return getLong(context, SILENT_START_LONG, 0);
    }

    public static void setSilent_start_long(Context context, long value) {
        putLong(context, SILENT_START_LONG, value);
    }

    public static long getSilent_end_long(Context context) {
        return getLong(context, SILENT_END_LONG, 0);
    }

    public static void setSilent_end_long(Context context, long value) {
        putLong(context, SILENT_END_LONG, value);
    }

    public static boolean getSilent_switch(Context context) {
        return SP.getBool(context, SILENT_SWITCH, false);
    }

    public static void setSilent_switch(Context context, boolean value) {
        SP.putBool(context, SILENT_SWITCH, value);
    }

    /**
     * Index of the chosen chime in the sounds list.
     */
    public static int getSound_position(Context context) {
        return SP.getInt(context, SOUND_POSITION, 0);
    }

    public static void setSound_position(Context context, int value) {
        SP.putInt(context, SOUND_POSITION, value);
    }

    /**
     * True means the chime sound plays; false means the time is only spoken.
     */
    public static boolean getSound_switch(Context context) {
        return SP.getBool(context, SOUND_SWITCH, true);
    }

    public static void setSound_switch(Context context, boolean value) {
        SP.putBool(context, SOUND_SWITCH, value);
    }

    /**
     * True means the time is spoken before the chime.
     */
    public static boolean getSpeak_before(Context context) {
        return SP.getBool(context, SPEAK_BEFORE, false);
    }

    public static void setSpeak_before(Context context, boolean value) {
        SP.putBool(context, SPEAK_BEFORE, value);
    }

    public static boolean getSwitchCustomChime(Context context) {
        return SP.getBool(context, SWITCH_CUSTOM_CHIME, false);
    }

    public static void setSwitchCustomChime(Context context, boolean value) {
        SP.putBool(context, SWITCH_CUSTOM_CHIME, value);
    }

    /**
     * The user's music volume, saved before a chime so it can be put back afterwards. Until one
     * is saved, the current music volume.
     */
    public static int getSystemSound(Context context) {
        return SP.getInt(context, SYSTEM_SOUND, ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    public static void setSystemSound(Context context, int value) {
        SP.putInt(context, SYSTEM_SOUND, value);
    }

    /**
     * Vibration pattern index 0 to 6; 0 is no vibration.
     */
    public static int getVibratorType(Context context) {
        return SP.getInt(context, VIBRATOR_TYPE, 0);
    }

    public static void setVibratorType(Context context, int value) {
        SP.putInt(context, VIBRATOR_TYPE, value);
    }

    /**
     * Chime volume on the music stream; -1 means none saved yet.
     */
    public static int getVolume_value(Context context) {
        return SP.getInt(context, VOLUME_VALUE, -1);
    }

    public static void setVolume_value(Context context, int value) {
        SP.putInt(context, VOLUME_VALUE, value);
    }

    /**
     * Silent days as a Gson JSON list of Days, or "-" when no list is saved.
     */
    public static String getWeek_days(Context context) {
        return SP.getStr(context, WEEK_DAYS, "-");
    }

    public static void setWeek_days(Context context, String value) {
        SP.putStr(context, WEEK_DAYS, value);
    }

    /**
     * True once the onboarding screens have been shown.
     */
    public static boolean getisOnboardingShow(Context context) {
        return SP.getBool(context, ONBOARDING_SHOW, false);
    }

    public static void setOnboardingShow(Context context, boolean value) {
        SP.putBool(context, ONBOARDING_SHOW, value);
    }

    /**
     * Language tag and voice name for the spoken time. Until saved, the device language and the
     * engine's own voice.
     */
    public static String ttscustom_getLanguage(Context context) {
        return SP.getStr(context, TTS_LANGUAGE, Locale.getDefault().toLanguageTag());
    }

    public static void ttscustom_setLanguage(Context context, String value) {
        SP.putStr(context, TTS_LANGUAGE, value);
    }

    public static String ttscustom_getVoice(Context context) {
        return SP.getStr(context, TTS_VOICE, "");
    }

    public static void ttscustom_setVoice(Context context, String value) {
        SP.putStr(context, TTS_VOICE, value);
    }

    /**
     * The text spoken at each chime, with placeholders such as %t for the time.
     */
    public static String ttsfragement_getText(Context context) {
        return SP.getStr(context, TTS_TEXT, context.getString(R.string.tts_default_text_to_speak));
    }

    public static void ttsfragement_setText(Context context, String value) {
        SP.putStr(context, TTS_TEXT, value);
    }
}
