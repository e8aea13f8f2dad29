/*
 * Shows songs as rows of title and artist in a RecyclerView. The list arrives through
 * updateSongsList, which keeps the caller's ArrayList itself and has every row redrawn. Until that
 * call getItemCount reports zero, so no row is bound while the list is still null. Each row holder
 * inflates ItemSongsListBinding and forwards taps on its root view to the listener set through
 * setOnSongClickListener, passing the row's adapter position and the tapped view.
 */
package com.music.mp3cutter.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.music.mp3cutter.SongModel;
import com.music.mp3cutter.databinding.ItemSongsListBinding;

import java.util.ArrayList;

public class SongsListAdapter extends RecyclerView.Adapter<SongsListAdapter.VH> {
    Context ctx;
    public OnItemClickListener onSongClickListener;
    ArrayList<SongModel> songsList;

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public SongsListAdapter(Context context) {
        this.ctx = context;
    }

    /**
     * The reference is stored rather than copied, so later edits by the caller appear only after
     * another notify call; notifyDataSetChanged rebinds every visible row.
     */
    public void updateSongsList(ArrayList<SongModel> arrayList) {
        this.songsList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new VH(ItemSongsListBinding.inflate(LayoutInflater.from(this.ctx), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(VH vh, int position) {
        SongModel songModel = this.songsList.get(vh.getAdapterPosition());
        vh.binding.txtTitle.setText(songModel.getSongTitle());
        vh.binding.txtArtist.setText(songModel.getSongArtist());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which keeps onBindViewHolder from running before the
        // first updateSongsList call.
        if (this.songsList != null) {
            return this.songsList.size();
        }
        return 0;
    }

    public void setOnSongClickListener(OnItemClickListener onItemClickListener) {
        this.onSongClickListener = onItemClickListener;
    }

    public class VH extends RecyclerView.ViewHolder {
        ItemSongsListBinding binding;

        public VH(ItemSongsListBinding itemSongsListBinding) {
            super(itemSongsListBinding.getRoot());
            this.binding = itemSongsListBinding;
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemViewClick(view);
                }
            });
        }

        public void onItemViewClick(View view) {
            // The listener is called directly, so one must be set before any row can be tapped.
            SongsListAdapter.this.onSongClickListener.onItemClick(getAdapterPosition(), view);
        }
    }
}
