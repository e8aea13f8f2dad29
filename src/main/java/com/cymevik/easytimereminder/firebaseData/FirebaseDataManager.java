/*
 * Holds the app's ad switches and ad unit IDs as static fields and fills them from two Firebase
 * Remote Config JSON strings. A caller builds FirebaseDataManager with a Context and calls
 * getData, which starts a fetch and activate; when that finishes, a single-thread executor parses
 * "ads_setting_1" into the on/off and per-screen type fields and "adx_ads_call_1" into the ADX
 * IDs. Until then, every field keeps its declared default, so readers on other threads see 1s,
 * AD_COUNTER 2 and empty IDs. canAdShow combines a flag with connectivity, pro status and the
 * global network switch, and setValueForMpCutter stores two such results through SP.
 */
package com.cymevik.easytimereminder.firebaseData;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.cymevik.easytimereminder.R;
import com.cymevik.easytimereminder.utils.ExpertClass;
import com.cymevik.easytimereminder.utils.PreferenceUtility;
import com.cymevik.easytimereminder.utils.SP;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All state that other code reads is static, so every instance writes to the same fields and the
 * last parse to finish wins.
 */
public class FirebaseDataManager {

    /**
     * Used by canAdShow, by setValueForMpCutter and to open the "MyPrefs" preferences file, so it
     * must stay valid until the asynchronous fetch has completed.
     */
    Context context;

    /**
     * Taken from the "status" of the first element of "adsnetwork"; a value of 0 makes canAdShow
     * return false for every screen, whatever the per-screen flags say.
     */
    public static int ADS_NETWORK_TYPE = 1;

    /**
     * The _TYPE fields are filled from the "adsindividualnwetwork" array using the same keys as
     * the matching flags in "adshideshow" below, so each screen gets one flag and one type read
     * under an identical key.
     */
    public static int APP_OPEN_TYPE = 1;
    public static int EXIT_NATIVE_TYPE = 1;
    public static int SPLASH_ACTIVITY_FS_TYPE = 1;
    public static int HOME_ACTIVITY_FS_TYPE = 1;
    public static int REPEAT_ACTIVITY_FS_TYPE = 1;
    public static int SOUND_ACTIVITY_FS_TYPE = 1;
    public static int VIBRATION_ACTIVITY_FS_TYPE = 1;
    public static int CUSTOM_CHIME_ACTIVITY_FS_TYPE = 1;
    public static int TEXT_TO_SPEAK_ACTIVITY_FS_TYPE = 1;
    public static int SILENT_TIME_ACTIVITY_FS_TYPE = 1;
    public static int SILENT_DAYS_ACTIVITY_FS_TYPE = 1;
    public static int SELECTION_ACTIVITY_TYPE = 1;
    public static int SPLASH_ACTIVITY_BN_TYPE = 1;
    public static int HOME_ACTIVITY_BN_TYPE = 1;
    public static int REPEAT_EVERY_ACTIVITY_BN_TYPE = 1;
    public static int SOUNDS_ACTIVITY_BN_TYPE = 1;
    public static int VIBRATION_ACTIVITY_BN_TYPE = 1;
    public static int CUSTOM_CHIME_ACTIVITY_BN_TYPE = 1;
    public static int ADD_EDIT_CHIME_ACTIVITY_BN_TYPE = 1;
    public static int SELECT_SOUND_ACTIVITY_BN_TYPE = 1;
    public static int EDIT_SOUND_ACTIVITY_BN_TYPE = 1;
    public static int SETTING_ACTIVITY_BN_TYPE = 1;
    public static int TEXT_TO_SPEAK_ACTIVITY_BN_TYPE = 1;
    public static int SILENT_TIME_ACTIVITY_BN_TYPE = 1;
    public static int SILENT_DAYS_ACTIVITY_BN_TYPE = 1;
    public static int SONG_LIST_ACTIVITY_BN_TYPE = 1;

    public static int TEXT_TO_SPEAK_ACTIVITY_NT_TYPE = 1;
    public static int SILENT_TIME_ACTIVITY_NT_TYPE = 1;
    public static int SILENT_DAYS_ACTIVITY_NT_TYPE = 1;
    public static int REPEAT_ACTIVITY_NT_TYPE = 1;
    public static int SOUND_ACTIVITY_NT_TYPE = 1;
    public static int VIBRATION_ACTIVITY_NT_TYPE = 1;
    public static int ONBORDING_NATIVE_TYPE = 1;


