package app.battery2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;

public class AppInfoUtils {
    /**
     * App files are APKs, known by their name.
     */
    public static boolean isAppFile(File file) {
        return file.getName().toLowerCase().endsWith(".apk");
    }

    /**
     * A checked entry for the file: its path and size, with the label and icon the APK holds.
     * An APK that cannot be read keeps its file name and the system's default icon.
     */
    public static AppProcessInfo buildAppInfo(Context context, File file) {
        PackageManager pm = context.getPackageManager();
        AppProcessInfo info = new AppProcessInfo(file.getName(), pm.getDefaultActivityIcon(), file.length(), null, file.getPath(), 0, true);
        PackageInfo packageInfo = pm.getPackageArchiveInfo(file.getPath(), 0);
        if (packageInfo != null && packageInfo.applicationInfo != null) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // The archive's resources are found through these paths.
            applicationInfo.sourceDir = file.getPath();
            applicationInfo.publicSourceDir = file.getPath();
            info.setAppName(applicationInfo.loadLabel(pm).toString());
            info.setAppIcon(applicationInfo.loadIcon(pm));
            info.setAppPkg(packageInfo.packageName);
        }
        return info;
    }
}
