/*
 * Callback that CheckProTask posts to the main thread after it starts its purchase check.
 */
package com.cymevik.easytimereminder.in_app_purchase;

public interface ProCheckListener {
    void onProChecked();
}
