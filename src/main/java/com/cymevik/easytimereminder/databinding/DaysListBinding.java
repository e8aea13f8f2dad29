/*
 * Exposes the days_list layout as seven numbered row containers, rlDay1 to rlDay7, and seven
 * matching labels, txtDay1 to txtDay7. inflate builds the view tree and passes it to bind, which
 * finds every row first and then every label, each group in numeric order, and gives all fourteen
 * views to the private constructor. Since each lookup must succeed before the next one runs, a
 * failure reports only the first missing view. For example, a layout missing both rl_day2 and
 * txt_day1 reports rl_day2.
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

import com.cymevik.easytimereminder.R;

public final class DaysListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Rows and labels are paired only by their shared number; the binding does not check which label
   * sits inside which row.
   */
  @NonNull
  public final RelativeLayout rlDay1;

  @NonNull
  public final RelativeLayout rlDay2;

  @NonNull
  public final RelativeLayout rlDay3;

  @NonNull
  public final RelativeLayout rlDay4;

  @NonNull
  public final RelativeLayout rlDay5;

  @NonNull
  public final RelativeLayout rlDay6;

  @NonNull
  public final RelativeLayout rlDay7;

  @NonNull
  public final TextView txtDay1;

  @NonNull
  public final TextView txtDay2;

  @NonNull
  public final TextView txtDay3;

  @NonNull
  public final TextView txtDay4;

  @NonNull
  public final TextView txtDay5;

  @NonNull
  public final TextView txtDay6;

  @NonNull
  public final TextView txtDay7;

  /**
   * Private; only bind calls it, and only after all fourteen lookups have succeeded.
   */
  private DaysListBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlDay1,
      @NonNull RelativeLayout rlDay2, @NonNull RelativeLayout rlDay3,
      @NonNull RelativeLayout rlDay4, @NonNull RelativeLayout rlDay5,
      @NonNull RelativeLayout rlDay6, @NonNull RelativeLayout rlDay7, @NonNull TextView txtDay1,
      @NonNull TextView txtDay2, @NonNull TextView txtDay3, @NonNull TextView txtDay4,
      @NonNull TextView txtDay5, @NonNull TextView txtDay6, @NonNull TextView txtDay7) {
    this.rootView = rootView;
    this.rlDay1 = rlDay1;
    this.rlDay2 = rlDay2;
    this.rlDay3 = rlDay3;
    this.rlDay4 = rlDay4;
    this.rlDay5 = rlDay5;
    this.rlDay6 = rlDay6;
    this.rlDay7 = rlDay7;
    this.txtDay1 = txtDay1;
    this.txtDay2 = txtDay2;
    this.txtDay3 = txtDay3;
    this.txtDay4 = txtDay4;
    this.txtDay5 = txtDay5;
    this.txtDay6 = txtDay6;
    this.txtDay7 = txtDay7;
  }

  /**
   * Returns the LinearLayout that bind cast the root to, so callers get the concrete type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not applied as LayoutParams at
   * inflate time.
   */
  @NonNull
  public static DaysListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach the view; this method adds root itself, and a null
   * parent with attachToParent true fails at addView with a NullPointerException.
   */
  @NonNull
  public static DaysListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.days_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaysListBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.rl_day1;
      RelativeLayout rlDay1 = ViewBindings.findChildViewById(rootView, id);
      if (rlDay1 == null) {
        break missingId;
      }

      id = R.id.rl_day2;
      RelativeLayout rlDay2 = ViewBindings.findChildViewById(rootView, id);
      if (rlDay2 == null) {
        break missingId;
      }

      id = R.id.rl_day3;
      RelativeLayout rlDay3 = ViewBindings.findChildViewById(rootView, id);
      if (rlDay3 == null) {
        break missingId;
      }

      id = R.id.rl_day4;
      RelativeLayout rlDay4 = ViewBindings.findChildViewById(rootView, id);
      if (rlDay4 == null) {
        break missingId;
      }

      id = R.id.rl_day5;
      RelativeLayout rlDay5 = ViewBindings.findChildViewById(rootView, id);
      if (rlDay5 == null) {
        break missingId;
      }

      id = R.id.rl_day6;
      RelativeLayout rlDay6 = ViewBindings.findChildViewById(rootView, id);
      if (rlDay6 == null) {
        break missingId;
      }

      id = R.id.rl_day7;
      RelativeLayout rlDay7 = ViewBindings.findChildViewById(rootView, id);
      if (rlDay7 == null) {
        break missingId;
      }

      // Labels are looked up only after all seven rows were found, so a missing label is never
      // reported while a row is also missing.
      id = R.id.txt_day1;
      TextView txtDay1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDay1 == null) {
        break missingId;
      }

      id = R.id.txt_day2;
      TextView txtDay2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDay2 == null) {
        break missingId;
      }

      id = R.id.txt_day3;
      TextView txtDay3 = ViewBindings.findChildViewById(rootView, id);
      if (txtDay3 == null) {
        break missingId;
      }

      id = R.id.txt_day4;
      TextView txtDay4 = ViewBindings.findChildViewById(rootView, id);
      if (txtDay4 == null) {
        break missingId;
      }

      id = R.id.txt_day5;
      TextView txtDay5 = ViewBindings.findChildViewById(rootView, id);
      if (txtDay5 == null) {
        break missingId;
      }

      id = R.id.txt_day6;
      TextView txtDay6 = ViewBindings.findChildViewById(rootView, id);
      if (txtDay6 == null) {
        break missingId;
      }

      id = R.id.txt_day7;
      TextView txtDay7 = ViewBindings.findChildViewById(rootView, id);
      if (txtDay7 == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root of days_list is not a LinearLayout.
      return new DaysListBinding((LinearLayout) rootView, rlDay1, rlDay2, rlDay3, rlDay4, rlDay5,
          rlDay6, rlDay7, txtDay1, txtDay2, txtDay3, txtDay4, txtDay5, txtDay6, txtDay7);
    }
    // E.g. a missing sixth label yields "Missing required view with ID:
    // com.cymevik.easytimereminder:id/txt_day6".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
