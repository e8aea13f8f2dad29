/*
 * Binds a layout with a ConstraintLayout root, exposing the root twice, as getRoot() and as the
 * ConPermission field, plus three TextViews. bind takes ConPermission directly from the root, then
 * looks up tv_headD, tv_settingD and tvSubTextD in that order. It throws a NullPointerException
 * that names the first id not found.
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

public final class PermissionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind assigns it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout ConPermission;

  @NonNull
  public final TextView tvHeadD;

  @NonNull
  public final TextView tvSettingD;

  @NonNull
  public final TextView tvSubTextD;

  private PermissionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ConPermission, @NonNull TextView tvHeadD,
      @NonNull TextView tvSettingD, @NonNull TextView tvSubTextD) {
    this.rootView = rootView;
    this.ConPermission = ConPermission;
    this.tvHeadD = tvHeadD;
    this.tvSettingD = tvSettingD;
    this.tvSubTextD = tvSubTextD;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by a cast rather than a lookup, so it can never take the missing-id
      // path. A root that is not a ConstraintLayout fails here with ClassCastException before any
      // lookup runs.
      ConstraintLayout ConPermission = (ConstraintLayout) rootView;

      // From here on, id tracks the lookup in progress, so a break reports exactly the TextView
      // that was not found.
      id = R.id.tv_headD;
      TextView tvHeadD = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadD == null) {
        break missingId;
      }

      id = R.id.tv_settingD;
      TextView tvSettingD = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingD == null) {
        break missingId;
      }

      id = R.id.tvSubTextD;
      TextView tvSubTextD = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTextD == null) {
        break missingId;
      }

      // The second cast repeats the first, so rootView and ConPermission end up as the same
      // instance.
      return new PermissionDialogBinding((ConstraintLayout) rootView, ConPermission, tvHeadD,
          tvSettingD, tvSubTextD);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
