/*
 * Base activity that connects to Play Billing, launches purchases, acknowledges them and stores an
 * ad-removal flag in preferences under key_remove_ads; it also shows dialogs, throttles clicks to
 * one per 500 ms and opens activities behind an interstitial ad. startBillingConnection runs from
 * onCreate when queryOnCreate is true, and purchaseItem does nothing until the setup callback sets
 * billingReady. A purchase runs from purchaseItem through querySkuDetailsAsync and
 * launchPurchaseFlow, then the purchases listener, acknowledgePurchase and onAcknowledgeResult,
 * ending in onRemoveAdsPurchased.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.calmeren.app.VMForegroundApp;
import com.calmeren.app.ads.AdManager;
import com.calmeren.app.data.mode.InAppModel;

import app.ui.dialog.BaseDialog;
import app.promo.RemoveAdsDialog;

import pribeno.solution.com.superspeed.manager.Constants;
import app.battery2.EmptyChecker;
import app.battery2.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseBillingActivity extends AppCompatActivity {


    /**
     * Null until startBillingConnection builds it; the purchase methods call it directly.
     */
    protected BillingClient billingClient;

    /**
     * Time in milliseconds of the last click isClickAllowed let through.
     */
    protected long lastClickTime = 0;
    protected boolean queryOnCreate;
    protected boolean billingReady;

    /**
     * Kept in a field so the builder in startBillingConnection receives this method reference as
     * the purchases listener.
     */
    private PurchasesUpdatedListener purchasesListener = this::onPurchasesUpdated;

    private void acknowledgePurchase(Purchase purchase) {
        // Only purchased, not yet acknowledged purchases are acknowledged; pending or already
        // acknowledged ones are skipped, so onRemoveAdsPurchased does not fire for them.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.acknowledgePurchase(params, this::onAcknowledgeResult);
        }
    }

    private void launchPurchaseFlow(BillingResult billingResult, List<SkuDetails> productDetails) {
        System.out.println("DKMMMM" + productDetails);
        if (productDetails != null) {
            // The loop breaks after its first pass, so only the first returned SkuDetails starts a
            // purchase flow, and a null or empty list starts none.
            for (SkuDetails productDetail : productDetails) {
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(productDetail)
                        .build();
                billingClient.launchBillingFlow(this, flowParams);
                break;
            }
        }
    }

    private void onAcknowledgeResult(BillingResult billingResult) {
        // The ad-removal flag and dialog follow only from an OK acknowledgment; a null result or
        // any other code leaves them untouched.
        if (billingResult != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            onRemoveAdsPurchased();
        }
    }

    private void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        switch (billingResult.getResponseCode()) {
            // OK falls through to acknowledge the purchases the callback delivered.
            case BillingClient.BillingResponseCode.OK:
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                // For an item already owned, the callback's list is emptied and replaced by the
                // owned INAPP purchases from queryPurchases, which are then acknowledged.
                Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                if (purchases != null) {
                    purchases.clear();
                }
                purchases = result.getPurchasesList();
                break;
            default:
                // Any other response code, such as a user cancel, ends without acknowledging
                // anything.
                return;
        }
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                acknowledgePurchase(purchase);
            }
        }
    }

    public void purchaseItem(InAppModel inAppModel) {
        // Calls made before setup finishes, or after the service disconnects, are dropped without
        // feedback.
        if (!billingReady) {
            return;
        }
        List<String> productIds = new ArrayList<>();
        if (inAppModel == null) {
            // A null model means the default ad-removal product id.
            productIds.add("vmb_remove_ads_app");
        } else {
            System.out.println("DKMMMM_" + inAppModel.id);
            productIds.add(inAppModel.id);
        }
        // The product type follows from the model: null gives INAPP, an id equal to
        // Constants.SUBSCRIPTION_ID ignoring case gives INAPP, and any other id gives SUBS.
        SkuDetailsParams queryParams = inAppModel != null ? (!inAppModel.id.equalsIgnoreCase(Constants.SUBSCRIPTION_ID) ? SkuDetailsParams.newBuilder()
                .setSkusList(productIds).setType(BillingClient.SkuType.SUBS).build(): SkuDetailsParams.newBuilder()
                .setSkusList(productIds).setType(BillingClient.SkuType.INAPP).build()): SkuDetailsParams.newBuilder()
                .setSkusList(productIds).setType(BillingClient.SkuType.INAPP).build();
        billingClient.querySkuDetailsAsync(queryParams, this::launchPurchaseFlow);
    }

    public BaseBindingFragment getCurrentFragment() {
        // The lookup uses the container from getContainerId, which is 0 here, so subclasses supply
        // the real container id.
        Fragment fragment = getSupportFragmentManager().findFragmentById(getContainerId());
        if (fragment instanceof BaseBindingFragment) {
            return (BaseBindingFragment) fragment;
        }
        return null;
    }

    public void showDialog(BaseDialog dialog) {
        showDialog(dialog, null);
    }

    public void showDialog(BaseDialog dialog, Bundle bundle) {
        // The finishing check runs on the calling thread, while the dialog is shown later on the
        // UI thread.
        if(isFinishing())return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FragmentManager fragmentManager = getSupportFragmentManager();
                dialog.setArguments(bundle);
                // The dialog's class name is used as the fragment tag.
                dialog.show(fragmentManager, dialog.getClass().getName());
            }
        });

    }


    public void onRemoveAdsPurchased() {
        // Any non-empty value marks ads as removed; the splash screen tests this key for
        // non-empty.
        PrefsUtils.putString(this, "key_remove_ads", "1");
        showDialog(RemoveAdsDialog.newInstance());
    }

    public void startBillingConnection() {
        // Each call builds a new client wired to the purchases listener, replacing the previous
        // reference; the library requires pending purchases to be enabled.
        billingClient = BillingClient.newBuilder(this).setListener(purchasesListener).enablePendingPurchases().build();

        // kết nối PlayStore
        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // billingReady is set before the result code is read, so purchaseItem becomes
                // usable whenever setup finishes.
                billingReady = true;
                if (billingClient != null && billingClient.isReady()) {

                    // Both queries run asynchronously and write the same key, so the stored flag
                    // is whichever callback finishes last.
                    billingClient.queryPurchasesAsync(
                            BillingClient.SkuType.SUBS, this::processSubsPurchases
                    );
                    billingClient.queryPurchasesAsync(
                            BillingClient.SkuType.INAPP, this::processInAppPurchases
                    );
                }

            }

            private void processInAppPurchases(BillingResult billingResult, List<Purchase> list) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (EmptyChecker.isNotEmpty(list)) {
                        // A non-empty in-app list writes an empty string, clearing the flag; an
                        // empty list leaves the stored value as it was.
                        PrefsUtils.putString(VMForegroundApp.getInstance().getApplicationContext(), "key_remove_ads", "");
                    }
                } else if (EmptyChecker.isEmpty(list)) {
                    System.out.println("queryPurchasesAsync" + list);
                }
            }

            private void processSubsPurchases(BillingResult billingResult, List<Purchase> list) {

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Stores "1" when the subscription query returns any purchase and an empty
                    // string when it returns none.
                    String check = EmptyChecker.isNotEmpty(list) ? "1" : "";
                    PrefsUtils.putString(VMForegroundApp.getInstance().getApplicationContext(), "key_remove_ads", check);
                } else if (EmptyChecker.isEmpty(list)) {
                    System.out.println("queryPurchasesAsync" + list);
                }

            }

            @Override
            public void onBillingServiceDisconnected() {
                // purchaseItem calls are ignored until a new connection finishes setup.
                billingReady = false;
                System.out.println("DKMMMM_" + billingReady);
            }
        });
    }

    public boolean isClickAllowed() {
        // With a 500 ms window, clicks at 1000 and 1400 ms let only the first through, since 400
        // is not above 500; a click at 1600 passes, and rejected clicks do not move the timestamp.
        if (System.currentTimeMillis() - lastClickTime > 500) {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    public void openActivity(Class<? extends Activity> clazz) {
        openActivity(clazz, null);
    }

    public void openActivity(Class<? extends Activity> clazz, Bundle extras) {
        openActivityWithAds(clazz, extras, false);
    }

    public void openActivityWithAds(final Class<? extends Activity> clazz, final Bundle extras, final boolean finishCurrent) {
        // Navigation happens in the ad callbacks: a failed ad result opens the activity at once,
        // while a successful one waits for onAdClosed.
        AdManager.getInstance().showInterstitial(new AdManager.AdListener2() {
            @Override
            public void onAdResult(boolean success) {
                System.out.println("BaseCoreActivity_openActivity" + success);
                // The same timestamp as the click handlers is used, so if another check passed
                // within the last 500 ms the activity is not opened.
                if (!isClickAllowed()) return;
                if (!success) {
                    Intent intent = new Intent(BaseBillingActivity.this, clazz);
                    if (extras != null)
                        intent.putExtras(extras);
                    startActivity(intent);
                    if (finishCurrent)
                        finish();
                }
            }

            @Override
            public void onAdClosed() {
                System.out.println("BaseCoreActivity_openActivity_onCloseAds");
                if (!isClickAllowed()) return;
                Intent intent = new Intent(BaseBillingActivity.this, clazz);
                if (extras != null)
                    intent.putExtras(extras);
                startActivity(intent);
                if (finishCurrent)
                    finish();
            }

        });
    }


    public <K> Bundle bundleOf(K data) {
        Bundle bundle = new Bundle();
        // The key is the runtime class name; a non-Parcelable value throws ClassCastException and
        // null data throws NullPointerException.
        bundle.putParcelable(data.getClass().getName(), (Parcelable) data);
        return bundle;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // queryOnCreate is false unless a subclass sets it before this runs, so billing does not
        // start by default.
        if (queryOnCreate) {
            startBillingConnection();
        }

    }

    public int getContainerId() {
        return 0;
    }
}
