/*
 * Binds the onboarding item layout, a RelativeLayout root holding one ShapeableImageView, to typed
 * fields. With only one child to check, bind throws straight away when image is absent instead of
 * breaking out of a labelled block.
 */
package com.cymevik.easytimereminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.cymevik.easytimereminder.R;

public final class ItemOnBoardingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ShapeableImageView image;

    /**
     * item refers to the root view itself, so item and getRoot return the same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout item;

    private ItemOnBoardingBinding(@NonNull RelativeLayout rootView,
                                  @NonNull ShapeableImageView image, @NonNull RelativeLayout item) {
        this.rootView = rootView;
        this.image = image;
        this.item = item;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the item root; when attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_on_boarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOnBoardingBinding bind(@NonNull View rootView) {
        int id = R.id.image;
        ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Both item and the constructor's root come from the same cast; a root of another type
        // throws ClassCastException.
        RelativeLayout item = (RelativeLayout) rootView;

        return new ItemOnBoardingBinding((RelativeLayout) rootView, image, item);
    }
}
