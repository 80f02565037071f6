/*
 * Republishes view ids of the app's R.id class. Every field is an int copied from the R.id entry
 * of the same name, so R.id.toolbar and ViewIds.toolbar hold the same value. Each line depends on
 * its id still being declared in some layout or ids resource: removing or renaming that id breaks
 * the build here until the matching line goes too.
 */
package app.resources;

import com.batterysaver.life.doctorbattery.saver.R;

/**
 * View ids of the app's R, under the names the bindings, dialogs and ad views use.
 */
public final class ViewIds {
    /**
     * ActivitySplashBinding also reads these two splash ids straight from R.id and maps them into
     * slots 3 and 4; both routes give the same value.
     */
    public static final int activity_splash_pb_loading = R.id.activity_splash_pb_loading;
    public static final int activity_splash_tvLoading = R.id.activity_splash_tvLoading;
    public static final int ad_choices_container = R.id.ad_choices_container;
    public static final int appbar = R.id.appbar;
    public static final int btnBack = R.id.btnBack;
    public static final int buyInApp = R.id.buyInApp;
    public static final int cancel = R.id.cancel;
    public static final int cardAds = R.id.cardAds;
    public static final int cardView = R.id.cardView;
    public static final int content = R.id.content;
    public static final int cost = R.id.cost;
    public static final int costFree = R.id.costFree;
    public static final int error = R.id.error;
    public static final int exit = R.id.exit;
    public static final int icon = R.id.icon;
    /**
     * image is slot 1 in ActivitySplashBinding's id map, so the splash layout's view with this id
     * lands in that slot.
     */
    public static final int image = R.id.image;
    public static final int ivClose = R.id.ivClose;
    public static final int ivIconInstall = R.id.ivIconInstall;
    public static final int ivTextIcon = R.id.ivTextIcon;
    public static final int lineContent = R.id.lineContent;
    public static final int llInApp = R.id.llInApp;
    public static final int llTxtView = R.id.llTxtView;
    public static final int message = R.id.message;
    public static final int more = R.id.more;
    public static final int native_ad_body = R.id.native_ad_body;
    public static final int native_ad_call_to_action = R.id.native_ad_call_to_action;
    public static final int native_ad_icon = R.id.native_ad_icon;
    public static final int native_ad_media = R.id.native_ad_media;
    public static final int native_ad_social_context = R.id.native_ad_social_context;
    public static final int native_ad_sponsored_label = R.id.native_ad_sponsored_label;
    public static final int native_ad_title = R.id.native_ad_title;
    /**
     * ok, cancel, retry, update, rate, more and exit share one flat id namespace with every other
     * entry, so several layouts may reuse the same int; a lookup finds whichever view with that id
     * the searched hierarchy holds.
     */
    public static final int ok = R.id.ok;
    public static final int parent = R.id.parent;
    public static final int progress_bar = R.id.progress_bar;
    public static final int rate = R.id.rate;
    public static final int ratingBar = R.id.ratingBar;
    public static final int recycler = R.id.recycler;
    public static final int recyclerViewBase = R.id.recyclerViewBase;
    public static final int retry = R.id.retry;
    public static final int root = R.id.root;
    public static final int shimmer_text = R.id.shimmer_text;
    public static final int swipeRefreshLayout = R.id.swipeRefreshLayout;
    public static final int textResult = R.id.textResult;
    public static final int title = R.id.title;
    public static final int titleManager = R.id.titleManager;
    public static final int toolbar = R.id.toolbar;
    public static final int tvYes = R.id.tvYes;
    public static final int txtCost = R.id.txtCost;
    public static final int txtTitle = R.id.txtTitle;
    public static final int update = R.id.update;
    public static final int viewAds = R.id.viewAds;
    public static final int viewHeader = R.id.viewHeader;
    public static final int viewLineHeader = R.id.viewLineHeader;
}
