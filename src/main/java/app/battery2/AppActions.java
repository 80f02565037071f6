/*
 * Starts outward intents from an activity: sharing the app, opening a "more apps" link and rating
 * it in the store. Sharing and the more-apps link read the AdsResponse that PrefsUtils stores as
 * JSON under the class's full name. If nothing has been stored, both do nothing, so that object
 * must be saved first. Rating needs no stored data and builds its store link from fixed text and
 * the package name.
 */
package app.battery2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.util.ActivityBase;

import com.calmeren.app.data.mode.AdsResponse;
import com.batterysaver.life.doctorbattery.saver.R;

public class AppActions extends ActivityBase {

    public static void shareApp(Activity activity) {
        try {
            // A null result means no ads data has been saved yet, and the share sheet is not
            // shown.
            AdsResponse adsRespone = PrefsUtils.getObject(activity, AdsResponse.class.getName(), AdsResponse.class);
            if (adsRespone != null) {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", activity.getResources().getString(R.string.app_name));
                // The share text is the txt_share_app format string with linkShare filled in as
                // its single argument.
                intent.putExtra("android.intent.extra.TEXT", String.format(activity.getResources().getString(com.batterysaver.life.doctorbattery.saver.R.string.txt_share_app), new Object[]{adsRespone.linkShare}));
                activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(com.batterysaver.life.doctorbattery.saver.R.string.txt_select_share_app)));
            }
        } catch (Throwable th) {
            // Any failure in reading, formatting or starting the chooser becomes a short toast
            // showing the throwable's message.
            Toast.makeText(activity, th.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public static void openMoreApps(Activity activity) {
        AdsResponse adsRespone = PrefsUtils.getObject(activity, AdsResponse.class.getName(), AdsResponse.class);
        if (adsRespone != null) {
            // An empty link is skipped. This call is not wrapped in a try, so a link that no
            // activity can handle throws ActivityNotFoundException to the caller.
            if (!EmptyChecker.isEmpty(adsRespone.linkMoreApps)) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(adsRespone.linkMoreApps));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                activity.startActivity(intent);
            }
        }
    }

    public static void rateApp(Activity activity) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.batterysaver.life.doctorbattery.saver"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // If no app handles the market: scheme, the web page for the running package is opened
            // instead.
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
