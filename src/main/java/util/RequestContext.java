package util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.Locale;

/**
 * The device facts that go with requests to the maker's server. attach reads the fixed ones once;
 * refresh reads again the ones that can change while the app runs.
 */
public class RequestContext {
    private static String deviceId;
    private static String version;
    private static String country;

    public static synchronized void attach(Context context) {
        if (deviceId != null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        deviceId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            version = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
    }

    public static synchronized void refresh(Context context) {
        country = Locale.getDefault().getCountry();
    }

    public static synchronized String getDeviceId() {
        return deviceId;
    }

    public static synchronized String getVersion() {
        return version;
    }

    public static synchronized String getCountry() {
        return country;
    }
}
