/*
 * Single-choice adapter for a list of Sounds that reuses item_sounds rows and marks the row at
 * selectedPosition with a check. The constructor reports the starting selection to the
 * SoundSelectionListener with false. Each later tap reports the new position with true, which
 * separates the initial value from a user choice.
 */
package com.cymevik.easytimereminder.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cymevik.easytimereminder.R;
import com.cymevik.easytimereminder.databinding.ItemSoundsBinding;
import com.cymevik.easytimereminder.interfaces.SoundSelectionListener;
import com.cymevik.easytimereminder.models.Sounds;

import java.util.ArrayList;

public class SoundsAdapter extends RecyclerView.Adapter<SoundsAdapter.ViewHolder> {

    Context context;
    ArrayList<Sounds> sounds;
    int selectedPosition;
    SoundSelectionListener soundSelectionListener;

    public SoundsAdapter(Context context, ArrayList<Sounds> sounds, SoundSelectionListener soundSelectionListener, int selectedPosition) {
        this.context = context;
        this.sounds = sounds;
        this.selectedPosition = selectedPosition;

        this.soundSelectionListener = soundSelectionListener;
        notifyItemChanged(selectedPosition, new Object());
        // The listener is called from inside the constructor, so it must already be able to handle
        // a callback before the adapter has been returned to its creator.
        this.soundSelectionListener.onSoundSelected(selectedPosition, false);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSoundsBinding soundsBinding = ItemSoundsBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ViewHolder(soundsBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.onBind(sounds.get(position));
    }

    @Override
    public int getItemCount() {
        return sounds.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemSoundsBinding itemSoundsBinding;

        public ViewHolder(ItemSoundsBinding itemSoundsBinding) {
            super(itemSoundsBinding.getRoot());
            this.itemSoundsBinding = itemSoundsBinding;
        }

        public void onBind(Sounds sound) {

            if (selectedPosition == getAdapterPosition()) {
                itemSoundsBinding.imgCheck.setImageResource(R.drawable.ic_okay);
            } else {
                itemSoundsBinding.imgCheck.setImageResource(0);
            }
            // split takes a regular expression, so the dot matches any character. The label is the
            // text before the first match: 'Chime.mp3' shows as 'Chime', and a name with no match
            // shows unchanged.
            itemSoundsBinding.txtSound.setText(sound.getName().split(".mp3")[0]);
            itemSoundsBinding.getRoot().setOnClickListener(view -> {
                // The previously selected row is rebound so it loses its check, while the tapped
                // row sets its own check directly instead of waiting for a rebind.
                notifyItemChanged(selectedPosition, new Object());
                selectedPosition = getAdapterPosition();
                itemSoundsBinding.imgCheck.setImageResource(R.drawable.ic_okay);
                soundSelectionListener.onSoundSelected(selectedPosition, true);
            });
        }
    }
}
