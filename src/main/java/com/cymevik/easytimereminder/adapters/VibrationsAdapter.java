/*
 * Single-choice adapter for vibration pattern labels that shows a selector image only on the row
 * at selectedPosition. Data arrives through setVibrationsList rather than the constructor, and
 * that call also reports the starting selection with false; taps report the new position with
 * true. vibrationsList starts as null, so setVibrationsList must run before the RecyclerView asks
 * for the item count.
 */
package com.cymevik.easytimereminder.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cymevik.easytimereminder.databinding.ItemVibrationsBinding;
import com.cymevik.easytimereminder.interfaces.VibrationSelectionListener;

import java.util.ArrayList;

public class VibrationsAdapter extends RecyclerView.Adapter<VibrationsAdapter.VH> {

    Context context;
    ArrayList<String> vibrationsList;
    VibrationSelectionListener vibrationSelectionListener;
    int selectedPosition;

    public VibrationsAdapter(Context context) {
        this.context = context;
    }

    public void setVibrationsList(ArrayList<String> vibrationsList, VibrationSelectionListener vibrationSelectionListener, int selectedPosition) {
        this.vibrationsList = vibrationsList;
        this.selectedPosition = selectedPosition;
        this.vibrationSelectionListener = vibrationSelectionListener;

        notifyItemChanged(selectedPosition, new Object());
        this.vibrationSelectionListener.onVibrationSelected(selectedPosition, false);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemVibrationsBinding itemVibrationsBinding = ItemVibrationsBinding.inflate(LayoutInflater.from(context), parent, false);
        return new VH(itemVibrationsBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.onBind(vibrationsList.get(position));
    }

    @Override
    public int getItemCount() {
        return vibrationsList.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        ItemVibrationsBinding vibrationsBinding;

        public VH(@NonNull ItemVibrationsBinding vibrationsBinding) {
            super(vibrationsBinding.getRoot());
            this.vibrationsBinding = vibrationsBinding;
        }

        public void onBind(String pattern) {
            vibrationsBinding.txtVibration.setText(pattern);
            // getAdapterPosition can return NO_POSITION (-1) while an update is pending, and then
            // no row matches unless selectedPosition is also -1.
            if (selectedPosition == getAdapterPosition()) {
                vibrationsBinding.imgSelectorVibration.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so an unselected row reserves no space for the
                // selector image.
                vibrationsBinding.imgSelectorVibration.setVisibility(View.GONE);
            }
            vibrationsBinding.getRoot().setOnClickListener(view -> {
                // Example: with row 2 selected, a tap on row 5 rebinds row 2 without its selector,
                // shows row 5's selector at once, stores 5 and calls the listener with (5, true).
                notifyItemChanged(selectedPosition, new Object());
                selectedPosition = getAdapterPosition();
                vibrationsBinding.imgSelectorVibration.setVisibility(View.VISIBLE);
                vibrationSelectionListener.onVibrationSelected(selectedPosition, true);
            });
        }
    }
}
