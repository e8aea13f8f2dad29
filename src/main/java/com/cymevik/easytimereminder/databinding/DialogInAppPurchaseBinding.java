/*
 * Gives typed access to the views of the dialog_in_app_purchase layout, so callers can reach them
 * without looking up ids themselves. Both inflate overloads inflate the layout and then pass the
 * result to bind. A caller with an already inflated view can call bind directly. bind looks up six
 * child views in a fixed order and requires the root to be a RelativeLayout. Once an instance
 * exists, every field refers to a view that was found.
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

public final class DialogInAppPurchaseBinding implements ViewBinding {
  /**
   * The inflated root itself, returned by getRoot with its concrete type so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gifHandUp;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llMid;

  @NonNull
  public final ImageView ratingSvg;

  @NonNull
  public final RelativeLayout rlBuyNow;

  @NonNull
  public final TextView txtPrice;

  private DialogInAppPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView gifHandUp, @NonNull ImageView imgClose, @NonNull LinearLayout llMid,
      @NonNull ImageView ratingSvg, @NonNull RelativeLayout rlBuyNow,
      @NonNull TextView txtPrice) {
    this.rootView = rootView;
    this.gifHandUp = gifHandUp;
    this.imgClose = imgClose;
    this.llMid = llMid;
    this.ratingSvg = ratingSvg;
    this.rlBuyNow = rlBuyNow;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInAppPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInAppPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build layout params
    // that suit that container, and attaching is done by hand below. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_in_app_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInAppPurchaseBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of the labeled block with id still holding the failed id.
    // Example: if img_close is absent, lookups stop there and the message names img_close even if
    // rating_svg is missing too.
    missingId: {
      id = R.id.gif_hand_up;
      ImageView gifHandUp = ViewBindings.findChildViewById(rootView, id);
      if (gifHandUp == null) {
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

      id = R.id.rating_svg;
      ImageView ratingSvg = ViewBindings.findChildViewById(rootView, id);
      if (ratingSvg == null) {
        break missingId;
      }

      id = R.id.rl_buy_now;
      RelativeLayout rlBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (rlBuyNow == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException rather than NullPointerException if the layout root is
      // not a RelativeLayout.
      return new DialogInAppPurchaseBinding((RelativeLayout) rootView, gifHandUp, imgClose, llMid,
          ratingSvg, rlBuyNow, txtPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
