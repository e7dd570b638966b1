// Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves and
// which needs Google's ad servers: only the members this app calls, no network. It counts as
// loaded once loadAd was called, and a shown interstitial is used up, as a real one is.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

public class PublisherInterstitialAd {

    private boolean loaded;

    public PublisherInterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(PublisherAdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
