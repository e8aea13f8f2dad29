/*
 * Binds a vibration-list row, a RelativeLayout holding a selector image and a text view, to typed
 * fields. Callers inflate it from its layout or pass an existing root to bind, which looks up both
 * children and fails on the first one absent, naming its resource id. Once built, the binding's
 * fields never change.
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

public final class ItemVibrationsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgSelectorVibration;

    @NonNull
    public final TextView txtVibration;

    private ItemVibrationsBinding(@NonNull RelativeLayout rootView,
                                  @NonNull ImageView imgSelectorVibration,
                                  @NonNull TextView txtVibration) {
        this.rootView = rootView;
        this.imgSelectorVibration = imgSelectorVibration;
        this.txtVibration = txtVibration;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVibrationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVibrationsBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false in the inflater call so the returned view is the row root;
        // attachToParent set to true with a null parent fails in addView.
        View root = inflater.inflate(R.layout.item_vibrations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVibrationsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in the order img_selector_vibration then txt_vibration, and id is reset
        // before each, so the message after a break names exactly the view that was not found.
        missingId:
        {
            id = R.id.img_selector_vibration;
            ImageView imgSelectorVibration = ViewBindings.findChildViewById(rootView, id);
            if (imgSelectorVibration == null) {
                break missingId;
            }

            id = R.id.txt_vibration;
            TextView txtVibration = ViewBindings.findChildViewById(rootView, id);
            if (txtVibration == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root, the type getRoot returns.
            return new ItemVibrationsBinding((RelativeLayout) rootView, imgSelectorVibration,
                                             txtVibration);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
