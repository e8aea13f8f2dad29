/*
 * Reports whether the phone is in a call or ringing by reading the audio mode, and keeps the
 * latest answer in a shared static flag.
 */
package com.cymevik.easytimereminder.phone_call_manager;

import android.content.Context;
import android.media.AudioManager;

public class PhoneState {
    /**
     * Holds the result of the last isBusy(Context) call, and is false until the first call.
     */
    public static boolean isBusy = false;

    public static boolean isBusy(Context context) {
        isBusy = isIncomingCall(context);
        return isBusy;
    }

    private static boolean isIncomingCall(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getMode() == AudioManager.MODE_IN_CALL || audioManager.getMode() == AudioManager.MODE_RINGTONE;
    }

}
