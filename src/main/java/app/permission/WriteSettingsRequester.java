package app.permission;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * Polls while the user is in a system settings screen: from start until stop, the callback is
 * called on the main thread every interval with the package name of the waiting activity, so the
 * screen can check whether its permission has been granted yet. The activity is held weakly;
 * polling ends by itself once it is gone.
 */
public class WriteSettingsRequester {
    public interface ForegroundCallback {
        void onForeground(String packageName);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ForegroundCallback callback;
    private long interval;
    private WeakReference<Activity> activityRef;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            handler.postDelayed(this, interval);
            callback.onForeground(activity.getPackageName());
        }
    };

    public WriteSettingsRequester setCallback(ForegroundCallback callback) {
        this.callback = callback;
        return this;
    }

    public WriteSettingsRequester setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public void start(Activity activity) {
        activityRef = new WeakReference<>(activity);
        handler.removeCallbacks(poll);
        handler.postDelayed(poll, interval);
    }

    public void stop() {
        handler.removeCallbacks(poll);
    }
}
