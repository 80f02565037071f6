/*
 * Loads com.facebook.ads native ads and shows them in three ways. loadAdsNative(Activity, String,
 * ...) renders a template view into the nativeAdView field, read back through getNativeAdView.
 * loadNativeAd fills a caller's view through inflateAd using the custom lib_vmb_native_ad_layout.
 * loadAdsNative(Activity, int, ...) renders a template and adds it to a RelativeLayout. inflateAd
 * stores the outer view and the MediaView that setHeightMediaView resizes and onDestroy releases,
 * so those two methods act only after a loadNativeAd success.
 */
package pribeno.solution.com.superspeed.ads;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.batterysaver.life.doctorbattery.saver.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.calmeren.app.ads.AdManager;

import app.ads.AdLoadCallback;

import java.util.ArrayList;
import java.util.List;

public class AdsNativeFace {

    /**
     * Holds the template view from the last successful loadAdsNative(Activity, String, ...) call;
     * null before that.
     */
    private View nativeAdView;
    /**
     * The outer view from the last inflateAd; onDestroy clears it, which also makes
     * setHeightMediaView do nothing.
     */
    private View view;
    private MediaView nativeAdMedia;
    private LinearLayout nativeAdViewExit;

    /**
     * idView must name a NativeAdLayout inside view. view must also contain ad_choices_container,
     * which is looked up in the outer view rather than in the inflated ad layout.
     */
    private void inflateAd(Context context, View view, NativeAd nativeAd, int idView) {
        this.view = view;
        view.setVisibility(View.VISIBLE);
        // Unregister and detach the ad view from the previous NativeAd object.
        nativeAd.unregisterView();

        NativeAdLayout nativeAdLayout = view.findViewById(idView);
        // Inflate the ad view.
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        nativeAdLayout.setVisibility(View.VISIBLE);
        // Add the native ad view to your native ad view container
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.lib_vmb_native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        LinearLayout adChoicesContainer = view.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
        // Clearing first keeps a single options view when the same container is filled again.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The media and icon views are handed to the SDK to fill; only the title and the button
        // receive clicks.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    public View getNativeAdView() {
        return nativeAdView;
    }

    /**
     * Only failure is reported to the callback; success is not signalled, so callers must read
     * getNativeAdView themselves.
     */
    public void loadAdsNative(Activity activity, String id, AdLoadCallback loadAdsListener) {
        NativeAd nativeAd = new NativeAd(activity, id);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (loadAdsListener != null) {
                    loadAdsListener.onAdLoaded(false);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (nativeAdView != null) {
                    nativeAdView = null;
                }
                nativeAdView = NativeAdView.render(activity, nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                AdManager.getInstance().handleAdClick();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * v must contain the view with id idView; both are made visible only after the ad loads.
     */
    public void loadNativeAd(Context context, View v, int idView, String id, AdLoadCallback loadAdsListener) {
        NativeAd nativeAd = new NativeAd(context, id);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            // A click reports false to the callback, the same value an error reports.
            @Override
            public void onAdClicked(Ad ad) {
                if (loadAdsListener != null) {
                    loadAdsListener.onAdLoaded(false);
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (loadAdsListener != null) {
                    loadAdsListener.onAdLoaded(false);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad object other than the one this call created.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                v.setVisibility(View.VISIBLE);
                v.findViewById(idView).setVisibility(View.VISIBLE);
                inflateAd(context, v, nativeAd, idView);
                if (loadAdsListener != null) {
                    loadAdsListener.onAdLoaded(true);
                }
            }
        };
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    public void onDestroy() {
        if (nativeAdMedia != null) {
            nativeAdMedia.destroy();
        }
        if (view != null) {
            view = null;
        }
    }

    /**
     * Zero is ignored. Otherwise the MediaView height in pixels is set, and layout is requested on
     * it and on the outer view.
     */
    public void setHeightMediaView(int height) {
        if (height == 0) {
            return;
        }
        if (nativeAdMedia != null && view != null) {
            nativeAdMedia.getLayoutParams().height = height;
            nativeAdMedia.requestLayout();
            nativeAdMedia.invalidate();
            nativeAdMedia.requestLayout();
            view.requestLayout();

        }
    }

    /**
     * Shows the container only if the activity has a view with that id.
     */
    public void showAdsNative(Activity activity, int idCon) {
        if (activity.findViewById(idCon) != null) {
            activity.findViewById(idCon).setVisibility(View.VISIBLE);
        }
    }

    /**
     * idCon must be a RelativeLayout in the activity. The rendered template is added at full width
     * and a fixed 800 pixels tall, and success is not reported to the callback.
     */
    public void loadAdsNative(Activity activity, int idCon, String id, AdLoadCallback loadAdsListener) {
        NativeAd nativeAd = new NativeAd(activity, id);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (loadAdsListener != null) {
                    loadAdsListener.onAdLoaded(false);
                }
                AdManager.getInstance().handleAdClick();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (loadAdsListener != null) {
                    loadAdsListener.onAdLoaded(false);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                View nativeAdView = NativeAdView.render(activity, nativeAd);
                RelativeLayout nativeAdContainer = activity.findViewById(idCon);
                RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 800);
                nativeAdContainer.addView(nativeAdView, adViewParams);

            }
        };
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }
}
