/*
 * Stand-in for Google Mobile Ads' AdManagerAdRequest (play-services-ads is not served by Maven). It
 * holds nothing.
 */
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

public class AdManagerAdRequest extends AdRequest {

    public static class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
