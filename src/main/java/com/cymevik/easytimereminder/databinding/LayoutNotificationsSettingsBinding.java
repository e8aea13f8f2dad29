/*
 * Ties the notification settings layout to fifteen typed fields: two divider views, three image
 * views, three RelativeLayout rows, three SwitchCompat switches and four text views. The inflate
 * overloads build R.layout.layout_notifications_settings and pass the root to bind. bind resolves
 * each child by id in field order and throws on the first one not found. Only when all are found
 * does it call the private constructor, and getRoot returns the RelativeLayout it was given.
 */
package com.cymevik.easytimereminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymevik.easytimereminder.R;

/**
 * The ids mix two spellings, for example imgMusic comes from R.id.img_music while imgNoty comes
 * from R.id.imgNoty, so renaming a view in the layout means matching the exact id used in bind.
 */
public final class LayoutNotificationsSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dvd;

  @NonNull
  public final View dvd1;

  @NonNull
  public final AppCompatImageView imgMusic;

  @NonNull
  public final AppCompatImageView imgNoty;

  @NonNull
  public final AppCompatImageView imgPhone;

  @NonNull
  public final RelativeLayout rlEnableMusic;

  @NonNull
  public final RelativeLayout rlEnablePhone;

  @NonNull
  public final RelativeLayout rlNotification;

  @NonNull
  public final SwitchCompat switchMusicEnable;

  @NonNull
  public final SwitchCompat switchNoty;

  @NonNull
  public final SwitchCompat switchPhoneEnable;

  @NonNull
  public final TextView txtMusicTitle;

  @NonNull
  public final TextView txtNoty;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtPhoneTitle;

  private LayoutNotificationsSettingsBinding(@NonNull RelativeLayout rootView, @NonNull View dvd,
      @NonNull View dvd1, @NonNull AppCompatImageView imgMusic, @NonNull AppCompatImageView imgNoty,
      @NonNull AppCompatImageView imgPhone, @NonNull RelativeLayout rlEnableMusic,
      @NonNull RelativeLayout rlEnablePhone, @NonNull RelativeLayout rlNotification,
      @NonNull SwitchCompat switchMusicEnable, @NonNull SwitchCompat switchNoty,
      @NonNull SwitchCompat switchPhoneEnable, @NonNull TextView txtMusicTitle,
      @NonNull TextView txtNoty, @NonNull TextView txtPhone, @NonNull TextView txtPhoneTitle) {
    this.rootView = rootView;
    this.dvd = dvd;
    this.dvd1 = dvd1;
    this.imgMusic = imgMusic;
    this.imgNoty = imgNoty;
    this.imgPhone = imgPhone;
    this.rlEnableMusic = rlEnableMusic;
    this.rlEnablePhone = rlEnablePhone;
    this.rlNotification = rlNotification;
    this.switchMusicEnable = switchMusicEnable;
    this.switchNoty = switchNoty;
    this.switchPhoneEnable = switchPhoneEnable;
    this.txtMusicTitle = txtMusicTitle;
    this.txtNoty = txtNoty;
    this.txtPhone = txtPhone;
    this.txtPhoneTitle = txtPhoneTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form inflates with no parent and without attaching, leaving it to the caller to
    // add the root to a view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's root instead of parent, so bind
    // receives the right view; parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_notifications_settings, parent, false);
    // When attachToParent is true, parent must not be null, since the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationsSettingsBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup and read only after the block, where it identifies the
    // lookup that returned null.
    int id;
    // Each of the fifteen checks breaks out on null, so the constructor runs only after every
    // lookup succeeds.
    missingId: {
      id = R.id.dvd;
      View dvd = ViewBindings.findChildViewById(rootView, id);
      if (dvd == null) {
        break missingId;
      }

      id = R.id.dvd1;
      View dvd1 = ViewBindings.findChildViewById(rootView, id);
      if (dvd1 == null) {
        break missingId;
      }

      id = R.id.img_music;
      AppCompatImageView imgMusic = ViewBindings.findChildViewById(rootView, id);
      if (imgMusic == null) {
        break missingId;
      }

      // This id keeps camel case, unlike the snake case ids of the matching music and phone views.
      id = R.id.imgNoty;
      AppCompatImageView imgNoty = ViewBindings.findChildViewById(rootView, id);
      if (imgNoty == null) {
        break missingId;
      }

      id = R.id.img_phone;
      AppCompatImageView imgPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.id.rl_enable_music;
      RelativeLayout rlEnableMusic = ViewBindings.findChildViewById(rootView, id);
      if (rlEnableMusic == null) {
        break missingId;
      }

      id = R.id.rl_enable_phone;
      RelativeLayout rlEnablePhone = ViewBindings.findChildViewById(rootView, id);
      if (rlEnablePhone == null) {
        break missingId;
      }

      // rlNotification is looked up under R.id.rlNotification, while the other two rows use snake
      // case ids such as R.id.rl_enable_music.
      id = R.id.rlNotification;
      RelativeLayout rlNotification = ViewBindings.findChildViewById(rootView, id);
      if (rlNotification == null) {
        break missingId;
      }

      id = R.id.switch_music_enable;
      SwitchCompat switchMusicEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchMusicEnable == null) {
        break missingId;
      }

      id = R.id.switchNoty;
      SwitchCompat switchNoty = ViewBindings.findChildViewById(rootView, id);
      if (switchNoty == null) {
        break missingId;
      }

      id = R.id.switch_phone_enable;
      SwitchCompat switchPhoneEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchPhoneEnable == null) {
        break missingId;
      }

      id = R.id.txt_music_title;
      TextView txtMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMusicTitle == null) {
        break missingId;
      }

      id = R.id.txtNoty;
      TextView txtNoty = ViewBindings.findChildViewById(rootView, id);
      if (txtNoty == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txt_phone_title;
      TextView txtPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; otherwise it throws
      // ClassCastException instead of the missing-view error.
      return new LayoutNotificationsSettingsBinding((RelativeLayout) rootView, dvd, dvd1, imgMusic,
          imgNoty, imgPhone, rlEnableMusic, rlEnablePhone, rlNotification, switchMusicEnable,
          switchNoty, switchPhoneEnable, txtMusicTitle, txtNoty, txtPhone, txtPhoneTitle);
    }
    // getResourceName gives a name like package:id/switchNoty, which is added to the message so
    // the absent view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
