/*
 * Lets the user set the start and end of a silent period with two Material time pickers. On view
 * creation, both stored times, held as epoch-millisecond longs, are formatted with
 * AlarmUtils.getDefaultFormat, shown on screen, and kept in start_new and end_new. Confirming
 * either picker rebuilds that one string from the chosen hour and minute. It uses a 12-hour "hh:mm
 * AM" form or a 24-hour "HH:mm" form to match the device setting, then writes both strings to
 * PreferenceUtility and SilentTimeUtils. Because both are saved together, the time not being
 * edited is stored again as it currently stands.
 */
package com.cymevik.easytimereminder.ui.fragments;

import static com.google.android.material.timepicker.TimeFormat.CLOCK_12H;
import static com.google.android.material.timepicker.TimeFormat.CLOCK_24H;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.cymevik.easytimereminder.R;
import com.cymevik.easytimereminder.databinding.FragmentSilentTimeSelectionBinding;
import com.cymevik.easytimereminder.utils.PreferenceUtility;
import com.cymevik.easytimereminder.utils.alarm_utils.AlarmUtils;
import com.cymevik.easytimereminder.utils.alarm_utils.SilentTimeUtils;
import com.cymevik.easytimereminder.widgets.OnSingleClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SilentTimeSelectionFragment extends Fragment {

    FragmentSilentTimeSelectionBinding binding;
    Context context;

    Calendar calendar;
    /**
     * Display strings of the current start and end; each picker's confirm step writes both, so the
     * one not being edited is saved exactly as held here.
     */
    String start_new, end_new;
    Calendar calendarDisplayStart;

    public static SilentTimeSelectionFragment newInstance() {
        SilentTimeSelectionFragment fragment = new SilentTimeSelectionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSilentTimeSelectionBinding.inflate(inflater);

        // The stored long values are passed to SimpleDateFormat.format, which accepts a Number and
        // reads it as epoch milliseconds.
        SimpleDateFormat simpleDate = new SimpleDateFormat(AlarmUtils.getDefaultFormat(context), Locale.getDefault());
        String silentStartTime = simpleDate.format(PreferenceUtility.getSilent_start_long(context));
        String silentEndTime = simpleDate.format(PreferenceUtility.getSilent_end_long(context));
        Log.e("TESTING_DATE_ISSUE", "onCreateView:start " + silentStartTime);
        Log.e("TESTING_DATE_ISSUE", "onCreateView:end " + silentEndTime);

        start_new = silentStartTime;
        end_new = silentEndTime;

        calendar = Calendar.getInstance();

        binding.txtTimeStart.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                openStartTimeDialog();
            }
        });

        binding.txtTimeEnd.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                openEndTimeDialog();
            }
        });

        // Upper-casing turns a lowercase am/pm marker from the locale pattern into AM/PM, the same
        // case the pickers produce.
        binding.txtTimeStart.setText(silentStartTime.toUpperCase());
        binding.txtTimeEnd.setText(silentEndTime.toUpperCase());

        return binding.getRoot();
    }

    private void openStartTimeDialog() {

        // The picker opens on the hour and minute of the stored start long, not on the start_new
        // string.
        calendarDisplayStart = Calendar.getInstance();
        calendarDisplayStart.setTimeInMillis(PreferenceUtility.getSilent_start_long(context));

        MaterialTimePicker picker = new MaterialTimePicker.Builder()
                .setTimeFormat(DateFormat.is24HourFormat(context) ? CLOCK_24H : CLOCK_12H)
                .setTitleText(context.getResources().getString(R.string.select_start_time))
                .setHour(calendarDisplayStart.get(Calendar.HOUR_OF_DAY))
                .setMinute(calendarDisplayStart.get(Calendar.MINUTE))
                .build();
        // Runs only when the user confirms; cancelling the dialog leaves the strings and
        // preferences as they were.
        picker.addOnPositiveButtonClickListener(view -> {
            if (!DateFormat.is24HourFormat(context)) {
                int hourOfDay = picker.getHour();
                int minute = picker.getMinute();
                // getHour returns 0–23 whichever clock face is shown, so AM/PM is derived here
                // from hours below 12.
                String am_pm = (hourOfDay < 12) ? "AM" : "PM";
                String hourString;

                // Maps 0–23 to a two-digit 12-hour value: 0 gives "12", 1–9 give "01"–"09", 10–11
                // stay as they are, 12 gives "12", 13–21 give "01"–"09" through %02d, and 22–23
                // give "10"–"11". For example, 14:05 yields "02:05 PM" and 0:30 yields "12:30 AM".
                if (hourOfDay <= 9) {
                    hourString = (hourOfDay == 0) ? "12" : "0" + hourOfDay;
                } else if (hourOfDay == 12) {
                    hourString = "12";
                } else if (hourOfDay < 12) {
                    hourString = String.valueOf(hourOfDay);
                } else if (hourOfDay > 12 && hourOfDay <= 21) {
                    hourString = String.format("%02d", hourOfDay - 12);
                } else {
                    hourString = String.valueOf(hourOfDay - 12);
                }

                // Minutes below 10 get a leading zero, so 7 becomes "07".
                start_new = hourString + ":" + ((minute <= 9) ? "0" + minute : String.valueOf(minute)) + " " + am_pm;
            } else {
                // The 24-hour form pads both parts, so 7:05 becomes "07:05" with no marker.
                start_new = ((picker.getHour() <= 9) ? "0" + picker.getHour() : String.valueOf(picker.getHour()))
                        + ":" + ((picker.getMinute() <= 9) ? "0" + picker.getMinute() : String.valueOf(picker.getMinute()));
            }

            binding.txtTimeStart.setText(start_new);

            // The getters substitute defaults for a null or empty string; both times then go to
            // preferences and to SilentTimeUtils together.
            PreferenceUtility.setSilent_start(context, getStart_new());
            SilentTimeUtils.setSilentTimeStart(context, getStart_new());

            PreferenceUtility.setSilent_end(context, getEnd_new());
            SilentTimeUtils.setSilentTimeEnd(context, getEnd_new());
            SilentTimeUtils.getSilentTimeEndLong(context);
        });
        // Shown through the child fragment manager, which ties the dialog to this fragment.
        picker.show(getChildFragmentManager(), "START_TIME");
    }

    /**
     * Same flow as openStartTimeDialog, but the picker is seeded from the stored end long, and its
     * confirm step rebuilds end_new before saving both times.
     */
    private void openEndTimeDialog() {
        Calendar calendarDisplayEnd = Calendar.getInstance();
        calendarDisplayEnd.setTimeInMillis(PreferenceUtility.getSilent_end_long(context));

        MaterialTimePicker picker = new MaterialTimePicker.Builder()
                .setTimeFormat(DateFormat.is24HourFormat(context) ? CLOCK_24H : CLOCK_12H)
                .setTitleText(context.getResources().getString(R.string.select_end_time))
                .setHour(calendarDisplayEnd.get(Calendar.HOUR_OF_DAY))
                .setMinute(calendarDisplayEnd.get(Calendar.MINUTE))
                .build();
        picker.addOnPositiveButtonClickListener(view -> {
            if (!DateFormat.is24HourFormat(context)) {
                int hourOfDay = picker.getHour();
                int minute = picker.getMinute();
                String am_pm = (hourOfDay < 12) ? "AM" : "PM";
                String hourString;

                Log.e("TAG", "openEndTimeDialog: " + hourOfDay);
                if (hourOfDay <= 9) {
                    hourString = (hourOfDay == 0) ? "12" : "0" + hourOfDay;
                } else if (hourOfDay == 12) {
                    hourString = "12";
                } else if (hourOfDay < 12) {
                    hourString = String.valueOf(hourOfDay);
                } else if (hourOfDay > 12 && hourOfDay <= 21) {
                    hourString = String.format("%02d", hourOfDay - 12);
                } else {
                    hourString = String.valueOf(hourOfDay - 12);
                }

                end_new = hourString + ":" + ((minute <= 9) ? "0" + minute : String.valueOf(minute)) + " " + am_pm;
            } else {
                end_new = ((picker.getHour() <= 9) ? "0" + picker.getHour() : String.valueOf(picker.getHour()))
                        + ":" + ((picker.getMinute() <= 9) ? "0" + picker.getMinute() : String.valueOf(picker.getMinute()));
            }

            binding.txtTimeEnd.setText(end_new);

            PreferenceUtility.setSilent_start(context, getStart_new());
            SilentTimeUtils.setSilentTimeStart(context, getStart_new());

            PreferenceUtility.setSilent_end(context, getEnd_new());
            SilentTimeUtils.setSilentTimeEnd(context, getEnd_new());
            SilentTimeUtils.getSilentTimeEndLong(context);
        });
        picker.show(getChildFragmentManager(), "END_TIME");
    }

    /**
     * Returns start_new. When it is null or empty, it is first replaced with "11:00 PM", and that
     * value is shown in the start field.
     */
    public String getStart_new() {
        if (start_new == null || start_new.equals(null) || start_new.isEmpty() || start_new.length() == 0) {
            start_new = "11:00 PM";
            binding.txtTimeStart.setText(start_new);
        }
        Log.e("TAG", "getStart_new: " + start_new);
        return start_new;
    }

    /**
     * Returns end_new, replacing a null or empty value with "12:00 AM" before returning.
     */
    public String getEnd_new() {
        if (end_new == null || end_new.equals(null) || end_new.isEmpty() || end_new.length() == 0) {
            end_new = "12:00 AM";
            binding.txtTimeStart.setText(end_new);
        }
        return end_new;
    }

}
