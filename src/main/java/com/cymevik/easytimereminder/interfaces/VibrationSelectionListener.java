/*
 * Callback for a vibration row at a list position, with its new selected state.
 */
package com.cymevik.easytimereminder.interfaces;

public interface VibrationSelectionListener {
    void onVibrationSelected(int position, boolean isSelected);
}
