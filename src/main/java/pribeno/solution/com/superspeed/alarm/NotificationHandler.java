/*
 * Handles one alarm firing: it reads the alarm id from the triggering intent, loads that alarm's
 * record, stores a new time string (now plus the record's offset in minutes), reschedules the next
 * broadcast and posts a silent custom-layout notification that opens a screen chosen by the
 * record's title. addNotify runs the work, and setSingleAlarm is the scheduling step, also
 * callable on its own. Each firing schedules the next one, which keeps the cycle going. The
 * context and intent passed to the constructor are shared by every step.
 */
package pribeno.solution.com.superspeed.alarm;

import android.annotation.SuppressLint;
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
import pribeno.solution.com.superspeed.alarm2.MyAlarmDataBase;
import pribeno.solution.com.superspeed.alarm2.MyAlarmReceiver;
import pribeno.solution.com.superspeed.ui.batery.BatteryMainActivity;
import pribeno.solution.com.superspeed.ui.cpu.CPUCoolerMainActivity;

/**
 * Each instance serves one incoming intent, so a new handler is made per firing.
 */
public class NotificationHandler {

    /**
     * The value under this key is the alarm id as a decimal string, written by setSingleAlarm and
     * getIntent and read back with Integer.parseInt.
     */
    public static final String ID_FLAG = "flag";

    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 ms, which still fits in an int.
     */
    private static final int ONE_DAY_TIME = 1 * 1000 * 60 * 60 * 24;

    /**
     * Both config values lead to the same PendingIntent in getIntent; any other value gives null.
     */
    private final static int CONFIG_ONE = 0;
    private final static int CONFIG_TWO = 1;

    private Context context;
    /**
     * Expected to carry ID_FLAG; when it is null no record is loaded and nothing is posted.
     */
    private Intent intentKey;

    public NotificationHandler(Context context, Intent intentKey) {
        this.context = context;
        this.intentKey = intentKey;
    }

    /**
     * Maps a title to its large image, falling back to the app icon, and scales it to a square
     * image_size pixels wide.
     */
    private Bitmap getBitmapIcon(Context context, final String type) {

        int resourceID = R.drawable.icon;
        switch (type) {
            case "phone_booster":
                resourceID = R.drawable.notify_boost;
                break;
            case "battery_save":
                resourceID = R.drawable.notify_battery;
                break;
            case "cpu_cooler":
                resourceID = R.drawable.notify_temperature;
                break;
            case "junk_file":
                resourceID = R.drawable.notify_junk_file;
                break;
            default:
                break;
        }
        Bitmap source_bitmap = BitmapFactory.decodeResource(context.getResources(), resourceID);
        int sizeImage = getSizeImage(context);
        return Bitmap.createScaledBitmap(source_bitmap, sizeImage, sizeImage, true);
    }

