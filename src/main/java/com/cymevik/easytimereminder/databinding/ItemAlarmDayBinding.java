/*
 * Gives typed access to the item_alarm_day layout: a RelativeLayout root and the txt_day TextView
 * inside it. The root is exposed both through getRoot and as rlDay. Both inflate overloads end in
 * bind. bind throws a NullPointerException naming txt_day if that view is missing.
 */
package com.cymevik.easytimereminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymevik.easytimereminder.R;

public final class ItemAlarmDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not found by id: bind sets it to the root, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlDay;

  @NonNull
  public final TextView txtDay;

  private ItemAlarmDayBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlDay,
      @NonNull TextView txtDay) {
    this.rootView = rootView;
    this.rlDay = rlDay;
    this.txtDay = txtDay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_alarm_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmDayBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before id is assigned. A root that is not a RelativeLayout throws
      // ClassCastException here, and the error path below is never reached.
      RelativeLayout rlDay = (RelativeLayout) rootView;

      id = R.id.txt_day;
      TextView txtDay = ViewBindings.findChildViewById(rootView, id);
      if (txtDay == null) {
        break missingId;
      }

      // rlDay is passed twice, once as the root and once for the rlDay field, so the two fields
      // share one view.
      return new ItemAlarmDayBinding(rlDay, rlDay, txtDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
