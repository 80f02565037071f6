/*
 * Stand-in for Unity SCAR's Utils (Unity SCAR is not served by Maven). Runs work on the main
 * thread.
 */
package com.unity3d.scar.adapter.common;

import android.os.Handler;
import android.os.Looper;

public class Utils {
    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
