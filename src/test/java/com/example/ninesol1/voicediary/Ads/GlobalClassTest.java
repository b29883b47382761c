/*
 * Checks that starting the application requests the interstitial only while nothing is purchased,
 * and that after a purchase the main screen still puts its banner into the adView layout.
 */
package com.example.ninesol1.voicediary.Ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.ninesol1.voicediary.DrawerActivity;
import com.example.ninesol1.voicediary.R;
import com.example.ninesol1.voicediary.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlobalClassTest {

    @Test
    public void purchasedAppRequestsNoInterstitialButKeepsItsBannerArea() {
        GlobalClass app = (GlobalClass) RuntimeEnvironment.getApplication();
        // Emptying the main looper first means the next check sees only what this onCreate call
        // posts.
        shadowOf(Looper.getMainLooper()).idle();
        app.onCreate();
        // A task left waiting on the main looper is taken as the sign that the interstitial load
        // was started.
        assertFalse("unpaid: the interstitial is requested", shadowOf(Looper.getMainLooper()).isIdle());
        shadowOf(Looper.getMainLooper()).idle();

        // Once the purchased flag is stored, a second onCreate is expected to read it into
        // isPurchase and post nothing.
        new SharedPref(app).setPurchased(true);
        app.onCreate();
        assertTrue(app.isPurchase);
        assertTrue("purchased: no request", shadowOf(Looper.getMainLooper()).isIdle());

        DrawerActivity main = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        // The banner is still added to the adView layout; only the ad request is skipped after a
        // purchase.
        assertTrue(AdIntegration.mAdView.getParent() == main.findViewById(R.id.adView));
    }
}
