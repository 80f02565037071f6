package helpers;

import android.content.Context;
import android.util.Log;

/**
 * Records app events (an ad shown, a tool used) in the log; no analytics service is linked.
 */
public class AnalyticsUtils {
    private static final String TAG = "Analytics";

    public static void logEvent(Context context, String event, String value) {
        Log.i(TAG, event + ": " + value);
    }
}
