/*
 * Builds a snapshot of the installed packages as AppProcessInfo entries, sorted into user and
 * system lists. allApps holds every entry, and a preselected list is built from it. All the work
 * runs in the constructor on the calling thread, including icon and label loading through
 * PackageManager. getInstance keeps one instance per process, so only the context from the first
 * call is used and later calls return that same snapshot.
 */
package app.battery2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;

public class AppProcessLoader {
    /**
     * Volatile so that the double-checked locking in getInstance never exposes a half-built
     * instance to another thread.
     */
    public static volatile AppProcessLoader instance;
    private List<AppProcessInfo> allApps;
    private List<AppProcessInfo> selectedApps;
    private boolean stopped;
    private List<AppProcessInfo> systemApps;
    private List<AppProcessInfo> userApps;

    public AppProcessLoader(Context context) {
        // Flags 0 asks only for the basic PackageInfo; applicationInfo is read from it for icon,
        // label and flags.
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        this.userApps = new ArrayList();
        this.systemApps = new ArrayList();
        this.allApps = new ArrayList();
        for (int i = 0; i < installedPackages.size(); i++) {
            // Each package has its own try, so an exception while loading one app's icon or label
            // skips that app and is printed, and the loop goes on.
            try {
                if (this.stopped) {
                    return;
                }
                PackageInfo packageInfo = installedPackages.get(i);
                AppProcessInfo appProcessInfo = new AppProcessInfo();
                if (packageInfo != null) {
                    appProcessInfo.setCheck(false);
                    appProcessInfo.setMemory(0L);
                    appProcessInfo.setProcessName(packageInfo.packageName);
                    appProcessInfo.setAppIcon(packageInfo.applicationInfo.loadIcon(context.getPackageManager()));
                    appProcessInfo.setAppName(packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString());
                    appProcessInfo.setAppPkg(packageInfo.packageName);
                    // Bit 1 is the system application flag
                    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                        appProcessInfo.setSystem(false);
                        this.userApps.add(appProcessInfo);
                    } else {
                        appProcessInfo.setSystem(true);
                        this.systemApps.add(appProcessInfo);
                    }
                    // Every entry built also lands in allApps, in the order getInstalledPackages
                    // returned it.
                    this.allApps.add(appProcessInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.selectedApps = new ArrayList();
        for (int i = 0; i < this.allApps.size(); i++) {
            if (this.stopped) {
                return;
            }
            AppProcessInfo appProcessInfo = this.allApps.get(i);
            // An entry is preselected only when a launcher package is found and the entry either
            // is that launcher or has "com.android.contacts" in its package name. If no launcher
            // is found, nothing is selected.
            if (!(appProcessInfo == null || LauncherUtils.getLauncherPackage(context) == null || (!LauncherUtils.getLauncherPackage(context).equals(appProcessInfo.getAppPkg()) && !appProcessInfo.getAppPkg().contains("com.android.contacts")))) {
                appProcessInfo.setCheck(true);
                this.selectedApps.add(appProcessInfo);
            }
        }
        LogUtils.log("APP load end");
    }

    public static AppProcessLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (AppProcessLoader.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each building a loader.
                if (instance == null) {
                    instance = new AppProcessLoader(context);
                }
            }
        }
        return instance;
    }
}
