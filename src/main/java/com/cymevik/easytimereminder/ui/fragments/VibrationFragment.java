/*
 * Shows a list of vibration pattern names taken from a string array resource and saves the one the
 * user picks. The context captured in onAttach is used in onViewCreated, which sets the layout
 * manager and divider before attaching the adapter along with the currently stored choice. Each
 * selection the adapter reports through onVibrationSelected is written to preferences. When the
 * report is a selection rather than a deselection, the pattern is also played once as a preview.
 */
package com.cymevik.easytimereminder.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cymevik.easytimereminder.R;
import com.cymevik.easytimereminder.adapters.VibrationsAdapter;
import com.cymevik.easytimereminder.databinding.FragmentVibrationBinding;
import com.cymevik.easytimereminder.interfaces.VibrationSelectionListener;
import com.cymevik.easytimereminder.utils.PreferenceUtility;
import com.cymevik.easytimereminder.utils.VibratorUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class VibrationFragment extends Fragment implements VibrationSelectionListener {

    Context context;
    FragmentVibrationBinding binding;
    VibrationsAdapter vibrationsAdapter;

    /**
     * The isCustom flag goes into the argument bundle because the framework keeps those arguments
     * when it recreates the fragment, which it does not do for constructor parameters.
     */
    public static VibrationFragment newInstance(boolean isCustom) {
        VibrationFragment f = new VibrationFragment();
        Bundle args = new Bundle();
        args.putBoolean("isCustom", isCustom);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept so the RecyclerView setup, the adapter and the preference calls made after the view
        // exists all have a Context to use.
        this.context = context;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = FragmentVibrationBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initIds();
        initVibrationAdapter();

    }

    private void initIds() {
        // A fixed size lets the RecyclerView skip measuring itself again when the adapter content
        // changes.
        binding.rvVibrations.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.item_divider));
        binding.rvVibrations.addItemDecoration(dividerItemDecoration);
        // The layout manager and divider are in place before initVibrationAdapter attaches the
        // adapter, so the first layout pass already uses them.
        binding.rvVibrations.setLayoutManager(linearLayoutManager);
    }

    private void initVibrationAdapter() {
        vibrationsAdapter = new VibrationsAdapter(context);
        // The array is copied into an ArrayList because Arrays.asList returns a list whose size
        // cannot change.
        ArrayList<String> mList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.virations_array)));
        // Passing the stored vibration type lets the adapter mark the current choice when the list
        // first shows.
        vibrationsAdapter.setVibrationsList(mList, this, PreferenceUtility.getVibratorType(context));
        binding.rvVibrations.setAdapter(vibrationsAdapter);
    }

    @Override
    public void onVibrationSelected(int vibrationType, boolean isSelected) {
        // The type is saved before vibrating because the call below passes false as its preview
        // flag. VibratorUtils then looks the pattern up from this stored value rather than from
        // the argument, so it plays the pattern just chosen.
        PreferenceUtility.setVibratorType(context, vibrationType);
        if (isSelected) {
            VibratorUtils.vibrateDevice(context, false, vibrationType);
        }
    }
}
