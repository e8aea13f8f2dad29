/*
 * Gives the text-to-speech edit screen typed fields for its text box, language and voice spinners,
 * speak button, done icon, toolbar and two ad frames. Both inflate overloads end in bind, which
 * checks eight ids in order and throws naming the first missing one. The root must be a
 * RelativeLayout.
 */
package com.cymevik.easytimereminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymevik.easytimereminder.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for R.layout.activity_tts_edit: the text field, its language and voice spinners, the
 * preview button and the ad slots.
 */
public final class ActivityTtsEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * A Material FloatingActionButton; bind requires that class or a subclass under btnTtsSpeak.
   */
  @NonNull
  public final FloatingActionButton btnTtsSpeak;

  /**
   * The view found for this id must be an AppCompatEditText or a subclass, or bind's typed
   * assignment throws ClassCastException.
   */
  @NonNull
  public final AppCompatEditText edtTtsText;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final ImageView imgDone;

  /**
   * The two spinners are separate fields, and the binding sets no adapters or listeners on either
   * of them.
   */
  @NonNull
  public final Spinner spinnerLanguage;

  @NonNull
  public final Spinner spinnerVoice;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so only bind creates instances, after all eight lookups return non-null.
   */
  private ActivityTtsEditBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull FloatingActionButton btnTtsSpeak,
      @NonNull AppCompatEditText edtTtsText, @NonNull FrameLayout flAdplaceholder,
      @NonNull ImageView imgDone, @NonNull Spinner spinnerLanguage, @NonNull Spinner spinnerVoice,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.btnTtsSpeak = btnTtsSpeak;
    this.edtTtsText = edtTtsText;
    this.flAdplaceholder = flAdplaceholder;
    this.imgDone = imgDone;
    this.spinnerLanguage = spinnerLanguage;
    this.spinnerVoice = spinnerVoice;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTtsEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTtsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand when asked, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_tts_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with spinnerVoice missing, the first six views are found, id becomes
   * R.id.spinnerVoice, the toolbar is never searched, and the message names spinnerVoice.
   */
  @NonNull
  public static ActivityTtsEditBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress, so the exception below names the first missing view.
    missingId: {
      // banner_container, fl_adplaceholder, img_done and toolbar are the same R.id values used by
      // the selection binding; each lookup runs only within this root's tree.
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.btnTtsSpeak;
      FloatingActionButton btnTtsSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnTtsSpeak == null) {
        break missingId;
      }

      id = R.id.edt_tts_text;
      AppCompatEditText edtTtsText = ViewBindings.findChildViewById(rootView, id);
      if (edtTtsText == null) {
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

      id = R.id.spinnerLanguage;
      Spinner spinnerLanguage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLanguage == null) {
        break missingId;
      }

      id = R.id.spinnerVoice;
      Spinner spinnerVoice = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVoice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityTtsEditBinding((RelativeLayout) rootView, bannerContainer, btnTtsSpeak,
          edtTtsText, flAdplaceholder, imgDone, spinnerLanguage, spinnerVoice, toolbar);
    }
    // The resource name has the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
