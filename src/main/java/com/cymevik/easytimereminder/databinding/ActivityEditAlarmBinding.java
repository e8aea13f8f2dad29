/*
 * Gives typed access to the views of the activity_edit_alarm layout, including an embedded section
 * held as its own AlarmTtsBinding. inflate creates the tree from the layout and passes its root to
 * bind, which checks sixteen ids in a fixed order and fills the private constructor with what it
 * found. Every looked-up view is checked for null before the constructor runs, and the first id
 * that cannot be found is reported in a NullPointerException instead of returning an instance.
 * getRoot returns the root that bind was given, cast to RelativeLayout.
 */
package com.cymevik.easytimereminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cymevik.easytimereminder.R;

public final class ActivityEditAlarmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the alarm_tts subtree rather than a plain view, so the children inside
   * that section are reached through AlarmTtsBinding and not through this class.
   */
  @NonNull
  public final AlarmTtsBinding alarmTts;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final AppCompatImageView btnSave;

  @NonNull
  public final TextView chimeLabel;

  @NonNull
  public final TimePicker editAlarmTimePicker;

  @NonNull
  public final AppCompatEditText editChimeLabel;

  @NonNull
  public final FloatingActionButton fabSound;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rlLabel;

  @NonNull
  public final RelativeLayout rlReminder;

  @NonNull
  public final RecyclerView rvDays;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtAll;

  @NonNull
  public final TextView txtReminderDay;

  @NonNull
  public final TextView txtReminderTime;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so bind is the only way to build an instance; it only stores references and does no
   * checks of its own, relying on bind to have rejected nulls first.
   */
  private ActivityEditAlarmBinding(@NonNull RelativeLayout rootView,
      @NonNull AlarmTtsBinding alarmTts, @NonNull FrameLayout bannerContainer,
      @NonNull AppCompatImageView btnSave, @NonNull TextView chimeLabel,
      @NonNull TimePicker editAlarmTimePicker, @NonNull AppCompatEditText editChimeLabel,
      @NonNull FloatingActionButton fabSound, @NonNull NestedScrollView nestedScrollView,
      @NonNull RelativeLayout rlLabel, @NonNull RelativeLayout rlReminder,
      @NonNull RecyclerView rvDays, @NonNull Toolbar toolbar, @NonNull TextView txtAll,
      @NonNull TextView txtReminderDay, @NonNull TextView txtReminderTime,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.alarmTts = alarmTts;
    this.bannerContainer = bannerContainer;
    this.btnSave = btnSave;
    this.chimeLabel = chimeLabel;
    this.editAlarmTimePicker = editAlarmTimePicker;
    this.editChimeLabel = editChimeLabel;
    this.fabSound = fabSound;
    this.nestedScrollView = nestedScrollView;
    this.rlLabel = rlLabel;
    this.rlReminder = rlReminder;
    this.rvDays = rvDays;
    this.toolbar = toolbar;
    this.txtAll = txtAll;
    this.txtReminderDay = txtReminderDay;
    this.txtReminderTime = txtReminderTime;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout root gets no layout parameters from a parent and the
    // result comes back unattached to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so parent only supplies layout
    // parameters and attaching is done by hand below; parent must therefore be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAlarmBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The lookups run in this fixed order, and that order decides which id the error names when
      // several are absent: with both btn_save and txt_title missing, only btn_save is reported.
      id = R.id.alarm_tts;
      View alarmTts = ViewBindings.findChildViewById(rootView, id);
      if (alarmTts == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the other fifteen
      // lookups; if a later lookup fails, this nested binding is simply dropped along with
      // everything else.
      AlarmTtsBinding binding_alarmTts = AlarmTtsBinding.bind(alarmTts);

      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.chime_label;
      TextView chimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (chimeLabel == null) {
        break missingId;
      }

      id = R.id.edit_alarm_time_picker;
      TimePicker editAlarmTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (editAlarmTimePicker == null) {
        break missingId;
      }

      id = R.id.edit_chime_label;
      AppCompatEditText editChimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (editChimeLabel == null) {
        break missingId;
      }

      // The ids here mix naming styles, fabSound and nestedScrollView beside snake_case ones, and
      // each must match the layout exactly or bind fails at that step.
      id = R.id.fabSound;
      FloatingActionButton fabSound = ViewBindings.findChildViewById(rootView, id);
      if (fabSound == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rl_label;
      RelativeLayout rlLabel = ViewBindings.findChildViewById(rootView, id);
      if (rlLabel == null) {
        break missingId;
      }

      id = R.id.rl_reminder;
      RelativeLayout rlReminder = ViewBindings.findChildViewById(rootView, id);
      if (rlReminder == null) {
        break missingId;
      }

      id = R.id.rv_days;
      RecyclerView rvDays = ViewBindings.findChildViewById(rootView, id);
      if (rvDays == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_all;
      TextView txtAll = ViewBindings.findChildViewById(rootView, id);
      if (txtAll == null) {
        break missingId;
      }

      id = R.id.txt_reminder_day;
      TextView txtReminderDay = ViewBindings.findChildViewById(rootView, id);
      if (txtReminderDay == null) {
        break missingId;
      }

      id = R.id.txt_reminder_time;
      TextView txtReminderTime = ViewBindings.findChildViewById(rootView, id);
      if (txtReminderTime == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all sixteen lookups have succeeded.
      return new ActivityEditAlarmBinding((RelativeLayout) rootView, binding_alarmTts,
          bannerContainer, btnSave, chimeLabel, editAlarmTimePicker, editChimeLabel, fabSound,
          nestedScrollView, rlLabel, rlReminder, rvDays, toolbar, txtAll, txtReminderDay,
          txtReminderTime, txtTitle);
    }
    // id still holds the last value set before the break: if txt_reminder_day is missing, the
    // twelve earlier lookups passed and the message names R.id.txt_reminder_day in the
    // package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
