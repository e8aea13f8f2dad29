/*
 * A plain mutable holder: each setter stores its argument as given and each getter returns it,
 * with no checks, so a field stays null or zero until set.
 */
package com.music.mp3cutter;

import android.net.Uri;

/**
 * One song or saved cut in the songs list. Duration and lastModified come from MediaStore or the
 * file itself; duration is in milliseconds.
 */
public class SongModel {
    private String songTitle;
    private String songArtist;
    /**
     * Nothing here ties the Uri to the path; each is set and read on its own.
     */
    private Uri songUri;
    private String songPath;
    private long songDuration;
    /**
     * Stored as given; no unit conversion is applied on set or get.
     */
    private long lastModified;

    public String getSongTitle() {
        return songTitle;
    }

    public void setSongTitle(String songTitle) {
        this.songTitle = songTitle;
    }

    public String getSongArtist() {
        return songArtist;
    }

    public void setSongArtist(String songArtist) {
        this.songArtist = songArtist;
    }

    public Uri getSongUri() {
        return songUri;
    }

    public void setSongUri(Uri songUri) {
        this.songUri = songUri;
    }

    public String getSongPath() {
        return songPath;
    }

    public void setSongPath(String songPath) {
        this.songPath = songPath;
    }

    public long getSongDuration() {
        return songDuration;
    }

    public void setSongDuration(long songDuration) {
        this.songDuration = songDuration;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }
}
