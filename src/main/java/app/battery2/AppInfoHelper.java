/*
 * Gathers details of installed packages into AppInformBean objects and decides which package names
 * may be cleaned. getAppList reads every installed package and, when filtering, keeps only enabled
 * non-system apps; each one gets its label, icon, APK size and file modification time from the
 * helpers below. Lookup helpers catch their failures and return fallbacks (0, null, an empty list
 * or "disabled") instead of throwing. isSafeToClean works on names alone: it trims, lowercases and
 * substring-matches them against fixed exclusions and a whitelist.
 */
package app.battery2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pribeno.solution.com.superspeed.manager.bean.AppInformBean;

public class AppInfoHelper {

    /**
     * File.length returns 0 for a missing file, so a missing or unreadable APK reports a size of 0
     * in the same way as a caught exception.
     */
    public static long getApkSize(ApplicationInfo info) {
        long size = 0;
        try {
            String sourceDir = info.publicSourceDir;
            File file = new File(sourceDir);
            size = file.length();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Returns null for a null name or an unknown package; a null context is not checked and would
     * throw.
     */
    public static Drawable getAppIcon(Context context, String pkg) {
        if (pkg != null) {
            PackageManager pm = context.getApplicationContext().getPackageManager();

            try {
                PackageInfo info = pm.getPackageInfo(pkg, 0);
                return info.applicationInfo.loadIcon(pm);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String getAppLabel(Context context, ApplicationInfo info) {
        PackageManager pm = context.getApplicationContext().getPackageManager();
        return info.loadLabel(pm).toString();
    }

    /**
     * The last-modified time of the APK file, in epoch milliseconds, is used as the install time;
     * it is 0 when the file cannot be read.
     */
    public static long getLastModified(ApplicationInfo info) {
        long installProcess = 0;
        try {
            String sourceDir = info.sourceDir;
            File file = new File(sourceDir);
            installProcess = file.lastModified();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return installProcess;
    }

    /**
     * With isFilter false every package is added and mIsSystem is left unset; with isFilter true,
     * system, updated-system and disabled apps are dropped and the others are marked non-system.
     * The final sort uses AppInformBean's own ordering.
     */
    public static List<AppInformBean> getAppList(Context context, boolean isFilter) {
        List<PackageInfo> installedPackages = getInstalledPackages(context);
        List<AppInformBean> appList = new ArrayList();
        for (PackageInfo pkgInfo : installedPackages) {
            AppInformBean appInfo = new AppInformBean();
            ApplicationInfo applicationInfo = pkgInfo.applicationInfo;
            if (!isFilter) {
                appInfo.setmPackageInfo(pkgInfo);
                appInfo.setmPackageName(pkgInfo.packageName);
                appInfo.setmName(getAppLabel(context, applicationInfo));
                appInfo.setmDrawable(getAppIcon(context, pkgInfo.packageName));
                appInfo.setmSize(getApkSize(applicationInfo));
                appInfo.setmInstallTime(getLastModified(applicationInfo));
                appList.add(appInfo);
            } else if (!isSystemApp(applicationInfo) && !isAppDisabled(context, pkgInfo.packageName)) {
                appInfo.setmPackageInfo(pkgInfo);
                appInfo.setmPackageName(pkgInfo.packageName);
                appInfo.setmName(getAppLabel(context, applicationInfo));
                appInfo.setmDrawable(getAppIcon(context, pkgInfo.packageName));
                appInfo.setmSize(getApkSize(applicationInfo));
                appInfo.setmIsSystem(false);
                appInfo.setmInstallTime(getLastModified(applicationInfo));
                appList.add(appInfo);
            }
        }
        Collections.sort(appList);
        return appList;
    }

    public static List<PackageInfo> getInstalledPackages(Context context) {
        PackageManager pm = context.getApplicationContext().getPackageManager();
        List<PackageInfo> packages = new ArrayList();
        try {
            // On failure the empty list created above is returned, so getAppList then yields an
            // empty result rather than throwing.
            packages = pm.getInstalledPackages(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packages;
    }

    public static boolean isAppDisabled(Context context, String appPackageName) {
        // Starts as true, so a package that cannot be looked up counts as disabled and is dropped
        // from getAppList's filtered path.
        boolean disabled = true;
        try {
            disabled = !context.getPackageManager().getApplicationInfo(appPackageName, 0).enabled;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return disabled;
    }

    // Returns false for empty names, this app's own packages, ad/SDK packages and whitelisted packages
    public static boolean isSafeToClean(String packageName) {
        if (EmptyChecker.isEmpty(packageName))
            return false;
        // Every check is a case-insensitive substring match on the trimmed name, so
        // "com.google.android.youtube" is rejected at the "google" test before the "youtube" test
        // is reached.
        if (packageName.trim().toLowerCase().contains("pribeno.solution.com"))
            return false;
        if (packageName.trim().toLowerCase().contains("pribeno.solution.com.superspeed.service"))
            return false;
        if (packageName.trim().toLowerCase().contains("facebook"))
            return false;
        if (packageName.trim().toLowerCase().contains("facebook.ads"))
            return false;
        if (packageName.trim().toLowerCase().contains("google"))
            return false;
        if (packageName.trim().toLowerCase().contains("com.google.android.gms"))
            return false;
        if (packageName.trim().toLowerCase().contains("ironsource"))
            return false;
        if (packageName.trim().toLowerCase().contains("com.unity3d"))
            return false;
        if (packageName.trim().toLowerCase().contains("com.unity3d.ads"))
            return false;
        if (packageName.trim().toLowerCase().contains("youtube"))
            return false;
        if (packageName.trim().toLowerCase().contains("instagram"))
            return false;
        if (packageName.trim().toLowerCase().contains("tiktok"))
            return false;
        if (packageName.trim().toLowerCase().contains("firebase"))
            return false;
        if (packageName.trim().toLowerCase().contains("com.batterysaver.life.doctorbattery.saver"))
            return false;
        // A comma-separated list of extra protected names; any name equal to an entry or
        // containing it is rejected.
        String whiteListApps = "pribeno.solution.com.superspeed.service,vmb.app.developer.phone,vmb.app.developer.batterysaver";
        if (EmptyChecker.isNotEmpty(whiteListApps)) {
            String[] txs = whiteListApps.split(",");
            if (EmptyChecker.isEmpty(txs))
                return false;
            for (String tx : txs) {
                if (packageName.trim().toLowerCase().equals(tx.trim().toLowerCase())) {
                    System.out.println("isCheckPackageName" + packageName);
                    return false;
                }
                // This containment test also rejects longer names, for example
                // "vmb.app.developer.batterysaver.pro", which contains the third entry.
                if (packageName.trim().toLowerCase().contains(tx.trim().toLowerCase())) {
                    System.out.println("isCheckPackageName" + packageName);
                    return false;
                }
            }
            // Reached only when no exclusion and no whitelist entry matched, for example
            // "com.example.notes".
            return true;
        } else
            return true;
    }

    public static boolean isSystemApp(ApplicationInfo info) {
        boolean isSysApp = false;
        // A null info counts as a non-system app, so the isFilter path in getAppList would keep it
        // if it is enabled.
        if (info != null) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                isSysApp = true;
            }
        }

        return isSysApp;
    }
}
