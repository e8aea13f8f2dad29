/*
 * Binds the spinner_layout_bsc layout, whose root view is itself the single TextView exposed as
 * text1. Because of that, bind only casts the root rather than searching its children. inflate
 * builds the layout, attaches it to a parent if asked, and then binds it.
 */
package com.music.mp3cutter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.music.mp3cutter.R;

public final class SpinnerLayoutBscBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private SpinnerLayoutBscBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerLayoutBscBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerLayoutBscBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params shape the root, but attaching happens below. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.spinner_layout_bsc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerLayoutBscBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and text1 are the same object. A root of any other view type throws
    // ClassCastException here.
    TextView text1 = (TextView) rootView;

    return new SpinnerLayoutBscBinding((TextView) rootView, text1);
  }
}
