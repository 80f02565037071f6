/*
 * Loads Google native ads through AdLoader for an ad unit code and shows them in a TemplateView
 * found by id. The native-ad handler binds the ad, and the AdListener reports failure, success and
 * clicks to AdLoadCallback and makes the template visible after success. The last ad is held so
 * that binding a new one, or calling destroy, releases it.
 */
package app.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.calmeren.app.ads.AdManager;
import pribeno.solution.com.superspeed.nativetemplates.TemplateView;

import app.resources.ColorIds;
import pribeno.solution.com.superspeed.nativetemplates.NativeTemplateStyle;

public class NativeAdLoader {
    /**
     * The last ad delivered, held so that it can be released.
     */
    private NativeAd nativeAd;

    public void loadAd(Context context, String typeAds, final View view, final int layout, String adCode, final AdLoadCallback callback) {
        System.out.println("AdsNativeView->" + context + typeAds);
        AdLoader adLoader = new AdLoader.Builder(context, adCode)
                .forNativeAd(ad -> bindAd(view, context, callback, layout, ad))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        if (callback != null) {
                            callback.onAdLoaded(false);
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        if (callback != null) {
                            callback.onAdLoaded(true);
                        }
                        // Runs after the callback, so the template becomes visible once the caller
                        // has been notified of the success.
                        setAdVisibility(view, layout, true);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        if (callback != null) {
                            callback.onAdClicked();
                        }
                        // Here the click was already forwarded; only the AdManager call is skipped
                        // when context is null.
                        if (context == null) {
                            return;
                        }
                        AdManager.getInstance().handleAdClick();
                    }
                }).build();

        // typeAds must not be null. admob uses AdManager's shared request, and any other type gets
        // an empty AdManagerAdRequest.
        if (typeAds.equals("admob")) {
            adLoader.loadAd(AdManager.getInstance().getAdRequest());
        } else {
            adLoader.loadAd(new AdManagerAdRequest.Builder().build());
        }
    }

    private void bindAd(View view, Context context, AdLoadCallback callback, int layout, NativeAd nativeAd) {
        // The earlier ad is released when this one replaces it. Stored before the null checks so
        // destroy() releases the ad even when it could not be shown.
        destroy();
        this.nativeAd = nativeAd;
        // A missing view or context reports failure but keeps the ad stored for destroy.
        if (view == null || context == null) {
            if (callback != null) {
                callback.onAdLoaded(false);
            }
            return;
        }
        // Applied before setNativeAd so the white background is in place when the ad is drawn.
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(context.getResources().getColor(ColorIds.gnt_white))).build();
        TemplateView template = view.findViewById(layout);
        if (template != null) {
            template.setStyles(styles);
            template.setNativeAd(nativeAd);
        } else {
            if (callback != null) {
                callback.onAdLoaded(false);
            }
        }
    }

    /**
     * Does nothing before the first ad arrives.
     */
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    /**
     * Does nothing when the id is missing or names something other than a TemplateView; false
     * hides it with GONE, which frees its space.
     */
    public void setAdVisibility(View view, int layout, boolean isShow) {
        if (view.findViewById(layout) == null) {
            return;
        }
        if (view.findViewById(layout) instanceof TemplateView) {
            view.findViewById(layout).setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }
}
