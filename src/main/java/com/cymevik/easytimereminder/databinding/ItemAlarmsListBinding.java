/*
 * Binds one alarm-list row layout to typed fields, so callers reach its views without repeated
 * lookups. The inflate overloads build the row from its layout resource and then call bind, and
 * bind can also wrap a root inflated elsewhere. bind looks up each required child in a fixed order
 * and throws at the first one absent, so a returned binding has every field filled.
 */
package com.cymevik.easytimereminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymevik.easytimereminder.R;

public final class ItemAlarmsListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView alarmAmPm;

    @NonNull
    public final SwitchCompat alarmSwitch;

    @NonNull
    public final TextView alarmTime;

    @NonNull
    public final TextView chimeLabel;

    /**
     * daysList holds a nested binding built from the days_list child, not a plain view, so its
     * inner views are reached through it.
     */
    @NonNull
    public final DaysListBinding daysList;

    /**
     * rlHolder is the same object as the root view; bind assigns it from the cast root rather than
     * looking it up.
     */
    @NonNull
    public final RelativeLayout rlHolder;

    @NonNull
    public final RelativeLayout rlTime;

    private ItemAlarmsListBinding(@NonNull RelativeLayout rootView, @NonNull TextView alarmAmPm,
                                  @NonNull SwitchCompat alarmSwitch, @NonNull TextView alarmTime,
                                  @NonNull TextView chimeLabel, @NonNull DaysListBinding daysList,
                                  @NonNull RelativeLayout rlHolder, @NonNull RelativeLayout rlTime) {
        this.rootView = rootView;
        this.alarmAmPm = alarmAmPm;
        this.alarmSwitch = alarmSwitch;
        this.alarmTime = alarmTime;
        this.chimeLabel = chimeLabel;
        this.daysList = daysList;
        this.rlHolder = rlHolder;
        this.rlTime = rlTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAlarmsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlarmsListBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflater returns the row root rather than parent; addView
        // attaches it afterwards only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_alarms_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlarmsListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the first
        // missing view; for example, if alarm_am_pm is found but alarm_switch is not, the message
        // names alarm_switch and nothing after it is searched.
        missingId:
        {
            id = R.id.alarm_am_pm;
            TextView alarmAmPm = ViewBindings.findChildViewById(rootView, id);
            if (alarmAmPm == null) {
                break missingId;
            }

            id = R.id.alarm_switch;
            SwitchCompat alarmSwitch = ViewBindings.findChildViewById(rootView, id);
            if (alarmSwitch == null) {
                break missingId;
            }

            id = R.id.alarm_time;
            TextView alarmTime = ViewBindings.findChildViewById(rootView, id);
            if (alarmTime == null) {
                break missingId;
            }

            id = R.id.chime_label;
            TextView chimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (chimeLabel == null) {
                break missingId;
            }

            id = R.id.days_list;
            View daysListView = ViewBindings.findChildViewById(rootView, id);
            if (daysListView == null) {
                break missingId;
            }
            // The found view is handed to DaysListBinding.bind, which turns it into the nested
            // binding stored in daysList.
            DaysListBinding daysList = DaysListBinding.bind(daysListView);

            // The cast assumes the layout root is a RelativeLayout; any other root type throws
            // ClassCastException here, before rl_time is checked.
            RelativeLayout rlHolder = (RelativeLayout) rootView;

            id = R.id.rl_time;
            RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
            if (rlTime == null) {
                break missingId;
            }

            return new ItemAlarmsListBinding((RelativeLayout) rootView, alarmAmPm, alarmSwitch,
                                             alarmTime, chimeLabel, daysList, rlHolder, rlTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
