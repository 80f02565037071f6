package app.resources;

import com.batterysaver.life.doctorbattery.saver.R;

/**
 * String ids of the app's R that hold the ad unit ids and the splash label.
 */
public final class AdResourceIds {
    public static final int label_text_splash = R.string.label_text_splash;
    public static final int id_ads_app = R.string.id_ads_app;
    public static final int id_ads_banner = R.string.id_ads_banner;
    public static final int id_ads_native = R.string.id_ads_native;
    public static final int id_ads_open_beta = R.string.id_ads_open_beta;
    public static final int id_ads_popup = R.string.id_ads_popup;
    public static final int id_ads_video = R.string.id_ads_video;
}
