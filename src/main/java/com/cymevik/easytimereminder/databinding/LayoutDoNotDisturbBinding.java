/*
 * Binds the do-not-disturb settings layout, a RelativeLayout root, to typed fields for two divider
 * views, three linear containers, a switch and four text views. Callers inflate the layout through
 * either inflate overload or pass an existing root to bind. bind checks the ten children one after
 * another in a fixed order and throws on the first absent one, naming it by resource name. Only
 * when all ten are found does it build the holder, whose final fields then never change.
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

public final class LayoutDoNotDisturbBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * dvd1 and dvd2 are plain Views, found and checked like the typed children.
     */
    @NonNull
    public final View dvd1;

    @NonNull
    public final View dvd2;

    @NonNull
    public final LinearLayout llSilentDays;

    @NonNull
    public final LinearLayout llSilentOff;

    @NonNull
    public final LinearLayout llSilentTime;

    /**
     * switchSilent is a SwitchCompat, so callers can read and set its checked state directly.
     */
    @NonNull
    public final SwitchCompat switchSilent;

    @NonNull
    public final TextView txtDays;

    @NonNull
    public final TextView txtDnd;

    @NonNull
    public final TextView txtSilentTime;

    @NonNull
    public final TextView txtSilentTimeOff;

    private LayoutDoNotDisturbBinding(@NonNull RelativeLayout rootView, @NonNull View dvd1,
                                      @NonNull View dvd2, @NonNull LinearLayout llSilentDays,
                                      @NonNull LinearLayout llSilentOff,
                                      @NonNull LinearLayout llSilentTime,
                                      @NonNull SwitchCompat switchSilent,
                                      @NonNull TextView txtDays, @NonNull TextView txtDnd,
                                      @NonNull TextView txtSilentTime,
                                      @NonNull TextView txtSilentTimeOff) {
        this.rootView = rootView;
        this.dvd1 = dvd1;
        this.dvd2 = dvd2;
        this.llSilentDays = llSilentDays;
        this.llSilentOff = llSilentOff;
        this.llSilentTime = llSilentTime;
        this.switchSilent = switchSilent;
        this.txtDays = txtDays;
        this.txtDnd = txtDnd;
        this.txtSilentTime = txtSilentTime;
        this.txtSilentTimeOff = txtSilentTimeOff;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDoNotDisturbBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout parameters for, so the
        // root's own layout attributes from the resource are not turned into layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDoNotDisturbBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // parent is still passed so the root gets layout parameters for it, while attach stays
        // false so the returned view is the root itself; addView then attaches it only when asked,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_do_not_disturb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDoNotDisturbBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // All ten lookups share the single id variable and each assignment precedes its search, so
        // a break carries the id of the view that failed; for example, if dvd1 and dvd2 exist but
        // ll_silent_days does not, the message names ll_silent_days and the remaining seven
        // lookups are skipped.
        missingId:
        {
            id = R.id.dvd1;
            View dvd1 = ViewBindings.findChildViewById(rootView, id);
            if (dvd1 == null) {
                break missingId;
            }

            id = R.id.dvd2;
            View dvd2 = ViewBindings.findChildViewById(rootView, id);
            if (dvd2 == null) {
                break missingId;
            }

            id = R.id.ll_silent_days;
            LinearLayout llSilentDays = ViewBindings.findChildViewById(rootView, id);
            if (llSilentDays == null) {
                break missingId;
            }

            id = R.id.ll_silent_off;
            LinearLayout llSilentOff = ViewBindings.findChildViewById(rootView, id);
            if (llSilentOff == null) {
                break missingId;
            }

            id = R.id.ll_silent_time;
            LinearLayout llSilentTime = ViewBindings.findChildViewById(rootView, id);
            if (llSilentTime == null) {
                break missingId;
            }

            id = R.id.switch_silent;
            SwitchCompat switchSilent = ViewBindings.findChildViewById(rootView, id);
            if (switchSilent == null) {
                break missingId;
            }

            id = R.id.txt_days;
            TextView txtDays = ViewBindings.findChildViewById(rootView, id);
            if (txtDays == null) {
                break missingId;
            }

            id = R.id.txt_dnd;
            TextView txtDnd = ViewBindings.findChildViewById(rootView, id);
            if (txtDnd == null) {
                break missingId;
            }

            id = R.id.txt_silent_time;
            TextView txtSilentTime = ViewBindings.findChildViewById(rootView, id);
            if (txtSilentTime == null) {
                break missingId;
            }

            id = R.id.txt_silent_time_off;
            TextView txtSilentTimeOff = ViewBindings.findChildViewById(rootView, id);
            if (txtSilentTimeOff == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast; otherwise ClassCastException is
            // thrown after all ten children have already been found.
            return new LayoutDoNotDisturbBinding((RelativeLayout) rootView, dvd1, dvd2,
                                                 llSilentDays, llSilentOff, llSilentTime,
                                                 switchSilent, txtDays, txtDnd, txtSilentTime,
                                                 txtSilentTimeOff);
        }
        // Only reached by a break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
