/*
 * Binds the admob_native_medium layout, a NativeAdView root with eleven required child views found
 * by ID, into public final fields; among the children are a MaterialButton, a MediaView and a
 * ShapeableImageView. The inflate overloads inflate that layout and hand its root to bind. bind
 * searches for each child in a fixed order and throws, naming the first one absent, or else builds
 * the binding. The root itself is stored twice, as the private rootView behind getRoot and as the
 * public nativeAdView.
 */
package com.cymevik.easytimereminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.cymevik.easytimereminder.R;

public final class AdmobNativeMediumBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final LinearLayout adChoicesContainer;

  @NonNull
  public final MaterialButton callToAction;

  @NonNull
  public final LinearLayout ctaParent;

  @NonNull
  public final ConstraintLayout flMedia;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final MediaView mediaView;

  /**
   * Same object as rootView, taken from the root by a cast rather than found by ID.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView primary;

  @NonNull
  public final TextView secondary;

  @NonNull
  public final TextView tertiary;

  @NonNull
  public final RelativeLayout topParent;

  @NonNull
  public final TextView txtSponsered;

  /**
   * Private; bind calls it only after all eleven lookups return non-null views.
   */
  private AdmobNativeMediumBinding(@NonNull NativeAdView rootView,
      @NonNull LinearLayout adChoicesContainer, @NonNull MaterialButton callToAction,
      @NonNull LinearLayout ctaParent, @NonNull ConstraintLayout flMedia,
      @NonNull ShapeableImageView icon, @NonNull MediaView mediaView,
      @NonNull NativeAdView nativeAdView, @NonNull TextView primary, @NonNull TextView secondary,
      @NonNull TextView tertiary, @NonNull RelativeLayout topParent, @NonNull TextView txtSponsered) {
    this.rootView = rootView;
    this.adChoicesContainer = adChoicesContainer;
    this.callToAction = callToAction;
    this.ctaParent = ctaParent;
    this.flMedia = flMedia;
    this.icon = icon;
    this.mediaView = mediaView;
    this.nativeAdView = nativeAdView;
    this.primary = primary;
    this.secondary = secondary;
    this.tertiary = tertiary;
    this.topParent = topParent;
    this.txtSponsered = txtSponsered;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdmobNativeMediumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root has no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdmobNativeMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout's root rather than the parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.admob_native_medium, parent, false);
    // A true flag with a null parent makes the addView call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdmobNativeMediumBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup; after a break it is the ID that was not found.
    int id;
    // Each lookup exits this labeled block on null, so later IDs are never searched and only the
    // first absent one is reported.
    missingId: {
      id = R.id.ad_choices_container;
      LinearLayout adChoicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (adChoicesContainer == null) {
        break missingId;
      }

      id = R.id.call_to_action;
      MaterialButton callToAction = ViewBindings.findChildViewById(rootView, id);
      if (callToAction == null) {
        break missingId;
      }

      id = R.id.cta_parent;
      LinearLayout ctaParent = ViewBindings.findChildViewById(rootView, id);
      if (ctaParent == null) {
        break missingId;
      }

      id = R.id.flMedia;
      ConstraintLayout flMedia = ViewBindings.findChildViewById(rootView, id);
      if (flMedia == null) {
        break missingId;
      }

      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.media_view;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      // Needs no null check because it is the root; a root of another type throws
      // ClassCastException here, before primary is looked up.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      id = R.id.primary;
      TextView primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      id = R.id.secondary;
      TextView secondary = ViewBindings.findChildViewById(rootView, id);
      if (secondary == null) {
        break missingId;
      }

      id = R.id.tertiary;
      TextView tertiary = ViewBindings.findChildViewById(rootView, id);
      if (tertiary == null) {
        break missingId;
      }

      id = R.id.top_parent;
      RelativeLayout topParent = ViewBindings.findChildViewById(rootView, id);
      if (topParent == null) {
        break missingId;
      }

      id = R.id.txt_sponsered;
      TextView txtSponsered = ViewBindings.findChildViewById(rootView, id);
      if (txtSponsered == null) {
        break missingId;
      }

      // All eleven children were found; rootView and nativeAdView are given the same view.
      return new AdmobNativeMediumBinding((NativeAdView) rootView, adChoicesContainer, callToAction,
          ctaParent, flMedia, icon, mediaView, nativeAdView, primary, secondary, tertiary,
          topParent, txtSponsered);
    }
    // The failing ID is turned into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
