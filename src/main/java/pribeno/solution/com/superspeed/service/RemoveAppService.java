/*
 * Runs a foreground service with a package-change receiver. registerPackageReceiver is shared with
 * RemoveAppJobService, and startInForeground with ChargingAppService. The receiver turns each
 * install or uninstall broadcast into a NewAppActivity launch that carries the package name.
 * startInForeground creates the channel on API 26 and up and posts a low-priority notification
 * under the caller's id.
 */
package pribeno.solution.com.superspeed.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.batterysaver.life.doctorbattery.saver.R;

import pribeno.solution.com.superspeed.activity.NewAppActivity;

/**
 * Watches package installs and removals and opens NewAppActivity for each: "NEW_PACKAGE_NAME" for
 * an install, "REMOVE_PACKAGE_NAME" for a removal. Updates of an installed package are ignored.
 */
public class RemoveAppService extends Service {
    private BroadcastReceiver packageReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        // Id 112 keeps this notification apart from ChargingAppService's 113.
        startInForeground(this, 112);
        packageReceiver = registerPackageReceiver(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After being killed the service is re-created, and onCreate registers the receiver again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver does not outlive the service.
        unregisterReceiver(packageReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    static BroadcastReceiver registerPackageReceiver(Context context) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // During an update both the removed and added broadcasts carry EXTRA_REPLACING, so
                // skipping them leaves only real installs and uninstalls. Without a data URI there
                // is no package name to pass on.
                if (intent.getData() == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    return;
                }
                Intent newApp = new Intent(context, NewAppActivity.class);
                newApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Given the filter below, any action other than PACKAGE_ADDED here is
                // PACKAGE_REMOVED.
                newApp.putExtra(Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) ? "NEW_PACKAGE_NAME" : "REMOVE_PACKAGE_NAME",
                        intent.getData().getSchemeSpecificPart());
                context.startActivity(newApp);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, and the filter matches none of them without
        // this scheme. getSchemeSpecificPart then yields the bare name, e.g. com.example.app.
        filter.addDataScheme("package");
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    /**
     * A service started with startForegroundService must post its notification within 5 s.
     */
    static void startInForeground(Service service, int id) {
        // The channel id comes from resources, so both services post into the same channel.
        String channelId = service.getString(R.string.default_notification_channel_id);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26. Creating a channel whose id already exists does not
            // add a second one.
            NotificationChannel channel = new NotificationChannel(channelId,
                    service.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        Notification notification = new NotificationCompat.Builder(service, channelId)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(service.getString(R.string.app_name))
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build();
        // The id must not be 0 for startForeground; the callers pass 112 and 113.
        service.startForeground(id, notification);
    }
}
