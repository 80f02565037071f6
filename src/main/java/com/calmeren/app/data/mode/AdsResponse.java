/*
 * Holds a Gson-mapped server response: app update fields, links, a list of ad network entries, VIP
 * plans and a ConfigModel. Getters pick an entry in ads by index or by the first matching type
 * string, then return its key or app id, falling back to "" or -1 when the list, index or key is
 * missing. For an entry typed "admob", the key getters return bundled Android string resources
 * instead of the server key whenever config exists and typeAdmobStatic is 0. The network-specific
 * getters feed a getPosition lookup into the same guards the index-based getters use.
 */
package com.calmeren.app.data.mode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calmeren.app.VMForegroundApp;

import app.resources.AdResourceIds;

import app.battery2.EmptyChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdsResponse {

    @SerializedName("last_version")
    @Expose
    public String lastVersion;
    public boolean isUpdate;
    @SerializedName("update_title")
    @Expose
    public String updateTitle;
    @SerializedName("update_message")
    @Expose
    public String updateMessage;
    @SerializedName("update_status")
    @Expose
    public Integer updateStatus;
    @SerializedName("update_url")
    @Expose
    public String updateUrl;
    @SerializedName("mail_send_feedback")
    @Expose
    public String mailSendFeedback;
    @SerializedName("link_more_apps")
    @Expose
    public String linkMoreApps;
    @SerializedName("link_share")
    @Expose
    public String linkShare;
    @SerializedName("ads")
    @Expose
    public List<AdsModel> ads = null;
    @SerializedName("list_more_apps_ads")
    @Expose
    public List<MoreAppModel> moreAppModels = null;
    @SerializedName("vip_pro")
    @Expose
    public VipPro vipPro = null;

    @SerializedName("shortcut")
    @Expose
    public List<Object> shortcut = null;

    @SerializedName("config")
    @Expose
    public ConfigModel config;

    /**
     * Each index-based getter checks the list, then pos against size, then the entry's field, and
     * returns "" at the first miss. Only the upper bound of pos is checked, so it must be
     * non-negative.
     */
    public String getTypeAds(int pos) {
        if (EmptyChecker.isEmpty(ads))
            return "";

        if (ads.size() <= pos)
            return "";

        if (EmptyChecker.isEmpty(ads.get(pos).type))
            return "";

        return ads.get(pos).type;
    }

    /**
     * A config whose JSON omitted type_admob_static still has typeAdmobStatic 0, so admob banners
     * then come from the resource. A null config skips the override and returns key.banner, which
     * may be null.
     */
    public String getKeyBanner(int pos) {
        if (EmptyChecker.isEmpty(ads))
            return "";

        if (ads.size() <= pos)
            return "";

        if (EmptyChecker.isEmpty(ads.get(pos).key))
            return "";

        if (config != null && config.typeAdmobStatic == 0) {
            if ("admob".equals(getTypeAds(pos))) {
                return parseStringXmlWithId(AdResourceIds.id_ads_banner);
            }
        }
        return ads.get(pos).key.banner;
    }

    public String getKeyVideo(int pos) {
        if (EmptyChecker.isEmpty(ads))
            return "";

        if (ads.size() <= pos)
            return "";

        if (EmptyChecker.isEmpty(ads.get(pos).key))
            return "";

        if (config != null && config.typeAdmobStatic == 0) {
            if ("admob".equals(getTypeAds(pos))) {
                return parseStringXmlWithId(AdResourceIds.id_ads_video);
            }
        }

        return ads.get(pos).key.video;
    }

    /**
     * Prefers key.thumbai and falls back to key.thumbnail when it is empty, so either JSON field
     * can supply the native key.
     */
    public String getKeyNative(int pos) {
        if (EmptyChecker.isEmpty(ads))
            return "";

        if (ads.size() <= pos)
            return "";

        if (EmptyChecker.isEmpty(ads.get(pos).key))
            return "";
        if (config != null && config.typeAdmobStatic == 0) {
            if ("admob".equals(getTypeAds(pos))) {
                return parseStringXmlWithId(AdResourceIds.id_ads_native);
            }
        }
        return EmptyChecker.isEmpty(ads.get(pos).key.thumbai) ? ads.get(pos).key.thumbnail :
                ads.get(pos).key.thumbai;
    }
    /**
     * Reads the resource directly, without looking at ads or config.
     */
    public String getKeyOpenAppBeta() {
        return parseStringXmlWithId(AdResourceIds.id_ads_open_beta);
    }
    public String getKeyPopup(int pos) {
        if (EmptyChecker.isEmpty(ads))
            return "";

        if (ads.size() <= pos)
            return "";

        if (EmptyChecker.isEmpty(ads.get(pos).key))
            return "";

        if (config != null && config.typeAdmobStatic == 0) {
            if ("admob".equals(getTypeAds(pos))) {
                return parseStringXmlWithId(AdResourceIds.id_ads_popup);
            }
        }

        return ads.get(pos).key.popup;
    }

    /**
     * Unlike the other key getters, the server branch maps an empty appid to "".
     */
    public String getAppID(int pos) {
        if (EmptyChecker.isEmpty(ads))
            return "";

        if (ads.size() <= pos)
            return "";

        if (EmptyChecker.isEmpty(ads.get(pos).key))
            return "";
        if (config != null && config.typeAdmobStatic == 0) {
            if ("admob".equals(getTypeAds(pos))) {
                return parseStringXmlWithId(AdResourceIds.id_ads_app);
            }
        }

        return !EmptyChecker.isEmpty(ads.get(pos).key.appid) ? ads.get(pos).key.appid : "";
    }

    /**
     * Matches type exactly and case-sensitively, and the first hit wins. With types [unity, admob,
     * admob] the result is 1; with no admob entry it is -1.
     */
    public int getPositionAdmob() {
        if (EmptyChecker.isEmpty(ads))
            return -1;

        for (int i = 0; i < ads.size(); i++) {
            if ("admob".equals(ads.get(i).type)) {
                return i;
            }
        }
        return -1;
    }
    public int getPositionAdTest() {
        if (EmptyChecker.isEmpty(ads))
            return -1;

        for (int i = 0; i < ads.size(); i++) {
            if ("admob_2".equals(ads.get(i).type)) {
                return i;
            }
        }
        return -1;
    }
    public int getPositionIronSource() {
        if (EmptyChecker.isEmpty(ads))
            return -1;

        for (int i = 0; i < ads.size(); i++) {
            if ("ironsource".equals(ads.get(i).type)) {
                return i;
            }
        }
        return -1;
    }

    public int getPositionUnity() {
        if (EmptyChecker.isEmpty(ads))
            return -1;

        for (int i = 0; i < ads.size(); i++) {
            if ("unity".equals(ads.get(i).type)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * getPositionIronSource already returns -1 for an empty list, so the guards after it only
     * repeat the index checks before reading appid, which is not defaulted to "".
     */
    public String getKeyIronSource() {
        int positionIronSource = getPositionIronSource();
        if (positionIronSource == -1)
            return "";

        if (EmptyChecker.isEmpty(ads))
            return "";

        if (ads.size() <= positionIronSource)
            return "";

        if (EmptyChecker.isEmpty(ads.get(positionIronSource).key))
            return "";

        return ads.get(positionIronSource).key.appid;
    }

    public String getKeyUnity() {
        int positionUnity = getPositionUnity();
        if (positionUnity == -1)
            return "";

        if (EmptyChecker.isEmpty(ads))
            return "";

        if (ads.size() <= positionUnity)
            return "";

        if (EmptyChecker.isEmpty(ads.get(positionUnity).key))
            return "";

        return ads.get(positionUnity).key.appid;
    }

    /**
     * Uses the "admob_2" entry, whose type is not "admob", so the typeAdmobStatic resource
     * override never applies here.
     */
    public String getKeyPopupAdTest() {
        int positionAdTest = getPositionAdTest();
        if (positionAdTest == -1)
            return "";

        if (EmptyChecker.isEmpty(ads))
            return "";

        if (ads.size() <= positionAdTest)
            return "";

        if (EmptyChecker.isEmpty(ads.get(positionAdTest).key))
            return "";

        return ads.get(positionAdTest).key.popup;
    }

    /**
     * A null config and an omitted JSON field both give 0.
     */
    public int getNumberShowOnResumeOpenApp() {
        if (config == null)
            return 0;

        return config.number_show_on_resum_open_apps;
    }

    public boolean getPercentShowVideoAdsOffInter() {
        // random value in 0..99 compared against the configured percentage
        if (config == null)
            return false;
        // A new Random is created on each call, so every call is an independent draw.
        int rand = new Random().nextInt(100);
        System.out.println("isPercentShowVideoAdsOffInter"+rand+":"+config.parcent_show_video_ads_of_inter);
        // nextInt(100) gives 100 values. With a percentage of 30, 30 values pass (30%).
        // With 0, the result is never true. With 100 or more, the result is always true.
        return rand < config.parcent_show_video_ads_of_inter;
    }

    /**
     * Both sides are lowercased and trimmed, so a config value " AdMob" matches an entry typed
     * "admob". Entries without a type are skipped.
     */
    public int getPositionOpenOrExit() {
        if (EmptyChecker.isEmpty(ads))
            return -1;
        if (EmptyChecker.isEmpty(config))
            return -1;
        for (int i = 0; i < ads.size(); i++) {
            if (EmptyChecker.isNotEmpty(config.openCloseAdsNetwork) && EmptyChecker.isNotEmpty(ads.get(i).type)) {
                if (config.openCloseAdsNetwork.toLowerCase().trim().equals(ads.get(i).type.toLowerCase().trim())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * type must be non-null and the match is exact. When EmptyChecker reports config empty, the
     * result is -1 even if ads has a matching entry.
     */
    public int posAds(String type) {
        if (EmptyChecker.isEmpty(ads))
            return -1;
        if (EmptyChecker.isEmpty(config))
            return -1;
        for (int i = 0; i < ads.size(); i++) {
            if (type.equals(ads.get(i).type)) {
                return i;
            }
        }
        return -1;
    }
    /**
     * Returns -1, not 0, when ads is null or empty.
     */
    public int sizeAds() {
        if (EmptyChecker.isEmpty(ads))
            return -1;

        return ads.size();
    }

    /**
     * Only the exact value 1 turns bidding on.
     */
    public boolean admobOpenBidding() {
        if (config == null)
            return false;

        return config.admob_open_bidding == 1;
    }

    /**
     * Returns a new empty list when vipPro is absent; otherwise VipPro builds the list and marks
     * its last plan selected.
     */
    public List<InAppModel> getInAppModels() {
        if (vipPro == null) {
            return new ArrayList<>();
        }
        return vipPro.getInAppModels();
    }

    /**
     * Looks the resource up through the VMForegroundApp singleton's application context and
     * returns "" if that context is null.
     */
    public String parseStringXmlWithId(int id_res_string) {
        if (VMForegroundApp.getInstance().getApplicationContext() == null)
            return "";

        return VMForegroundApp.getInstance().getApplicationContext().getString(id_res_string);
    }


}
