// Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves and
// which needs Google's ad servers: only the members this app calls, no network.
package com.google.android.gms.ads;

/** Hears how a load ended. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
