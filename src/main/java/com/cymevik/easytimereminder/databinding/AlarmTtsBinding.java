/*
 * Holds typed references to the views of the alarm_tts layout, so callers can reach each switch,
 * row and label without doing their own id lookups. Either inflate method builds the view tree and
 * passes its root to bind. bind looks up every required child by id and hands them all to the
 * private constructor. bind can also be called directly on a tree that is already inflated. All
 * references are final, so one instance stays tied to one view tree for its whole life.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymevik.easytimereminder.R;

public final class AlarmTtsBinding implements ViewBinding {
  /**
   * The view the layout was inflated into, kept private and exposed through getRoot with the
   * narrower RelativeLayout type that bind casts it to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * dvd0 through dvd4 are typed only as View, so callers get no widget-specific methods on them
   * without a cast.
   */
  @NonNull
  public final View dvd0;

  @NonNull
  public final View dvd1;

  @NonNull
  public final View dvd2;

  @NonNull
  public final View dvd3;

  @NonNull
  public final View dvd4;

  @NonNull
  public final LinearLayout llEnableSound;

  @NonNull
  public final LinearLayout llOtsOff;

  @NonNull
  public final LinearLayout llSounds;

  @NonNull
  public final LinearLayout llTtsTextToSpeak;

  @NonNull
  public final LinearLayout llTtsTimeSpeakFirst;

  @NonNull
  public final LinearLayout llVibrations;

  @NonNull
  public final SwitchCompat switchEnableSound;

  @NonNull
  public final SwitchCompat switchOtsEnable;

  @NonNull
  public final SwitchCompat switchTtsBefore;

  @NonNull
  public final TextView txtOtsOff;

  @NonNull
  public final TextView txtSelectedSound;

  @NonNull
  public final TextView txtSelectedVibration;

  @NonNull
  public final TextView txtTtsOff;

  @NonNull
  public final TextView txtTtsText;

  /**
   * Private, so instances come only from bind, which passes views it has already found to be
   * non-null; the constructor just stores them.
   */
  private AlarmTtsBinding(@NonNull RelativeLayout rootView, @NonNull View dvd0, @NonNull View dvd1,
      @NonNull View dvd2, @NonNull View dvd3, @NonNull View dvd4,
      @NonNull LinearLayout llEnableSound, @NonNull LinearLayout llOtsOff,
      @NonNull LinearLayout llSounds, @NonNull LinearLayout llTtsTextToSpeak,
      @NonNull LinearLayout llTtsTimeSpeakFirst, @NonNull LinearLayout llVibrations,
      @NonNull SwitchCompat switchEnableSound, @NonNull SwitchCompat switchOtsEnable,
      @NonNull SwitchCompat switchTtsBefore, @NonNull TextView txtOtsOff,
      @NonNull TextView txtSelectedSound, @NonNull TextView txtSelectedVibration,
      @NonNull TextView txtTtsOff, @NonNull TextView txtTtsText) {
    this.rootView = rootView;
    this.dvd0 = dvd0;
    this.dvd1 = dvd1;
    this.dvd2 = dvd2;
    this.dvd3 = dvd3;
    this.dvd4 = dvd4;
    this.llEnableSound = llEnableSound;
    this.llOtsOff = llOtsOff;
    this.llSounds = llSounds;
    this.llTtsTextToSpeak = llTtsTextToSpeak;
    this.llTtsTimeSpeakFirst = llTtsTimeSpeakFirst;
    this.llVibrations = llVibrations;
    this.switchEnableSound = switchEnableSound;
    this.switchOtsEnable = switchOtsEnable;
    this.switchTtsBefore = switchTtsBefore;
    this.txtOtsOff = txtOtsOff;
    this.txtSelectedSound = txtSelectedSound;
    this.txtSelectedVibration = txtSelectedVibration;
    this.txtTtsOff = txtTtsOff;
    this.txtTtsText = txtTtsText;
  }

  /**
   * Overrides the ViewBinding method with a RelativeLayout return type, so callers need no cast to
   * use layout-specific methods on the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater does not turn the root's layout_ attributes into
   * LayoutParams, so the root gets default params when it is later added somewhere.
   */
  @NonNull
  public static AlarmTtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only so the root gets fitting LayoutParams, always passing false to
   * the inflater and doing the add itself. When attachToParent is true, parent must be non-null,
   * or parent.addView throws a NullPointerException.
   */
  @NonNull
  public static AlarmTtsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.alarm_tts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order inside the labeled block. The first null lookup
   * breaks out with id still holding the failed resource id, and the code after the block turns it
   * into an exception. Reaching the end of the block returns directly, so the lines after it run
   * only on a failed lookup.
   */
  @NonNull
  public static AlarmTtsBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so on an early break it names the view that was being searched.
    int id;
    missingId: {
      id = R.id.dvd0;
      View dvd0 = ViewBindings.findChildViewById(rootView, id);
      if (dvd0 == null) {
        break missingId;
      }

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

      id = R.id.dvd3;
      View dvd3 = ViewBindings.findChildViewById(rootView, id);
      if (dvd3 == null) {
        break missingId;
      }

      id = R.id.dvd4;
      View dvd4 = ViewBindings.findChildViewById(rootView, id);
      if (dvd4 == null) {
        break missingId;
      }

      id = R.id.ll_enable_sound;
      LinearLayout llEnableSound = ViewBindings.findChildViewById(rootView, id);
      if (llEnableSound == null) {
        break missingId;
      }

      id = R.id.ll_ots_off;
      LinearLayout llOtsOff = ViewBindings.findChildViewById(rootView, id);
      if (llOtsOff == null) {
        break missingId;
      }

      id = R.id.ll_sounds;
      LinearLayout llSounds = ViewBindings.findChildViewById(rootView, id);
      if (llSounds == null) {
        break missingId;
      }

      id = R.id.ll_tts_text_to_speak;
      LinearLayout llTtsTextToSpeak = ViewBindings.findChildViewById(rootView, id);
      if (llTtsTextToSpeak == null) {
        break missingId;
      }

      id = R.id.ll_tts_time_speak_first;
      LinearLayout llTtsTimeSpeakFirst = ViewBindings.findChildViewById(rootView, id);
      if (llTtsTimeSpeakFirst == null) {
        break missingId;
      }

      id = R.id.ll_vibrations;
      LinearLayout llVibrations = ViewBindings.findChildViewById(rootView, id);
      if (llVibrations == null) {
        break missingId;
      }

      id = R.id.switch_enable_sound;
      SwitchCompat switchEnableSound = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableSound == null) {
        break missingId;
      }

      id = R.id.switch_ots_enable;
      SwitchCompat switchOtsEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchOtsEnable == null) {
        break missingId;
      }

      id = R.id.switch_tts_before;
      SwitchCompat switchTtsBefore = ViewBindings.findChildViewById(rootView, id);
      if (switchTtsBefore == null) {
        break missingId;
      }

      id = R.id.txt_ots_off;
      TextView txtOtsOff = ViewBindings.findChildViewById(rootView, id);
      if (txtOtsOff == null) {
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

      id = R.id.txt_tts_off;
      TextView txtTtsOff = ViewBindings.findChildViewById(rootView, id);
      if (txtTtsOff == null) {
        break missingId;
      }

      id = R.id.txt_tts_text;
      TextView txtTtsText = ViewBindings.findChildViewById(rootView, id);
      if (txtTtsText == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; binding a tree whose root has another type
      // throws ClassCastException here, after every child lookup has succeeded.
      return new AlarmTtsBinding((RelativeLayout) rootView, dvd0, dvd1, dvd2, dvd3, dvd4,
          llEnableSound, llOtsOff, llSounds, llTtsTextToSpeak, llTtsTimeSpeakFirst, llVibrations,
          switchEnableSound, switchOtsEnable, switchTtsBefore, txtOtsOff, txtSelectedSound,
          txtSelectedVibration, txtTtsOff, txtTtsText);
    }
    // getResourceName gives the full name, e.g. "com.cymevik.easytimereminder:id/dvd3" when
    // dvd3 is absent, so the message names the layout id directly.
    String missingId = rootView.getResources().getResourceName(id);
    // Because lookups run in order, a missing dvd1 means dvd0 was found and no id after dvd1 was
    // checked, so only the first absent view is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
