/*
 * Gives typed access to the fragment_tts_text_selection layout: a FloatingActionButton, an
 * AppCompatEditText and two Spinner fields under a ConstraintLayout root. The root is also exposed
 * as fragRoot. Both inflate overloads end in bind. bind resolves the four children in order and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.cymevik.easytimereminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cymevik.easytimereminder.R;

public final class FragmentTtsTextSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnTtsSpeak;

  @NonNull
  public final AppCompatEditText edtTtsText;

  /**
   * Not looked up: bind assigns the root itself, so fragRoot and getRoot return the same view.
   */
  @NonNull
  public final ConstraintLayout fragRoot;

  @NonNull
  public final Spinner spinnerLanguage;

  @NonNull
  public final Spinner spinnerVoice;

  /**
   * Private, so instances come only from bind after btnTtsSpeak, edt_tts_text, spinnerLanguage and
   * spinnerVoice have all been found.
   */
  private FragmentTtsTextSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnTtsSpeak, @NonNull AppCompatEditText edtTtsText,
      @NonNull ConstraintLayout fragRoot, @NonNull Spinner spinnerLanguage,
      @NonNull Spinner spinnerVoice) {
    this.rootView = rootView;
    this.btnTtsSpeak = btnTtsSpeak;
    this.edtTtsText = edtTtsText;
    this.fragRoot = fragRoot;
    this.spinnerLanguage = spinnerLanguage;
    this.spinnerVoice = spinnerVoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTtsTextSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTtsTextSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. With attachToParent true, the root is added by hand, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_tts_text_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTtsTextSelectionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, and the first miss ends them. For example, if edt_tts_text is
      // absent, neither spinner is checked and the message names edt_tts_text.
      id = R.id.btnTtsSpeak;
      FloatingActionButton btnTtsSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnTtsSpeak == null) {
        break missingId;
      }

      id = R.id.edt_tts_text;
      AppCompatEditText edtTtsText = ViewBindings.findChildViewById(rootView, id);
      if (edtTtsText == null) {
        break missingId;
      }

      // The cast runs between the lookups. A root of the wrong type throws ClassCastException
      // here, after the button and text field were found but before either spinner is checked.
      ConstraintLayout fragRoot = (ConstraintLayout) rootView;

      id = R.id.spinnerLanguage;
      Spinner spinnerLanguage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLanguage == null) {
        break missingId;
      }

      id = R.id.spinnerVoice;
      Spinner spinnerVoice = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVoice == null) {
        break missingId;
      }

      return new FragmentTtsTextSelectionBinding((ConstraintLayout) rootView, btnTtsSpeak,
          edtTtsText, fragRoot, spinnerLanguage, spinnerVoice);
    }
    // id still holds the last id tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
