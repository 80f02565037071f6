/*
 * Checks two special-access grants, writing system settings and reading usage stats, and opens an
 * in-app overlay that explains what to enable. A null context always counts as not granted.
 */
package app.battery2;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import pribeno.solution.com.superspeed.ui.permission.PermissionActivity;

public class PermissionUtils {
    public static boolean canWriteSettings(Context context) {
        if (context == null) {
            return false;
        }
        // Before API 23, writing settings needed only the manifest permission, so true is
        // returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.System.canWrite(context);
        }
        return true;
    }

    @TargetApi(23)
    public static boolean hasUsageStatsPermission(Context context) {
        if (context == null) {
            return false;
        }
        // Usage-stats app-op checks need API 21, so older devices report false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        int mode = ((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName());
        // Mode 3 (default) falls back to the permission check
        if (mode == AppOpsManager.MODE_DEFAULT) {
            return context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED;
        }
        // Any mode other than allowed or default, such as ignored or errored, counts as not
        // granted.
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public static void ignore(Context context, String str) {
    }

    /**
     * Shows the guidance overlay (PermissionActivity, which reads the message as
     * "_permission_title") after the activity has opened a settings screen.
     */
    public static void showMessage(Activity activity, String message) {
        Intent intent = new Intent(activity, PermissionActivity.class);
        intent.putExtra("_permission_title", message);
        activity.startActivity(intent);
    }
}
