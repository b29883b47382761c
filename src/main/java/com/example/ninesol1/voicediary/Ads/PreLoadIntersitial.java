package com.example.ninesol1.voicediary.Ads;

import android.content.Context;

/**
 * Holds the application context for the interstitial that is loaded ahead of time; the loading
 * itself is InterstitialAdSingleton's, which runs only when nothing was purchased.
 */
public class PreLoadIntersitial {

    Context context;

    public PreLoadIntersitial(Context context) {
        this.context = context;
    }
}
