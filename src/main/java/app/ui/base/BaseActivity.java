package app.ui.base;

/**
 * Base of the SDK's screens: billing and openActivity come from BaseBillingActivity.
 * isSplash marks the splash screen.
 */
public class BaseActivity extends BaseBillingActivity {

    protected boolean isSplash;
}
