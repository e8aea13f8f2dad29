/*
 * Binds the alarm_row layout, a RelativeLayout root with six required children (four TextViews and
 * two ImageViews), into public final fields. The inflate overloads inflate that layout and call
 * bind. bind finds each child by ID and throws a NullPointerException naming the first one absent;
 * it can also wrap a view inflated elsewhere.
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

public final class AlarmRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView arAmPm;

  @NonNull
  public final TextView arDays;

  @NonNull
  public final ImageView arIcon;

  @NonNull
  public final TextView arLabel;

  @NonNull
  public final ImageView arRepeatIcon;

  @NonNull
  public final TextView arTime;

  private AlarmRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView arAmPm,
      @NonNull TextView arDays, @NonNull ImageView arIcon, @NonNull TextView arLabel,
      @NonNull ImageView arRepeatIcon, @NonNull TextView arTime) {
    this.rootView = rootView;
    this.arAmPm = arAmPm;
    this.arDays = arDays;
    this.arIcon = arIcon;
    this.arLabel = arLabel;
    this.arRepeatIcon = arRepeatIcon;
    this.arTime = arTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's root; with attachToParent true and a
    // null parent, the addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.alarm_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmRowBinding bind(@NonNull View rootView) {
    int id;
    // On the first null the block is left with id set to the missing view's ID, so the lookups
    // after it are skipped.
    missingId: {
      id = R.id.ar_am_pm;
      TextView arAmPm = ViewBindings.findChildViewById(rootView, id);
      if (arAmPm == null) {
        break missingId;
      }

      id = R.id.ar_days;
      TextView arDays = ViewBindings.findChildViewById(rootView, id);
      if (arDays == null) {
        break missingId;
      }

      id = R.id.ar_icon;
      ImageView arIcon = ViewBindings.findChildViewById(rootView, id);
      if (arIcon == null) {
        break missingId;
      }

      id = R.id.ar_label;
      TextView arLabel = ViewBindings.findChildViewById(rootView, id);
      if (arLabel == null) {
        break missingId;
      }

      id = R.id.ar_repeat_icon;
      ImageView arRepeatIcon = ViewBindings.findChildViewById(rootView, id);
      if (arRepeatIcon == null) {
        break missingId;
      }

      id = R.id.ar_time;
      TextView arTime = ViewBindings.findChildViewById(rootView, id);
      if (arTime == null) {
        break missingId;
      }

      // All six children were found; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new AlarmRowBinding((RelativeLayout) rootView, arAmPm, arDays, arIcon, arLabel,
          arRepeatIcon, arTime);
    }
    // Resolves the failing ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
