/*
 * Static helpers for audio files and the window, with no shared state. They read an audio file's
 * duration, convert dp to pixels and guess a MIME type from a path's extension. setAsDeviceTonebsc
 * registers a file with MediaStore and makes it the default ringtone, notification or alarm tone,
 * using getMIMETypebsc for the entry's MIME type. setLightStatusBar switches the status bar to
 * dark icons and a fixed color.
 */
package com.music.mp3cutter.utils;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.music.mp3cutter.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CutterUtils {

    /**
     * Returns the duration metadata in milliseconds. The retriever is released in finally, whether
     * parsing succeeds or throws.
     */
    public static long getDuration(String filePath){
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }
    /**
     * applyDimension multiplies by the display density and the cast drops any fraction. For
     * example, 10 dp at density 2.625 gives 26.25, which becomes 26.
     */
    public static int getDimensionInPixelbsc(Context context, int Dpvalue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                Dpvalue, context.getResources().getDisplayMetrics());
    }

    /**
     * The extension is taken from the last path segment, so "/sdcard/cut.mp3" gives "mp3" and the
     * map returns "audio/mpeg". An unknown or empty extension yields null.
     */
    public static String getMIMETypebsc(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);

        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * msg starts with the notification wording, so any type other than ringtone or alarm keeps it.
     * A type matching none of the three also sets no IS_ flag.
     */
    public static void setAsDeviceTonebsc(Context context, File newFile, int RINGER_SOUND_TYPE) {
        String msg = "Notification tone set successfully";
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, newFile.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, getMIMETypebsc(newFile.getPath()));
        if (RingtoneManager.TYPE_RINGTONE == RINGER_SOUND_TYPE) {
            msg = "Ringtone set successfully";
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        } else if (RingtoneManager.TYPE_NOTIFICATION == RINGER_SOUND_TYPE) {
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        } else if (RingtoneManager.TYPE_ALARM == RINGER_SOUND_TYPE) {
            msg = "Alarm tone set successfully";
            values.put(MediaStore.Audio.Media.IS_ALARM, true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Scoped storage: create a new media entry and copy the file contents into it
            Uri newUri = context.getContentResolver().insert(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            try {
                OutputStream outputStream = context.getContentResolver().openOutputStream(newUri);
                // The whole file is copied through one buffer of its full length, so memory use
                // grows with the file size.
                int size = (int) newFile.length();
                byte[] bytes = new byte[size];
                try {
                    try (BufferedInputStream buf = new BufferedInputStream(
                            new FileInputStream(newFile))) {
                        buf.read(bytes, 0, bytes.length);
                    }
                    outputStream.write(bytes);
                    outputStream.close();
                    outputStream.flush();
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    // The default is changed only after the copy succeeds; an IOException leaves
                    // the previous tone in place, removes the half-written entry and shows no message.
                    RingtoneManager
                            .setActualDefaultRingtoneUri(context, RINGER_SOUND_TYPE, newUri);
                    // The toast is shown only after the stream work and the default change
                    // complete without an exception.
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    context.getContentResolver().delete(newUri, null, null);
                }
            } catch (Exception e) {

            }
        } else {
            // Older devices: register the file by its path, replacing any existing entry
            values.put(MediaStore.MediaColumns.DATA, newFile.getAbsolutePath());

            Uri uri_audio = MediaStore.Audio.Media
                    .getContentUriForPath(newFile.getAbsolutePath());
            // The "=?" placeholder binds the path as an argument, so characters in the path need
            // no escaping in the selection.
            context.getContentResolver().delete(uri_audio, MediaStore.MediaColumns.DATA + "=?",
                    new String[]{newFile.getAbsolutePath()});


            Uri newUri = context.getContentResolver().insert(uri_audio, values);
            // The default tone is set to the row inserted just above, found by the URI that insert
            // returned.
            RingtoneManager.setActualDefaultRingtoneUri(context, RINGER_SOUND_TYPE, newUri);

            Uri audioUri = MediaStore.Audio.Media
                    .getContentUriForPath(newFile.getAbsolutePath());
            context.getContentResolver().insert(audioUri, values);
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The change applies only from API 23 onward, where the light-status-bar flag exists; older
     * versions are left untouched. OR-ing the flag keeps the view's other system UI flags, and the
     * bar color comes from R.color.status_bar.
     */
    public static void setLightStatusBar(View view, AppCompatActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = view.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            view.setSystemUiVisibility(flags);
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.status_bar));
        }
    }
}
