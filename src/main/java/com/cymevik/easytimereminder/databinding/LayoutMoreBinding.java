/*
 * Binds the views of the "more" layout, whose root is a LinearLayout, to final fields that callers
 * use directly. Either inflate overload inflates R.layout.layout_more and calls bind on the
 * result. bind looks up twelve children by id in a fixed order, stops at the first one that is
 * absent, and throws with that view's resource name. Otherwise it builds the object through the
 * private constructor, and getRoot returns the same root view.
 */
package com.cymevik.easytimereminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymevik.easytimereminder.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and no field is left
 * unset.
 */
public final class LayoutMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dv1;

  @NonNull
  public final View dv2;

  @NonNull
  public final View dv3;

  @NonNull
  public final View dv4;

  @NonNull
  public final View handleView;

  @NonNull
  public final LinearLayout llMoreApps;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llRateApp;

  @NonNull
  public final LinearLayout llShareApp;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final TextView txtMore;

  @NonNull
  public final TextView txtVersion;

  private LayoutMoreBinding(@NonNull LinearLayout rootView, @NonNull View dv1, @NonNull View dv2,
      @NonNull View dv3, @NonNull View dv4, @NonNull View handleView,
      @NonNull LinearLayout llMoreApps, @NonNull LinearLayout llPrivacyPolicy,
      @NonNull LinearLayout llRateApp, @NonNull LinearLayout llShareApp,
      @NonNull LinearLayout llVersion, @NonNull TextView txtMore, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.dv1 = dv1;
    this.dv2 = dv2;
    this.dv3 = dv3;
    this.dv4 = dv4;
    this.handleView = handleView;
    this.llMoreApps = llMoreApps;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llRateApp = llRateApp;
    this.llShareApp = llShareApp;
    this.llVersion = llVersion;
    this.txtMore = txtMore;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachment is off, so the root gets no layout params from a parent
    // and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, which is what
    // bind needs; parent is used only for layout params.
    View root = inflater.inflate(R.layout.layout_more, parent, false);
    // Attaching happens only when asked for, and it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoreBinding bind(@NonNull View rootView) {
    // After each assignment id names the view being looked up, so it still names it if that lookup
    // fails and control leaves the block.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the
    // exception.
    missingId: {
      id = R.id.dv1;
      View dv1 = ViewBindings.findChildViewById(rootView, id);
      if (dv1 == null) {
        break missingId;
      }

      id = R.id.dv2;
      View dv2 = ViewBindings.findChildViewById(rootView, id);
      if (dv2 == null) {
        break missingId;
      }

      id = R.id.dv3;
      View dv3 = ViewBindings.findChildViewById(rootView, id);
      if (dv3 == null) {
        break missingId;
      }

      id = R.id.dv4;
      View dv4 = ViewBindings.findChildViewById(rootView, id);
      if (dv4 == null) {
        break missingId;
      }

      id = R.id.handleView;
      View handleView = ViewBindings.findChildViewById(rootView, id);
      if (handleView == null) {
        break missingId;
      }

      id = R.id.ll_more_apps;
      LinearLayout llMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (llMoreApps == null) {
        break missingId;
      }

      id = R.id.ll_privacy_policy;
      LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_rate_app;
      LinearLayout llRateApp = ViewBindings.findChildViewById(rootView, id);
      if (llRateApp == null) {
        break missingId;
      }

      id = R.id.ll_share_app;
      LinearLayout llShareApp = ViewBindings.findChildViewById(rootView, id);
      if (llShareApp == null) {
        break missingId;
      }

      id = R.id.ll_version;
      LinearLayout llVersion = ViewBindings.findChildViewById(rootView, id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.txt_more;
      TextView txtMore = ViewBindings.findChildViewById(rootView, id);
      if (txtMore == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // If the layout's root is not a LinearLayout, this cast throws ClassCastException even
      // though all twelve lookups succeeded.
      return new LayoutMoreBinding((LinearLayout) rootView, dv1, dv2, dv3, dv4, handleView,
          llMoreApps, llPrivacyPolicy, llRateApp, llShareApp, llVersion, txtMore, txtVersion);
    }
    // The missing view is reported by its resource name, such as one ending in id/handleView,
    // rather than by its raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
