package com.cymevik.easytimereminder.interfaces;

public interface DaysSelectionListener {
    /**
     * Called with the list position of the day the user tapped.
     */
    void onDaySelected(int position);
}
