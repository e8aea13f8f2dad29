/*
 * Gives typed, non-null references to the views of the activity_app_settings layout: a banner
 * container, a scroll view, a coordinator layout, a toolbar with its title text and three included
 * sub-layouts. Callers inflate through one of the two inflate methods, which end in bind, or pass
 * an already inflated root to bind. bind looks up the eight children by id and, for the three
 * included layouts, wraps each found view in its own binding by calling that binding's bind. A
 * missing id anywhere ends in a NullPointerException naming it, so a returned binding holds every
 * view.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymevik.easytimereminder.R;

public final class ActivityAppSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * A binding for an included layout, not a view; its own children are reached through its fields.
   */
  @NonNull
  public final LayoutDoNotDisturbBinding layoutDoNotDisturb;

  @NonNull
  public final LayoutNotificationsSettingsBinding layoutNotificationsSettings;

  @NonNull
  public final LayoutTtsTimeBinding layoutTtsTime;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final CoordinatorLayout placeSnackBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances come only from bind after every view and nested binding has been built.
   */
  private ActivityAppSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull LayoutDoNotDisturbBinding layoutDoNotDisturb,
      @NonNull LayoutNotificationsSettingsBinding layoutNotificationsSettings,
      @NonNull LayoutTtsTimeBinding layoutTtsTime, @NonNull NestedScrollView nestedScrollView,
      @NonNull CoordinatorLayout placeSnackBar, @NonNull Toolbar toolbar,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.layoutDoNotDisturb = layoutDoNotDisturb;
    this.layoutNotificationsSettings = layoutNotificationsSettings;
    this.layoutTtsTime = layoutTtsTime;
    this.nestedScrollView = nestedScrollView;
    this.placeSnackBar = placeSnackBar;
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root, which bind
    // needs; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_app_settings, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because it receives the root here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found,
    // which the code after the block reports.
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.layout_do_not_disturb;
      // Included layouts are looked up as plain View, because the type that matters is the nested
      // binding built from it.
      View layoutDoNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (layoutDoNotDisturb == null) {
        break missingId;
      }
      // The nested bind runs at once, so a view missing inside the included layout throws from
      // that binding before the remaining lookups here are tried.
      LayoutDoNotDisturbBinding binding_layoutDoNotDisturb = LayoutDoNotDisturbBinding.bind(layoutDoNotDisturb);

      id = R.id.layout_notifications_settings;
      View layoutNotificationsSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotificationsSettings == null) {
        break missingId;
      }
      LayoutNotificationsSettingsBinding binding_layoutNotificationsSettings = LayoutNotificationsSettingsBinding.bind(layoutNotificationsSettings);

      id = R.id.layout_tts_time;
      View layoutTtsTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTtsTime == null) {
        break missingId;
      }
      LayoutTtsTimeBinding binding_layoutTtsTime = LayoutTtsTimeBinding.bind(layoutTtsTime);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.placeSnackBar;
      CoordinatorLayout placeSnackBar = ViewBindings.findChildViewById(rootView, id);
      if (placeSnackBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityAppSettingsBinding((RelativeLayout) rootView, bannerContainer,
          binding_layoutDoNotDisturb, binding_layoutNotificationsSettings, binding_layoutTtsTime,
          nestedScrollView, placeSnackBar, toolbar, txtTitle);
    }
    // getResourceName turns the missing id into its full resource name, in the form
    // package:id/name, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
