/*
 * Builds and posts an ongoing, non-clearable notification with id 2 whose custom layout holds five
 * tap targets, each starting NotificationIntentService with its own action. showNotification gets
 * the NotificationManager, cancels any notification already shown with id 2, then calls
 * notificationThread.run(), which executes the Runnable directly on the calling thread rather than
 * starting a new one. The Runnable reads notificationManager, so it depends on showNotification
 * having set it first. Any exception while building or posting is caught and printed.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.batterysaver.life.doctorbattery.saver.R;

import helper.ContextHelper;

import pribeno.solution.com.superspeed.notify.NotificationIntentService;

public class FlashlightNotification {
    private Context context;
    private NotificationManager notificationManager;

    public FlashlightNotification(Context context) {
        this.context = context;
    }

    public void showNotification() {
        if (context == null) {
            return;
        }
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes any notification already posted under id 2, the same id that notify uses below.
        notificationManager.cancel(2);
        notificationThread.run();
    }

    Thread notificationThread = new Thread(new Runnable() {
        public void run() {
            try {
                ContextHelper.prepare(context);
                // On Android O and later this channel id is replaced by setChannelId below;
                // earlier versions have no channels.
                NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(
                        context, "test phone client")
                        .setSmallIcon(R.drawable.ic_notification_small)
                        .setWhen(System.currentTimeMillis())
                        .setTicker("Noification is created")
                        .setOngoing(true);

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    // Secret visibility keeps the notification off the lock screen.
                    notifyBuilder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
                }

                RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.layout_interactive_notificartion);
                if (context == null) {
                    return;
                }
                Intent intent = new Intent(context, NotificationIntentService.class);
                intent.setAction("home");
                // Each PendingIntent has its own request code (15, 11, 12, 13, 14) and action, so
                // FLAG_UPDATE_CURRENT refreshes only that button's intent instead of overwriting
                // another one.
                PendingIntent pendingIntent = PendingIntent.getService(context, 15, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                contentView.setOnClickPendingIntent(R.id.layout_icon, pendingIntent);

                intent = new Intent(context, NotificationIntentService.class);
                intent.setAction("phone");
                pendingIntent = PendingIntent.getService(context, 11, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                contentView.setOnClickPendingIntent(R.id.layout_flash, pendingIntent);

                intent = new Intent(context, NotificationIntentService.class);
                intent.setAction("junk");
                pendingIntent = PendingIntent.getService(context, 12, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                contentView.setOnClickPendingIntent(R.id.layout_compass, pendingIntent);

                intent = new Intent(context, NotificationIntentService.class);
                intent.setAction("battery");

                pendingIntent = PendingIntent.getService(context, 13, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                contentView.setOnClickPendingIntent(R.id.layout_wifi, pendingIntent);

                intent = new Intent(context, NotificationIntentService.class);
                intent.setAction("cpu");
                pendingIntent = PendingIntent.getService(context, 14, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                contentView.setOnClickPendingIntent(R.id.layout_gprs, pendingIntent);

                notifyBuilder.setContent(contentView);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Creating a channel whose id already exists does not add a second channel,
                    // and the importance given here takes effect only when the channel is first
                    // created.
                    String CHANNEL_ID = context.getString(R.string.default_notification_channel_id);
                    NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,
                            "Flashlight", NotificationManager.IMPORTANCE_LOW);
                    notificationChannel.setDescription("Flashlight");
                    notificationChannel.setLightColor(Color.RED);
                    notificationChannel.enableLights(false);
                    // Vibration and lights are turned off right after being set, so this pattern
                    // and the red light color do not play for this channel.
                    notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    notificationChannel.enableVibration(false);
                    notificationManager.createNotificationChannel(notificationChannel);
                    notifyBuilder.setChannelId(CHANNEL_ID);
                }

                Notification notification = notifyBuilder.build();
                // Together with setOngoing(true), these flags keep the user's clear-all action
                // from removing the notification.
                notification.flags |= Notification.FLAG_NO_CLEAR;
                notification.flags |= Notification.FLAG_ONGOING_EVENT;
                notificationManager.notify(2, notification);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    });
}
