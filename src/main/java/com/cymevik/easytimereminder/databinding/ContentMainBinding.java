/*
 * Gives typed access to the content_main layout, including three included sub-layouts that are
 * wrapped in their own binding objects rather than exposed as plain views. inflate builds the tree
 * and hands its root to bind, which finds each required child by id in a fixed order. For an
 * included layout, bind first finds the include's root view and then calls that binding's own bind
 * on it. A missing view anywhere in that chain ends the process with an exception, so a returned
 * instance has every field filled.
 */
package com.cymevik.easytimereminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymevik.easytimereminder.R;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgPurchase;

  /**
   * Holds a binding rather than a view; the included views are reached through its fields, and its
   * root through its getRoot.
   */
  @NonNull
  public final LayoutCustomChimeBinding layoutCustomChime;

  @NonNull
  public final LayoutGeneralSettingsBinding layoutGeneralSettings;

  @NonNull
  public final LayoutTimerMainBinding layoutTimerMain;

  @NonNull
  public final LinearLayout llAppSettings;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtSoundSettings;

  @NonNull
  public final TextView txtTitle;

  private ContentMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgMore,
      @NonNull ImageView imgPurchase, @NonNull LayoutCustomChimeBinding layoutCustomChime,
      @NonNull LayoutGeneralSettingsBinding layoutGeneralSettings,
      @NonNull LayoutTimerMainBinding layoutTimerMain, @NonNull LinearLayout llAppSettings,
      @NonNull NestedScrollView nestedScrollView, @NonNull Toolbar toolbar,
      @NonNull TextView txtSoundSettings, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgMore = imgMore;
    this.imgPurchase = imgPurchase;
    this.layoutCustomChime = layoutCustomChime;
    this.layoutGeneralSettings = layoutGeneralSettings;
    this.layoutTimerMain = layoutTimerMain;
    this.llAppSettings = llAppSettings;
    this.nestedScrollView = nestedScrollView;
    this.toolbar = toolbar;
    this.txtSoundSettings = txtSoundSettings;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflater applies none of the root's layout_ attributes as
   * LayoutParams.
   */
  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, since addView is then called on it.
   */
  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after an early break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_purchase;
      ImageView imgPurchase = ViewBindings.findChildViewById(rootView, id);
      if (imgPurchase == null) {
        break missingId;
      }

      id = R.id.layout_custom_chime;
      View layoutCustomChime = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomChime == null) {
        break missingId;
      }
      // The nested bind runs its own checks on the included tree and throws its own exception if
      // one of its views is missing. That happens before any later view here is looked up, and the
      // message then names the inner id rather than layout_custom_chime.
      LayoutCustomChimeBinding binding_layoutCustomChime = LayoutCustomChimeBinding.bind(layoutCustomChime);

      id = R.id.layout_general_settings;
      View layoutGeneralSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutGeneralSettings == null) {
        break missingId;
      }
      // Same pattern as the custom chime include: the raw include root is found here, then handed
      // to its own binding, which checks its own children.
      LayoutGeneralSettingsBinding binding_layoutGeneralSettings = LayoutGeneralSettingsBinding.bind(layoutGeneralSettings);

      id = R.id.layout_timer_main;
      View layoutTimerMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimerMain == null) {
        break missingId;
      }
      LayoutTimerMainBinding binding_layoutTimerMain = LayoutTimerMainBinding.bind(layoutTimerMain);

      id = R.id.ll_app_settings;
      LinearLayout llAppSettings = ViewBindings.findChildViewById(rootView, id);
      if (llAppSettings == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_sound_settings;
      TextView txtSoundSettings = ViewBindings.findChildViewById(rootView, id);
      if (txtSoundSettings == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the root of content_main to be a ConstraintLayout; the three
      // sub-bindings are passed in place of their raw include views.
      return new ContentMainBinding((ConstraintLayout) rootView, imgMore, imgPurchase,
          binding_layoutCustomChime, binding_layoutGeneralSettings, binding_layoutTimerMain,
          llAppSettings, nestedScrollView, toolbar, txtSoundSettings, txtTitle);
    }
    // E.g. "com.cymevik.easytimereminder:id/toolbar" if the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
