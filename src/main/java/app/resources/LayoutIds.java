/*
 * Each field copies one R.layout id, so other code can reach these layouts through one class.
 * Renaming a layout file means updating the matching right-hand side here.
 */
package app.resources;

import com.batterysaver.life.doctorbattery.saver.R;

/**
 * Layout ids of the app's R, under the names the dialogs, splash and ad views use.
 */
public final class LayoutIds {
    public static final int fragment_exit_dialog = R.layout.fragment_exit_dialog;
    public static final int fragment_list_in_app_dialog = R.layout.fragment_list_in_app_dialog;
    public static final int fragment_more_app = R.layout.fragment_more_app;
    public static final int fragment_rate_store_dialog = R.layout.fragment_rate_store_dialog;
    public static final int fragment_remove_ads_dialog = R.layout.fragment_remove_ads_dialog;
    /**
     * The layout that ScreenBinding binds.
     */
    public static final int fragment_system_dialog = R.layout.fragment_system_dialog;
    public static final int fragment_update_app = R.layout.fragment_update_app;
    public static final int activity_base_splash = R.layout.activity_base_splash;
    public static final int lib_vmb_item_status_network = R.layout.lib_vmb_item_status_network;
    public static final int native_ad_layout = R.layout.native_ad_layout;
}
