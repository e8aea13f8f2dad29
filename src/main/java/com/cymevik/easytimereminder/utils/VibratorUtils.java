/*
 * Plays one of seven fixed vibration patterns. vibrateDevice stores its context in a static field,
 * and getVibratorType later reads that field to look up the saved type. A non-preview lookup
 * therefore relies on vibrateDevice having run first.
 */
package com.cymevik.easytimereminder.utils;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;

public class VibratorUtils {

    static Context context;
    static Vibrator vibrator;

    /**
     * Each row is a Vibrator pattern of alternating off and on durations in milliseconds, starting
     * with a delay; {600, 500} waits 600 ms and then vibrates for 500 ms. Android 13 and later get
     * longer single pulses in rows 3 and 5. When preview is true, the row is chosen by type;
     * otherwise it is chosen by the saved type.
     */
    public static long[] getVibratorType(boolean preview, int type) {
        long patterns[][];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            patterns = new long[][]{
                    {0, 0, 0, 0},
                    {75, 45, 45, 60},
                    {150, 150, 100, 150},
                    {600, 500},
                    {100, 300, 100, 300},
                    {800, 800},
                    {100, 600, 200, 600},
            };
        } else {
            patterns = new long[][]{
                    {0, 0, 0, 0},
                    {75, 45, 45, 60},
                    {150, 150, 100, 150},
                    {100, 300},
                    {100, 300, 100, 300},
                    {100, 600},
                    {100, 600, 200, 600},
            };
        }

        return patterns[preview ? type : PreferenceUtility.getVibratorType(context)];
    }


    public static void vibrateDevice(Context context, boolean normal, int type) {
        VibratorUtils.context = context;
        VibratorUtils.vibrator = ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE));

        // Type 0 never vibrates, and the repeat index -1 plays the pattern once.
        if (type != 0) {
            try {
                vibrator.vibrate(VibratorUtils.getVibratorType(normal, type), -1);
            } catch (Exception e) {
                Log.e("Exception", "Exception: " + e.getMessage());
            }
        }
    }


}
