package com.cymevik.easytimereminder.custom_chime.model;

/**
 * One day toggle in the day chips: a short title ("S", "M", ...), the full day name and whether
 * the day is selected.
 */
public class AlarmDay {
    private boolean selected;
    private String title;
    private String fullName;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
