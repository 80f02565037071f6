package app.rx;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class SchedulerProvider {
    /**
     * The shared I/O pool of RxJava, for the process scans and kills.
     */
    public static Scheduler io() {
        return Schedulers.io();
    }
}
