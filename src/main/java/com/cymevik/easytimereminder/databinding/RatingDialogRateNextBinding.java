/*
 * Binds a layout with a RelativeLayout root to typed fields for two TextViews, an ImageView and a
 * LinearLayout. bind looks them up in the order btn_not_really, btn_yes, img_close, ll_mid and
 * returns a binding only after all four are found. The first one not found ends the search with a
 * NullPointerException carrying its resource name. Both inflate overloads pass their result to
 * bind.
 */
package com.cymevik.easytimereminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymevik.easytimereminder.R;

public final class RatingDialogRateNextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnNotReally;

  @NonNull
  public final TextView btnYes;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llMid;

  private RatingDialogRateNextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnNotReally, @NonNull TextView btnYes, @NonNull ImageView imgClose,
      @NonNull LinearLayout llMid) {
    this.rootView = rootView;
    this.btnNotReally = btnNotReally;
    this.btnYes = btnYes;
    this.imgClose = imgClose;
    this.llMid = llMid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingDialogRateNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingDialogRateNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself, which is what bind needs.
    // Attaching, when asked, happens through addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.rating_dialog_rate_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingDialogRateNextBinding bind(@NonNull View rootView) {
    int id;
    // If img_close is absent, id still equals the img_close id when the break fires; ll_mid is
    // never searched, and the message reports img_close.
    missingId: {
      id = R.id.btn_not_really;
      TextView btnNotReally = ViewBindings.findChildViewById(rootView, id);
      if (btnNotReally == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      TextView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ll_mid;
      LinearLayout llMid = ViewBindings.findChildViewById(rootView, id);
      if (llMid == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout; this is reached only after
      // all four lookups succeed.
      return new RatingDialogRateNextBinding((RelativeLayout) rootView, btnNotReally, btnYes,
          imgClose, llMid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
