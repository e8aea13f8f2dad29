/*
 * Gives typed access to the fragment_silent_days_selection layout: its ConstraintLayout root and
 * the rv_days RecyclerView. Both inflate overloads end in bind. bind casts the root and then looks
 * up the list, throwing a NullPointerException that names rv_days if it is absent.
 */
package com.cymevik.easytimereminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymevik.easytimereminder.R;

public final class FragmentSilentDaysSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final RecyclerView rvDays;

  private FragmentSilentDaysSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentContainer, @NonNull RecyclerView rvDays) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.rvDays = rvDays;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSilentDaysSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSilentDaysSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToParent true, the root is added by hand, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_silent_days_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSilentDaysSelectionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before id is ever assigned. A root of the wrong type therefore fails with
      // ClassCastException here and never reaches the error path below.
      ConstraintLayout fragmentContainer = (ConstraintLayout) rootView;

      id = R.id.rv_days;
      RecyclerView rvDays = ViewBindings.findChildViewById(rootView, id);
      if (rvDays == null) {
        break missingId;
      }

      // rootView is cast again for the first constructor argument, so that argument and
      // fragmentContainer refer to one view.
      return new FragmentSilentDaysSelectionBinding((ConstraintLayout) rootView, fragmentContainer,
          rvDays);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
