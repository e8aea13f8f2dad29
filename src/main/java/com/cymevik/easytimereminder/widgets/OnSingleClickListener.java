package com.cymevik.easytimereminder.widgets;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that passes a click on to onSingleClick only when at least
 * MIN_CLICK_INTERVAL ms have gone by since the last one it passed on, so a quick double tap acts
 * once.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 600;

    private long lastClickTime = -MIN_CLICK_INTERVAL;

    public abstract void onSingleClick(View view);

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSingleClick(view);
    }
}
