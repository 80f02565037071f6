package app.rxandroid;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MainScheduler {
    /**
     * The Android main thread, for work that touches views.
     */
    public static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }
}