    /**
     * Holds the whole firing sequence; addNotify calls run directly, so this body executes on the
     * caller's thread and the Thread is never started.
     */
    Thread thread = new Thread(new Runnable() {
        @Override
        public void run() {
            if (context == null) {
                return;
            }

            int idFlag = 0;
            Intent intent = null;
            AlarmModel model = null;
            if (intentKey != null) {
                // A missing or non-numeric extra makes parseInt throw NumberFormatException.
                idFlag = Integer.parseInt(intentKey.getStringExtra(ID_FLAG));
                MyAlarmDataBase dataBase = new MyAlarmDataBase(context);
                model = dataBase.getAlarm(idFlag);
                String type = model.getTitle();
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                // Offset is in minutes: with an offset of 30 at 10:15:20 the stored time becomes
                // "10:45:20".
                calendar.setTimeInMillis(calendar.getTimeInMillis() + model.getTimeOffset() * 60L * 1000L);
                model.setTime(simpleDateFormat.format(calendar.getTime()));
                dataBase.updateAlarm(model);
                // Schedules the next broadcast before the notification is built.
                setAlarm(context, model);
                switch (type) {
                    case "battery_save":
                        intent = new Intent(context, BatteryMainActivity.class);
                        break;
                    case "phone_booster":
                        intent = new Intent(context, MemoryCleanMainActivity.class);
                        break;
                    case "cpu_cooler":
                        intent = new Intent(context, CPUCoolerMainActivity.class);
                        break;
                    case "junk_file":
                        intent = new Intent(context, RubbishCleanMainActivity.class);
                        break;
                    default:
                        // Other titles open the main screen.
                        intent = new Intent(context, MainNewMainActivity.class);
                        break;
                }
                // Added only on this path; the fallback intent below never gets it.
                intent.putExtra("open_app", "not_splash");
            } else {
                intent = new Intent(context, MainNewMainActivity.class);
            }

            // The null-intent branch leaves model null, so that path ends here without posting.
            if (model == null) return;

            // Reuses the target activity if it is already on top, and otherwise clears the
            // activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Removes any earlier notification for this alarm before the new one is posted.
            cancelNotification(context, model.getID());

            // From API 31 a PendingIntent must declare its mutability.
            PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, Build.VERSION.SDK_INT > Build.VERSION_CODES.R ? PendingIntent.FLAG_IMMUTABLE : 0);
            // With request code 0, an existing PendingIntent for the same activity is returned as
            // is, including its earlier extras, when no update flag is set.
            Notification.Builder builder = new Notification.Builder(context);

            // Small status-bar icon, separate from the large bitmap; titles not listed keep the
            // app icon.
            int resourceID = R.drawable.icon;
            switch (model.getTitle()) {
                case "phone_booster":
                    resourceID = R.drawable.ic_notify_phoneboost;
                    break;
                case "battery_save":
                    resourceID = R.drawable.ic_notify_battery_saver;
                    break;
                case "cpu_cooler":
                    resourceID = R.drawable.ic_notify_cooler;
                    break;
                case "junk_file":
                    resourceID = R.drawable.ic_notify_junk_file;
                    break;
            }

            // The two-argument setSound exists from API 21; passing null leaves the notification
            // silent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setContentIntent(pIntent)
                        .setSmallIcon(resourceID)
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setSound(null, null);
            } else {
                builder.setContentIntent(pIntent)
                        .setSmallIcon(resourceID)
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setSound(null);
            }
            // The custom layout has no click intent of its own, so a tap anywhere uses the content
            // intent.
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_notificartion);
            views.setImageViewBitmap(R.id.notification_item_image, getBitmapIcon(context, model.getTitle()));
            views.setTextViewText(R.id.notification_item_title, model.getTitleContent());
            views.setTextViewText(R.id.notification_item_message, model.getMessage());
            views.setTextViewText(R.id.notification_button, model.getStrButton());
            builder.setContent(views);

