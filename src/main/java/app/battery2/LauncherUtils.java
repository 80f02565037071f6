package app.battery2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

public class LauncherUtils {
    /**
     * The package of the default home screen, or null when none is set or found.
     */
    public static String getLauncherPackage(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
        if (resolveInfo == null || resolveInfo.activityInfo == null) {
            return null;
        }
        return resolveInfo.activityInfo.packageName;
    }
}
