/*
 * Process-wide holder for three maps: installed app lists, process info lists and app icon
 * drawables, each keyed by string. getInstance lazily creates the shared instance and replaces any
 * null or empty map with a fresh one. refreshCache empties the maps and records the refresh
 * through AppUtils, but only when AppUtils reports that a refresh is due.
 */
package app.battery2;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.BitmapDrawable;

import com.calmeren.app.VMForegroundApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import app.util.AppUtils;

public class AppCache {
    /**
     * The shared instance is public and non-final, so any caller can replace it; getInstance
     * recreates it only when it is null.
     */
    public static AppCache instance;
    public HashMap<String, ArrayList<ApplicationInfo>> installedApps;
    public HashMap<String, List<AppProcessInfo>> processInfos;
    public HashMap<String, BitmapDrawable> drawableCache;

    public AppCache() {
        this.installedApps = new HashMap();
        this.processInfos = new HashMap();
        this.drawableCache = new HashMap();
    }

    public static AppCache getInstance() {
        if (instance == null) {
            instance = new AppCache();
        }
        // EmptyChecker treats null as empty, so this also repairs a map that a caller set to null;
        // an empty map is simply swapped for a new empty one.
        if (EmptyChecker.isEmpty(instance.installedApps)) {
            instance.installedApps = new HashMap();
        }
        if (EmptyChecker.isEmpty(instance.processInfos)) {
            instance.processInfos = new HashMap();
        }
        if (EmptyChecker.isEmpty(instance.drawableCache)) {
            instance.drawableCache = new HashMap();
        }
        return instance;
    }

    public void clearCache() {
        if (this.installedApps != null) {
            this.installedApps.clear();
        }
        if (this.installedApps != null) {
            this.processInfos.clear();
        }
        if (this.installedApps != null) {
            this.drawableCache.clear();
        }
    }

    /**
     * After clearing, the maps are checked on the static instance rather than on this, so the
     * method assumes it is called on the shared instance.
     */
    public void refreshCache() {
        if (AppUtils.shouldRefreshCache(VMForegroundApp.getInstance().getApplicationContext())) {
            clearCache();
            if (EmptyChecker.isEmpty(instance.installedApps)) {
                instance.installedApps = new HashMap();
            }
            if (EmptyChecker.isEmpty(instance.processInfos)) {
                instance.processInfos = new HashMap();
            }
            if (EmptyChecker.isEmpty(instance.drawableCache)) {
                instance.drawableCache = new HashMap();
            }
            AppUtils.onCacheRefreshed(VMForegroundApp.getInstance().getApplicationContext());
        }
    }
}
