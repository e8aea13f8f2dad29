/*
 * Gives typed access to the views of the general settings screen, so callers reach each one
 * without their own lookups. Either inflate overload builds the view tree from
 * R.layout.layout_general_settings and passes its root to bind. bind finds each required child by
 * id, throws if any is absent, and hands them all to the private constructor. After that the
 * object only returns the same final references, and getRoot gives back the RelativeLayout the
 * lookups started from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.cymevik.easytimereminder.R;

/**
 * Instances are made only through bind, so each public field holds a view that was actually found
 * and is never null.
 */
public final class LayoutGeneralSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dvd1;

  @NonNull
  public final View dvd2;

  @NonNull
  public final View dvdV;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout llRepeatTime;

  @NonNull
  public final LinearLayout llSounds;

  @NonNull
  public final LinearLayout llVibrations;

  @NonNull
  public final Slider sliderVolume;

  @NonNull
  public final TextView txtChangeHours;

  @NonNull
  public final TextView txtGenSettings;

  @NonNull
  public final TextView txtSelectedSound;

  @NonNull
  public final TextView txtSelectedVibration;

  @NonNull
  public final TextView txtVolume;

  private LayoutGeneralSettingsBinding(@NonNull RelativeLayout rootView, @NonNull View dvd1,
      @NonNull View dvd2, @NonNull View dvdV, @NonNull LinearLayout ll3,
      @NonNull LinearLayout llRepeatTime, @NonNull LinearLayout llSounds,
      @NonNull LinearLayout llVibrations, @NonNull Slider sliderVolume,
      @NonNull TextView txtChangeHours, @NonNull TextView txtGenSettings,
      @NonNull TextView txtSelectedSound, @NonNull TextView txtSelectedVibration,
      @NonNull TextView txtVolume) {
    this.rootView = rootView;
    this.dvd1 = dvd1;
    this.dvd2 = dvd2;
    this.dvdV = dvdV;
    this.ll3 = ll3;
    this.llRepeatTime = llRepeatTime;
    this.llSounds = llSounds;
    this.llVibrations = llVibrations;
    this.sliderVolume = sliderVolume;
    this.txtChangeHours = txtChangeHours;
    this.txtGenSettings = txtGenSettings;
    this.txtSelectedSound = txtSelectedSound;
    this.txtSelectedVibration = txtSelectedVibration;
    this.txtVolume = txtVolume;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGeneralSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to take layout params from, so the root keeps
    // only what the layout itself declares.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGeneralSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated layout rather than parent; a
    // given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.layout_general_settings, parent, false);
    // Attaching is done here, after inflation; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGeneralSettingsBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so a break out of the block leaves it naming
    // the view that was not found.
    int id;
    // A null lookup jumps past the return to the exception below; lookups run in field order, so
    // only the first absent view is reported.
    missingId: {
      id = R.id.dvd1;
      View dvd1 = ViewBindings.findChildViewById(rootView, id);
      if (dvd1 == null) {
        break missingId;
      }

      id = R.id.dvd2;
      View dvd2 = ViewBindings.findChildViewById(rootView, id);
      if (dvd2 == null) {
        break missingId;
      }

      id = R.id.dvdV;
      View dvdV = ViewBindings.findChildViewById(rootView, id);
      if (dvdV == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll_repeat_time;
      LinearLayout llRepeatTime = ViewBindings.findChildViewById(rootView, id);
      if (llRepeatTime == null) {
        break missingId;
      }

      id = R.id.ll_sounds;
      LinearLayout llSounds = ViewBindings.findChildViewById(rootView, id);
      if (llSounds == null) {
        break missingId;
      }

      id = R.id.ll_vibrations;
      LinearLayout llVibrations = ViewBindings.findChildViewById(rootView, id);
      if (llVibrations == null) {
        break missingId;
      }

      id = R.id.sliderVolume;
      Slider sliderVolume = ViewBindings.findChildViewById(rootView, id);
      if (sliderVolume == null) {
        break missingId;
      }

      id = R.id.txt_change_hours;
      TextView txtChangeHours = ViewBindings.findChildViewById(rootView, id);
      if (txtChangeHours == null) {
        break missingId;
      }

      id = R.id.txt_gen_settings;
      TextView txtGenSettings = ViewBindings.findChildViewById(rootView, id);
      if (txtGenSettings == null) {
        break missingId;
      }

      id = R.id.txt_selected_sound;
      TextView txtSelectedSound = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedSound == null) {
        break missingId;
      }

      id = R.id.txt_selected_vibration;
      TextView txtSelectedVibration = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedVibration == null) {
        break missingId;
      }

      id = R.id.txt_volume;
      TextView txtVolume = ViewBindings.findChildViewById(rootView, id);
      if (txtVolume == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new LayoutGeneralSettingsBinding((RelativeLayout) rootView, dvd1, dvd2, dvdV, ll3,
          llRepeatTime, llSounds, llVibrations, sliderVolume, txtChangeHours, txtGenSettings,
          txtSelectedSound, txtSelectedVibration, txtVolume);
    }
    // getResourceName turns the int id into a full name of the form package:id/entry, so a missing
    // divider yields a message ending in id/dvd1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
