package com.music.mp3cutter.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the banner decisions that the app stores in the default SharedPreferences under the ad
 * field names once its remote ad flags arrive. Until then no banner shows.
 */
public class Utility {

    public static boolean canShowSongListBanner(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SONG_LIST_ACTIVITY_BN", false);
    }

    public static boolean canShowEditSoundBanner(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("EDIT_SOUND_ACTIVITY_BN", false);
    }
}
