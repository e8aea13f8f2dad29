/*
 * Binds the splash layout's banner frame, ads text and version text to typed fields. inflate and
 * bind work as in the other bindings: three ids are checked in order, and the first one missing is
 * named in a NullPointerException. The root must be a RelativeLayout.
 */
package com.cymevik.easytimereminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymevik.easytimereminder.R;

/**
 * Binding for R.layout.activity_splash: the banner slot, the ads notice and the version line.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Named from the Adaptive_Banner id with the underscore dropped; callers must use this exact
   * capitalised spelling.
   */
  @NonNull
  public final FrameLayout AdaptiveBanner;

  @NonNull
  public final TextView tvAdsTxt;

  @NonNull
  public final TextView txtVersion;

  /**
   * Private, so only bind creates instances, after its null checks.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout AdaptiveBanner, @NonNull TextView tvAdsTxt,
      @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.AdaptiveBanner = AdaptiveBanner;
    this.tvAdsTxt = tvAdsTxt;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand when asked, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a layout lacking tvAdsTxt stops after Adaptive_Banner is found; txt_version is then
   * never looked up, and the message names tvAdsTxt.
   */
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress, so the exception below names the first missing view.
    missingId: {
      id = R.id.Adaptive_Banner;
      FrameLayout AdaptiveBanner = ViewBindings.findChildViewById(rootView, id);
      if (AdaptiveBanner == null) {
        break missingId;
      }

      id = R.id.tvAdsTxt;
      TextView tvAdsTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvAdsTxt == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // The cast fails with ClassCastException for a root other than a RelativeLayout.
      return new ActivitySplashBinding((RelativeLayout) rootView, AdaptiveBanner, tvAdsTxt,
          txtVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
