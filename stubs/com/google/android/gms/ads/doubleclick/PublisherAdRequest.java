// Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves and
// which needs Google's ad servers: only the members this app calls, no network.
package com.google.android.gms.ads.doubleclick;

/** A request with no targeting. */
public final class PublisherAdRequest {

    private PublisherAdRequest() {
    }

    public static final class Builder {

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
