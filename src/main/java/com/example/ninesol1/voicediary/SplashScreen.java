/*
 * Shows the splash layout for three seconds, then requests an interstitial ad. It moves to
 * DrawerActivity once that ad is closed or fails to load. A loaded ad is shown at once, so the
 * next screen waits for the user to dismiss it.
 */
package com.example.ninesol1.voicediary;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashScreen extends AppCompatActivity {
    public InterstitialAd interstitialAd;
    public AdRequest adRequest;

    /**
     * Delay in milliseconds before the ad request starts.
     */
    private static int SPLASH_TIME_OUT = 3000;
    private final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splesh);

        // The ad request starts only after the delay, so the splash stays visible for at least
        // that long.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                adinterstial();
            }
        }, SPLASH_TIME_OUT);
    }
    public void adinterstial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ads_id));
        adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                // Checked before show, which needs a loaded ad.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {
                // Close and load failure open the same screen, so the user reaches DrawerActivity
                // either way, and the splash closes behind it.
                Intent i = new Intent(SplashScreen.this, DrawerActivity.class);
                startActivity(i);
                finish();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Intent i = new Intent(SplashScreen.this, DrawerActivity.class);
                startActivity(i);
                finish();
            }

            @Override
            public void onAdOpened() {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before its delay ends requests no ad and opens no screen.
        handler.removeCallbacksAndMessages(null);
    }
}
