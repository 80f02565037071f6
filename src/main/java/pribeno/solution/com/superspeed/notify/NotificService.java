/*
 * Background service whose only work is to keep a NotificationReceiver registered, from creation
 * until destruction, for three broadcast actions, two of them suffixed with this app's package
 * name. It cannot be bound, and it asks the system not to restart it after it is killed.
 */
package pribeno.solution.com.superspeed.notify;

import notification.NotificationReceiver;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class NotificService extends Service {
    private NotificationReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new NotificationReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.notific.android.SHOW_ACTION." + getPackageName());
        intentFilter.addAction("com.notific.android.CANCEL_ACTION." + getPackageName());
        intentFilter.addAction("intent.action.notification.janedoe.zuishuai");
        // Registered at runtime, so the receiver gets these broadcasts only while this service is
        // alive.
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
