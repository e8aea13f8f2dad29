package com.cymevik.easytimereminder.custom_chime.util;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Helpers for unit conversion and for TimePicker calls whose names changed at API 23.
 */
public final class ViewUtils {

    private ViewUtils() {
        throw new AssertionError();
    }

    /**
     * Converts density-pixels (dp) to pixels (px).
     */
    public static float dpToPx(float dp) {
        // This uses the system display metrics rather than a Context's, so per-context overrides
        // are ignored. For example, at density 2.0, 8 dp gives 16 px.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return dp * metrics.density;
    }

    /**
     * Sets the {@link TimePicker} to the provided time.
     *
     * @param timePicker {@link TimePicker} to set
     * @param time value to set time to
     */
    public static void setTimePickerTime(TimePicker timePicker, long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int minute = calendar.get(Calendar.MINUTE);
        // HOUR_OF_DAY is 0–23, the range the picker takes whether it shows 12- or 24-hour time.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // setHour and setMinute exist from API 23; older devices use the setCurrent variants.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePicker.setMinute(minute);
            timePicker.setHour(hour);
        } else {
            timePicker.setCurrentMinute(minute);
            timePicker.setCurrentHour(hour);
        }
    }

    /**
     * Gets an integer from the {@link TimePicker} representing the minute.
     */
    public static int getTimePickerMinute(TimePicker timePicker) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return timePicker.getMinute();
        } else {
            return timePicker.getCurrentMinute();
        }
    }

    /**
     * Gets an integer from the {@link TimePicker} representing the hour.
     */
    public static int getTimePickerHour(TimePicker timePicker) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return timePicker.getHour();
        } else {
            return timePicker.getCurrentHour();
        }
    }

}
