/*
 * A process-wide singleton that loads and shows interstitial, banner and splash-time native ads,
 * reading the network order again from stored preferences on every call. preload starts at most
 * one interstitial waterfall and one banner waterfall, and each walks the entries by index through
 * chained load callbacks. The result is held in popupAd or bannerView until it is shown or until
 * destroyAds runs. The splash flow is driven by flags: loadSplash arms a timeout, splashWaiting
 * lets the interstitial result open the splash ad, and splashShowing lets that ad's dismissal end
 * the splash. A daily click count kept in preferences feeds canShowAds, which preload,
 * showInterstitial, showAd and both getters check.
 */
package com.calmeren.app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.calmeren.app.VMForegroundApp;
import com.calmeren.app.data.mode.AdsResponse;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.battery2.EmptyChecker;
import app.battery2.PrefsUtils;
import app.ui.base.ActivityStack;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pribeno.solution.com.superspeed.ads.AdsNativeView;

/**
 * Interstitial, banner and splash ads. Each load walks the ad networks in the order of the stored
 * config (AdsResponse) and takes the first that gives an ad; ironsource and unity entries are
 * passed over, as in the native waterfall. When no network gives one, every listener is still
 * answered, so each caller goes on without an ad. All callbacks run on the main thread.
 */
public class AdManager {

    public interface AdListener {
        void onAdLoaded(AdsNativeView ads);
    }

    public interface SplashAdListener {
        void onFinish();

        void onAdLoaded();

        void onAdClosed();
    }

    /**
     * onAdResult(true): an ad is on screen and onAdClosed follows when it is dismissed.
     * onAdResult(false): no ad is shown and onAdClosed does not follow.
     */
    public interface AdListener2 {
        void onAdResult(boolean success);

        void onAdClosed();
    }

    private static AdManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks cancels exactly the timeout that was posted.
     */
    private final Runnable splashTimeout = this::finishSplash;
    /**
     * Holds either a Google or a Facebook interstitial, or null when none is ready; showPopup
     * casts on that assumption.
     */
    private Object popupAd;
    /**
     * Stops preload from starting a second waterfall while one is running; onPopupLoaded clears
     * it, including when the result is null.
     */
    private boolean popupLoading;
    private AdListener2 popupListener;
    private View bannerView;
    private boolean bannerLoading;
    private AdsNativeView nativeView;
    private boolean nativeLoaded;
    private AdListener adListener;
    private SplashAdListener splashListener;
    /**
     * Becomes false when the splash window goes, so an ad that loads later is kept for later
     * screens instead of covering it.
     */
    private boolean splashActive;
    /**
     * The splash is waiting for the interstitial load; onPopupLoaded acts on the result only while
     * this is set.
     */
    private boolean splashWaiting;
    /**
     * A splash ad is on screen; its dismissal ends the splash, and releaseAds leaves the splash
     * listener alone until then.
     */
    private boolean splashShowing;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Needs the application to have run onCreate, because the instance is null before that.
     */
    private Context context() {
        return VMForegroundApp.getInstance().getApplicationContext();
    }

    private AdsResponse adsResponse() {
        // Read again on every call, so a config stored after startup takes effect on the next
        // call.
        return PrefsUtils.getObject(context(), AdsResponse.class.getName(), AdsResponse.class);
    }

