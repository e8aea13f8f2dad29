/*
 * Gives typed access to the fragment_silent_time_selection layout: a plain View and four TextView
 * fields under a ConstraintLayout root. Both inflate overloads end in bind. bind resolves refView,
 * txt_end_time, txt_start_time, txtTimeEnd and txtTimeStart in that order, and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.cymevik.easytimereminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymevik.easytimereminder.R;

public final class FragmentSilentTimeSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View refView;

  @NonNull
  public final TextView txtEndTime;

  @NonNull
  public final TextView txtStartTime;

  @NonNull
  public final TextView txtTimeEnd;

  @NonNull
  public final TextView txtTimeStart;

  /**
   * Private, so instances exist only after bind has found all five views.
   */
  private FragmentSilentTimeSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View refView, @NonNull TextView txtEndTime, @NonNull TextView txtStartTime,
      @NonNull TextView txtTimeEnd, @NonNull TextView txtTimeStart) {
    this.rootView = rootView;
    this.refView = refView;
    this.txtEndTime = txtEndTime;
    this.txtStartTime = txtStartTime;
    this.txtTimeEnd = txtTimeEnd;
    this.txtTimeStart = txtTimeStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSilentTimeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSilentTimeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. With attachToParent true, addView does
    // it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_silent_time_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSilentTimeSelectionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The ids use two naming styles. txt_end_time and txtTimeEnd are separate ids that each must
      // be present, as are txt_start_time and txtTimeStart. Renaming one in the layout breaks only
      // the matching lookup.
      id = R.id.refView;
      View refView = ViewBindings.findChildViewById(rootView, id);
      if (refView == null) {
        break missingId;
      }

      id = R.id.txt_end_time;
      TextView txtEndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtEndTime == null) {
        break missingId;
      }

      id = R.id.txt_start_time;
      TextView txtStartTime = ViewBindings.findChildViewById(rootView, id);
      if (txtStartTime == null) {
        break missingId;
      }

      // Any of these lookups failing leaves id set to it, and getResourceName below reports that
      // exact id.
      id = R.id.txtTimeEnd;
      TextView txtTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeEnd == null) {
        break missingId;
      }

      id = R.id.txtTimeStart;
      TextView txtTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeStart == null) {
        break missingId;
      }

      // The root cast happens after every lookup. A root that is not a ConstraintLayout throws
      // ClassCastException, not the missing-view error.
      return new FragmentSilentTimeSelectionBinding((ConstraintLayout) rootView, refView,
          txtEndTime, txtStartTime, txtTimeEnd, txtTimeStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
