package utils;

import android.os.Handler;
import android.os.Looper;

/**
 * One-shot timers on the main thread.
 */
public class DelayedTask {
    public interface Callback {
        void onTimeout(long delayMs);
    }

    private static final DelayedTask instance = new DelayedTask();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static DelayedTask getInstance() {
        return instance;
    }

    /**
     * Calls back once, after delayMs, with the delay it waited.
     */
    public void schedule(long delayMs, Callback callback) {
        handler.postDelayed(() -> callback.onTimeout(delayMs), delayMs);
    }
}
