/*
 * Schedules exact alarms from per-alarm minute offsets and turns each fired alarm into a custom
 * notification. setAlarm rounds "now plus offset" down to a whole minute and registers a broadcast
 * to MyAlarmReceiver that carries the alarm ID under the "flag" extra. An instance built with that
 * received intent runs its stored Runnable through addNotify. The Runnable loads the alarm from
 * MyAlarmDataBase, saves and reschedules its next time, and, outside quiet hours, posts a
 * notification whose icons, layout text and target activity depend on the alarm's title. The
 * constructor's context and intent are the only state the Runnable reads.
 */
package pribeno.solution.com.superspeed.alarm2;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import com.batterysaver.life.doctorbattery.saver.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import pribeno.solution.com.superspeed.activity.MainNewMainActivity;
import pribeno.solution.com.superspeed.activity.MemoryCleanMainActivity;
import pribeno.solution.com.superspeed.activity.RubbishCleanMainActivity;
import pribeno.solution.com.superspeed.alarm2.Model.AlarmModel;
import pribeno.solution.com.superspeed.ui.batery.BatteryMainActivity;
import pribeno.solution.com.superspeed.ui.cpu.CPUCoolerMainActivity;

public class NotificationHandler {
    private Context context;
    private Intent intentKey;
    /**
     * Milliseconds in 24 hours; setSingleAlarm adds it to a long to push an alarm minute that has
     * already passed to the next day.
     */
    private static final int ONE_DAY_TIME = 86400000;

    private static final int CONFIG_ONE = 0;
    private static final int CONFIG_TWO = 1;
    /**
     * Extra key under which the alarm ID travels as a decimal string: setSingleAlarm writes it
     * with Integer.toString and the Runnable reads it back with Integer.parseInt, so both sides
     * must keep the string form.
     */
    public static final String ID_FLAG = "flag";

    /**
     * intentKey is the broadcast received for a fired alarm; both fields are read only when
     * addNotify runs the Runnable.
     */
    public NotificationHandler(Context context, Intent intentKey) {
        this.context = context;
        this.intentKey = intentKey;
    }

