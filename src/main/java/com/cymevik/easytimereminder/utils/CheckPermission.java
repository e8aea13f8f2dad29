package com.cymevik.easytimereminder.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Returns true when the audio read permission is already granted; otherwise requests it and
 * returns false. The answer comes to the activity's onRequestPermissionsResult with request code
 * 101 (READ_EXTERNAL_STORAGE, up to API 32) or 102 (READ_MEDIA_AUDIO, API 33 and up).
 */
public class CheckPermission {

    public static boolean Permissions(Activity activity) {
        return check(activity, Manifest.permission.READ_EXTERNAL_STORAGE, 101);
    }

    public static boolean Permissions13(Activity activity) {
        return check(activity, Manifest.permission.READ_MEDIA_AUDIO, 102);
    }

    private static boolean check(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }
}
