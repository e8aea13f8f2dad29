/*
 * Binds a sound-list row, a RelativeLayout holding a check image and a text view, to typed fields.
 * inflate builds the row from its layout and hands it to bind, which finds both children, throwing
 * on the first one absent, and then stores them in an immutable holder.
 */
package com.cymevik.easytimereminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymevik.easytimereminder.R;

public final class ItemSoundsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgCheck;

    @NonNull
    public final TextView txtSound;

    private ItemSoundsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCheck,
                              @NonNull TextView txtSound) {
        this.rootView = rootView;
        this.imgCheck = imgCheck;
        this.txtSound = txtSound;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSoundsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSoundsBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated unattached and only added to parent afterwards, so bind always gets
        // the row root; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_sounds, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSoundsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The label lets a failed lookup jump past the return to the throw below, with id naming
        // that view; if img_check is absent, txt_sound is never looked up.
        missingId:
        {
            id = R.id.img_check;
            ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
            if (imgCheck == null) {
                break missingId;
            }

            id = R.id.txt_sound;
            TextView txtSound = ViewBindings.findChildViewById(rootView, id);
            if (txtSound == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root, the type getRoot returns; any other root
            // throws ClassCastException after both children were found.
            return new ItemSoundsBinding((RelativeLayout) rootView, imgCheck, txtSound);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
