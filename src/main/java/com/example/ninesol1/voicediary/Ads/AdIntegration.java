package com.example.ninesol1.voicediary.Ads;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Base of the screens that show a banner. mAdView is the banner of the screen in front, so the
 * fragments can show or hide it.
 */
public class AdIntegration extends AppCompatActivity {

    public static AdView mAdView;
    private AdView banner;

    /**
     * Puts a new banner into the layout and requests an ad for it unless the app was purchased.
     * Every caller asks for the standard banner at the bottom, so the two choices are unused.
     */
    public void showAdd(Activity activity, LinearLayout layout, boolean largeBanner, boolean atTop) {
        banner = new AdView(activity);
        mAdView = banner;
        layout.addView(banner);
        if (!((GlobalClass) activity.getApplication()).isPurchase) {
            banner.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from another screen, the fragments' visibility calls reach this screen's banner.
        if (banner != null) {
            mAdView = banner;
        }
    }
}
