/*
 * Gson-mapped settings read from the "config" object of AdsResponse, each field taking the JSON
 * key named in its annotation. Integer fields missing from the JSON stay 0. That default matters
 * where AdsResponse tests them: a 0 typeAdmobStatic switches admob keys to bundled resources.
 */
package com.calmeren.app.data.mode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigModel {
    @SerializedName("show_loading_ads")
    @Expose
    public int showLoadingAds;

    @SerializedName("show_native_ads")
    @Expose
    public int showNativeAds;

    @SerializedName("show_iap_remove_ads")
    @Expose
    public int showIapRemoveAds;

    @SerializedName("show_popup_unlock")
    @Expose
    public int showPopupUnlock;

    @SerializedName("show_banner_ads")
    @Expose
    public int showBannerAds;

    @SerializedName("time_show_loading_ads")
    @Expose
    public int timeShowLoadingAds;

    @SerializedName("time_sever")
    @Expose
    public String timeSever;

    /**
     * AdsResponse.getPositionOpenOrExit compares this to each ad entry's type after lowercasing
     * and trimming both.
     */
    @SerializedName("open_close_ads_network")
    @Expose
    public String openCloseAdsNetwork;

    @SerializedName("max_click_ads_to_day")
    @Expose
    public int maxClickAdsToday;

    @SerializedName("max_time_show_splash")
    @Expose
    public int maxTimeShowSplash;

    /**
     * Returned by AdsResponse.getNumberShowOnResumeOpenApp, which gives 0 when the config is
     * absent.
     */
    @SerializedName("number_show_on_resum_open_apps")
    @Expose
    public int number_show_on_resum_open_apps;

    @SerializedName("max_show_popup_of_network_of_session")
    @Expose
    public int maxShowAdsNetwork;

    @SerializedName("close_app_show_popup")
    @Expose
    public int closeAppShowPopup;


    @SerializedName("offset_time_show_popup_unlock")
    @Expose
    public int offsetTimeShowPopupUnlock;

    @SerializedName("display_rate_popup")
    @Expose
    public int displayRatePopup;

    @SerializedName("open_app_show_popup")
    @Expose
    public int openAppShowPopup;


    @SerializedName("open_beta_admob")
    @Expose
    public int openBetaAd;

    @SerializedName("key_open_beta_admob")
    @Expose
    public String keyOpenBetaAd;

    @SerializedName("offset_time_show_popup")
    @Expose
    public int offsetTimeShowPopup;


    /**
     * AdsResponse.admobOpenBidding treats only 1 as enabled.
     */
    @SerializedName("admob_open_bidding")
    @Expose
    public int admob_open_bidding;

    @SerializedName("time_start_show_popup")
    @Expose
    public int timeStartShowPopup;

    /**
     * When 0, the AdsResponse key getters return string resources for "admob" entries instead of
     * server keys. Any other value keeps the server keys.
     */
    @SerializedName("type_admob_static")
    @Expose
    public int typeAdmobStatic;

    @SerializedName("cost_remove_ads")
    @Expose
    public String costRemoveAds;

    /**
     * Read as a percentage against a random draw in 0..99. A value of 0 never passes, 100 or more
     * always does.
     */
    @SerializedName("parcent_show_video_ads_of_inter")
    @Expose
    public int parcent_show_video_ads_of_inter;
}
