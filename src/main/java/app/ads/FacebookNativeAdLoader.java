/*
 * Loads one Facebook native ad per call and, when that ad arrives, inflates native_ad_layout into
 * the NativeAdLayout found by the given id inside the host view. It then fills the text fields,
 * adds the AdChoices view and registers the clickable views. Results go to AdLoadCallback: an
 * error reports false, a bound ad reports true, and clicks are forwarded. The loader keeps the
 * last bound ad, its container and its media view, so the next bind can release the earlier ad and
 * setHeight can resize the current one.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.calmeren.app.VMForegroundApp;

import app.resources.ViewIds;
import app.resources.LayoutIds;

import helpers.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

public class FacebookNativeAdLoader {
    /**
     * Stored on each bind so that setHeight can resize the ad now shown.
     */
    private MediaView mediaView;
    private View container;
    private NativeAd boundAd;

    public void loadAd(final Context context, final View view, final int layout, String adCode, final AdLoadCallback callback) {
        // Each call creates its own ad and listener, and an earlier load still in flight is not
        // cancelled.
        final NativeAd nativeAd = new NativeAd(context, adCode);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (callback != null) {
                    callback.onAdLoaded(false);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores a load event for any ad other than the one created by this call.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }

                view.setVisibility(View.VISIBLE);
                // layout must be the id of a view inside the host view, or this call throws.
                view.findViewById(layout).setVisibility(View.VISIBLE);
                bindNativeAd(context, view, nativeAd, layout);
                if (callback != null) {
                    callback.onAdLoaded(true);
                }
                // Logged after the callback, once for each ad bound.
                AnalyticsUtils.logEvent(VMForegroundApp.getInstance().getApplicationContext(), "show_native_ads", "facebook");
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        NativeAdBase.NativeAdLoadConfigBuilder loadAdConfig = nativeAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener);
        nativeAd.loadAd(loadAdConfig.build());
    }

    private void bindNativeAd(Context context, View view, NativeAd nativeAd, int layout) {
        container = view;
        container.setVisibility(View.VISIBLE);
        // Clears the earlier ad's interaction registration and releases it before
        // registerViewForInteraction is called for this one below.
        if (boundAd != null) {
            boundAd.unregisterView();
            boundAd.destroy();
        }
        boundAd = nativeAd;
        // The id must name a NativeAdLayout; a different view type fails the assignment.
        NativeAdLayout nativeAdLayout = view.findViewById(layout);
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        nativeAdLayout.setVisibility(View.VISIBLE);
        // Inflated without attaching, so the slot's old children can be removed before the new
        // view is added.
        LinearLayout adView = (LinearLayout) inflater.inflate(LayoutIds.native_ad_layout, nativeAdLayout, false);
        // The earlier ad's view is cleared first, so the slot holds only this ad.
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(adView);

        // Searched from the host view after adView is attached, so the container may sit in the
        // host layout or in the inflated ad view.
        LinearLayout adChoicesContainer = view.findViewById(ViewIds.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
        // Emptied first so the container holds a single AdOptionsView across repeated loads.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        MediaView nativeAdIcon = adView.findViewById(ViewIds.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(ViewIds.native_ad_title);
        mediaView = adView.findViewById(ViewIds.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(ViewIds.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(ViewIds.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(ViewIds.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(ViewIds.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the call-to-action button react to taps; body, social context and
        // label do not.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(
                adView, mediaView, nativeAdIcon, clickableViews);
    }

    public void setHeight(int height) {
        // A height of 0 is ignored, as is any call made before the first ad has been bound.
        if (height == 0 || mediaView == null || container == null) {
            return;
        }
        // Layout is requested on both the media view and the container so the new height is
        // applied.
        mediaView.getLayoutParams().height = height;
        mediaView.requestLayout();
        mediaView.invalidate();
        mediaView.requestLayout();
        container.requestLayout();
    }
}
