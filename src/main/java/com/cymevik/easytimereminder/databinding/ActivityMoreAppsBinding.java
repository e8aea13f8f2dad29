/*
 * Holds direct references to the views of the more-apps layout, found once by id so callers skip
 * repeated lookups. Inflation runs through bind, which checks progressBar, rv_more_apps and
 * toolbar in that order and fails with the name of the first id it cannot find. The root of the
 * layout must be a RelativeLayout.
 */
package com.cymevik.easytimereminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymevik.easytimereminder.R;

/**
 * Binding for R.layout.activity_more_apps: the app list and the progress shown while it loads.
 */
public final class ActivityMoreAppsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvMoreApps;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMoreAppsBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvMoreApps,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvMoreApps = rvMoreApps;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and without attaching; the caller places the returned
   * root itself.
   */
  @NonNull
  public static ActivityMoreAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and then adds the root itself only when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_more_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: if rv_more_apps is absent, id is set to R.id.rv_more_apps, the block is left,
   * toolbar is never looked up, and the exception text ends with that id's resource name.
   */
  @NonNull
  public static ActivityMoreAppsBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress, so the exception below names the first missing view.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_more_apps;
      RecyclerView rvMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreApps == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout.
      return new ActivityMoreAppsBinding((RelativeLayout) rootView, progressBar, rvMoreApps,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
