/*
 * Binds the custom chime settings layout, a RelativeLayout root, to typed fields for a divider
 * view, two linear containers, a switch and two text views. The inflate overloads build the layout
 * and then call bind, and bind can also wrap a root inflated elsewhere. bind searches for the six
 * children in declaration order and throws at the first absent one with its resource name, so a
 * returned binding always has every field filled.
 */
package com.cymevik.easytimereminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymevik.easytimereminder.R;

public final class LayoutCustomChimeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * dvd is typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View dvd;

    @NonNull
    public final LinearLayout llAddCustomChime;

    @NonNull
    public final LinearLayout llCustomChime;

    @NonNull
    public final SwitchCompat switchCustomChime;

    @NonNull
    public final TextView txtCcOff;

    @NonNull
    public final TextView txtDnd;

    private LayoutCustomChimeBinding(@NonNull RelativeLayout rootView, @NonNull View dvd,
                                     @NonNull LinearLayout llAddCustomChime,
                                     @NonNull LinearLayout llCustomChime,
                                     @NonNull SwitchCompat switchCustomChime,
                                     @NonNull TextView txtCcOff, @NonNull TextView txtDnd) {
        this.rootView = rootView;
        this.dvd = dvd;
        this.llAddCustomChime = llAddCustomChime;
        this.llCustomChime = llCustomChime;
        this.switchCustomChime = switchCustomChime;
        this.txtCcOff = txtCcOff;
        this.txtDnd = txtDnd;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCustomChimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCustomChimeBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflation never attaches, so the result is the layout root that bind expects; attaching
        // is a separate addView step that needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_custom_chime, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCustomChimeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // For example, if dvd, ll_add_custom_chime and ll_custom_chime are found but
        // switch_custom_chime is absent, the break leaves id at R.id.switch_custom_chime and the
        // two text views are never searched.
        missingId:
        {
            id = R.id.dvd;
            View dvd = ViewBindings.findChildViewById(rootView, id);
            if (dvd == null) {
                break missingId;
            }

            id = R.id.ll_add_custom_chime;
            LinearLayout llAddCustomChime = ViewBindings.findChildViewById(rootView, id);
            if (llAddCustomChime == null) {
                break missingId;
            }

            id = R.id.ll_custom_chime;
            LinearLayout llCustomChime = ViewBindings.findChildViewById(rootView, id);
            if (llCustomChime == null) {
                break missingId;
            }

            id = R.id.switch_custom_chime;
            SwitchCompat switchCustomChime = ViewBindings.findChildViewById(rootView, id);
            if (switchCustomChime == null) {
                break missingId;
            }

            id = R.id.txt_cc_off;
            TextView txtCcOff = ViewBindings.findChildViewById(rootView, id);
            if (txtCcOff == null) {
                break missingId;
            }

            id = R.id.txt_dnd;
            TextView txtDnd = ViewBindings.findChildViewById(rootView, id);
            if (txtDnd == null) {
                break missingId;
            }

            // The root cast must succeed for the RelativeLayout type getRoot returns; a
            // differently typed root throws ClassCastException even after all six children were
            // found.
            return new LayoutCustomChimeBinding((RelativeLayout) rootView, dvd, llAddCustomChime,
                                                llCustomChime, switchCustomChime, txtCcOff,
                                                txtDnd);
        }
        // getResourceName turns the int id into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
