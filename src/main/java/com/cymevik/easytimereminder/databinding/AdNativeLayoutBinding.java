/*
 * Binds the ad_native_layout layout, a NativeAdView root with seven required child views, into
 * public final fields. The inflate overloads inflate that layout and pass its root to bind. bind
 * finds each child by ID and stops at the first one not found, throwing, or else constructs the
 * binding. The root is held twice, privately as rootView behind getRoot and publicly as
 * nativeAdView, and both refer to one object.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.imageview.ShapeableImageView;
import com.cymevik.easytimereminder.R;

public final class AdNativeLayoutBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final LinearLayout adChoicesContainer;

  @NonNull
  public final AppCompatButton nativeAdCallToAction;

  @NonNull
  public final TextView nativeAdPrimary;

  @NonNull
  public final TextView nativeAdSecondary;

  /**
   * Same object as rootView, exposed as a public field; bind takes it from the root itself rather
   * than from an ID lookup.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final ShapeableImageView nativeAppAdIcon;

  @NonNull
  public final RelativeLayout topParent;

  @NonNull
  public final TextView txtSponsered;

  /**
   * Private, so bind is the only caller and every child passed in has already been checked for
   * null.
   */
  private AdNativeLayoutBinding(@NonNull NativeAdView rootView,
      @NonNull LinearLayout adChoicesContainer, @NonNull AppCompatButton nativeAdCallToAction,
      @NonNull TextView nativeAdPrimary, @NonNull TextView nativeAdSecondary,
      @NonNull NativeAdView nativeAdView, @NonNull ShapeableImageView nativeAppAdIcon,
      @NonNull RelativeLayout topParent, @NonNull TextView txtSponsered) {
    this.rootView = rootView;
    this.adChoicesContainer = adChoicesContainer;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdPrimary = nativeAdPrimary;
    this.nativeAdSecondary = nativeAdSecondary;
    this.nativeAdView = nativeAdView;
    this.nativeAppAdIcon = nativeAppAdIcon;
    this.topParent = topParent;
    this.txtSponsered = txtSponsered;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNativeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root for bind; with
    // attachToParent true and a null parent, the addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.ad_native_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id keeps the ID that failed, so the code after this block can
    // name it in the error.
    missingId: {
      id = R.id.ad_choices_container;
      LinearLayout adChoicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (adChoicesContainer == null) {
        break missingId;
      }

      id = R.id.native_ad_call_to_action;
      AppCompatButton nativeAdCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdCallToAction == null) {
        break missingId;
      }

      id = R.id.native_ad_primary;
      TextView nativeAdPrimary = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdPrimary == null) {
        break missingId;
      }

      id = R.id.native_ad_secondary;
      TextView nativeAdSecondary = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdSecondary == null) {
        break missingId;
      }

      // Cast instead of looked up, so it never takes the missing-view path; a root of another type
      // throws ClassCastException here.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      id = R.id.native_app_ad_icon;
      ShapeableImageView nativeAppAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (nativeAppAdIcon == null) {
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

      // All seven lookups succeeded; the root is passed both as rootView and as nativeAdView.
      return new AdNativeLayoutBinding((NativeAdView) rootView, adChoicesContainer,
          nativeAdCallToAction, nativeAdPrimary, nativeAdSecondary, nativeAdView, nativeAppAdIcon,
          topParent, txtSponsered);
    }
    // The failing ID becomes its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
