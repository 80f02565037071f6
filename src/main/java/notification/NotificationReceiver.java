package notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.notification.FlashlightNotification;

/**
 * The cancel action removes the tools notification (id 2); the show action and the refresh
 * action post it again.
 */
public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (("com.notific.android.CANCEL_ACTION." + context.getPackageName()).equals(intent.getAction())) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(2);
        } else {
            new FlashlightNotification(context.getApplicationContext()).showNotification();
        }
    }
}
