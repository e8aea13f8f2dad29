/*
 * Drives a Robolectric launch of the app from its launcher intent and follows the chain of screens
 * it opens. start() builds each activity and lets the simulated clock run a second at a time, so
 * the app's own timers can start the next screen. On onboarding it also taps the next button, and
 * it passes every screen to save() for a PNG. The ClockUpdateService binder is registered before
 * the first activity is built, so any screen that binds the service during setup gets a real
 * binder. The tests then check the order of screen classes, and use visibleTexts() to check that
 * screens drew non-empty visible text.
 */
package com.cymevik.easytimereminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymevik.easytimereminder.services.ClockUpdateService;
import com.cymevik.easytimereminder.ui.activities.HomeActivity;
import com.cymevik.easytimereminder.ui.activities.OnBoardingActivity;
import com.cymevik.easytimereminder.ui.activities.SplashActivity;
import com.cymevik.easytimereminder.utils.PreferenceUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start: launches the app's launcher activity as the host would, lets the app's own timers run and
 * follows each screen it opens, printing its class and saving a PNG of it under target/screens/.
 * Run alone with: mvn -B test -Dtest=StartAppTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    /** Follows the started activities from the launcher, up to the given number of screens. */
    private static List<Activity> start(int screens) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As the system would, a bound ClockUpdateService hands its own binder to the screen that binds it.
        Intent serviceIntent = new Intent(app, ClockUpdateService.class);
        // One service instance is created here, and its binder is returned for every bind that
        // uses this intent for the rest of the test.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(serviceIntent,
                serviceIntent.getComponent(),
                Robolectric.buildService(ClockUpdateService.class, serviceIntent).create().get().onBind(serviceIntent));
        // The intent is resolved from the manifest's launcher entry, so the walk starts wherever
        // the app really starts.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        List<Activity> shown = new ArrayList<>();
        Intent next = launch;
        // The walk ends when the screen cap is reached or when a screen starts nothing within its
        // waiting time.
        while (next != null && shown.size() < screens) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            Activity activity = controller.get();
            // Runs the tasks already posted to the main looper without moving the clock, so work
            // queued during setup finishes before the screenshot.
            ShadowLooper.idleMainLooper();
            shown.add(activity);
            System.out.println("Screen: " + activity.getClass().getName());
            save(activity, shown.size());
            // Cleared so that the wait below decides the next screen afresh.
            next = null;
            // The clock advances at most 15 simulated seconds, so a screen whose timer fires later
            // than that ends the walk.
            for (int second = 0; second < 15 && next == null; second++) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                // Takes the oldest started intent off the queue, or gets null if none was started.
                next = shadowOf(app).getNextStartedActivity();
            }
            // Onboarding waits for the user: tap its visible "next" button page by page.
            for (int tap = 0; tap < 6 && next == null && activity instanceof OnBoardingActivity; tap++) {
                View button = activity.findViewById(R.id.nextbtn);
                // The onboarding pages expose two button ids, and whichever is visible is tapped.
                if (button.getVisibility() != View.VISIBLE) button = activity.findViewById(R.id.btn_next);
                button.performClick();
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                next = shadowOf(app).getNextStartedActivity();
            }
            // A screen that finished itself goes through the rest of its lifecycle, as on a device.
            if (activity.isFinishing()) {
                // Pausing, stopping and destroying the finished screen lets its teardown code run
                // before the next screen is built.
                controller.pause().stop().destroy();
            }
        }
        return shown;
    }

    /**
     * Measures and lays out the decor view at exactly 1080x2000 so it draws at a fixed size even
     * if the window never did a layout pass, then writes it as, for example,
     * target/screens/2-OnBoardingActivity.png.
     */
    private static void save(Activity activity, int index) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2000);
        Bitmap bitmap = Bitmap.createBitmap(1080, 2000, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(
                new File(dir, index + "-" + activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Returns 0 for a hidden view without looking at its children, so text inside a GONE or
     * INVISIBLE container is never counted.
     */
    private static int visibleTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return 0;
        // A TextView counts once only when its text is non-empty.
        int count = view instanceof TextView && ((TextView) view).getText().length() > 0 ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += visibleTexts(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }

    @Test
    public void firstStartShowsSplashThenOnBoardingThenHome() throws Exception {
        List<Activity> shown = start(3);
        assertEquals(SplashActivity.class, shown.get(0).getClass());
        assertEquals(OnBoardingActivity.class, shown.get(1).getClass());
        // Onboarding must show at least one visible non-empty text.
        assertTrue(visibleTexts(shown.get(1).getWindow().getDecorView()) > 0);
        assertEquals(HomeActivity.class, shown.get(2).getClass());
        // Home must show at least three visible non-empty texts.
        assertTrue(visibleTexts(shown.get(2).getWindow().getDecorView()) > 2);
    }

    @Test
    public void laterStartGoesFromSplashStraightHome() throws Exception {
        // With this preference stored before launch, the walk is expected to skip onboarding.
        PreferenceUtility.setOnboardingShow(RuntimeEnvironment.getApplication(), true);
        List<Activity> shown = start(2);
        assertEquals(SplashActivity.class, shown.get(0).getClass());
        assertEquals(HomeActivity.class, shown.get(1).getClass());
    }
}
