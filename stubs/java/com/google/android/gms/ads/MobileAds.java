/*
 * Stand-in for Google Mobile Ads' MobileAds (play-services-ads is not served by Maven). There is no
 * ad SDK to start, so initialize does nothing; every load answers "no ad" (AdLoader).
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context) {
    }
}
