/*
 * Resets app-wide state: it asks the runtime for finalization and garbage collection, updates the
 * rating and update-info preference flags, destroys ads, finishes and clears every activity
 * tracked by ActivityStack, and clears the app cache.
 */
package app.ui.base;

import com.calmeren.app.VMForegroundApp;
import com.calmeren.app.ads.AdManager;

import app.battery2.AppCache;
import app.battery2.PrefsUtils;

public class AppCleaner {

    public static void clearMemory() {
        System.runFinalization();
        //Calls the garbage collection
        Runtime.getRuntime().gc();
        //Tells the system to run the garbage collection
        System.gc();
        // rate_app is set to false only while no rate_app_action key has been stored.
        if (!PrefsUtils.hasKey(VMForegroundApp.getInstance().getApplicationContext(), "rate_app_action"))
            PrefsUtils.putBoolean(VMForegroundApp.getInstance().getApplicationContext(), "rate_app", false);
        PrefsUtils.putBoolean(VMForegroundApp.getInstance().getApplicationContext(), "update_info_app", false);
        AdManager.getInstance().destroyAds();
        ActivityStack.reset();
        AppCache.getInstance().clearCache();
    }
}
