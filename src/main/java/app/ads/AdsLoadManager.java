/*
 * Runs a waterfall over ad entries stored in preferences as an AdsResponse. loadAdsInto passes the
 * gates (ads allowed, network up, no remove-ads flag, a stored response), takes the entry at
 * adIndex and hands it to NativeAdLoader for admob or richadx or to FacebookNativeAdLoader for
 * facebook. Each failure callback advances adIndex and calls loadAds again, which reuses the
 * stored listener. The first success records adType, sets loaded and notifies the listener once.
 * adIndex is kept between loads and drops back to 0 only when the list runs out.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.calmeren.app.VMForegroundApp;
import com.calmeren.app.ads.AdManager;
import com.calmeren.app.data.mode.AdsResponse;

import app.battery2.EmptyChecker;
import app.battery2.PrefsUtils;
import app.battery2.NetworkUtils;

public class AdsLoadManager {
    /**
     * Shared by the admob and richadx branches, so it holds whichever Google ad was bound last.
     */
    private NativeAdLoader nativeLoader;
    public String adType;
    private boolean loaded;
    /**
     * Waterfall position kept between loads, so a later load starts at the entry that last
     * succeeded, not at the first.
     */
    private int adIndex;
    /**
     * Kept so that retries through loadAds reach the caller, and cleared after the first success
     * so the caller is told only once.
     */
    private AdsLoadListener listener;
    private FacebookNativeAdLoader facebookLoader;
    private AdsResponse adsResponse;
    private String tag;

    public AdsLoadManager(Context context) {
        // The response may be absent from preferences; loadAdsInto then reports failure instead of
        // loading.
        adsResponse = PrefsUtils.getObject(context, AdsResponse.class.getName(), AdsResponse.class);
        facebookLoader = new FacebookNativeAdLoader();
        nativeLoader = new NativeAdLoader();
        adIndex = 0;
    }

    /**
     * Returns an empty string when there is no list or index is above its size. For an ironsource
     * or unity entry it advances the adIndex field, not the argument, and returns the next entry's
     * type. Example: adIndex 2 holds a unity entry, so adIndex becomes 3 and the type of entry 3
     * comes back; loadAdsInto then reads the key at 3, so type and key match. Only one entry is
     * skipped this way, and a second unity entry falls to the default branch.
     */
    public String getTypeAds(int index) {
        if (EmptyChecker.isEmpty(adsResponse) || EmptyChecker.isEmpty(adsResponse.ads)) {
            return "";
        }
        if (adsResponse.ads.size() < index) {
            return "";
        }
        String typeAds = adsResponse.getTypeAds(index);
        if ("ironsource".equals(typeAds) || "unity".equals(typeAds)) {
            adIndex += 1;
            typeAds = adsResponse.getTypeAds(adIndex);
        }
        return typeAds;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Retries come through here, so they notify whoever started the waterfall.
     */
    public void loadAds(Context context, View view, int admobLayout, int facebookLayout) {
        loadAdsInto(context, view, admobLayout, facebookLayout, listener);
    }

    public void loadAdsInto(Context context, View view, int admobLayout, int facebookLayout, AdsLoadListener adsListener) {
        // Cleared at the start of every attempt, so isLoaded reads false while the waterfall runs.
        loaded = false;
        // These first two gates report failure before the listener is stored, so the field keeps
        // whatever it held before.
        if (!(AdManager.getInstance().canShowAds() && NetworkUtils.isNetworkAvailable(context))) {
            if (adsListener != null) {
                adsListener.onLoadAds(false);
            }
            return;
        }
        // Any non-empty value stored under key_remove_ads turns ads off.
        String isRemove = PrefsUtils.getString2(context, "key_remove_ads");
        if (EmptyChecker.isNotEmpty(isRemove)) {
            if (adsListener != null) {
                adsListener.onLoadAds(false);
            }
            return;
        }
        listener = adsListener;
        if (adsResponse == null) {
            if (adsListener != null) {
                adsListener.onLoadAds(false);
            }
            return;
        }

        int sizeAds = adsResponse.sizeAds();
        // Reaching the end of the list ends the waterfall with a failure, and the next load starts
        // again from the first entry.
        if (adIndex >= sizeAds) {
            adIndex = 0;
            if (adsListener != null) {
                adsListener.onLoadAds(false);
            }
            return;
        }

        // Must run before the key is read, because it may move adIndex past an ironsource or unity
        // entry.
        String typeAds = getTypeAds(adIndex);
        String adCode = adsResponse.getKeyNative(adIndex);
        System.out.println("DKKMM_typeAds" + adCode);
        // An entry without a native key is passed over like a failed one.
        if (EmptyChecker.isEmpty(adCode)) {
            adIndex += 1;
            loadAds(context, view, admobLayout, facebookLayout);
            return;
        }

        switch (typeAds) {
            case "admob":
                // The Mobile Ads SDK is initialized on each attempt whose entry carries an app ID;
                // an entry without one loads without that call.
                String admobAppId = adsResponse.getAppID(adIndex);
                if (EmptyChecker.isNotEmpty(admobAppId)) {
                    MobileAds.initialize(VMForegroundApp.getInstance().getApplicationContext());
                }
                nativeLoader.loadAd(context, typeAds, view, admobLayout, adCode, new AdLoadCallback() {
                    public void onAdClicked() {
                        AdManager.getInstance().handleAdClick();
                    }

                    public void onAdLoaded(boolean isLoaded) {
                        // A failure moves to the next entry and loads again; the chain ends when
                        // adIndex reaches the list size.
                        if (!isLoaded) {
                            adIndex += 1;
                            loadAds(context, view, admobLayout, facebookLayout);
                            return;
                        }

                        adType = typeAds;
                        loaded = true;
                        if (listener != null) {
                            listener.onLoadAds(true);
                            listener = null;
                        }
                    }
                });
                break;
            case "facebook":
                if (facebookLoader != null) {
                    // Uses facebookLayout, while both Google branches use admobLayout.
                    facebookLoader.loadAd(context, view, facebookLayout, adCode, new AdLoadCallback() {
                        public void onAdClicked() {
                            AdManager.getInstance().handleAdClick();
                        }

                        public void onAdLoaded(boolean isLoaded) {
                            if (!isLoaded) {
                                adIndex += 1;
                                loadAds(context, view, admobLayout, facebookLayout);
                                return;
                            }

                            adType = "facebook";
                            loaded = true;
                            if (listener != null) {
                                listener.onLoadAds(true);
                                listener = null;
                            }
                        }
                    });
                }
                break;
            case "richadx":
                if (EmptyChecker.isNotEmpty(adsResponse.getAppID(adIndex))) {
                    MobileAds.initialize(VMForegroundApp.getInstance().getApplicationContext());
                }
                // Same loader as admob, but the type richadx makes NativeAdLoader send a plain
                // AdManagerAdRequest instead of AdManager's request.
                nativeLoader.loadAd(context, typeAds, view, admobLayout, adCode, new AdLoadCallback() {
                    public void onAdClicked() {
                        AdManager.getInstance().handleAdClick();
                    }

                    public void onAdLoaded(boolean isLoaded) {
                        if (!isLoaded) {
                            adIndex += 1;
                            loadAds(context, view, admobLayout, facebookLayout);
                        } else {
                            adType = typeAds;
                            loaded = true;
                            if (listener != null) {
                                listener.onLoadAds(true);
                                listener = null;
                            }
                        }
                    }
                });
                break;
            default:
                // A type this loader does not load (or one left after a skipped entry) moves on
                // to the next entry too.
                adIndex += 1;
                loadAds(context, view, admobLayout, facebookLayout);
                break;
        }
    }

    /**
     * Names the view that loads through this manager.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * The popup key of the entry the waterfall is at.
     */
    public String keyAdsPopup() {
        // String concatenation turns a tag that was never set into the text null; with the tag
        // home the result is home: followed by the popup key at adIndex.
        return adsResponse == null ? "" : tag + ":" + adsResponse.getKeyPopup(adIndex);
    }

    /**
     * Releases the last AdMob native ad.
     */
    public void onDestroy() {
        nativeLoader.destroy();
    }

    /**
     * Reaches only the Facebook media view, so it has no effect on Google template ads or before
     * any Facebook ad is bound.
     */
    public void setHeight(int height) {
        if (facebookLoader != null) {
            facebookLoader.setHeight(height);
        }
    }
}