    /**
     * Read from the "status" of the first element of "adxads" in the second config string, which
     * is parsed apart from SHOW_ADAX's neighbours above.
     */
    public static int SHOW_ADAX = 1;

    /**
     * Filled by matching each entry's "type" text exactly, so a type spelled differently leaves
     * the ID empty.
     */
    public static String ADAX_BANNER_ID = "";
    public static String ADAX_FS_ID = "";
    public static String ADAX_NATIVE_ID = "";
    public static String ADAX_APPOPEN_ID = "";

    /**
     * Per-screen flags from "adshideshow"; they are passed to canAdShow, where 0 means no ad for
     * that slot.
     */
    public static int APP_OPEN = 1;
    public static int ONBORDING_NATIVE = 1;
    public static int EXIT_NATIVE = 1;
    public static int SPLASH_ACTIVITY_FS = 1;
    public static int HOME_ACTIVITY_FS = 1;
    public static int REPEAT_ACTIVITY_FS = 1;
    public static int SOUND_ACTIVITY_FS = 1;
    public static int VIBRATION_ACTIVITY_FS = 1;
    public static int CUSTOM_CHIME_ACTIVITY_FS = 1;
    public static int TEXT_TO_SPEAK_ACTIVITY_FS = 1;
    public static int SILENT_TIME_ACTIVITY_FS = 1;
    public static int SILENT_DAYS_ACTIVITY_FS = 1;
    public static int SELECTION_ACTIVITY_FS = 1;
    /**
     * Read from "global_counter" in "fsadscounter"; its default of 2 differs from the other
     * fields, which all default to 1.
     */
    public static int AD_COUNTER = 2;
    public static int SPLASH_ACTIVITY_BN = 1;
    public static int HOME_ACTIVITY_BN = 1;
    public static int REPEAT_EVERY_ACTIVITY_BN = 1;
    public static int SOUNDS_ACTIVITY_BN = 1;
    public static int VIBRATION_ACTIVITY_BN = 1;
    public static int CUSTOM_CHIME_ACTIVITY_BN = 1;
    public static int ADD_EDIT_CHIME_ACTIVITY_BN = 1;
    public static int SELECT_SOUND_ACTIVITY_BN = 1;
    public static int EDIT_SOUND_ACTIVITY_BN = 1;
    public static int SETTING_ACTIVITY_BN = 1;
    public static int TEXT_TO_SPEAK_ACTIVITY_BN = 1;
    public static int SILENT_TIME_ACTIVITY_BN = 1;
    public static int SILENT_DAYS_ACTIVITY_BN = 1;
    public static int SONG_LIST_ACTIVITY_BN = 1;

    public static int TEXT_TO_SPEAK_ACTIVITY_NT = 1;
    public static int SILENT_TIME_ACTIVITY_NT = 1;
    public static int SILENT_DAYS_ACTIVITY_NT = 1;
    public static int REPEAT_ACTIVITY_NT = 1;
    public static int SOUND_ACTIVITY_NT = 1;
    public static int VIBRATION_ACTIVITY_NT = 1;


    /**
     * Stores the Context only; nothing is fetched until getData is called.
     */
    public FirebaseDataManager(Context context) {
        this.context = context;
    }

    /**
     * Starts the asynchronous load and returns at once, before any field has changed.
     */
    public void getData() {
        getFirebaseRemoteConfigAdsData();
    }


    /**
     * Returns true only when all four checks pass, so a 0 from either the flag or ADS_NETWORK_TYPE
     * blocks the ad. For example, with ADS_NETWORK_TYPE 1 and HOME_ACTIVITY_BN 0 the result is
     * false even when connected and not pro.
     */
    public boolean canAdShow(int data) {
        return ExpertClass.isInternetIsConnected(context) && !PreferenceUtility.getProVersion(context)
                && ADS_NETWORK_TYPE != 0 && data != 0;
    }

