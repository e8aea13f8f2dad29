/*
 * Binds the ad_unified layout, a NativeAdView root with nine required children including a
 * MediaView and a RatingBar, into public final fields. Both inflate overloads inflate that layout
 * and delegate to bind, which can also be called alone on a view inflated elsewhere. bind finds
 * each child by ID and throws on the first one absent, so an instance exists only when the layout
 * holds every view. The fields are final, so a binding keeps referring to the views found at bind
 * time.
 */
package com.cymevik.easytimereminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.cymevik.easytimereminder.R;

public final class AdUnifiedBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final TextView adtext;

  @NonNull
  public final CardView appinstallAppIconCard;

  @NonNull
  public final RelativeLayout appinstallHeadlineRl;

  /**
   * Only bind calls this, after every child has passed its null check.
   */
  private AdUnifiedBinding(@NonNull NativeAdView rootView, @NonNull TextView adAdvertiser,
      @NonNull ImageView adAppIcon, @NonNull AppCompatButton adCallToAction,
      @NonNull TextView adHeadline, @NonNull MediaView adMedia, @NonNull RatingBar adStars,
      @NonNull TextView adtext, @NonNull CardView appinstallAppIconCard,
      @NonNull RelativeLayout appinstallHeadlineRl) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAppIcon = adAppIcon;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adStars = adStars;
    this.adtext = adtext;
    this.appinstallAppIconCard = appinstallAppIconCard;
    this.appinstallHeadlineRl = appinstallHeadlineRl;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdUnifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdUnifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root, which bind needs; any attaching
    // happens below, and a true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.ad_unified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdUnifiedBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so the error path can name the one that failed.
    int id;
    // The first null breaks out of this block and skips all later lookups; for example, if
    // adHeadline is absent, adMedia and the rest are never searched and the message names the
    // adHeadline ID.
    missingId: {
      id = R.id.adAdvertiser;
      TextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.adAppIcon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.adCallToAction;
      AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.adHeadline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.adMedia;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.adStars;
      RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
      if (adStars == null) {
        break missingId;
      }

      id = R.id.adtext;
      TextView adtext = ViewBindings.findChildViewById(rootView, id);
      if (adtext == null) {
        break missingId;
      }

      id = R.id.appinstall_app_icon_card;
      CardView appinstallAppIconCard = ViewBindings.findChildViewById(rootView, id);
      if (appinstallAppIconCard == null) {
        break missingId;
      }

      id = R.id.appinstall_headline_rl;
      RelativeLayout appinstallHeadlineRl = ViewBindings.findChildViewById(rootView, id);
      if (appinstallHeadlineRl == null) {
        break missingId;
      }

      // Reached only when all nine children were found; the cast fails with ClassCastException if
      // the root is not a NativeAdView.
      return new AdUnifiedBinding((NativeAdView) rootView, adAdvertiser, adAppIcon, adCallToAction,
          adHeadline, adMedia, adStars, adtext, appinstallAppIconCard, appinstallHeadlineRl);
    }
    // getResourceName gives the ID's package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
