/*
 * Slider change listener that holds a HomeActivity and passes each value change, with its slider,
 * value and fromUser flag, to HomeActivity's static $r8$lambda$f7t8Op60fHXYvHP4perPUrEwctI.
 */
package com.cymevik.easytimereminder.ui.activities;

import com.google.android.material.slider.Slider;
import com.google.android.material.slider.Slider$OnChangeListener$_CC;

public final /* synthetic */ class HomeActivity$$ExternalSyntheticLambda20 implements Slider.OnChangeListener {
    public final /* synthetic */ HomeActivity activity;

    public /* synthetic */ HomeActivity$$ExternalSyntheticLambda20(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        HomeActivity.$r8$lambda$f7t8Op60fHXYvHP4perPUrEwctI(this.activity, slider, value, fromUser);
    }

    /**
     * This Object-typed overload goes to the interface's default handling instead of the
     * HomeActivity method.
     */
    @Override
    public /* synthetic */ void onValueChange(Object slider, float value, boolean fromUser) {
        Slider$OnChangeListener$_CC.$default$onValueChange(this, slider, value, fromUser);
    }
}