    /**
     * Each call creates its own executor and fetch, so calling it twice runs two parses that write
     * the same static fields.
     */
    public void getFirebaseRemoteConfigAdsData() {
        // The completion listener runs on this executor, so every field assignment below happens
        // on its thread rather than the caller's.
        ExecutorService executorService = Executors.newSingleThreadExecutor();

        executorService.execute(() -> {

        });

        FirebaseRemoteConfig mFirebaseRemoteConfig;
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // With a one-hour minimum interval, a fetch within 3600 seconds of the last one is
        // answered from the cache instead of the server.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        // Neither this task nor setDefaultsAsync is awaited before fetchAndActivate is called
        // below.
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // onComplete fires on success and on failure alike, so parsing runs either way against
        // whatever values are active, which may be the XML defaults or an earlier activation.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(executorService, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                // Both parse blocks catch their own exceptions, so control always reaches the
                // shutdown below and the executor thread ends.
                displayData();
                executorService.shutdown();
            }
            public void displayData() {

                // Everything up to setValueForMpCutter sits in one try block, so the first missing
                // key or bad value stops it there: fields already assigned keep their new values,
                // later ones keep their old ones, and the SP values are not written.
                String json = mFirebaseRemoteConfig.getString("ads_setting_1");
                try {
                    JSONObject jObject = new JSONObject(json);
                    JSONArray arr_obj = jObject.getJSONArray("adsnetwork");
                    // Only index 0 is read; an empty array throws here and skips the rest of this
                    // block.
                    JSONObject current_object = arr_obj.getJSONObject(0);
                    ADS_NETWORK_TYPE = current_object.getInt("status");
                    Log.e("TAG", "JSON DATA TEST:appsObject   " + jObject);

                    // Each element overwrites every field, so with two elements only the last
                    // one's values remain, and an empty array leaves all flags unchanged.
                    JSONArray appsObject = jObject.getJSONArray("adshideshow");
                    for (int i = 0; i < appsObject.length(); i++) {
                        JSONObject current_object_3 = appsObject.getJSONObject(i);

                        SPLASH_ACTIVITY_FS = current_object_3.getInt("FS1 splash screen fs");
                        HOME_ACTIVITY_FS = current_object_3.getInt("FS2 home screen fs");
                        REPEAT_ACTIVITY_FS = current_object_3.getInt("FS3 repeat screen fs");
                        SOUND_ACTIVITY_FS = current_object_3.getInt("FS4 sound screen fs");
                        VIBRATION_ACTIVITY_FS = current_object_3.getInt("FS5 vibration screen fs");
                        CUSTOM_CHIME_ACTIVITY_FS = current_object_3.getInt("FS6 custom screen fs");
                        TEXT_TO_SPEAK_ACTIVITY_FS = current_object_3.getInt("FS7 text to speak screen fs");
                        SILENT_TIME_ACTIVITY_FS = current_object_3.getInt("FS8 silent time screen fs");
                        SILENT_DAYS_ACTIVITY_FS = current_object_3.getInt("FS9 silent days screen fs");
                        SELECTION_ACTIVITY_FS = current_object_3.getInt("FS10 selection screen fs");

                        SPLASH_ACTIVITY_BN = current_object_3.getInt("BN1 splash screen banner");
                        HOME_ACTIVITY_BN = current_object_3.getInt("BN2 home screen banner");
                        REPEAT_EVERY_ACTIVITY_BN = current_object_3.getInt("BN3 repeat every screen banner");
                        SOUNDS_ACTIVITY_BN = current_object_3.getInt("BN4 sound screen banner");
                        VIBRATION_ACTIVITY_BN = current_object_3.getInt("BN5 vibration screen banner");
                        CUSTOM_CHIME_ACTIVITY_BN = current_object_3.getInt("BN6 custom chime screen banner");
                        ADD_EDIT_CHIME_ACTIVITY_BN = current_object_3.getInt("BN7 add chime screen banner");
                        SELECT_SOUND_ACTIVITY_BN = current_object_3.getInt("BN8 select music screen banner");
                        EDIT_SOUND_ACTIVITY_BN = current_object_3.getInt("BN9 edit sound screen banner");
                        SETTING_ACTIVITY_BN = current_object_3.getInt("BN10 setting screen banner");
                        TEXT_TO_SPEAK_ACTIVITY_BN = current_object_3.getInt("BN11 text to speak screen banner");
                        SILENT_TIME_ACTIVITY_BN = current_object_3.getInt("BN12 silent time screen banner");
                        SILENT_DAYS_ACTIVITY_BN = current_object_3.getInt("BN13 silent days screen banner");
                        SONG_LIST_ACTIVITY_BN = current_object_3.getInt("BN14 song list screen banner");


                        APP_OPEN = current_object_3.getInt("AO1 common app open");
                        EXIT_NATIVE = current_object_3.getInt("NT1 exit native");
                        TEXT_TO_SPEAK_ACTIVITY_NT = current_object_3.getInt("NT2 text to speak screen native");
                        SILENT_TIME_ACTIVITY_NT = current_object_3.getInt("NT3 silent time screen native");
                        SILENT_DAYS_ACTIVITY_NT = current_object_3.getInt("NT4 silent days screen native");
                        REPEAT_ACTIVITY_NT = current_object_3.getInt("NT5 repeat screen native");
                        SOUND_ACTIVITY_NT = current_object_3.getInt("NT6 sound screen native");
                        VIBRATION_ACTIVITY_NT = current_object_3.getInt("NT7 vibration screen native");
                        ONBORDING_NATIVE = current_object_3.getInt("NT8 onboarding native");

                    }

                    // The keys match those of "adshideshow", but the values go to the _TYPE
                    // fields, keeping the on/off flag and the type apart for each screen.
                    JSONArray appsObject_2 = jObject.getJSONArray("adsindividualnwetwork");
                    for (int i = 0; i < appsObject_2.length(); i++) {
                        JSONObject current_object_3 = appsObject_2.getJSONObject(i);

                        SPLASH_ACTIVITY_FS_TYPE = current_object_3.getInt("FS1 splash screen fs");
                        HOME_ACTIVITY_FS_TYPE = current_object_3.getInt("FS2 home screen fs");
                        REPEAT_ACTIVITY_FS_TYPE = current_object_3.getInt("FS3 repeat screen fs");
                        SOUND_ACTIVITY_FS_TYPE = current_object_3.getInt("FS4 sound screen fs");
                        VIBRATION_ACTIVITY_FS_TYPE = current_object_3.getInt("FS5 vibration screen fs");
                        CUSTOM_CHIME_ACTIVITY_FS_TYPE = current_object_3.getInt("FS6 custom screen fs");
                        TEXT_TO_SPEAK_ACTIVITY_FS_TYPE = current_object_3.getInt("FS7 text to speak screen fs");
                        SILENT_TIME_ACTIVITY_FS_TYPE = current_object_3.getInt("FS8 silent time screen fs");
                        SILENT_DAYS_ACTIVITY_FS_TYPE = current_object_3.getInt("FS9 silent days screen fs");
                        // Reads the "FS10 selection screen fs" key even though the field name has
                        // no FS in it.
                        SELECTION_ACTIVITY_TYPE = current_object_3.getInt("FS10 selection screen fs");

                        SPLASH_ACTIVITY_BN_TYPE = current_object_3.getInt("BN1 splash screen banner");
                        HOME_ACTIVITY_BN_TYPE = current_object_3.getInt("BN2 home screen banner");
                        REPEAT_EVERY_ACTIVITY_BN_TYPE = current_object_3.getInt("BN3 repeat every screen banner");
                        SOUNDS_ACTIVITY_BN_TYPE = current_object_3.getInt("BN4 sound screen banner");
                        VIBRATION_ACTIVITY_BN_TYPE = current_object_3.getInt("BN5 vibration screen banner");
                        CUSTOM_CHIME_ACTIVITY_BN_TYPE = current_object_3.getInt("BN6 custom chime screen banner");
                        ADD_EDIT_CHIME_ACTIVITY_BN_TYPE = current_object_3.getInt("BN7 add chime screen banner");
                        SELECT_SOUND_ACTIVITY_BN_TYPE = current_object_3.getInt("BN8 select music screen banner");
                        EDIT_SOUND_ACTIVITY_BN_TYPE = current_object_3.getInt("BN9 edit sound screen banner");
                        SETTING_ACTIVITY_BN_TYPE = current_object_3.getInt("BN10 setting screen banner");
                        TEXT_TO_SPEAK_ACTIVITY_BN_TYPE = current_object_3.getInt("BN11 text to speak screen banner");
                        SILENT_TIME_ACTIVITY_BN_TYPE = current_object_3.getInt("BN12 silent time screen banner");
                        SILENT_DAYS_ACTIVITY_BN_TYPE = current_object_3.getInt("BN13 silent days screen banner");
                        SONG_LIST_ACTIVITY_BN_TYPE = current_object_3.getInt("BN14 song list screen banner");

                        APP_OPEN_TYPE = current_object_3.getInt("AO1 common app open");
                        EXIT_NATIVE_TYPE = current_object_3.getInt("NT1 exit native");
                        TEXT_TO_SPEAK_ACTIVITY_NT_TYPE = current_object_3.getInt("NT2 text to speak screen native");
                        SILENT_TIME_ACTIVITY_NT_TYPE = current_object_3.getInt("NT3 silent time screen native");
                        SILENT_DAYS_ACTIVITY_NT_TYPE = current_object_3.getInt("NT4 silent days screen native");
                        REPEAT_ACTIVITY_NT_TYPE = current_object_3.getInt("NT5 repeat screen native");
                        SOUND_ACTIVITY_NT_TYPE = current_object_3.getInt("NT6 sound screen native");
                        VIBRATION_ACTIVITY_NT_TYPE = current_object_3.getInt("NT7 vibration screen native");
                        ONBORDING_NATIVE_TYPE = current_object_3.getInt("NT8 onboarding native");

                    }
                    // As above, with several entries the last "global_counter" wins.
                    JSONArray appsObject_3 = jObject.getJSONArray("fsadscounter");
                    for (int i = 0; i < appsObject_3.length(); i++) {
                        JSONObject current_object_3 = appsObject_3.getJSONObject(i);
                        AD_COUNTER = current_object_3.getInt("global_counter");
                    }

                    // Runs only after ADS_NETWORK_TYPE and the banner flags have been set, so the
                    // stored booleans reflect the values just parsed rather than the defaults.
                    setValueForMpCutter();

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Parsed in its own try block, so a failure in the first string does not stop the
                // ADX IDs from loading, and the reverse also holds.
                String json1 = mFirebaseRemoteConfig.getString("adx_ads_call_1");
                try {

                    JSONObject jObject = new JSONObject(json1);
                    JSONArray arr_obj = jObject.getJSONArray("adxads");
                    JSONObject current_object = arr_obj.getJSONObject(0);
                    // As with ADS_NETWORK_TYPE, only the first element's "status" is used.
                    SHOW_ADAX = current_object.getInt("status");


                    JSONArray appsObject = jObject.getJSONArray("adxadsid");
                    for (int i = 0; i < appsObject.length(); i++) {
                        JSONObject current_object_3 = appsObject.getJSONObject(i);
                        // Entries whose "type" matches none of the four strings are skipped; a
                        // repeated type overwrites the earlier ID.
                        if (current_object_3.getString("type").equals("Banner")) {
                            ADAX_BANNER_ID = current_object_3.getString("id");
                            // Only the banner ID is also written to "MyPrefs" under "banner_id";
                            // apply saves it in the background, so the write is not finished when
                            // this loop moves on.
                            SharedPreferences sharedPreferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("banner_id", ADAX_BANNER_ID);
                            editor.apply();

                        } else if (current_object_3.getString("type").equals("Full Screen")) {
                            ADAX_FS_ID = current_object_3.getString("id");

                        } else if (current_object_3.getString("type").equals("Native")) {
                            ADAX_NATIVE_ID = current_object_3.getString("id");

                        } else if (current_object_3.getString("type").equals("App Open")) {
                            ADAX_APPOPEN_ID = current_object_3.getString("id");

                        }
                    }
                } catch (Exception e) {
                    // A missing "id" or "type" ends the loop here, so entries after it are not
                    // read.
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Stores two canAdShow results through SP under the field names as keys, capturing
     * connectivity and pro status as they were when the fetch finished; later changes to either
     * are not reflected until the next parse.
     */
    private void setValueForMpCutter() {
        SP.putBool(context, "EDIT_SOUND_ACTIVITY_BN", canAdShow(EDIT_SOUND_ACTIVITY_BN));
        SP.putBool(context, "SONG_LIST_ACTIVITY_BN", canAdShow(SONG_LIST_ACTIVITY_BN));
    }
}
