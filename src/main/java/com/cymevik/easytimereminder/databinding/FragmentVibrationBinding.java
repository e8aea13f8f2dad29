/*
 * Gives typed access to the fragment_vibration layout: a ConstraintLayout root holding the
 * rv_vibrations RecyclerView. Both inflate overloads end in bind. bind throws a
 * NullPointerException naming rv_vibrations if that view is absent.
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

public final class FragmentVibrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The single child view held here, found by id under the root.
   */
  @NonNull
  public final RecyclerView rvVibrations;

  private FragmentVibrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvVibrations) {
    this.rootView = rootView;
    this.rvVibrations = rvVibrations;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. With attachToParent true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.fragment_vibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVibrationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The only lookup. A null result breaks to the error path with id naming rv_vibrations.
      id = R.id.rv_vibrations;
      RecyclerView rvVibrations = ViewBindings.findChildViewById(rootView, id);
      if (rvVibrations == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentVibrationBinding((ConstraintLayout) rootView, rvVibrations);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
