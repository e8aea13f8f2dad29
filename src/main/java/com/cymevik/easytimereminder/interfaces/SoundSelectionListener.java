/*
 * Callback for a sound row at a list position, with its new selected state.
 */
package com.cymevik.easytimereminder.interfaces;

public interface SoundSelectionListener {
    void onSoundSelected(int position, boolean isSelected);
}