            // Only affects devices before API 26; from then on the channel importance (low)
            // applies instead.
            builder.setPriority(Notification.PRIORITY_MAX);

            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel whose id already exists does not change its importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String CHANNEL_ID = context.getString(R.string.default_notification_channel_id);
                int importance = NotificationManager.IMPORTANCE_LOW;

                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), importance);
                notificationChannel.setDescription(context.getString(R.string.app_name));
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableLights(true);
                mNotificationManager.createNotificationChannel(notificationChannel);
                notificationChannel.setSound(null, null);
                builder.setChannelId(CHANNEL_ID);
            }
            Notification notification = builder.build();
            // Posting again with the same id replaces the earlier notification.
            mNotificationManager.notify(idFlag, notification);
        }
    });

    /**
     * Does nothing if no notification with that id is showing.
     */
    public void cancelNotification(Context context, int notifyId) {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager nMgr =
                (NotificationManager) context.getSystemService(ns);
        nMgr.cancel(notifyId);
    }

    public void setAlarm(Context context, AlarmModel model) {
        setSingleAlarm(context, model);
    }

    public void setSingleAlarm(Context context, AlarmModel model) {

        if (model == null) return;

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long systemTime = java.lang.System.currentTimeMillis();

        // The offset is in minutes, converted to milliseconds as a long.
        long triggerTime = systemTime + model.getTimeOffset() * 60L * 1000L;

        Intent myIntent = new Intent(context, MyAlarmReceiver.class);
        myIntent.putExtra(ID_FLAG, Integer.toString(model.getID()));

        long timeDisplay = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(triggerTime);
        long triggerTimeCalculate = calendar.getTimeInMillis();
        // Round the trigger time down to the whole minute
        DateFormat dateFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm");
        // Formatting to minute precision and parsing the fields back drops the seconds and
        // milliseconds.
        String minuteTime = dateFormat.format(calendar.getTime());
        String[] parts = minuteTime.split(" ");
        String[] date = parts[0].split(":");
        String[] hm = parts[1].split(":");
        // Starts at the current moment; every field up to milliseconds is overwritten below.
        Calendar calOne = new GregorianCalendar();
        calOne.set(Calendar.YEAR, Integer.valueOf(date[0]));
        // Calendar months start at 0 while MM runs from 01 to 12.
        calOne.set(Calendar.MONTH, Integer.valueOf(date[1]) - 1);
        calOne.set(Calendar.DATE, Integer.valueOf(date[2]));
        calOne.set(Calendar.HOUR_OF_DAY, Integer.valueOf(hm[0]));
        calOne.set(Calendar.MINUTE, Integer.valueOf(hm[1]));
        calOne.set(Calendar.SECOND, 0);
        calOne.set(Calendar.MILLISECOND, 0);

        long triggerTimeOne = 0;

        // If the rounded time is not in the future it moves one day ahead: with offset 0 at
        // 14:37:52, 14:37:00 has passed, so the alarm fires at 14:37:00 the next day.
        if (calOne.getTimeInMillis() > System.currentTimeMillis()) {
            triggerTimeOne = calOne.getTimeInMillis();
        } else {
            triggerTimeOne = calOne.getTimeInMillis() + ONE_DAY_TIME;
        }

        // From API 19 set() may be delivered late, so setExact is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int pendingFlags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT;
            // From API 31 the flags become FLAG_IMMUTABLE alone, dropping ONE_SHOT and
            // UPDATE_CURRENT.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                pendingFlags = PendingIntent.FLAG_IMMUTABLE;
            }
            // Request code id+1000 keeps one pending alarm per id; scheduling the same id again
            // replaces the previous alarm.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTimeOne, PendingIntent.getBroadcast(context, model.getID() + 1000, myIntent, pendingFlags));
        } else {
            int pendingFlags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                pendingFlags = PendingIntent.FLAG_IMMUTABLE;
            }
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTimeOne, PendingIntent.getBroadcast(context, model.getID() + 1000, myIntent, pendingFlags));
        }
    }

    /**
     * Runs synchronously, including the database update, bitmap decoding and alarm scheduling.
     */
    public void addNotify() {
        thread.run();
    }

    /**
     * Builds the same receiver intent as setSingleAlarm, with request code id+idOffset.
     */
    @SuppressLint("NewApi")
    private PendingIntent getIntent(int config, Context context, int id, int idOffset) {
        Intent myIntent = new Intent(context, MyAlarmReceiver.class);
        myIntent.putExtra(ID_FLAG, Integer.toString(id));
        switch (config) {
            case CONFIG_ONE:
            case CONFIG_TWO:
                int pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    pendingFlags = PendingIntent.FLAG_IMMUTABLE;
                }
                return PendingIntent.getBroadcast(context, id + idOffset, myIntent, pendingFlags);
            default:
                return null;
        }
    }

    /**
     * getDimension returns pixels for the current density as a float; the cast truncates, e.g.
     * 48.7 becomes 48.
     */
    private int getSizeImage(Context context) {
        return (int) context.getResources().getDimension(R.dimen.image_size);
    }
}
