/*
 * Binds the ad_drawer_install layout, a NativeAdView root with nine required child views, into
 * public final fields so each view is looked up once rather than on every use. Both inflate
 * overloads inflate that layout and pass its root to bind. bind finds each child by ID in a fixed
 * order and either builds the binding or throws, naming the first child it did not find. The
 * constructor is private, so every instance comes from bind and every child field has passed a
 * null check.
 */
package com.cymevik.easytimereminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class AdDrawerInstallBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adtext;

  @NonNull
  public final TextView appinstallAdvertiser;

  @NonNull
  public final ImageView appinstallAppIcon;

  @NonNull
  public final CardView appinstallAppIconCard;

  @NonNull
  public final TextView appinstallBody;

  @NonNull
  public final AppCompatButton appinstallCallToAction;

  @NonNull
  public final TextView appinstallHeadline;

  @NonNull
  public final RelativeLayout appinstallHeadlineRl;

  @NonNull
  public final MediaView appinstallMedia;

  /**
   * Called only from bind after all nine lookups succeed, which is what backs the NonNull
   * annotations on these fields.
   */
  private AdDrawerInstallBinding(@NonNull NativeAdView rootView, @NonNull TextView adtext,
      @NonNull TextView appinstallAdvertiser, @NonNull ImageView appinstallAppIcon,
      @NonNull CardView appinstallAppIconCard, @NonNull TextView appinstallBody,
      @NonNull AppCompatButton appinstallCallToAction, @NonNull TextView appinstallHeadline,
      @NonNull RelativeLayout appinstallHeadlineRl, @NonNull MediaView appinstallMedia) {
    this.rootView = rootView;
    this.adtext = adtext;
    this.appinstallAdvertiser = appinstallAdvertiser;
    this.appinstallAppIcon = appinstallAppIcon;
    this.appinstallAppIconCard = appinstallAppIconCard;
    this.appinstallBody = appinstallBody;
    this.appinstallCallToAction = appinstallCallToAction;
    this.appinstallHeadline = appinstallHeadline;
    this.appinstallHeadlineRl = appinstallHeadlineRl;
    this.appinstallMedia = appinstallMedia;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdDrawerInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdDrawerInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because attaching here would make inflate return the parent
    // instead of the layout's root, which bind needs; adding is done in the step below instead.
    View root = inflater.inflate(R.layout.ad_drawer_install, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdDrawerInstallBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it still names the view that was not found.
    int id;
    // Each null result breaks out of this labeled block at once, so only the first absent view in
    // this order is reported, even when several are absent.
    missingId: {
      id = R.id.adtext;
      TextView adtext = ViewBindings.findChildViewById(rootView, id);
      if (adtext == null) {
        break missingId;
      }

      id = R.id.appinstall_advertiser;
      TextView appinstallAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (appinstallAdvertiser == null) {
        break missingId;
      }

      id = R.id.appinstall_app_icon;
      ImageView appinstallAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (appinstallAppIcon == null) {
        break missingId;
      }

      id = R.id.appinstall_app_icon_card;
      CardView appinstallAppIconCard = ViewBindings.findChildViewById(rootView, id);
      if (appinstallAppIconCard == null) {
        break missingId;
      }

      id = R.id.appinstall_body;
      TextView appinstallBody = ViewBindings.findChildViewById(rootView, id);
      if (appinstallBody == null) {
        break missingId;
      }

      id = R.id.appinstall_call_to_action;
      AppCompatButton appinstallCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (appinstallCallToAction == null) {
        break missingId;
      }

      id = R.id.appinstall_headline;
      TextView appinstallHeadline = ViewBindings.findChildViewById(rootView, id);
      if (appinstallHeadline == null) {
        break missingId;
      }

      id = R.id.appinstall_headline_rl;
      RelativeLayout appinstallHeadlineRl = ViewBindings.findChildViewById(rootView, id);
      if (appinstallHeadlineRl == null) {
        break missingId;
      }

      id = R.id.appinstall_media;
      MediaView appinstallMedia = ViewBindings.findChildViewById(rootView, id);
      if (appinstallMedia == null) {
        break missingId;
      }

      // Reached only when all nine children were found; the cast throws ClassCastException if the
      // root is not a NativeAdView.
      return new AdDrawerInstallBinding((NativeAdView) rootView, adtext, appinstallAdvertiser,
          appinstallAppIcon, appinstallAppIconCard, appinstallBody, appinstallCallToAction,
          appinstallHeadline, appinstallHeadlineRl, appinstallMedia);
    }
    // Turns the numeric ID into its package:type/entry resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
