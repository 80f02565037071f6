package tasks;

import android.os.Handler;
import android.os.Looper;

import app.battery2.ExecutorHolder;

public class AdsLoader {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Always posted, even from the main thread, so the task runs after the current frame's work
     * (callers use it from onAttachedToWindow and from scan callbacks).
     */
    public static void load(UiTask task) {
        mainHandler.post(task::doInUIThread);
    }

    public static void load(AdsCallback callback) {
        mainHandler.post(callback::onReady);
    }

    public static <T> void loadInBackground(TaskCallback<T> callback) {
        ExecutorHolder.executor.execute(() -> {
            T result = callback.doInBackground();
            mainHandler.post(() -> callback.onResult(result));
        });
    }
}
