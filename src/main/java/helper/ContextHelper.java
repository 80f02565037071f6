package helper;

import android.content.Context;
import android.os.Looper;

public class ContextHelper {
    /**
     * Gives the calling thread a Looper if it has none, so the notification code that follows
     * may build views and handlers on any thread. Calling it again changes nothing.
     */
    public static void prepare(Context context) {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
    }
}
