/*
 * Keeps one interstitial ad for the whole process. getInstance creates it on first use from the
 * application context and sets the ad unit id from resources, and firstInterstitialLoad asks it
 * for an ad.
 */
package com.example.ninesol1.voicediary.Ads;

import android.content.Context;

import com.example.ninesol1.voicediary.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The one interstitial of the app, loaded at start when nothing was purchased.
 */
public class InterstitialAdSingleton {

    /**
     * Set on the first getInstance call and kept from then on, so later calls return the same ad
     * whatever context they pass.
     */
    private static InterstitialAdSingleton instance;
    private final InterstitialAd interstitialAd;

    private InterstitialAdSingleton(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_ads_id));
    }

    public static InterstitialAdSingleton getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the ad does not hold on to the activity
            // that asked for it first.
            instance = new InterstitialAdSingleton(context.getApplicationContext());
        }
        return instance;
    }

    public void firstInterstitialLoad() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
