/*
 * Gives typed access to the views of the activity_home layout, three of whose sections are wrapped
 * in their own nested bindings. inflate creates the tree from the layout and passes its root to
 * bind, which checks fourteen ids in a fixed order and builds an instance only if every one is
 * found. The layout root is reachable twice, through getRoot and through the public rootView
 * field, and both hold the same object. The first id that cannot be found is reported in a
 * NullPointerException instead of returning an instance.
 */
package com.cymevik.easytimereminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cymevik.easytimereminder.R;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; the public rootView field below refers to this same
   * object, because bind passes the one root for both.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final View contraintMain;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final FloatingActionButton imgPlay;

  @NonNull
  public final ImageView imgPurchase;

  /**
   * This and the next two fields are nested bindings, so the views inside those sections are
   * reached through their own binding classes rather than through this one.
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

  /**
   * The same object as rootLayout: it is the root itself, not a looked-up child, so bind makes no
   * id check for it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtSoundSettings;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View view;

  /**
   * Private, so bind is the only way to build an instance; it only stores references, relying on
   * bind to have rejected nulls before the call.
   */
  private ActivityHomeBinding(@NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout bannerContainer, @NonNull View contraintMain, @NonNull ImageView imgMore,
      @NonNull FloatingActionButton imgPlay, @NonNull ImageView imgPurchase,
      @NonNull LayoutCustomChimeBinding layoutCustomChime,
      @NonNull LayoutGeneralSettingsBinding layoutGeneralSettings,
      @NonNull LayoutTimerMainBinding layoutTimerMain, @NonNull LinearLayout llAppSettings,
      @NonNull NestedScrollView nestedScrollView, @NonNull RelativeLayout rootView,
      @NonNull Toolbar toolbar, @NonNull TextView txtSoundSettings, @NonNull TextView txtTitle,
      @NonNull View view) {
    this.rootLayout = rootLayout;
    this.bannerContainer = bannerContainer;
    this.contraintMain = contraintMain;
    this.imgMore = imgMore;
    this.imgPlay = imgPlay;
    this.imgPurchase = imgPurchase;
    this.layoutCustomChime = layoutCustomChime;
    this.layoutGeneralSettings = layoutGeneralSettings;
    this.layoutTimerMain = layoutTimerMain;
    this.llAppSettings = llAppSettings;
    this.nestedScrollView = nestedScrollView;
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.txtSoundSettings = txtSoundSettings;
    this.txtTitle = txtTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout root gets no layout parameters from a parent and the
    // result comes back unattached to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so parent only supplies layout
    // parameters and attaching is done by hand below; parent must therefore be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.contraintMain;
      View contraintMain = ViewBindings.findChildViewById(rootView, id);
      if (contraintMain == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_play;
      FloatingActionButton imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.img_purchase;
      ImageView imgPurchase = ViewBindings.findChildViewById(rootView, id);
      if (imgPurchase == null) {
        break missingId;
      }

      // Each nested binding is built as soon as its view is found, before the later lookups run;
      // if a later id is missing, these nested bindings are simply dropped.
      id = R.id.layout_custom_chime;
      View layoutCustomChime = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomChime == null) {
        break missingId;
      }
      LayoutCustomChimeBinding binding_layoutCustomChime = LayoutCustomChimeBinding.bind(layoutCustomChime);

      id = R.id.layout_general_settings;
      View layoutGeneralSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutGeneralSettings == null) {
        break missingId;
      }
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

      // The root is cast here, partway through the lookups, to fill the rootView field; a root
      // that is not a RelativeLayout throws ClassCastException at this point, before toolbar and
      // the later ids are checked.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The first and twelfth arguments are both the root, cast again here and once already as
      // rootView_, so getRoot and the rootView field always agree.
      return new ActivityHomeBinding((RelativeLayout) rootView, bannerContainer, contraintMain,
          imgMore, imgPlay, imgPurchase, binding_layoutCustomChime, binding_layoutGeneralSettings,
          binding_layoutTimerMain, llAppSettings, nestedScrollView, rootView_, toolbar,
          txtSoundSettings, txtTitle, view);
    }
    // id still holds the last value set before the break: if only view is missing, all thirteen
    // earlier lookups passed and the message names R.id.view in the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
