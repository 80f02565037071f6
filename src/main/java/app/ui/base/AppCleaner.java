package app.ui.base;

import com.calmeren.app.VMForegroundApp;
import com.calmeren.app.ads.AdManager;

import utils.CacheCleaner;
import utils.PrefsUtils;

public class AppCleaner {

    public static void clearMemory() {
        System.runFinalization();
        //Calls the garbage collection
        Runtime.getRuntime().gc();
        //Tells the system to run the garbage collection
        System.gc();
        if (!PrefsUtils.hasKey(VMForegroundApp.getInstance().getApplicationContext(), "rate_app_action"))
            PrefsUtils.putValue(VMForegroundApp.getInstance().getApplicationContext(), "rate_app", false);
        PrefsUtils.putValue(VMForegroundApp.getInstance().getApplicationContext(), "update_info_app", false);
        AdManager.getInstance().destroyAds();
        ActivityStack.reset();
        CacheCleaner.clear();
    }
}
