/*
 * Robolectric test of the app's cold start: it resolves the activity that answers the launcher
 * intent, builds it, and advances the main looper's clock. It then builds the activity the splash
 * asked to start and checks that this activity is the drawer screen with its empty-diary message.
 * start hands that screen to the test, and print dumps the text the screen shows to standard
 * output.
 */
package com.example.ninesol1.voicediary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.ninesol1.voicediary.Ads.GlobalClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start of the app (job 1), and the README's start command: launches the manifest's launcher
 * activity, lets the splash time and the ad request pass, and prints what the next screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the launcher activity as the launcher does and returns the screen it opens. */
    static Activity start() throws Exception {
        GlobalClass app = (GlobalClass) RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first match, so the manifest must declare a launcher activity in this package,
        // or get(0) throws.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        assertTrue(splash.findViewById(android.R.id.content).isShown());
        // Runs every main-looper task that comes due within three seconds of simulated time; if
        // nothing calls startActivity by then, next is null and the build below throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Robolectric only records started intents, so the next screen has to be built by hand
        // from this one.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue("the splash closes, so Back leaves no stale splash", splash.isFinishing());
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /**
     * Walks the tree depth first; a hidden view ends its whole subtree, and TextView subclasses
     * such as buttons are included.
     */
    static void print(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void splashOpensTheMainScreenWhenNoAdLoads() throws Exception {
        Activity screen = start();
        StringBuilder shown = new StringBuilder();
        print(screen.getWindow().getDecorView(), shown);
        System.out.println("== " + screen.getClass().getSimpleName() + " shows ==\n" + shown);

        assertEquals(DrawerActivity.class, screen.getClass());
        // toolbar is a static field of DrawerActivity, so it is read only after setup has run.
        assertEquals("Voice Dairy", DrawerActivity.toolbar.getTitle().toString());
        assertTrue(screen.findViewById(R.id.tv_nodiary).isShown());
    }
}
