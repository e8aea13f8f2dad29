/*
 * Gives the onboarding screen typed references to its pager, dots indicator, main text, both next
 * controls and ad containers, each found once. Both inflate overloads end in bind, which checks
 * eight ids in a fixed order and throws naming the first one absent. The root must be a
 * LinearLayout.
 */
package com.cymevik.easytimereminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cymevik.easytimereminder.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Binding for R.layout.activity_onboarding. nextbtn and the card holding btnNext take turns
 * page by page, and the ad card holds the native ad frame.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final CardView cardViewHomeAds;

  @NonNull
  public final CardView cardnxtbtn;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final FrameLayout nativeadframe;

  @NonNull
  public final TextView nextbtn;

  @NonNull
  public final ViewPager viewPager;

  private ActivityOnboardingBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull CardView cardViewHomeAds, @NonNull CardView cardnxtbtn,
      @NonNull DotsIndicator dotsIndicator, @NonNull TextView mainText,
      @NonNull FrameLayout nativeadframe, @NonNull TextView nextbtn, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cardViewHomeAds = cardViewHomeAds;
    this.cardnxtbtn = cardnxtbtn;
    this.dotsIndicator = dotsIndicator;
    this.mainText = mainText;
    this.nativeadframe = nativeadframe;
    this.nextbtn = nextbtn;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached first and adds the root afterwards, so bind runs on the same tree either
    // way; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere from this layout, as long as that tree holds all
   * eight ids.
   */
  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress, so the exception below names the first missing view.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.card_view_home_ads;
      CardView cardViewHomeAds = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHomeAds == null) {
        break missingId;
      }

      id = R.id.cardnxtbtn;
      CardView cardnxtbtn = ViewBindings.findChildViewById(rootView, id);
      if (cardnxtbtn == null) {
        break missingId;
      }

      // Typed as the dotsindicator library's DotsIndicator, so the view under this id must be that
      // class or a subclass, or the typed assignment throws ClassCastException.
      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.mainText;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.nativeadframe;
      FrameLayout nativeadframe = ViewBindings.findChildViewById(rootView, id);
      if (nativeadframe == null) {
        break missingId;
      }

      id = R.id.nextbtn;
      TextView nextbtn = ViewBindings.findChildViewById(rootView, id);
      if (nextbtn == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the LinearLayout cast throws
      // ClassCastException for any other root type.
      return new ActivityOnboardingBinding((LinearLayout) rootView, btnNext, cardViewHomeAds,
          cardnxtbtn, dotsIndicator, mainText, nativeadframe, nextbtn, viewPager);
    }
    // The resource name has the form package:id/entry, so it ends in id/view_pager when only the
    // pager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
