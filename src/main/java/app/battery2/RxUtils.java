/*
 * Runs an Action once as a fire-and-forget Completable. No error handler is given, so failures go
 * to RxJava's global error handler.
 */
package app.battery2;

import app.rxandroid.MainScheduler;
import io.reactivex.functions.Action;

public class RxUtils {
    public static void subscribeAsync(Action task) {
        // Both scheduler arguments come from MainScheduler.main().
        io.reactivex.Completable.fromAction(task).subscribeOn(MainScheduler.main()).observeOn(MainScheduler.main()).subscribe();
    }
}
