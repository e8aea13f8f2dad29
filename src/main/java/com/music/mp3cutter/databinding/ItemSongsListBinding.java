/*
 * Holds typed references to one song row from the item_songs_list layout: a play image and artist
 * and title texts under a LinearLayout root. SongsListAdapter inflates one of these per row holder
 * and writes each song's title and artist into the two TextViews. bind checks the three IDs in
 * order and throws, naming the first ID missing, instead of returning a partly filled binding.
 */
package com.music.mp3cutter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.music.mp3cutter.R;

public final class ItemSongsListBinding implements ViewBinding {
    public final AppCompatImageView imgPlay;
    private final LinearLayout rootView;
    public final TextView txtArtist;
    public final TextView txtTitle;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The artist TextView comes before the title TextView, so swapping those two arguments would
     * compile but put the texts in the wrong places.
     */
    private ItemSongsListBinding(LinearLayout linearLayout, AppCompatImageView appCompatImageView, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.imgPlay = appCompatImageView;
        this.txtArtist = textView;
        this.txtTitle = textView2;
    }

    public static ItemSongsListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation never attaches through the inflater, so the returned view is always the row's own
     * root; a true z adds it to viewGroup, which must then be non-null.
     */
    public static ItemSongsListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_songs_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemSongsListBinding bind(View view) {
        int i = R.id.imgPlay;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imgPlay);
        if (appCompatImageView != null) {
            i = R.id.txtArtist;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.txtArtist);
            if (textView != null) {
                i = R.id.txtTitle;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.txtTitle);
                if (textView2 != null) {
                    // The row root must be a LinearLayout, because it is cast to that type here.
                    return new ItemSongsListBinding((LinearLayout) view, appCompatImageView, textView, textView2);
                }
            }
        }
        // i still holds the ID whose lookup returned null, so the message names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
