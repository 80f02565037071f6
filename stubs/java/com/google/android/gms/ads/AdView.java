/*
 * Stand-in for Google Mobile Ads' banner AdView (play-services-ads is not served by Maven). An
 * empty frame; every load answers "no ad": the listener's onAdFailedToLoad is called on the main
 * thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(AdLoader.ERROR_CODE_NO_FILL,
                        "No banner for " + adUnitId + ": the ad service is not available"));
            }
        });
    }

    public void destroy() {
        adListener = null;
    }
}
