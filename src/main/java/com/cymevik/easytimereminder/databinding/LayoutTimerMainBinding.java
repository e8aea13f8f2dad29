/*
 * Binds the views of the main timer layout, including a CircleProgressBar from the app's own
 * widgets package, to typed final fields. The inflate overloads build R.layout.layout_timer_main
 * and hand its root to bind. bind looks up six children by id and throws on the first one absent.
 * It takes conMain straight from the root and then builds the object through the private
 * constructor, so conMain and getRoot return the same ConstraintLayout.
 */
package com.cymevik.easytimereminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymevik.easytimereminder.R;
import com.cymevik.easytimereminder.widgets.CircleProgressBar;

/**
 * Only bind creates instances, so every field is a view that was found or was the root itself.
 */
public final class LayoutTimerMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleProgressBar circleProgressBar;

  @NonNull
  public final ConstraintLayout conMain;

  @NonNull
  public final SwitchCompat hourlySwitch;

  @NonNull
  public final ConstraintLayout progressTimer;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtNextNotification;

  @NonNull
  public final TextView txtRemainingTime;

  private LayoutTimerMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressBar circleProgressBar, @NonNull ConstraintLayout conMain,
      @NonNull SwitchCompat hourlySwitch, @NonNull ConstraintLayout progressTimer,
      @NonNull TextView txtBody, @NonNull TextView txtHeader, @NonNull TextView txtNextNotification,
      @NonNull TextView txtRemainingTime) {
    this.rootView = rootView;
    this.circleProgressBar = circleProgressBar;
    this.conMain = conMain;
    this.hourlySwitch = hourlySwitch;
    this.progressTimer = progressTimer;
    this.txtBody = txtBody;
    this.txtHeader = txtHeader;
    this.txtNextNotification = txtNextNotification;
    this.txtRemainingTime = txtRemainingTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimerMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root rather than parent;
    // attaching is done below if asked for.
    View root = inflater.inflate(R.layout.layout_timer_main, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimerMainBinding bind(@NonNull View rootView) {
    // id tracks the latest lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.circleProgressBar;
      CircleProgressBar circleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBar == null) {
        break missingId;
      }

      // The root layout itself is the conMain view
      ConstraintLayout conMain = (ConstraintLayout) rootView;

      id = R.id.hourly_switch;
      SwitchCompat hourlySwitch = ViewBindings.findChildViewById(rootView, id);
      if (hourlySwitch == null) {
        break missingId;
      }

      id = R.id.progress_timer;
      ConstraintLayout progressTimer = ViewBindings.findChildViewById(rootView, id);
      if (progressTimer == null) {
        break missingId;
      }

      id = R.id.txt_body;
      TextView txtBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txt_header;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txt_next_notification;
      TextView txtNextNotification = ViewBindings.findChildViewById(rootView, id);
      if (txtNextNotification == null) {
        break missingId;
      }

      id = R.id.txt_remaining_time;
      TextView txtRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainingTime == null) {
        break missingId;
      }

      // The repeated cast refers to the same object that was already cast for conMain, so it
      // cannot fail once that earlier cast has passed.
      return new LayoutTimerMainBinding((ConstraintLayout) rootView, circleProgressBar, conMain,
          hourlySwitch, progressTimer, txtBody, txtHeader, txtNextNotification, txtRemainingTime);
    }
    // The exception message carries the resource name of the first absent view, such as one ending
    // in id/txt_body.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
