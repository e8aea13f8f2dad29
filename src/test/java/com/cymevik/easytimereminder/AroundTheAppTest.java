/*
 * Robolectric tests that start from Home or Splash and follow each feature reachable there:
 * purchase, banner, interstitial and app-open ads, the exit dialog, the more-apps list, remote
 * update and transfer notices, privacy policy, share, rating, and opened or received push
 * messages. setUp binds a real ClockUpdateService binder for Home. tearDown resets the static
 * state the app and the tests share (owned products, the pending notification model, the ad
 * counter and parsed remote data), because statics outlive a single test in the same JVM. The
 * helpers tap, dialog, tapButton and shows let each test act through visible views and dialogs the
 * way a user would.
 */
package com.cymevik.easytimereminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.TestPurchases;
import com.cymevik.easytimereminder.firebaseData.FirebaseDataManager;
import com.cymevik.easytimereminder.notificationhelper.NotificationParser;
import com.cymevik.easytimereminder.open_app_ads.AppOpenManager;
import com.cymevik.easytimereminder.remote_config_fetch.RemoteConfigUtils;
import com.cymevik.easytimereminder.remote_config_fetch.TransferData;
import com.cymevik.easytimereminder.remote_config_fetch.UpdateData;
import com.cymevik.easytimereminder.services.ClockUpdateService;
import com.cymevik.easytimereminder.ui.activities.HomeActivity;
import com.cymevik.easytimereminder.ui.activities.MoreAppsActivity;
import com.cymevik.easytimereminder.ui.activities.PrivacyPolicyActivity;
import com.cymevik.easytimereminder.ui.activities.SelectionActivity;
import com.cymevik.easytimereminder.ui.activities.SplashActivity;
import com.cymevik.easytimereminder.utils.AdsUtils;
import com.cymevik.easytimereminder.utils.PreferenceUtility;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Around the app: purchase, ads, more apps, policy, share, rate, exit, messages and remote settings,
 * each from where the user starts it, through the stand-ins in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class AroundTheAppTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Lets any code that asks AlarmManager whether exact alarms may be scheduled get true.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Set before any activity is built, since every test starts at Home or Splash.
        PreferenceUtility.setOnboardingShow(app, true);
        // The host hands Home the chime service's binder when Home binds to it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ClockUpdateService.class),
                Robolectric.buildService(ClockUpdateService.class).create().get().onBind(null));
        // Runs work that creating the service posted to the main looper before the test begins.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        // Owned products are static, so without clearing them a later test would start as a paid
        // user.
        TestPurchases.clear();
        NotificationParser.setNotificationModel(null);
        AdsUtils.ads_count = 0;
        // These RemoteConfigUtils fields are private statics, so they are set reflectively;
        // clearing them keeps data injected by one test from reaching the next test's Home.
        ReflectionHelpers.setStaticField(RemoteConfigUtils.class, "updateData", null);
        ReflectionHelpers.setStaticField(RemoteConfigUtils.class, "transferData", null);
    }

    /**
     * setup() drives create, start and resume; idling afterwards lets dialogs and other work
     * posted during startup appear.
     */
    private static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    /** Taps, then waits past OnSingleClickListener's guard against double taps. */
    private static void tap(View view) {
        view.performClick();
        // Waits 700 ms so the next tap is not swallowed by the double-tap guard.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
    }

    private static Dialog dialog() {
        // Returns the last dialog created in this test, which may already be dismissed; tests that
        // care check isShowing.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * which is an AlertDialog.BUTTON_* constant; the cast fails if the latest dialog is not an
     * AlertDialog.
     */
    private static void tapButton(int which) {
        tap(((AlertDialog) dialog()).getButton(which));
    }

    /**
     * Depth-first search of the view tree that stops at any view not VISIBLE, so text inside a
     * hidden parent is never counted as shown; contentEquals also matches styled CharSequence
     * text.
     */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Polls for up to about 5 seconds (500 rounds of 10 ms), idling the main looper each round so
     * billing callbacks posted there can run; on timeout it simply returns and the assertion that
     * follows reports the failure.
     */
    private static void waitForPro(Application app, boolean pro) throws InterruptedException {
        for (int i = 0; i < 500 && PreferenceUtility.getProVersion(app) != pro; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void billingAnswersUnpaidAndOnlyATestMakesTheUserPaid() throws Exception {
        // The flag starts as true so the test can see Splash write false.
        PreferenceUtility.setProVersion(app, true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForPro(app, false);
        assertFalse(PreferenceUtility.getProVersion(app));

        HomeActivity home = home();
        View purchase = home.findViewById(R.id.img_purchase);
        assertEquals(View.VISIBLE, purchase.getVisibility());
        tap(purchase);
        // "Buy now" in the purchase dialog; the one-second idle lets the failed result come back
        // before the failure text is looked for.
        tap(dialog().findViewById(R.id.rl_buy_now));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shows(home.getWindow().getDecorView(), home.getString(R.string.purchase_failed)));
        assertFalse(PreferenceUtility.getProVersion(app));
        // While unpaid, the Home banner is still allowed.
        assertTrue(new FirebaseDataManager(home).canAdShow(FirebaseDataManager.HOME_ACTIVITY_BN));

        // The product id comes from resources, so the test owns the same id the app sells; a fresh
        // Splash then reads ownership again.
        TestPurchases.own(app.getString(R.string.purchase_package));
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForPro(app, true);
        assertTrue(PreferenceUtility.getProVersion(app));
        HomeActivity paid = home();
        assertEquals(View.GONE, paid.findViewById(R.id.img_purchase).getVisibility());
        // A paid Home adds nothing to the banner container.
        assertEquals(0, ((FrameLayout) paid.findViewById(R.id.banner_container)).getChildCount());
    }

    @Test
    public void adsFillNothingAndEveryScreenCarriesOn() {
        HomeActivity home = home();
        // An unpaid Home puts an AdView into the banner container as its first child.
        assertTrue(((FrameLayout) home.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);

        // The defaults file sets the interstitial counter to 2: two taps open at once, the third
        // waits for an interstitial that never comes and opens after the 7-second fallback.
        AdsUtils.ads_count = 0;
        // Each of the first two taps starts SelectionActivity straight away.
        View repeat = home.findViewById(R.id.ll_repeat_time);
        for (int i = 0; i < 2; i++) {
            tap(repeat);
            assertEquals(SelectionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        tap(repeat);
        // The third tap starts nothing yet; after 7 seconds of idle time the screen opens anyway.
        assertNull(shadowOf(home).getNextStartedActivity());
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertEquals(SelectionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Robolectric installs no content providers, so the process lifecycle never reports the
        // app coming to the front; tell the app's AppOpenManager as it would. No ad fills.
        for (Object callbacks : (List<?>) ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks")) {
            // The app's registered lifecycle callbacks are read from Application's private list,
            // and only the AppOpenManager among them is told that the app came to the front.
            if (callbacks instanceof AppOpenManager) {
                ((AppOpenManager) callbacks).onStart();
                ShadowLooper.idleMainLooper();
                assertFalse(((AppOpenManager) callbacks).isAdAvailable());
            }
        }
        // No ad fills, so nothing is started by coming to the front.
        assertNull(shadowOf(home).getNextStartedActivity());

        // Back opens the exit dialog; its native ad does not fill, so only the buttons are left.
        home.onBackPressed();
        // Idled so the exit dialog has been shown before it is read.
        ShadowLooper.idleMainLooper();
        Dialog exit = dialog();
        assertTrue(exit.isShowing());
        assertEquals(View.GONE, exit.findViewById(R.id.adFrame).getVisibility());
        // "No" closes the dialog and leaves Home open; a second Back followed by "Yes" finishes
        // Home.
        tap(exit.findViewById(R.id.btnNo));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        tap(dialog().findViewById(R.id.btnYes));
        assertTrue(home.isFinishing());
    }

    @Test
    public void aHomeAdTypeThatLoadsNothingOpensTheScreenAtOnce() {
        HomeActivity home = home();
        // The custom chime preference is turned on before the taps, since the add-custom-chime row
        // is among the rows tapped.
        PreferenceUtility.setSwitchCustomChime(app, true);
        // These statics are changed for this test only; the finally block puts both back to 1 even
        // if an assertion fails, so later tests see the usual values.
        FirebaseDataManager.ADS_NETWORK_TYPE = 9;
        FirebaseDataManager.HOME_ACTIVITY_FS_TYPE = 0;
        try {
            for (int row : new int[]{R.id.ll_repeat_time, R.id.ll_add_custom_chime, R.id.ll_app_settings, R.id.ll_vibrations}) {
                // Setting the counter to AD_COUNTER before every tap makes each tap one where an
                // ad is due; the screen must still start at once with no dialog left showing.
                AdsUtils.ads_count = FirebaseDataManager.AD_COUNTER;
                tap(home.findViewById(row));
                assertNotNull(shadowOf(home).getNextStartedActivity());
                assertFalse(dialog() != null && dialog().isShowing());
            }
        } finally {
            FirebaseDataManager.ADS_NETWORK_TYPE = 1;
            FirebaseDataManager.HOME_ACTIVITY_FS_TYPE = 1;
        }
    }

    @Test
    public void closingHomeShutsItsSpeechEngineDown() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The private speech engine is read reflectively before the activity is destroyed, so it
        // can be checked afterwards.
        TextToSpeech tts = ReflectionHelpers.getField(home.get(), "tts");
        home.pause().stop().destroy();
        assertTrue(shadowOf(tts).isShutdown());
    }

    @Test
    public void moreAppsListsTheDefaultsAndATapOpensTheStore() {
        HomeActivity home = home();
        // More sheet, then its more-apps entry; MoreAppsActivity is built from the intent Home
        // started.
        tap(home.findViewById(R.id.img_more));
        tap(dialog().findViewById(R.id.ll_more_apps));
        MoreAppsActivity more = Robolectric.buildActivity(MoreAppsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = more.findViewById(R.id.rv_more_apps);
        // Measured and laid out by hand at 1080 by 4000 px so the RecyclerView creates its row
        // views; two rows come from the default data.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals(2, list.getChildCount());
        // Tapping the second row opens a store page for that entry's package.
        list.getChildAt(1).performClick();
        Intent store = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.sampletwo", store.getDataString());

        // Not fetched yet: the list shows once the fetch completes.
        ReflectionHelpers.setStaticField(RemoteConfigUtils.class, "moreAppsData", null);
        // With the cached data cleared, the screen is built with no intent; idling lets the fetch
        // finish, after which the spinner is gone and the adapter holds both entries.
        more = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, more.findViewById(R.id.progressBar).getVisibility());
        assertEquals(2, ((RecyclerView) more.findViewById(R.id.rv_more_apps)).getAdapter().getItemCount());
    }

    @Test
    public void updateAndTransferNoticesComeFromRemoteSettings() {
        // Gson builds an UpdateData holding one update entry, which is placed in RemoteConfigUtils
        // as if it had been fetched, before Home is created.
        ReflectionHelpers.setStaticField(RemoteConfigUtils.class, "updateData", new Gson().fromJson(
                "{\"update\":[{\"version_code\":\"999\",\"update_type\":\"1\",\"update_title\":\"Update\",\"update_text\":\"A new version\"}]}", UpdateData.class));
        HomeActivity home = home();
        assertTrue(shows(dialog().getWindow().getDecorView(), "A new version"));
        tapButton(AlertDialog.BUTTON_POSITIVE);
        // The update notice's positive button opens this app's own store page.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());

        // The update data is cleared so that the transfer notice is the one shown on the next
        // Home; its positive button opens the link in the transfer entry.
        ReflectionHelpers.setStaticField(RemoteConfigUtils.class, "updateData", null);
        ReflectionHelpers.setStaticField(RemoteConfigUtils.class, "transferData", new Gson().fromJson(
                "{\"transfer\":[{\"enable\":\"true\",\"transfer_title\":\"Moved\",\"transfer_text\":\"We moved\",\"link\":\"https://example.org/new\"}]}", TransferData.class));
        home = home();
        assertTrue(shows(dialog().getWindow().getDecorView(), "We moved"));
        tapButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("https://example.org/new", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreSheetOpensThePolicyAndShares() {
        HomeActivity home = home();
        tap(home.findViewById(R.id.img_more));
        tap(dialog().findViewById(R.id.ll_privacy_policy));
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The policy screen loads its address into the WebView.
        assertEquals("https://policy.example/home", shadowOf((android.webkit.WebView) policy.findViewById(R.id.webView)).getLastLoadedUrl());

        tap(home.findViewById(R.id.img_more));
        tap(dialog().findViewById(R.id.ll_share_app));
        // Share starts a chooser that wraps an ACTION_SEND intent carrying the share text.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getString(R.string.share_app_text), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void ratingNeedsAStarThenGivesFeedbackOrOpensTheStore() {
        HomeActivity home = home();
        tap(home.findViewById(R.id.img_more));
        tap(dialog().findViewById(R.id.ll_rate_app));
        Dialog rate = dialog();
        // Pressing "rate" with no star chosen keeps the dialog open and shows the star prompt.
        tap(rate.findViewById(R.id.rl_rate_us));
        assertTrue(rate.isShowing());
        assertTrue(shows(rate.getWindow().getDecorView(), app.getString(R.string.rate_us_star)));
        // Four stars then "rate" closes the rating dialog and opens the feedback dialog.
        tap(rate.findViewById(R.id.rl_star4));
        tap(rate.findViewById(R.id.rl_rate_us));
        assertFalse(rate.isShowing());
        assertTrue(shows(dialog().getWindow().getDecorView(), app.getString(R.string.feedback_text)));

        tap(home.findViewById(R.id.img_more));
        tap(dialog().findViewById(R.id.ll_rate_app));
        // Five stars then "rate" leads to a dialog whose "yes" opens the store page.
        tap(dialog().findViewById(R.id.rl_star5));
        tap(dialog().findViewById(R.id.rl_rate_us));
        tap(dialog().findViewById(R.id.btn_yes));
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void messagesOpenThroughSplashToTheDialogTheyName() throws Exception {
        // Opening a "link" message starts Splash from the application, and Splash is built from
        // that intent.
        OneSignal.notificationOpened(new JSONObject("{\"type\":\"link\",\"title\":\"News\",\"message\":\"Read this\",\"url\":\"https://example.org/news\"}"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, opened).setup().get();
        // Idling 8 seconds covers Splash's wait before it starts Home, which is built from
        // Splash's intent and then shows the message.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(shows(dialog().getWindow().getDecorView(), "Read this"));
        tapButton(AlertDialog.BUTTON_POSITIVE);
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/news", link.getDataString());

        // An "offer" message shows its text on the next Home, and its positive button opens the
        // purchase dialog; after being handled, the stored notification model is null.
        OneSignal.notificationOpened(new JSONObject("{\"type\":\"offer\",\"title\":\"Offer\",\"message\":\"Pro for less\"}"));
        home();
        assertTrue(shows(dialog().getWindow().getDecorView(), "Pro for less"));
        tapButton(AlertDialog.BUTTON_POSITIVE);
        assertTrue(dialog().findViewById(R.id.rl_buy_now).isShown());
        assertNull(NotificationParser.getNotificationModel());

        // Earlier started activities are cleared so the check below reads only the launch caused
        // by a null payload, which still starts Splash and stores no model.
        shadowOf(app).clearNextStartedActivities();
        OneSignal.notificationOpened(null);
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(NotificationParser.getNotificationModel());

        OneSignal.notificationReceived(app, "Hello", "A received message", new JSONObject("{\"type\":\"message\"}"));
        Notification received = null;
        // Keeps the last posted notification whose title is "Hello"; if none is found, received
        // stays null and reading its color throws.
        for (Notification notification : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if ("Hello".equals(notification.extras.getString(Notification.EXTRA_TITLE))) received = notification;
        }
        assertEquals(ContextCompat.getColor(app, R.color.colorPrimary), received.color);
    }
}
