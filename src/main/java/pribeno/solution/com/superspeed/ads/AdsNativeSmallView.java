/*
 * Wraps a small native ad slot whose loading and sizing are handed to AdsLoadManager. initView
 * inflates the layout and keeps the TemplateView and the NativeAdLayout. It hooks both into global
 * layout so that postAdsFirebase can log which network served the ad once AdsLoadManager has set
 * adType. loadAds passes the inflated view and both child ids to loadAdsInto, and onDestroy
 * forwards to the manager.
 */
package pribeno.solution.com.superspeed.ads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.batterysaver.life.doctorbattery.saver.R;
import com.facebook.ads.NativeAdLayout;
import com.calmeren.app.VMForegroundApp;

import helpers.AnalyticsUtils;
import app.battery2.EmptyChecker;

import app.ads.AdsLoadListener;
import app.ads.AdsLoadManager;

import pribeno.solution.com.superspeed.nativetemplates.TemplateView;

/**
 * Compound view that inflates layout_item_ads_vmb_small. Loading is delegated to AdsLoadManager,
 * which gets both the template view and the native container.
 */
public class AdsNativeSmallView extends RelativeLayout {
    private Context context;
    private AdsLoadManager adsNativeUtils;
    private TemplateView templateView;
    private NativeAdLayout nativeAdLayout;
    private View view;
    /**
     * Empty until postAdsFirebase records a network; once it is non-empty, logging stops and the
     * layout listeners remove themselves.
     */
    private String value = "";

    public AdsNativeSmallView(Context context) {
        super(context);
        // All three constructors pass null as attrs, so initView reads no XML attributes.
        initView(context, null);
    }

    public AdsNativeSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, null);
    }

    public AdsNativeSmallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        // With attachToRoot true, inflate returns this view itself, so view is the compound view
        // rather than a separate child.
        view = LayoutInflater.from(context).inflate(R.layout.layout_item_ads_vmb_small, this, true);
        this.context = context;
        templateView = view.findViewById(R.id.templateViewAds);
        nativeAdLayout = view.findViewById(R.id.native_ad_container_one);
        adsNativeUtils = new AdsLoadManager(context);

        // Each listener retries logging on every layout pass until value is set, then unregisters
        // itself. If adType never becomes "admob" or "facebook", the listeners stay registered.
        if (templateView.getViewTreeObserver().isAlive()) {
            templateView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    postAdsFirebase();
                    if (EmptyChecker.isNotEmpty(value)) {
                        templateView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
        if (nativeAdLayout.getViewTreeObserver().isAlive()) {
            nativeAdLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                           postAdsFirebase();
                    if (EmptyChecker.isNotEmpty(value)) {

                        nativeAdLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    public void loadAds() {
        loadAds(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // One more logging attempt when attached, in case adType was already set before any layout
        // pass.
        postAdsFirebase();
    }

    public void onDestroy() {
        if (adsNativeUtils != null) {
            adsNativeUtils.onDestroy();
        }
    }

    /**
     * Logs "show_native_ads" at most once per view. value stays empty until adType is "admob" or
     * "facebook", and any other type logs nothing. Once value is set, later calls do nothing.
     */
    public void postAdsFirebase() {
        if (adsNativeUtils != null) {
            if (EmptyChecker.isEmpty(value)) {
                if ("admob".equals(adsNativeUtils.adType)) {
                    value = "admob";
                } else if ("facebook".equals(adsNativeUtils.adType)) {
                    value = "facebook";
                }
                if (EmptyChecker.isEmpty(value)) {
                    return;
                }
                AnalyticsUtils.logEvent(VMForegroundApp.getInstance().getApplicationContext(), "show_native_ads", value);
            }
        }
    }

    public void setHeightMediaView(int height) {
        templateView.setHeightMediaView(height);

        // The height goes to both the template and the manager; adsNativeUtils is created in
        // initView, so it is never null here.
        adsNativeUtils.setHeight(height);


        System.out.println("Acme_AdsNativeSmallView" + adsNativeUtils.keyAdsPopup());

    }

    /**
     * The context must be an Activity, because it is cast for loadAdsInto. The tag is set to the
     * class name before each load.
     */
    public void loadAds(AdsLoadListener loadAdsNativeListener) {
        adsNativeUtils.setTag(AdsNativeSmallView.class.getName());
        adsNativeUtils.loadAdsInto((Activity) this.context, this.view, R.id.templateViewAds, R.id.native_ad_container_one, loadAdsNativeListener);
    }


}
