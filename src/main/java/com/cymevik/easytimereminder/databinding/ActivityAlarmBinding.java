/*
 * Gives typed, non-null references to the views of the activity_alarm layout: a banner container,
 * an alarm list inside a linear layout, empty-state views, a floating action button and a toolbar
 * with its title text. Callers either go through one of the two inflate methods, both of which end
 * in bind, or hand an already inflated root straight to bind. bind looks up each of the nine child
 * views by id and throws a NullPointerException naming the first id it cannot find, so a binding
 * that is returned always holds every view. The fields are final and set once in the private
 * constructor.
 */
package com.cymevik.easytimereminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cymevik.easytimereminder.R;

public final class ActivityAlarmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final AppCompatImageView emptySvg;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout llRvAlarms;

  @NonNull
  public final RecyclerView rvAlarms;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityAlarmBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull AppCompatImageView emptySvg,
      @NonNull TextView emptyTitle, @NonNull ConstraintLayout emptyView,
      @NonNull FloatingActionButton fab, @NonNull LinearLayout llRvAlarms,
      @NonNull RecyclerView rvAlarms, @NonNull Toolbar toolbar, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.emptySvg = emptySvg;
    this.emptyTitle = emptyTitle;
    this.emptyView = emptyView;
    this.fab = fab;
    this.llRvAlarms = llRvAlarms;
    this.rvAlarms = rvAlarms;
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // the parent, which is what bind needs; the parent is still used to build the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_alarm, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because it receives the root here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found,
    // so the code after the block can name it.
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.empty_svg;
      AppCompatImageView emptySvg = ViewBindings.findChildViewById(rootView, id);
      if (emptySvg == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.empty_view;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.ll_rv_alarms;
      LinearLayout llRvAlarms = ViewBindings.findChildViewById(rootView, id);
      if (llRvAlarms == null) {
        break missingId;
      }

      id = R.id.rv_alarms;
      RecyclerView rvAlarms = ViewBindings.findChildViewById(rootView, id);
      if (rvAlarms == null) {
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
      // ClassCastException here.
      return new ActivityAlarmBinding((RelativeLayout) rootView, bannerContainer, emptySvg,
          emptyTitle, emptyView, fab, llRvAlarms, rvAlarms, toolbar, txtTitle);
    }
    // getResourceName gives the full resource name of the missing id, in the form package:id/name,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
