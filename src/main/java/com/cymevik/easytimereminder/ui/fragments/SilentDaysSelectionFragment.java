/*
 * Shows the days of the week in a list, each with a checked flag, and keeps that list stored as
 * JSON in PreferenceUtility's week-days value. On view creation, getAllDays either decodes the
 * stored JSON with Gson or, when the stored value is "-", builds one unchecked entry per name in
 * R.array.days_array and saves that list at once. The same list object is handed to DaysAdapter.
 * Each onDaySelected callback from the adapter writes the list's current checked flags back to
 * preferences.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cymevik.easytimereminder.R;
import com.cymevik.easytimereminder.adapters.DaysAdapter;
import com.cymevik.easytimereminder.databinding.FragmentSilentDaysSelectionBinding;
import com.cymevik.easytimereminder.interfaces.DaysSelectionListener;
import com.cymevik.easytimereminder.models.Days;
import com.cymevik.easytimereminder.utils.PreferenceUtility;
import com.cymevik.easytimereminder.widgets.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SilentDaysSelectionFragment extends Fragment implements DaysSelectionListener {

    FragmentSilentDaysSelectionBinding binding;
    Context context;

    String[] daysList;
    DaysAdapter daysAdapter;
    /**
     * Shared with the adapter; getCheckedDays reads its flags from these same objects.
     */
    ArrayList<Days> days;

    public static SilentDaysSelectionFragment newInstance() {
        SilentDaysSelectionFragment fragment = new SilentDaysSelectionFragment();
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
        binding = FragmentSilentDaysSelectionBinding.inflate(inflater);
        init();

        getAllDays();
        daysAdapter = new DaysAdapter(context, days, this);
        binding.rvDays.setAdapter(daysAdapter);

        return binding.getRoot();
    }

    private void init() {
        binding.rvDays.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context);
        binding.rvDays.addItemDecoration(dividerItemDecoration);
        binding.rvDays.setHasFixedSize(true);
        binding.rvDays.setNestedScrollingEnabled(false);
    }

    private void getAllDays() {
        days = new ArrayList<>();
        daysList = context.getResources().getStringArray(R.array.days_array);

        // The string "-" marks that no list has been saved yet. Any other value is parsed as JSON
        // of List<Days>.
        if (!PreferenceUtility.getWeek_days(context).equals("-")) {
            Gson gson = new Gson();
            String json = PreferenceUtility.getWeek_days(context);
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds Days
            // objects rather than maps.
            Type type = new TypeToken<List<Days>>() {
            }.getType();
            days = gson.fromJson(json, type);
        } else {
            for (String s : daysList) {
                Days obj = new Days();
                obj.setName(s);
                obj.setChecked(false);
                days.add(obj);
            }
            Gson gson = new Gson();
            String daysJson = gson.toJson(days);
            // Saving the defaults right away means later opens take the JSON branch.
            PreferenceUtility.setWeek_days(context, daysJson);
        }
    }

    @Override
    public void onDaySelected(int position) {
        // The position is not used; the whole list is saved each time a day changes.
        getCheckedDays();
    }

    /**
     * Copies the name and checked flag of each entry into new Days objects, writes them as JSON,
     * and returns the copies. It returns all days, checked or not, so a caller wanting only the
     * checked ones filters on isChecked. An empty list writes "-" instead, which makes the next
     * getAllDays build the defaults again.
     */
    public ArrayList<Days> getCheckedDays() {
        ArrayList<Days> checkedDaysList = new ArrayList<>();
        for (int i = 0; i < days.size(); i++) {
            Days singleDay = new Days();
            singleDay.setName(days.get(i).getName());
            singleDay.setChecked(days.get(i).isChecked());
            checkedDaysList.add(singleDay);
        }

        Gson gson = new Gson();
        String daysJson = gson.toJson(checkedDaysList);
        if (checkedDaysList.size() > 0) {
            PreferenceUtility.setWeek_days(context, daysJson);
        } else {
            PreferenceUtility.setWeek_days(context, "-");
        }
        return checkedDaysList;
    }

}
