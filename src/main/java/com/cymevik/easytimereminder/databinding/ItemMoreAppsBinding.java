/*
 * Binds one row of the more-apps list layout to typed fields for two images and two text views.
 * The inflate overloads build the row from the layout resource and pass it to bind, and bind can
 * also wrap a root that was inflated elsewhere. bind checks the four children in order and throws
 * on the first one absent, so a binding only exists when every field is non-null.
 */
package com.cymevik.easytimereminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymevik.easytimereminder.R;

public final class ItemMoreAppsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView appFeaturedGraphics;

    @NonNull
    public final ImageView appImg;

    @NonNull
    public final TextView appInstall;

    @NonNull
    public final TextView appTitle;

    private ItemMoreAppsBinding(@NonNull LinearLayout rootView,
                                @NonNull ImageView appFeaturedGraphics, @NonNull ImageView appImg,
                                @NonNull TextView appInstall, @NonNull TextView appTitle) {
        this.rootView = rootView;
        this.appFeaturedGraphics = appFeaturedGraphics;
        this.appImg = appImg;
        this.appInstall = appInstall;
        this.appTitle = appTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMoreAppsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMoreAppsBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached and added by hand only when asked, so bind
        // receives the row itself; when attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.item_more_apps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMoreAppsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            id = R.id.app_featured_graphics;
            ImageView appFeaturedGraphics = ViewBindings.findChildViewById(rootView, id);
            if (appFeaturedGraphics == null) {
                break missingId;
            }

            id = R.id.app_img;
            ImageView appImg = ViewBindings.findChildViewById(rootView, id);
            if (appImg == null) {
                break missingId;
            }

            id = R.id.app_install;
            TextView appInstall = ViewBindings.findChildViewById(rootView, id);
            if (appInstall == null) {
                break missingId;
            }

            id = R.id.app_title;
            TextView appTitle = ViewBindings.findChildViewById(rootView, id);
            if (appTitle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, matching the type getRoot
            // returns; another root type throws ClassCastException.
            return new ItemMoreAppsBinding((LinearLayout) rootView, appFeaturedGraphics, appImg,
                                           appInstall, appTitle);
        }
        // id still holds the identifier set just before the failed lookup, so the message names
        // the missing view rather than the last one found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
