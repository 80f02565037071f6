/*
 * Returns at once when the context is null; otherwise it creates a Runnable whose body is empty
 * and calls its run method.
 */
package app.battery2;

import android.content.Context;

public class BackgroundRunner {
    public static void runInBackground(Context context, String prefKey, String prefValue) {
        if (context == null) {
            return;
        }
        new Thread(new Runnable() {
            public void run() {
            }
        }).run();
    }
}
