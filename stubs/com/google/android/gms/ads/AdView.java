// Stand-in for Google Mobile Ads, which no registry here serves: the banner view. It takes its
// place in the layout, stays empty and never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
