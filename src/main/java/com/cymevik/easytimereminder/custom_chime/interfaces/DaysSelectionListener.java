/*
 * Callback that receives a place index and its new boolean selection state.
 */
package com.cymevik.easytimereminder.custom_chime.interfaces;

public interface DaysSelectionListener {
    public void onDaysSelectionChanged(int place,boolean value);
}