    /**
     * Removes a notification already shown under this ID, since the Runnable posts under the same
     * kind of ID.
     */
    public void cancelNotification(Context context, int id) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);
    }

    /**
     * Calls run() instead of start(), so the database read, the rescheduling and the posting all
     * happen on the caller's thread and finish before addNotify returns.
     */
    public void addNotify() {
        thread.run();
    }

    /**
     * Picks the large image by alarm title and falls back to the app icon for any other title,
     * then scales it to a square of getSizeImage pixels for the notification layout.
     */
    private Bitmap getBitmapIcon(Context context, String type) {
        int res = R.drawable.icon;
        Bitmap bm = null;
        switch (type) {
            case "cpu_cooler":
                res = R.drawable.notify_temperature;
                break;

            case "battery_save":
                res = R.drawable.notify_battery;
                break;
            case "junk_file":
                res = R.drawable.notify_junk_file;
                break;

            case "phone_booster":
                res = R.drawable.notify_boost;
                break;

            default:
                break;
        }
        bm = BitmapFactory.decodeResource(context.getResources(), res);
        int sizeImage = getSizeImage(context);
        bm = Bitmap.createScaledBitmap(bm, sizeImage, sizeImage, true);
        return bm;
    }

    private PendingIntent getIntent(int config, Context context, int id, int delay) {
        Intent alarmIntent = new Intent(context, MyAlarmReceiver.class);
        alarmIntent.putExtra(ID_FLAG, Integer.toString(id));
        switch (config) {
            case CONFIG_ONE:
            case CONFIG_TWO:
                return PendingIntent.getBroadcast(context, id + delay, alarmIntent, Build.VERSION.SDK_INT > Build.VERSION_CODES.R ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

            default:
                break;

        }
        return null;
    }

    /**
     * getDimension returns the resource already scaled to pixels for the screen density; the cast
     * truncates, so 48.75 px becomes 48.
     */
    private int getSizeImage(Context context) {
        return (int) context.getResources().getDimension(R.dimen.image_size);
    }

    // Notifications are suppressed between 01:00 and 05:59.
    private boolean isCheckTimeActive() {
        GregorianCalendar cal = new GregorianCalendar();
        return cal.get(Calendar.HOUR_OF_DAY) <= 0 || cal.get(Calendar.HOUR_OF_DAY) >= 6;
    }

    public void setAlarm(Context context, AlarmModel alarmModel) {
        setSingleAlarm(context, alarmModel);
    }

    /**
     * Schedules one exact wakeup at the alarm's offset in minutes from now, rounded down to the
     * whole minute.
     */
    public void setSingleAlarm(Context context, AlarmModel alarmModel) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long time = System.currentTimeMillis();
        // Converts minutes to milliseconds in long arithmetic; for example, offset 30 at 10:15:42
        // gives 10:45:42.
        time += alarmModel.getTimeOffset() * 60L * 1000L;
        Intent alarmIntent = new Intent(context, MyAlarmReceiver.class);
        alarmIntent.putExtra(ID_FLAG, Integer.toString(alarmModel.getID()));
        long current = System.currentTimeMillis();
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        long alarmTime = cal.getTimeInMillis();
        // Formatting with this pattern and parsing back drops seconds. dateDetailTime receives
        // year, month and day, and dateDetailDate receives hour and minute. Calendar months are
        // zero-based, hence the minus one.
        String date = "yyyy:MM:dd HH:mm";
        String dateString = new SimpleDateFormat(date).format(cal.getTime());
        String[] dateDetail = dateString.split(" ");
        String[] dateDetailTime = dateDetail[0].split(":");
        String[] dateDetailDate = dateDetail[1].split(":");
        Calendar timeSetDay = new GregorianCalendar();
        timeSetDay.set(Calendar.YEAR, Integer.valueOf(dateDetailTime[0]));
        timeSetDay.set(Calendar.MONTH, Integer.valueOf(dateDetailTime[1]) - 1);
        timeSetDay.set(Calendar.DATE, Integer.valueOf(dateDetailTime[2]));
        timeSetDay.set(Calendar.HOUR_OF_DAY, Integer.valueOf(dateDetailDate[0]));
        timeSetDay.set(Calendar.MINUTE, Integer.valueOf(dateDetailDate[1]));
        // Zeroing seconds and milliseconds makes the alarm fire on the minute, so 10:45:42 becomes
        // 10:45:00.
        timeSetDay.set(Calendar.SECOND, 0);
        timeSetDay.set(Calendar.MILLISECOND, 0);

        long timeResult;
        // If the truncated minute is not after now, the alarm moves a day ahead: offset 0 at
        // 10:15:42 truncates to 10:15:00, which is past, so it fires at 10:15:00 tomorrow.
        if (timeSetDay.getTimeInMillis() > System.currentTimeMillis()) {
            timeResult = timeSetDay.getTimeInMillis();
        } else {
            timeResult = timeSetDay.getTimeInMillis() + ONE_DAY_TIME;
        }

        // setExact exists only from KitKat; before that, set already fires at the exact time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // The request code is the alarm ID plus 1000. Rescheduling the same alarm ID therefore
            // produces a matching PendingIntent, and AlarmManager replaces the earlier alarm
            // instead of adding a second one. Above API 30 a mutability flag is mandatory, hence
            // FLAG_IMMUTABLE.
            alarmManager.set(AlarmManager.RTC_WAKEUP, timeResult, PendingIntent.getBroadcast(context, alarmModel.getID() + 1000, alarmIntent, Build.VERSION.SDK_INT > Build.VERSION_CODES.R ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeResult, PendingIntent.getBroadcast(context, alarmModel.getID() + 1000, alarmIntent, Build.VERSION.SDK_INT > Build.VERSION_CODES.R ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT));
        }
    }

    /**
     * The Runnable is wrapped in a Thread object, but it is only invoked through the direct run()
     * call in addNotify.
     */
    Thread thread = new Thread(new Runnable() {
        @Override
        public void run() {
            // Without a context, neither the database nor the system services can be reached.
            if (context == null) {
                return;
            }
            Intent bIntent = null;
            AlarmModel alarmModel = null;
            int id = 0;
            if (intentKey != null) {
                String value = intentKey.getStringExtra(NotificationHandler.ID_FLAG);
                // The extra must be the decimal string written by setSingleAlarm; a missing or
                // non-numeric value makes parseInt throw.
                id = Integer.parseInt(value);
                MyAlarmDataBase myAlarmDataBase = new MyAlarmDataBase(context);
                alarmModel = myAlarmDataBase.getAlarm(id);
                String type = alarmModel.getTitle();
                Calendar calendar = Calendar.getInstance();
                DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
                // Stores the next expected fire time as HH:mm:ss, offset minutes from now, and
                // then reschedules. Both happen before the quiet-hours check, so the alarm keeps
                // re-arming itself even when no notification is shown.
                calendar.setTimeInMillis(calendar.getTimeInMillis() + alarmModel.getTimeOffset() * 60L * 1000L);
                alarmModel.setTime(dateFormat.format(calendar.getTime()));
                myAlarmDataBase.updateAlarm(alarmModel);
                setAlarm(context, alarmModel);
                if (isCheckTimeActive()) {
                    // The alarm title chooses which screen the notification opens.
                    switch (type) {
                        case "battery_save":
                            bIntent = new Intent(context, BatteryMainActivity.class);
                            break;
                        case "cpu_cooler":
                            bIntent = new Intent(context, CPUCoolerMainActivity.class);
                            break;
                        case "junk_file":
                            bIntent = new Intent(context, RubbishCleanMainActivity.class);
                            break;
                        case "phone_booster":
                            bIntent = new Intent(context, MemoryCleanMainActivity.class);
                            break;
                    }
                    bIntent.putExtra("KEY_IN_APP_OPEN", false);
                    bIntent.putExtra("open_app", "not_splash");
                }

            } else {
                if (isCheckTimeActive()) {
                    bIntent = new Intent(context, MainNewMainActivity.class);
                    bIntent.putExtra("KEY_IN_APP_OPEN", false);
                }
            }
            // Without a loaded alarm there is no title or ID to build a notification from, so
            // nothing is posted.
            if (alarmModel == null) {
                return;
            }
            // Reads the clock again, so the quiet-hours rule is applied at the moment of posting.
            if (!isCheckTimeActive()) {
                return;
            }

            // SINGLE_TOP with CLEAR_TOP brings an existing instance of the target activity forward
            // and delivers the intent to it, instead of stacking a new copy.
            bIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            cancelNotification(context, alarmModel.getID());

            // Every notification uses request code 0. PendingIntents then differ only by target
            // activity, because extras are not part of the match, so alarms with the same title
            // share one PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, bIntent, Build.VERSION.SDK_INT > Build.VERSION_CODES.R ? PendingIntent.FLAG_IMMUTABLE : 0);
            Notification.Builder builder = new Notification.Builder(context);

            // Small status-bar icon chosen by title; any other title keeps the app icon.
            int imgIcon = R.drawable.icon;
            switch (alarmModel.getTitle()) {
                case "cpu_cooler":
                    imgIcon = R.drawable.ic_notify_cooler;
                    break;
                case "junk_file":
                    imgIcon = R.drawable.ic_notify_junk_file;
                    break;
                case "battery_save":
                    imgIcon = R.drawable.ic_notify_battery_saver;
                    break;
                case "phone_booster":
                    imgIcon = R.drawable.ic_notify_phoneboost;
                    break;
            }
            // The overload of setSound that takes audio attributes exists only from Lollipop; both
            // branches post the notification without sound.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setContentIntent(pendingIntent)
                        .setSmallIcon(imgIcon)
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setSound(null, null);

            } else {
                builder.setContentIntent(pendingIntent)
                        .setSmallIcon(imgIcon)
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setSound(null);
            }

            // Fills the custom layout with the scaled image and with the alarm's title content,
            // message and button label.
            RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.layout_notificartion);
            view.setImageViewBitmap(R.id.notification_item_image, getBitmapIcon(context, alarmModel.getTitle()));
            view.setTextViewText(R.id.notification_item_title, alarmModel.getTitleContent());
            view.setTextViewText(R.id.notification_item_message, alarmModel.getMessage());
            view.setTextViewText(R.id.notification_button, alarmModel.getStrButton());
            builder.setContent(view);
            // PRIORITY_MAX applies only before Android O; from O onward, the channel's importance
            // governs instead.
            builder.setPriority(Notification.PRIORITY_MAX);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // From O, a notification without a channel is not shown. Creating a channel whose ID
            // already exists does not add a second one, so repeating this step on every alarm
            // keeps a single channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String CHANNEL_ID = context.getString(R.string.default_notification_channel_id);// The id of the channel.
                CharSequence name = context.getString(R.string.app_name);// The user-visible name of the channel.
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                mChannel.setDescription(context.getString(R.string.app_name));
                mChannel.setLightColor(Color.RED);
                mChannel.enableLights(true);
                notificationManager.createNotificationChannel(mChannel);
                mChannel.setSound(null, null);
                builder.setChannelId(CHANNEL_ID);
            }
            Notification notification = builder.build();
            // Posts under the ID parsed from the intent extra; a later notify with the same ID
            // replaces this notification.
            notificationManager.notify(id, notification);
        }
    });

}
