package app.battery2;

import schedulers.MainScheduler;
import tasks.Task2;

public class RxUtils {
    public static void subscribeAsync(Task2 task) {
        // Both scheduler arguments come from MainScheduler.get().
        io.reactivex.a_2.b(task).f(MainScheduler.get()).c(MainScheduler.get()).d();
    }
}
