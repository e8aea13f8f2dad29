/*
 * Holds typed references to the views of the activity_edit_ringtone_bsc layout: waveform, start
 * and end markers, playback and save images, time labels, toolbar and banner frame under a
 * RelativeLayout root. inflate builds the view tree and hands its root to bind. bind looks up
 * twenty child IDs in a fixed order and either returns a binding with every field filled or
 * throws, naming the first ID it could not find. Callers use getRoot as the displayed view and
 * then read the public fields, which are all final and set once in the private constructor.
 */
package com.music.mp3cutter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.music.mp3cutter.R;
import com.music.mp3cutter.views.MarkerView;
import com.music.mp3cutter.views.WaveformView;

/**
 * The constructor is private, so instances come only from bind, and every public field refers to a
 * view that was actually found in the layout.
 */
public final class ActivityEditRingtoneBscBinding implements ViewBinding {
    public final FrameLayout bannerContainer;
    public final AppCompatImageView ffwdbsc;
    public final MarkerView imgEndMarker;
    public final AppCompatImageView imgReset;
    public final AppCompatImageView imgSave;
    public final MarkerView imgStartMarker;
    public final TextView infobsc;
    public final AppCompatImageView playBtn;
    public final View refView;
    public final AppCompatImageView rewbsc;
    public final RelativeLayout rlPlayBtn;
    public final RelativeLayout rlTime;
    /**
     * The root is exposed only through getRoot, which returns it as a RelativeLayout so callers
     * need no cast.
     */
    private final RelativeLayout rootView;
    public final Toolbar toolbar;
    public final TextView txtEndTitle;
    public final TextView txtEndVal;
    public final TextView txtStartTitle;
    public final TextView txtStartVal;
    public final TextView txtTitle;
    public final TextView txtTrimLength;
    public final WaveformView waveFormView;

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Parameters follow the same order as the lookups in bind. Seven of them are TextViews, so
     * swapping two would still compile but would attach labels to the wrong fields.
     */
    private ActivityEditRingtoneBscBinding(RelativeLayout relativeLayout, FrameLayout frameLayout, AppCompatImageView appCompatImageView, MarkerView markerView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, MarkerView markerView2, TextView textView, AppCompatImageView appCompatImageView4, View view, AppCompatImageView appCompatImageView5, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, Toolbar toolbar, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, WaveformView waveformView) {
        this.rootView = relativeLayout;
        this.bannerContainer = frameLayout;
        this.ffwdbsc = appCompatImageView;
        this.imgEndMarker = markerView;
        this.imgReset = appCompatImageView2;
        this.imgSave = appCompatImageView3;
        this.imgStartMarker = markerView2;
        this.infobsc = textView;
        this.playBtn = appCompatImageView4;
        this.refView = view;
        this.rewbsc = appCompatImageView5;
        this.rlPlayBtn = relativeLayout2;
        this.rlTime = relativeLayout3;
        this.toolbar = toolbar;
        this.txtEndTitle = textView2;
        this.txtEndVal = textView3;
        this.txtStartTitle = textView4;
        this.txtStartVal = textView5;
        this.txtTitle = textView6;
        this.txtTrimLength = textView7;
        this.waveFormView = waveformView;
    }

    /**
     * With a null parent the root gets no layout params from a container and is attached nowhere,
     * so the caller must place getRoot itself.
     */
    public static ActivityEditRingtoneBscBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityEditRingtoneBscBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent; bind needs that root both as its search root and as the RelativeLayout it
        // casts. The parent is passed only so layout params can be derived from it.
        View inflate = layoutInflater.inflate(R.layout.activity_edit_ringtone_bsc, viewGroup, false);
        // Attaching is done by hand after inflation, so viewGroup must be non-null whenever z is
        // true.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Searches beneath the given view for each required ID. The view itself must be the layout's
     * RelativeLayout root, because it is cast to that type in the final constructor call.
     */
    public static ActivityEditRingtoneBscBinding bind(View view) {
        // i always holds the ID currently being looked up, so when a lookup returns null the
        // exception below names exactly that view. For example, if imgSave is absent, i is
        // R.id.imgSave at the throw and the fourteen lookups after it never run.
        int i = R.id.bannerContainer;
        // Each cast assumes the layout declares that ID with the matching view class. A different
        // class under the ID fails with ClassCastException instead of the missing-view message.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.bannerContainer);
        if (frameLayout != null) {
            i = R.id.ffwdbsc;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ffwdbsc);
            if (appCompatImageView != null) {
                i = R.id.imgEndMarker;
                MarkerView markerView = (MarkerView) ViewBindings.findChildViewById(view, R.id.imgEndMarker);
                if (markerView != null) {
                    i = R.id.imgReset;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imgReset);
                    if (appCompatImageView2 != null) {
                        i = R.id.imgSave;
                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imgSave);
                        if (appCompatImageView3 != null) {
                            i = R.id.imgStartMarker;
                            MarkerView markerView2 = (MarkerView) ViewBindings.findChildViewById(view, R.id.imgStartMarker);
                            if (markerView2 != null) {
                                i = R.id.infobsc;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.infobsc);
                                if (textView != null) {
                                    i = R.id.playBtn;
                                    AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.playBtn);
                                    if (appCompatImageView4 != null) {
                                        i = R.id.refView;
                                        // refView is taken as a plain View without a cast, so a
                                        // view of any class under that ID satisfies the lookup.
                                        View findChildViewById = ViewBindings.findChildViewById(view, R.id.refView);
                                        if (findChildViewById != null) {
                                            i = R.id.rewbsc;
                                            AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.rewbsc);
                                            if (appCompatImageView5 != null) {
                                                i = R.id.rlPlayBtn;
                                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlPlayBtn);
                                                if (relativeLayout != null) {
                                                    i = R.id.rlTime;
                                                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlTime);
                                                    if (relativeLayout2 != null) {
                                                        i = R.id.toolbar;
                                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                        if (toolbar != null) {
                                                            i = R.id.txtEndTitle;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.txtEndTitle);
                                                            if (textView2 != null) {
                                                                i = R.id.txtEndVal;
                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.txtEndVal);
                                                                if (textView3 != null) {
                                                                    i = R.id.txtStartTitle;
                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.txtStartTitle);
                                                                    if (textView4 != null) {
                                                                        i = R.id.txtStartVal;
                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.txtStartVal);
                                                                        if (textView5 != null) {
                                                                            i = R.id.txtTitle;
                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.txtTitle);
                                                                            if (textView6 != null) {
                                                                                i = R.id.txtTrimLength;
                                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.txtTrimLength);
                                                                                if (textView7 != null) {
                                                                                    i = R.id.waveFormView;
                                                                                    WaveformView waveformView = (WaveformView) ViewBindings.findChildViewById(view, R.id.waveFormView);
                                                                                    if (waveformView != null) {
                                                                                        // This point is reached only when all twenty lookups
                                                                                        // returned non-null views; any null falls through
                                                                                        // every closing brace to the throw.
                                                                                        return new ActivityEditRingtoneBscBinding((RelativeLayout) view, frameLayout, appCompatImageView, markerView, appCompatImageView2, appCompatImageView3, markerView2, textView, appCompatImageView4, findChildViewById, appCompatImageView5, relativeLayout, relativeLayout2, toolbar, textView2, textView3, textView4, textView5, textView6, textView7, waveformView);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name for the message, so the
        // failure reads as a named view rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
