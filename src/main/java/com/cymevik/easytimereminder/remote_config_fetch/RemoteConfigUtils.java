package com.cymevik.easytimereminder.remote_config_fetch;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.cymevik.easytimereminder.BuildConfig;
import com.cymevik.easytimereminder.R;

import java.util.ArrayList;

/**
 * Reads the other-apps list, the update notice and the transfer notice from Remote Config. Each
 * value is a JSON text parsed by Gson into MoreAppsData, UpdateData or TransferData. Until a fetch
 * has completed, or when a value fails to parse, that part stays null and reports nothing.
 */
public class RemoteConfigUtils {

    private static final String MORE_APPS = "more_apps";
    private static final String APP_UPDATE = "app_update";
    private static final String APP_TRANSFER = "app_transfer";

    private static MoreAppsData moreAppsData = null;
    private static UpdateData updateData = null;
    private static TransferData transferData = null;

    /**
     * The listener runs on the main thread once the fetch completes, successful or not. On failure
     * getString still serves the last activated values or the defaults, so parsing runs anyway.
     * Listeners added to the returned task run after the parsing.
     */
    public static Task<Boolean> fetchDataFromRemoteConfig() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        return remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            // Each value is parsed on its own, so one bad value does not hide the others.
            moreAppsData = parse(remoteConfig, MORE_APPS, MoreAppsData.class);
            updateData = parse(remoteConfig, APP_UPDATE, UpdateData.class);
            transferData = parse(remoteConfig, APP_TRANSFER, TransferData.class);
        });
    }

    /**
     * Null when the value is not valid JSON for the type.
     */
    private static <T> T parse(FirebaseRemoteConfig remoteConfig, String key, Class<T> type) {
        try {
            return new Gson().fromJson(remoteConfig.getString(key), type);
        } catch (Exception e) {
            Log.e("Exception", "Exception: " + e.getMessage());
            return null;
        }
    }

    /**
     * Null until the list has been fetched and parsed.
     */
    public static ArrayList<MoreAppsDetails> getMoreApps() {
        return moreAppsData == null ? null : moreAppsData.getMoreAppsList();
    }

    /**
     * Only the first update entry counts. An update is available when its version_code is a
     * number above this app's version code; a missing or non-numeric code means no update.
     */
    public static boolean isUpdateAvailable() {
        UpdateDetails details = getUpdateDetails();
        if (details == null) {
            return false;
        }
        try {
            return Integer.parseInt(details.getVersion_code().trim()) > BuildConfig.VERSION_CODE;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 1 for an update the user may skip, 2 for one that must be taken; 0 when missing or not a
     * number.
     */
    public static int getUpdateType() {
        UpdateDetails details = getUpdateDetails();
        try {
            return Integer.parseInt(details.getUpdate_type().trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getUpdateTitle() {
        UpdateDetails details = getUpdateDetails();
        return details == null ? null : details.getUpdate_title();
    }

    public static String getUpdateText() {
        UpdateDetails details = getUpdateDetails();
        return details == null ? null : details.getUpdate_text();
    }

    /**
     * Only the first transfer entry counts, and only when its "enable" text is "true".
     */
    public static boolean isTransferAvailable() {
        TransferDetails details = getTransferDetails();
        return details != null && "true".equalsIgnoreCase(details.getEnable()) && details.getLink() != null;
    }

    public static String getTransferTitle() {
        TransferDetails details = getTransferDetails();
        return details == null ? null : details.getTransfer_title();
    }

    public static String getTransferText() {
        TransferDetails details = getTransferDetails();
        return details == null ? null : details.getTransfer_text();
    }

    public static String getTransferLink() {
        TransferDetails details = getTransferDetails();
        return details == null ? null : details.getLink();
    }

    private static UpdateDetails getUpdateDetails() {
        if (updateData == null || updateData.getUpdate() == null || updateData.getUpdate().isEmpty()) {
            return null;
        }
        return updateData.getUpdate().get(0);
    }

    private static TransferDetails getTransferDetails() {
        if (transferData == null || transferData.getTransfer() == null || transferData.getTransfer().isEmpty()) {
            return null;
        }
        return transferData.getTransfer().get(0);
    }
}
