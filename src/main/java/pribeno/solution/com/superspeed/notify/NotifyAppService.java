package pribeno.solution.com.superspeed.notify;

import android.content.Context;
import android.content.Intent;
import android.service.notification.NotificationListenerService;

import androidx.core.app.NotificationManagerCompat;

/**
 * The app's notification listener. Once the user enables it in the system settings it tells the
 * notification screen through its broadcast action.
 */
public class NotifyAppService extends NotificationListenerService {
    public static final String ACTION = "pribeno.solution.com.superspeed.settings.notification.action";

    /**
     * Whether the user has enabled this app's notification listener.
     */
    public static boolean isListenerEnabled(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        sendBroadcast(new Intent(ACTION).setPackage(getPackageName()));
    }
}
