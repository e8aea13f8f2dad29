/*
 * Lets the user pick one of five rows and stores the pick as an integer code from 0 to 4 through
 * PreferenceUtility.setRepeatInterval. Each row's click handler marks its own selector image with
 * ic_okay, clears the other four, and saves its code, so exactly one tick shows after any click.
 * When the view is built, setSelection reads the stored code back and draws the same tick, so
 * reopening the screen shows the last saved choice. setSelection reads preferences through the
 * context captured in onAttach, which the fragment lifecycle runs before onCreateView.
 */
package com.cymevik.easytimereminder.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cymevik.easytimereminder.R;
import com.cymevik.easytimereminder.databinding.FragmentHourSelectionBinding;
import com.cymevik.easytimereminder.utils.PreferenceUtility;

public class HourSelectionFragment extends Fragment {

    /**
     * View binding created in onCreateView; every click handler and setSelection reach the five
     * selector images through it.
     */
    FragmentHourSelectionBinding binding;
    Context context;
    /**
     * Code of the current row: 0 for llHour, 1 for ll30Min, 2 for ll15Min, 3 for ll10Min and 4 for
     * ll5Min; this is the value written to and read back from preferences.
     */
    int hour_flag;

    public static HourSelectionFragment newInstance() {
        return new HourSelectionFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHourSelectionBinding.inflate(inflater);

        // All five handlers follow the same pattern: set the code, tick one image, pass 0 to the
        // other four to clear them, then persist. A new row would need its image cleared in every
        // other handler and in setSelection as well.
        binding.llHour.setOnClickListener(view -> {
            hour_flag = 0;
            binding.imgSelectorHour.setImageResource(R.drawable.ic_okay);
            binding.imgSelectorHalf.setImageResource(0);
            binding.imgSelectorQuarter.setImageResource(0);
            binding.imgSelector10Min.setImageResource(0);
            binding.imgSelector5Min.setImageResource(0);

            // Saved on every click with no separate confirm step, so the stored value changes as
            // soon as a row is tapped.
            PreferenceUtility.setRepeatInterval(getActivity(), hour_flag);
        });

        binding.ll30Min.setOnClickListener(view -> {
            hour_flag = 1;
            binding.imgSelectorHour.setImageResource(0);
            binding.imgSelectorHalf.setImageResource(R.drawable.ic_okay);
            binding.imgSelectorQuarter.setImageResource(0);
            binding.imgSelector10Min.setImageResource(0);
            binding.imgSelector5Min.setImageResource(0);

            PreferenceUtility.setRepeatInterval(getActivity(), hour_flag);
        });

        binding.ll15Min.setOnClickListener(view -> {
            hour_flag = 2;
            binding.imgSelectorHour.setImageResource(0);
            binding.imgSelectorHalf.setImageResource(0);
            binding.imgSelectorQuarter.setImageResource(R.drawable.ic_okay);
            binding.imgSelector10Min.setImageResource(0);
            binding.imgSelector5Min.setImageResource(0);

            PreferenceUtility.setRepeatInterval(getActivity(), hour_flag);
        });

        binding.ll10Min.setOnClickListener(view -> {
            hour_flag = 3;
            binding.imgSelectorHour.setImageResource(0);
            binding.imgSelectorHalf.setImageResource(0);
            binding.imgSelectorQuarter.setImageResource(0);
            binding.imgSelector10Min.setImageResource(R.drawable.ic_okay);
            binding.imgSelector5Min.setImageResource(0);

            PreferenceUtility.setRepeatInterval(getActivity(), hour_flag);
        });

        binding.ll5Min.setOnClickListener(view -> {
            hour_flag = 4;
            binding.imgSelectorHour.setImageResource(0);
            binding.imgSelectorHalf.setImageResource(0);
            binding.imgSelectorQuarter.setImageResource(0);
            binding.imgSelector10Min.setImageResource(0);
            binding.imgSelector5Min.setImageResource(R.drawable.ic_okay);

            PreferenceUtility.setRepeatInterval(getActivity(), hour_flag);
        });

        // Runs after the listeners are attached; it only sets images, so it triggers none of the
        // handlers.
        setSelection();

        return binding.getRoot();
    }

    /**
     * Mirrors the stored code onto the images. A value outside 0 to 4 falls to the last branch,
     * which ticks the llHour row; for example, a stored 7 shows the first row as chosen but leaves
     * the preference at 7.
     */
    private void setSelection() {
        hour_flag = PreferenceUtility.getRepeat_interval(context);

        if (hour_flag == 0) {
            binding.imgSelectorHour.setImageResource(R.drawable.ic_okay);
            binding.imgSelectorHalf.setImageResource(0);
            binding.imgSelectorQuarter.setImageResource(0);
            binding.imgSelector10Min.setImageResource(0);
            binding.imgSelector5Min.setImageResource(0);
        } else if (hour_flag == 1) {
            binding.imgSelectorHour.setImageResource(0);
            binding.imgSelectorHalf.setImageResource(R.drawable.ic_okay);
            binding.imgSelectorQuarter.setImageResource(0);
            binding.imgSelector10Min.setImageResource(0);
            binding.imgSelector5Min.setImageResource(0);
        } else if (hour_flag == 2) {
            binding.imgSelectorHour.setImageResource(0);
            binding.imgSelectorHalf.setImageResource(0);
            binding.imgSelectorQuarter.setImageResource(R.drawable.ic_okay);
            binding.imgSelector10Min.setImageResource(0);
            binding.imgSelector5Min.setImageResource(0);
        } else if (hour_flag == 3) {
            binding.imgSelectorHour.setImageResource(0);
            binding.imgSelectorHalf.setImageResource(0);
            binding.imgSelectorQuarter.setImageResource(0);
            binding.imgSelector10Min.setImageResource(R.drawable.ic_okay);
            binding.imgSelector5Min.setImageResource(0);
        } else if (hour_flag == 4) {
            binding.imgSelectorHour.setImageResource(0);
            binding.imgSelectorHalf.setImageResource(0);
            binding.imgSelectorQuarter.setImageResource(0);
            binding.imgSelector10Min.setImageResource(0);
            binding.imgSelector5Min.setImageResource(R.drawable.ic_okay);
        } else {
            binding.imgSelectorHour.setImageResource(R.drawable.ic_okay);
            binding.imgSelectorHalf.setImageResource(0);
            binding.imgSelectorQuarter.setImageResource(0);
            binding.imgSelector5Min.setImageResource(0);
        }
    }
}
