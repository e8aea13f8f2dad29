/*
 * Binds the views of the layout_dialog_sound layout. inflate builds the view tree, attaches it to
 * a parent if asked, then passes the root to bind. bind looks up the animation view, progress bar
 * and text view by id and wraps them together with the root. Callers then read the public fields
 * and getRoot. If any of the three views is absent, bind throws a NullPointerException naming the
 * first id it could not find.
 */
package com.music.mp3cutter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.music.mp3cutter.R;

public final class LayoutDialogSoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtProcessing;

  private LayoutDialogSoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull ProgressBar progressBar,
      @NonNull TextView txtProcessing) {
    this.rootView = rootView;
    this.lottieAnimationView = lottieAnimationView;
    this.progressBar = progressBar;
    this.txtProcessing = txtProcessing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent's layout params be generated for the root
    // while attaching is done separately below. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.layout_dialog_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogSoundBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before checking for null. A break therefore leaves id
    // holding the first missing view's id, which the code after the block uses for the error
    // message.
    missingId: {
      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtProcessing;
      TextView txtProcessing = ViewBindings.findChildViewById(rootView, id);
      if (txtProcessing == null) {
        break missingId;
      }

      // The layout's root element must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new LayoutDialogSoundBinding((ConstraintLayout) rootView, lottieAnimationView,
          progressBar, txtProcessing);
    }
    // getResourceName gives the full "package:id/entry" form, for example ending in
    // ":id/progressBar" when only the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
