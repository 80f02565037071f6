/*
 * Stand-in for IronSource's ISBannerSize (the IronSource banner API the app calls is not served by
 * Maven). A banner's size in dp.
 */
package com.ironsource.mediationsdk;

public class ISBannerSize {
    final int width;
    final int height;

    public ISBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
