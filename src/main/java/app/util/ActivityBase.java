/*
 * Static helpers that start outside screens: the store rating page through AppActions, and any URL
 * in a viewer.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.battery2.AppActions;

public class ActivityBase {
    /**
     * Opens this app's store page (AppActions holds the links).
     */
    public static void rateApp(Activity activity) {
        AppActions.rateApp(activity);
    }

    public static void openUrl(Activity activity, String url) {
        try {
            // If no app can open the URI, ActivityNotFoundException is swallowed and nothing
            // happens.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
