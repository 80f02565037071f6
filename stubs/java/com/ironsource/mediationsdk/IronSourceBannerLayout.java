/*
 * Stand-in for IronSource's IronSourceBannerLayout (the IronSource banner API the app calls is not
 * served by Maven). An empty banner frame that holds
 * its listener; IronSource.loadBanner answers it "no ad".
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    BannerListener bannerListener;

    IronSourceBannerLayout(Activity activity) {
        super(activity);
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }
}
