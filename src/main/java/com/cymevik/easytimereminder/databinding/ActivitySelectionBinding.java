/*
 * Gives the selection screen typed access to its fragment container, two ad frames, add-sound
 * button, done icon, toolbar and title, all found once. Both inflate paths end in bind, which
 * checks seven ids in order and throws naming the first one missing. The root must be a
 * RelativeLayout.
 */
package com.cymevik.easytimereminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymevik.easytimereminder.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for R.layout.activity_selection. container receives the selection fragment; the title
 * and the done and add buttons are set per screen.
 */
public final class ActivitySelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * One of two ad frames, with flAdplaceholder; both are required ids whether or not the caller
   * fills them.
   */
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FloatingActionButton fabAddSound;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final ImageView imgDone;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so every instance has passed bind's null checks; the fields are final and never
   * reassigned.
   */
  private ActivitySelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull FrameLayout container,
      @NonNull FloatingActionButton fabAddSound, @NonNull FrameLayout flAdplaceholder,
      @NonNull ImageView imgDone, @NonNull Toolbar toolbar, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.container = container;
    this.fabAddSound = fabAddSound;
    this.flAdplaceholder = flAdplaceholder;
    this.imgDone = imgDone;
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, then added by hand when requested; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if only txt_title is absent, the six earlier lookups succeed, id ends as
   * R.id.txt_title, and the exception names it.
   */
  @NonNull
  public static ActivitySelectionBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress, so the exception below names the first missing view.
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // A Material FloatingActionButton; the view under this id must be that class or a subclass,
      // or the typed assignment throws ClassCastException.
      id = R.id.fabAddSound;
      FloatingActionButton fabAddSound = ViewBindings.findChildViewById(rootView, id);
      if (fabAddSound == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = R.id.img_done;
      ImageView imgDone = ViewBindings.findChildViewById(rootView, id);
      if (imgDone == null) {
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

      // Reached only when all seven views exist; the cast throws if the root is not a
      // RelativeLayout.
      return new ActivitySelectionBinding((RelativeLayout) rootView, bannerContainer, container,
          fabAddSound, flAdplaceholder, imgDone, toolbar, txtTitle);
    }
    // getResourceName gives package:type/entry, so the message ends in id/ followed by the entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
