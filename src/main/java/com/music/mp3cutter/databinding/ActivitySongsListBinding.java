/*
 * Holds typed references to the views of the activity_songs_list layout: a song RecyclerView and a
 * no-music panel, a Lottie animation, toolbar, title texts and a banner frame, all under a
 * RelativeLayout root. inflate creates the view tree without attaching it through the inflater,
 * optionally adds it to the parent, and then passes the root to bind. bind looks up ten child IDs
 * one after another and builds the binding only when all are present; otherwise it throws with the
 * missing resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.music.mp3cutter.R;

/**
 * Only bind can create an instance, through the private constructor, so no public field is ever
 * null.
 */
public final class ActivitySongsListBinding implements ViewBinding {
    public final FrameLayout bannerContainer;
    public final ConstraintLayout clNoMusic;
    public final ConstraintLayout clSongsList;
    public final AppCompatImageView imgDone;
    public final LottieAnimationView lottieAnimationView;
    public final RecyclerView rvSongsList;
    private final RelativeLayout rootView;
    public final Toolbar toolbar;
    public final TextView txtSubTitle;
    /**
     * The public field names do not match the IDs one-to-one: txtTitle is bound to the view with
     * ID txt_title, and txtTitle1 to the view with ID txtTitle.
     */
    public final TextView txtTitle;
    public final TextView txtTitle1;

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    private ActivitySongsListBinding(RelativeLayout relativeLayout, FrameLayout frameLayout, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, AppCompatImageView appCompatImageView, LottieAnimationView lottieAnimationView, RecyclerView recyclerView, Toolbar toolbar, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = relativeLayout;
        this.bannerContainer = frameLayout;
        this.clNoMusic = constraintLayout;
        this.clSongsList = constraintLayout2;
        this.imgDone = appCompatImageView;
        this.lottieAnimationView = lottieAnimationView;
        this.rvSongsList = recyclerView;
        this.toolbar = toolbar;
        this.txtSubTitle = textView;
        this.txtTitle = textView2;
        this.txtTitle1 = textView3;
    }

    public static ActivitySongsListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater always runs with attachToRoot false, so it returns the layout root that bind
     * expects; if z is true, viewGroup must be non-null because the root is added to it by hand.
     */
    public static ActivitySongsListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_songs_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The given view must be the layout's RelativeLayout root, since it is cast to that type when
     * the binding is built.
     */
    public static ActivitySongsListBinding bind(View view) {
        // i tracks the ID being looked up, so the exception reports the first view that is absent;
        // later lookups are skipped once one returns null.
        int i = R.id.bannerContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.bannerContainer);
        if (frameLayout != null) {
            i = R.id.clNoMusic;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clNoMusic);
            if (constraintLayout != null) {
                i = R.id.clSongsList;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clSongsList);
                if (constraintLayout2 != null) {
                    // The ID is img_done, while the field it fills is imgDone.
                    i = R.id.img_done;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.img_done);
                    if (appCompatImageView != null) {
                        i = R.id.lottieAnimationView;
                        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottieAnimationView);
                        if (lottieAnimationView != null) {
                            i = R.id.rvSongsList;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvSongsList);
                            if (recyclerView != null) {
                                i = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                if (toolbar != null) {
                                    i = R.id.txtSubTitle;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.txtSubTitle);
                                    if (textView != null) {
                                        // Here txt_title is looked up and, in the constructor
                                        // call, ends up in the txtTitle field.
                                        i = R.id.txt_title;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.txt_title);
                                        if (textView2 != null) {
                                            // This lookup of ID txtTitle ends up in the txtTitle1
                                            // field, because it is the last TextView argument.
                                            i = R.id.txtTitle;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.txtTitle);
                                            if (textView3 != null) {
                                                // The arguments follow the constructor's parameter
                                                // order, which matches the lookup order above.
                                                return new ActivitySongsListBinding((RelativeLayout) view, frameLayout, constraintLayout, constraintLayout2, appCompatImageView, lottieAnimationView, recyclerView, toolbar, textView, textView2, textView3);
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
        // Reached whenever any lookup returned null; the ID is turned into its resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