    private static String today() {
        // Locale.US keeps the digits ASCII on any device; the date uses the default time zone, so
        // the day changes at local midnight.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /**
     * When the stored day is not today, the result is 0 without clearing the stored count; for
     * example, 5 clicks stored yesterday read as 0 today.
     */
    public int clicksToday() {
        if (!today().equals(PrefsUtils.getString2(context(), "count_click_day"))) {
            return 0;
        }
        return PrefsUtils.getInt(context(), "count_click_to_day");
    }

    public void handleAdClick() {
        // Going through clicksToday means the first click of a new day stores 1, not yesterday's
        // count plus 1.
        int clicks = clicksToday() + 1;
        PrefsUtils.putString(context(), "count_click_day", today());
        PrefsUtils.putInt(context(), "count_click_to_day", clicks);
    }

    /**
     * No ads once ads are removed by purchase, or once today's clicks reach the config's cap.
     */
    public boolean canShowAds() {
        if (EmptyChecker.isNotEmpty(PrefsUtils.getString2(context(), "key_remove_ads"))) {
            return false;
        }
        AdsResponse response = adsResponse();
        // A missing config or a cap of 0 or less means no cap. With a cap of 3, counts 0, 1 and 2
        // allow ads and 3 blocks them.
        int maxClicks = response == null || response.config == null ? 0 : response.config.maxClickAdsToday;
        return maxClicks <= 0 || clicksToday() < maxClicks;
    }

    public AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    private AdRequest requestFor(String type) {
        // Entries of type richadx get an Ad Manager request; every other type gets a plain
        // AdRequest.
        return "richadx".equals(type) ? new AdManagerAdRequest.Builder().build() : getAdRequest();
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void setSplashActive(boolean active) {
        splashActive = active;
    }

    /**
     * Tells the splash that its config step is done, then tries the open-app interstitial and a
     * native ad. Unless ads are removed, the splash then always hears onAdClosed (ad dismissed,
     * none shown, or timed out after the config's max_time_show_splash seconds) and its
     * AdListener always hears onAdLoaded, with null when no native ad loaded.
     */
    public void loadSplash(Activity activity, SplashAdListener listener, boolean loadNative) {
        splashListener = listener;
        // Called before any ad work, so it marks the end of the config step, not a loaded ad.
        listener.onAdLoaded();
        if (EmptyChecker.isNotEmpty(PrefsUtils.getString2(context(), "key_remove_ads"))) {
            // With ads removed the splash goes on from onAdLoaded by itself.
            splashListener = null;
            adListener = null;
            return;
        }
        AdsResponse response = adsResponse();
        // Defaults to 20 seconds without a config; a max_time_show_splash of 8 posts the timeout
        // after 8000 ms.
        int maxTime = response == null || response.config == null ? 20 : response.config.maxTimeShowSplash;
        handler.postDelayed(splashTimeout, maxTime * 1000L);

        if (loadNative && canShowAds()) {
            // Kept in a field so that getNativeView can return it later and destroyAds can release
            // it.
            nativeView = new AdsNativeView(activity);
            nativeView.loadAds(loaded -> {
                nativeLoaded = loaded;
                // If the splash already finished, deliverNative has dropped the listener, so a
                // late native ad is only stored for getNativeView.
                deliverNative(loaded ? nativeView : null);
            });
        } else {
            deliverNative(null);
        }

        if (canShowAds() && response != null && response.config != null && response.config.openAppShowPopup == 1) {
            // Set before preload because a waterfall with no usable entry calls onPopupLoaded at
            // once, and that call must see the flag.
            splashWaiting = true;
            preload();
        } else {
            finishSplash();
        }
    }

    private void deliverNative(AdsNativeView view) {
        // The listener is taken and cleared first, so each one set by setAdListener hears
        // onAdLoaded at most once.
        AdListener listener = adListener;
        adListener = null;
        if (listener != null) {
            listener.onAdLoaded(view);
        }
    }

    private void showSplashPopup() {
        AdsHelper.SplashAdListenerHost host = AdsHelper.getInstance().getSplashHost();
        // When the splash has gone or has already finished, only the finish step runs, and the
        // loaded ad stays in popupAd for a later screen.
        if (!splashActive || host == null || splashListener == null) {
            finishSplash();
            return;
        }
        host.hideLoadingViews();
        // The timeout is cancelled so it can't end the splash while the ad is up; the dismissal
        // ends it instead, through onPopupClosed.
        handler.removeCallbacks(splashTimeout);
        splashShowing = true;
        if (!showPopup()) {
            splashShowing = false;
            finishSplash();
        }
    }

    private void finishSplash() {
        // The listener is cleared before it is called, so later calls from the timeout, a
        // dismissal or releaseAds reach no splash listener and only pass null through
        // deliverNative.
        handler.removeCallbacks(splashTimeout);
        splashWaiting = false;
        SplashAdListener listener = splashListener;
        splashListener = null;
        if (listener != null) {
            listener.onFinish();
            listener.onAdClosed();
        }
        // The native listener, if it is still waiting, hears null.
        deliverNative(null);
    }

    /**
     * Called when the splash window goes: a splash ad that loads later is kept for the next
     * screen instead.
     */
    public void releaseAds() {
        splashActive = false;
        // While a splash ad is on screen, its dismissal finishes the splash instead.
        if (!splashShowing) {
            finishSplash();
        }
        AdsHelper.getInstance().setSplashHost(null);
    }

    /**
     * Drops every held ad and listener; run at each cold start of the splash.
     */
    public void destroyAds() {
        handler.removeCallbacks(splashTimeout);
        if (popupAd instanceof com.facebook.ads.InterstitialAd) {
            ((com.facebook.ads.InterstitialAd) popupAd).destroy();
        }
        if (bannerView instanceof AdView) {
            ((AdView) bannerView).destroy();
        } else if (bannerView instanceof com.facebook.ads.AdView) {
            ((com.facebook.ads.AdView) bannerView).destroy();
        }
        if (nativeView != null) {
            nativeView.onDestroy();
        }
        // If a popup waterfall is still running, its later result reaches onPopupLoaded and sets
        // popupAd again.
        popupAd = null;
        popupLoading = false;
        popupListener = null;
        bannerView = null;
        bannerLoading = false;
        nativeView = null;
        nativeLoaded = false;
        adListener = null;
        splashListener = null;
        splashWaiting = false;
        splashShowing = false;
    }

    public boolean isAdReady() {
        // Can be true while canShowAds is false, because a loaded ad is kept after the cap is
        // reached.
        return popupAd != null;
    }

    /**
     * Loads an interstitial (and a banner when the config shows banners) for later screens.
     */
    public void preload() {
        if (!canShowAds()) {
            return;
        }
        AdsResponse response = adsResponse();
        // At most one interstitial is held or loading at any time.
        if (popupAd == null && !popupLoading) {
            popupLoading = true;
            loadPopup(response, 0);
        }
        if (bannerView == null && !bannerLoading && response != null && response.config != null
                && response.config.showBannerAds == 1) {
            bannerLoading = true;
            loadBanner(response, 0);
        }
    }

    /**
     * A waterfall by index that moves to pos + 1 on an empty key, an unlisted type or a failed
     * load, and reports null past the end. For example, with types ironsource, admob and facebook
     * where admob fails, pos 0 is skipped, pos 1 fails and pos 2 loads the Facebook ad.
     */
    private void loadPopup(AdsResponse response, int pos) {
        if (response == null || pos >= response.sizeAds()) {
            onPopupLoaded(null);
            return;
        }
        String type = response.getTypeAds(pos);
        String key = response.getKeyPopup(pos);
        if (EmptyChecker.isEmpty(key)) {
            loadPopup(response, pos + 1);
            return;
        }
        switch (type) {
            case "admob":
            case "admob_2":
            case "richadx":
                // The result arrives in the callback; the next entry is tried only from
                // onAdFailedToLoad.
                InterstitialAd.load(context(), key, requestFor(type), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        onPopupLoaded(interstitialAd);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        loadPopup(response, pos + 1);
                    }
                });
                break;
            case "facebook":
                com.facebook.ads.InterstitialAd facebookAd = new com.facebook.ads.InterstitialAd(context(), key);
                facebookAd.loadAd(facebookAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Facebook's dismissal is wired here at load time because its listener is
                        // attached when loading; Google's is wired in showPopup.
                        onPopupClosed();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadPopup(response, pos + 1);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        onPopupLoaded(facebookAd);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        handleAdClick();
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                }).build());
                break;
            default:
                loadPopup(response, pos + 1);
                break;
        }
    }

    /**
     * A null ad means the waterfall ran out without an ad.
     */
    private void onPopupLoaded(Object ad) {
        popupLoading = false;
        popupAd = ad;
        if (splashWaiting) {
            splashWaiting = false;
            if (ad != null) {
                showSplashPopup();
            } else {
                finishSplash();
            }
        }
    }

    /**
     * Shows the loaded interstitial over the top activity; false when there is none to show.
     */
    private boolean showPopup() {
        Object ad = popupAd;
        // The stack holds only AppCompatActivity instances, which VMForegroundApp pushes on
        // creation.
        Activity activity = ActivityStack.top();
        if (ad == null || activity == null) {
            return false;
        }
        // Cleared before the show, so an ad is used at most once, even when the Facebook show then
        // returns false.
        popupAd = null;
        if (ad instanceof InterstitialAd) {
            ((InterstitialAd) ad).setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    onPopupClosed();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    onPopupClosed();
                }

                @Override
                public void onAdClicked() {
                    handleAdClick();
                }
            });
            ((InterstitialAd) ad).show(activity);
            return true;
        }
        com.facebook.ads.InterstitialAd facebookAd = (com.facebook.ads.InterstitialAd) ad;
        // On false the ad is already dropped and onPopupClosed does not run for it.
        return facebookAd.isAdLoaded() && facebookAd.show();
    }

    private void onPopupClosed() {
        // The splash finishes before the screen's listener hears onAdClosed, and preload then
        // loads the next interstitial.
        if (splashShowing) {
            splashShowing = false;
            finishSplash();
        }
        AdListener2 listener = popupListener;
        popupListener = null;
        if (listener != null) {
            listener.onAdClosed();
        }
        preload();
    }

    public void showInterstitial(AdListener2 listener) {
        // The listener must not be null; when no ad is shown, preload starts refilling right away.
        if (!canShowAds() || !showPopupFor(listener)) {
            listener.onAdResult(false);
            preload();
            return;
        }
        listener.onAdResult(true);
    }

    private boolean showPopupFor(AdListener2 listener) {
        // Set before the show so that the dismissal reaches this listener.
        popupListener = listener;
        if (showPopup()) {
            return true;
        }
        popupListener = null;
        return false;
    }

    public void showAd() {
        if (canShowAds()) {
            // Shown without a listener; its dismissal still runs onPopupClosed and preload.
            showPopup();
        }
    }

    /**
     * The same waterfall as loadPopup, using banner keys; past the end only the loading flag is
     * cleared and no banner is held.
     */
    private void loadBanner(AdsResponse response, int pos) {
        if (pos >= response.sizeAds()) {
            bannerLoading = false;
            return;
        }
        String type = response.getTypeAds(pos);
        String key = response.getKeyBanner(pos);
        if (EmptyChecker.isEmpty(key)) {
            loadBanner(response, pos + 1);
            return;
        }
        switch (type) {
            case "admob":
            case "admob_2":
            case "richadx":
                // Each attempt builds a new view on the application context, so a banner doesn't
                // hold an activity.
                AdView adView = new AdView(context());
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(key);
                adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        onBannerLoaded(adView);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        loadBanner(response, pos + 1);
                    }

                    @Override
                    public void onAdClicked() {
                        handleAdClick();
                    }
                });
                adView.loadAd(requestFor(type));
                break;
            case "facebook":
                com.facebook.ads.AdView facebookView = new com.facebook.ads.AdView(context(), key,
                        com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                facebookView.loadAd(facebookView.buildLoadAdConfig().withAdListener(new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadBanner(response, pos + 1);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        onBannerLoaded(facebookView);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        handleAdClick();
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                }).build());
                break;
            default:
                loadBanner(response, pos + 1);
                break;
        }
    }

    private void onBannerLoaded(View view) {
        bannerLoading = false;
        // Held until destroyAds runs; it is not reloaded after being shown.
        bannerView = view;
    }

    /**
     * The loaded banner, or null; hosts detach it from any old parent before adding it.
     */
    public View getBannerView() {
        // While ads are blocked the banner is hidden but still held.
        return canShowAds() ? bannerView : null;
    }

    /**
     * The native ad loaded at the splash, or null.
     */
    public View getNativeView() {
        // nativeLoaded keeps back a view that was created but has not loaded.
        return canShowAds() && nativeLoaded ? nativeView : null;
    }
}
