// Stand-in for Google Mobile Ads, which no registry here serves: an ad request, made with its
// Builder. It carries nothing, since no ad is ever served.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
