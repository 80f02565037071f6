package pribeno.solution.com.superspeed.manager;

/**
 * Final, so it can't be subclassed.
 */
public final class Constants {
    /**
     * The one-time remove-ads product. Billing queries it as INAPP, as it does when no model is
     * given, and every other product id as SUBS.
     */
    public static final String SUBSCRIPTION_ID = "vmb_remove_ads_app";
}
