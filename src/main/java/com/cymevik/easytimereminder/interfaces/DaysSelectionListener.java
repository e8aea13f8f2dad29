package com.cymevik.easytimereminder.interfaces;

public interface DaysSelectionListener {
    /**
     * Called with the day the user picked to start from.
     */
    void onDaySelected(int startFromDay);
}
