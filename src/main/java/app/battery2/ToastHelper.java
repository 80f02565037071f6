package app.battery2;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    /**
     * One shared Toast, so rapid calls replace the text instead of queueing new toasts.
     */
    private static Toast toast;

    public static void showToast(Context context, CharSequence text) {
        if (toast == null) {
            // Built on the application context, so the shared Toast keeps no caller's Activity.
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }
}
