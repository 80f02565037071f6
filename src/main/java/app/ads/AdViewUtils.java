/*
 * Static methods that take an AdsAdapter.AdViewHolder and a flag; every body is empty, so calling
 * them leaves the holder unchanged.
 */
package app.ads;

import com.calmeren.app.ads.AdsAdapter;

public final class AdViewUtils {
    public static void hideAd(AdsAdapter.AdViewHolder vh) {
    }

    public static void setAdLoaded(AdsAdapter.AdViewHolder vh, boolean load) {
    }

    public static void setAdShown(AdsAdapter.AdViewHolder vh, boolean show) {
    }
}
