package com.cymevik.easytimereminder.models;

/**
 * One day of the week in the silent-days list, stored with Gson as {"name", "checked"}.
 */
public class Days {

    private String name;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
