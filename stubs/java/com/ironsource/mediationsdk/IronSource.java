/*
 * Stand-in for IronSource's IronSource entry point (the IronSource banner API the app calls is not
 * served by Maven). There is no ad SDK to start, so
 * init does nothing, and every banner load answers "no ad" through the banner's
 * BannerListener.onBannerAdLoadFailed, on the main thread.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class IronSource {
    /** The real SDK's code for a banner load that found no ad. */
    private static final int ERROR_BN_LOAD_NO_FILL = 606;

    public enum AD_UNIT {
        BANNER
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    /** Ends the banner: its listener hears nothing more. */
    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.bannerListener = null;
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (banner.bannerListener != null) {
                banner.bannerListener.onBannerAdLoadFailed(new IronSourceError(ERROR_BN_LOAD_NO_FILL,
                        "No banner: the ad service is not available"));
            }
        });
    }
}
