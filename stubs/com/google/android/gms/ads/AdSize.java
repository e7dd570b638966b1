// Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves and
// which needs Google's ad servers: only the members this app calls, no network.
package com.google.android.gms.ads;

/** A banner size; the stand-in's banner shows every size as a 50dp strip. */
public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
