package com.cymevik.easytimereminder.models;

/**
 * A chime sound: its file name and its path, where "-" marks a sound in the app's music assets.
 */
public class Sounds {

    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
