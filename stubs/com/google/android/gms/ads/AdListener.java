// Stand-in for Google Mobile Ads, which no registry here serves: the listener of an ad, with the
// callbacks that the app overrides. No ad ever loads, so only onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
