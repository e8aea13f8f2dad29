/*
 * Wraps a layout whose root is a Google Mobile Ads NativeAdView and exposes its one FrameLayout
 * child. bind performs the single lookup and either returns the binding or throws a
 * NullPointerException naming the id. inflate creates the tree first and may attach it to a
 * parent.
 */
package com.cymevik.easytimereminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.cymevik.easytimereminder.R;

public final class PartialDrawerNativeAdsBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final FrameLayout flAdplaceholder;

  private PartialDrawerNativeAdsBinding(@NonNull NativeAdView rootView,
      @NonNull FrameLayout flAdplaceholder) {
    this.rootView = rootView;
    this.flAdplaceholder = flAdplaceholder;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialDrawerNativeAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialDrawerNativeAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the layout's own root is returned and bound; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.partial_drawer_native_ads, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialDrawerNativeAdsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      // The cast needs the passed view to be a NativeAdView; a root of any other type throws
      // ClassCastException.
      return new PartialDrawerNativeAdsBinding((NativeAdView) rootView, flAdplaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
