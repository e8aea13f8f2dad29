/*
 * Gives typed access to the views of the fragment_hour_selection layout. These are five ImageView
 * fields named imgSelector… and five RelativeLayout fields named ll…, all looked up under a
 * ConstraintLayout root. Both inflate overloads end in bind, which resolves the ten ids in a fixed
 * order. bind throws a NullPointerException naming the first id it cannot find, so a built
 * instance holds all ten views.
 */
package com.cymevik.easytimereminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymevik.easytimereminder.R;

public final class FragmentHourSelectionBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSelector10Min;

  @NonNull
  public final ImageView imgSelector5Min;

  @NonNull
  public final ImageView imgSelectorHalf;

  @NonNull
  public final ImageView imgSelectorHour;

  @NonNull
  public final ImageView imgSelectorQuarter;

  @NonNull
  public final RelativeLayout ll10Min;

  @NonNull
  public final RelativeLayout ll15Min;

  @NonNull
  public final RelativeLayout ll30Min;

  @NonNull
  public final RelativeLayout ll5Min;

  @NonNull
  public final RelativeLayout llHour;

  /**
   * Private, so instances come only from bind once every one of the ten lookups has returned a
   * view.
   */
  private FragmentHourSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSelector10Min, @NonNull ImageView imgSelector5Min,
      @NonNull ImageView imgSelectorHalf, @NonNull ImageView imgSelectorHour,
      @NonNull ImageView imgSelectorQuarter, @NonNull RelativeLayout ll10Min,
      @NonNull RelativeLayout ll15Min, @NonNull RelativeLayout ll30Min,
      @NonNull RelativeLayout ll5Min, @NonNull RelativeLayout llHour) {
    this.rootView = rootView;
    this.imgSelector10Min = imgSelector10Min;
    this.imgSelector5Min = imgSelector5Min;
    this.imgSelectorHalf = imgSelectorHalf;
    this.imgSelectorHour = imgSelectorHour;
    this.imgSelectorQuarter = imgSelectorQuarter;
    this.ll10Min = ll10Min;
    this.ll15Min = ll15Min;
    this.ll30Min = ll30Min;
    this.ll5Min = ll5Min;
    this.llHour = llHour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHourSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are taken from a container and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHourSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches. When attachToParent is
    // true, the code adds the root itself, and parent must then be non-null. Passing parent even
    // when not attaching lets the inflater build layout params for it.
    View root = inflater.inflate(R.layout.fragment_hour_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHourSelectionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // id is overwritten before each lookup, so when a break leaves this block, id names the view
    // that was missing. Lookups stop at the first miss. For example, if ll_15_min is absent,
    // ll_30_min, ll_5_min and ll_hour are never checked, and the message names ll_15_min.
    missingId: {
      id = R.id.img_selector_10_min;
      ImageView imgSelector10Min = ViewBindings.findChildViewById(rootView, id);
      if (imgSelector10Min == null) {
        break missingId;
      }

      id = R.id.img_selector_5_min;
      ImageView imgSelector5Min = ViewBindings.findChildViewById(rootView, id);
      if (imgSelector5Min == null) {
        break missingId;
      }

      id = R.id.img_selector_half;
      ImageView imgSelectorHalf = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectorHalf == null) {
        break missingId;
      }

      id = R.id.img_selector_hour;
      ImageView imgSelectorHour = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectorHour == null) {
        break missingId;
      }

      id = R.id.img_selector_quarter;
      ImageView imgSelectorQuarter = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectorQuarter == null) {
        break missingId;
      }

      // The RelativeLayout lookups follow the five ImageView lookups. A missing selector image is
      // therefore reported before any missing row.
      id = R.id.ll_10_min;
      RelativeLayout ll10Min = ViewBindings.findChildViewById(rootView, id);
      if (ll10Min == null) {
        break missingId;
      }

      id = R.id.ll_15_min;
      RelativeLayout ll15Min = ViewBindings.findChildViewById(rootView, id);
      if (ll15Min == null) {
        break missingId;
      }

      id = R.id.ll_30_min;
      RelativeLayout ll30Min = ViewBindings.findChildViewById(rootView, id);
      if (ll30Min == null) {
        break missingId;
      }

      id = R.id.ll_5_min;
      RelativeLayout ll5Min = ViewBindings.findChildViewById(rootView, id);
      if (ll5Min == null) {
        break missingId;
      }

      id = R.id.ll_hour;
      RelativeLayout llHour = ViewBindings.findChildViewById(rootView, id);
      if (llHour == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a ConstraintLayout gives
      // a ClassCastException, even though every child was found.
      return new FragmentHourSelectionBinding((ConstraintLayout) rootView, imgSelector10Min,
          imgSelector5Min, imgSelectorHalf, imgSelectorHour, imgSelectorQuarter, ll10Min, ll15Min,
          ll30Min, ll5Min, llHour);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
