/*
 * An Application subclass that runs once when the app process starts. It reads the purchase flag
 * from SharedPref, publishes itself through the static instance field and builds the shared
 * PreLoadIntersitial. It asks InterstitialAdSingleton for its first load only when nothing was
 * purchased. The static fields are shared by the whole app.
 */
package com.example.ninesol1.voicediary.Ads;

import android.app.Application;

import com.example.ninesol1.voicediary.SharedPref;

public class GlobalClass extends Application {

    public static PreLoadIntersitial mPreLoadIntersitial;

    public static int[] globalarray;


    public static Boolean frommain;
    public SharedPref purchasePref;
    public boolean isPurchase = false;
    public static Application instance;
    public static Boolean ishome;
    public static Boolean isfav;
    public static Boolean isaboutus;

    @Override
    public void onCreate() {

        super.onCreate();
        purchasePref = new SharedPref(this);

        isPurchase = purchasePref.getPurchased();
        // Assigned before PreLoadIntersitial is built, because instance is the argument passed to
        // it.
        instance = this;
        mPreLoadIntersitial = new PreLoadIntersitial(instance);


        // Depends on isPurchase being read from purchasePref on the line above.
        if (!isPurchase)
            InterstitialAdSingleton.getInstance(this).firstInterstitialLoad();
    }
}
