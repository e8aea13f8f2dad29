/*
 * Holds typed references to the views of one layout so callers reach them through fields instead
 * of repeated id lookups. The layout has a RelativeLayout root, three plain views, five
 * LinearLayouts, four SwitchCompat toggles and five TextViews. Both inflate overloads lead to
 * bind, which looks up each expected child id in a fixed order and builds an instance only once
 * every one is found. A failed lookup stops the search and throws a NullPointerException naming
 * that id, so an instance never holds a null field. All fields are final and set once in the
 * private constructor, which only bind calls.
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

public final class LayoutTtsTimeBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and exposed through getRoot; bind casts it to this type,
   * so the layout's top view must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dvd;

  @NonNull
  public final View dvd1;

  @NonNull
  public final View dvd2;

  @NonNull
  public final LinearLayout llEnableSound;

  @NonNull
  public final LinearLayout llOtsOff;

  @NonNull
  public final LinearLayout llSilentOff;

  @NonNull
  public final LinearLayout llTtsTextToSpeak;

  @NonNull
  public final LinearLayout llTtsTimeSpeakFirst;

  @NonNull
  public final SwitchCompat switchOtsEnable;

  @NonNull
  public final SwitchCompat switchSilentEnable;

  @NonNull
  public final SwitchCompat switchSoundEnable;

  @NonNull
  public final SwitchCompat switchTtsBefore;

  @NonNull
  public final TextView txtDnd;

  @NonNull
  public final TextView txtOtsOff;

  @NonNull
  public final TextView txtSilentOff;

  @NonNull
  public final TextView txtTtsOff;

  @NonNull
  public final TextView txtTtsText;

  /**
   * Receives views that bind has already checked for null, and stores them without further checks.
   */
  private LayoutTtsTimeBinding(@NonNull RelativeLayout rootView, @NonNull View dvd,
      @NonNull View dvd1, @NonNull View dvd2, @NonNull LinearLayout llEnableSound,
      @NonNull LinearLayout llOtsOff, @NonNull LinearLayout llSilentOff,
      @NonNull LinearLayout llTtsTextToSpeak, @NonNull LinearLayout llTtsTimeSpeakFirst,
      @NonNull SwitchCompat switchOtsEnable, @NonNull SwitchCompat switchSilentEnable,
      @NonNull SwitchCompat switchSoundEnable, @NonNull SwitchCompat switchTtsBefore,
      @NonNull TextView txtDnd, @NonNull TextView txtOtsOff, @NonNull TextView txtSilentOff,
      @NonNull TextView txtTtsOff, @NonNull TextView txtTtsText) {
    this.rootView = rootView;
    this.dvd = dvd;
    this.dvd1 = dvd1;
    this.dvd2 = dvd2;
    this.llEnableSound = llEnableSound;
    this.llOtsOff = llOtsOff;
    this.llSilentOff = llSilentOff;
    this.llTtsTextToSpeak = llTtsTextToSpeak;
    this.llTtsTimeSpeakFirst = llTtsTimeSpeakFirst;
    this.switchOtsEnable = switchOtsEnable;
    this.switchSilentEnable = switchSilentEnable;
    this.switchSoundEnable = switchSoundEnable;
    this.switchTtsBefore = switchTtsBefore;
    this.txtDnd = txtDnd;
    this.txtOtsOff = txtOtsOff;
    this.txtSilentOff = txtSilentOff;
    this.txtTtsOff = txtTtsOff;
    this.txtTtsText = txtTtsText;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers can use its methods without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place getRoot() in a view
   * hierarchy itself.
   */
  @NonNull
  public static LayoutTtsTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTtsTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the return value is the layout's own root
    // rather than the parent, and that root is what bind needs; the parent still supplies layout
    // params, and the attaching is done by addView below.
    View root = inflater.inflate(R.layout.layout_tts_time, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTtsTimeBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, when the block is left by a break, it holds the id that
    // was not found and can be named in the exception.
    int id;
    // The success path returns from inside this labeled block, so the code after it runs only when
    // a break fires on the first failed lookup; later lookups are skipped. For example, if dvd1 is
    // absent, id equals the dvd1 id, dvd2 and the rest are never searched, and the message names
    // dvd1.
    missingId: {
      id = R.id.dvd;
      // Returns null when no view with this id is found, which sends control to the exception
      // below.
      View dvd = ViewBindings.findChildViewById(rootView, id);
      if (dvd == null) {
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

      id = R.id.ll_enable_sound;
      // The typed local fixes the expected class: a view of another class under this id fails with
      // ClassCastException at this assignment, not through the missing-id path.
      LinearLayout llEnableSound = ViewBindings.findChildViewById(rootView, id);
      if (llEnableSound == null) {
        break missingId;
      }

      id = R.id.ll_ots_off;
      LinearLayout llOtsOff = ViewBindings.findChildViewById(rootView, id);
      if (llOtsOff == null) {
        break missingId;
      }

      id = R.id.ll_silent_off;
      LinearLayout llSilentOff = ViewBindings.findChildViewById(rootView, id);
      if (llSilentOff == null) {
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

      id = R.id.switch_ots_enable;
      SwitchCompat switchOtsEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchOtsEnable == null) {
        break missingId;
      }

      id = R.id.switch_silent_enable;
      SwitchCompat switchSilentEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchSilentEnable == null) {
        break missingId;
      }

      id = R.id.switch_sound_enable;
      SwitchCompat switchSoundEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchSoundEnable == null) {
        break missingId;
      }

      id = R.id.switch_tts_before;
      SwitchCompat switchTtsBefore = ViewBindings.findChildViewById(rootView, id);
      if (switchTtsBefore == null) {
        break missingId;
      }

      id = R.id.txt_dnd;
      TextView txtDnd = ViewBindings.findChildViewById(rootView, id);
      if (txtDnd == null) {
        break missingId;
      }

      id = R.id.txt_ots_off;
      TextView txtOtsOff = ViewBindings.findChildViewById(rootView, id);
      if (txtOtsOff == null) {
        break missingId;
      }

      id = R.id.txt_silent_off;
      TextView txtSilentOff = ViewBindings.findChildViewById(rootView, id);
      if (txtSilentOff == null) {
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

      // Reached only after all seventeen lookups succeed; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new LayoutTtsTimeBinding((RelativeLayout) rootView, dvd, dvd1, dvd2, llEnableSound,
          llOtsOff, llSilentOff, llTtsTextToSpeak, llTtsTimeSpeakFirst, switchOtsEnable,
          switchSilentEnable, switchSoundEnable, switchTtsBefore, txtDnd, txtOtsOff, txtSilentOff,
          txtTtsOff, txtTtsText);
    }
    // Turns the numeric id into its resource name, so the message identifies the layout entry
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
