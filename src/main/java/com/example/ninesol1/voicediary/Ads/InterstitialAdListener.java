/*
 * A single-method callback; implementers run code in adClosed.
 */
package com.example.ninesol1.voicediary.Ads;

public interface InterstitialAdListener {
    void adClosed();
}
