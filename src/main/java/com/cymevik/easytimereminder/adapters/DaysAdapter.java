/*
 * RecyclerView adapter that lists Days rows, reusing the item_sounds layout and showing a check
 * icon on each checked day. A tap flips that Days object's checked flag in the caller's list,
 * passes the row position to the DaysSelectionListener and redraws the whole list, so several days
 * can be checked at once.
 */
package com.cymevik.easytimereminder.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cymevik.easytimereminder.R;
import com.cymevik.easytimereminder.databinding.ItemSoundsBinding;
import com.cymevik.easytimereminder.interfaces.DaysSelectionListener;
import com.cymevik.easytimereminder.models.Days;

import java.util.ArrayList;

public class DaysAdapter extends RecyclerView.Adapter<DaysAdapter.ViewHolder> {

    Context context;
    ArrayList<Days> days;
    DaysSelectionListener daysSelectionListener;

    public DaysAdapter(Context context, ArrayList<Days> days, DaysSelectionListener daysSelectionListener) {
        this.context = context;
        this.days = days;
        this.daysSelectionListener = daysSelectionListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSoundsBinding soundsBinding = ItemSoundsBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(soundsBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Days day = days.get(position);
        if (day.isChecked()) {
            holder.soundsBinding.imgCheck.setImageResource(R.drawable.ic_okay);
        } else {
            // Resource id 0 clears the image, so an unchecked row shows no icon even when its
            // recycled holder last showed a check.
            holder.soundsBinding.imgCheck.setImageResource(0);
        }
        holder.soundsBinding.getRoot().setOnClickListener(v -> {
            // The toggle changes the Days object inside the shared list, so the caller reads the
            // new state from that list; the listener receives only the position.
            day.setChecked(!day.isChecked());
            daysSelectionListener.onDaySelected(position);
            notifyDataSetChanged();
        });
        holder.soundsBinding.txtSound.setText(day.getName());
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemSoundsBinding soundsBinding;

        public ViewHolder(ItemSoundsBinding soundsBinding) {
            super(soundsBinding.getRoot());
            this.soundsBinding = soundsBinding;
        }

    }
}
