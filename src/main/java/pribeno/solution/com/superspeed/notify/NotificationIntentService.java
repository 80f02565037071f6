/*
 * Maps a notification action (home, cpu, junk, phone or battery) to one of the app's screens and
 * opens it from a background IntentService. onHandleIntent picks the target on the worker thread.
 * launchTargetActivity then runs on the main thread: it preloads an ad, resets ActivityStack,
 * starts the screen in a new task, shows the ad, shows the FlashlightNotification and collapses
 * system dialogs.
 */
package pribeno.solution.com.superspeed.notify;

import app.notification.FlashlightNotification;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.calmeren.app.ads.AdManager;

import app.ui.base.ActivityStack;

import pribeno.solution.com.superspeed.activity.MemoryCleanMainActivity;
import pribeno.solution.com.superspeed.activity.RubbishCleanMainActivity;
import pribeno.solution.com.superspeed.ui.batery.BatteryMainActivity;
import pribeno.solution.com.superspeed.ui.cpu.CPUCoolerMainActivity;
import pribeno.solution.com.superspeed.ui.splash.SplashActivity;

public class NotificationIntentService extends IntentService {

    String TAG = "NotificationIntentService";
    /**
     * Meaningful only within one onHandleIntent call; it is cleared at the start of each.
     */
    private Intent launchIntent = null;

    public NotificationIntentService() {
        super("notificationIntentService");
    }

    private void launchTargetActivity(Intent launchIntent) {
        // A null target means the action matched none of the five cases, so nothing is launched
        // and no ad is shown.
        if (launchIntent == null) {
            return;
        }
        if (getApplicationContext() == null) {
            return;
        }

        AdManager.getInstance().preload();
        ActivityStack.reset();
        // Every target gets open_app=not_splash, SplashActivity included.
        launchIntent.putExtra("open_app", "not_splash");
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(launchIntent);
        AdManager.getInstance().showAd();
        FlashlightNotification flashlightNotification = new FlashlightNotification(getApplicationContext());
        flashlightNotification.showNotification();
        // ACTION_CLOSE_SYSTEM_DIALOGS collapses the notification shade so the opened screen can be
        // seen.
        sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        launchIntent = null;
        String action = intent.getAction();
        // Actions other than these five leave launchIntent null.
        switch (action) {
            case "home":
                launchIntent = new Intent(getApplicationContext(), SplashActivity.class);
                break;
            case "cpu":
                launchIntent = new Intent(getApplicationContext(), CPUCoolerMainActivity.class);
                break;
            case "junk":
                launchIntent = new Intent(getApplicationContext(), RubbishCleanMainActivity.class);
                break;
            case "phone":
                launchIntent = new Intent(getApplicationContext(), MemoryCleanMainActivity.class);
                break;
            case "battery":
                launchIntent = new Intent(getApplicationContext(), BatteryMainActivity.class);
                break;
        }

        Handler handler = new Handler(Looper.getMainLooper());
        // onHandleIntent runs on a worker thread, so the activity start, the ad and the
        // notification are posted to the main thread, each with this intent's own target.
        Intent target = launchIntent;
        handler.post(() -> launchTargetActivity(target));
    }
}
