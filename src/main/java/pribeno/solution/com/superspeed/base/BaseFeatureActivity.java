package pribeno.solution.com.superspeed.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.battery2.PrefsUtils;

import helpers.AnalyticsUtils;

import info.SystemInfo;

import pribeno.solution.com.superspeed.alarm2.Model.AlarmModel;
import pribeno.solution.com.superspeed.alarm2.Model.NotifyItem;
import pribeno.solution.com.superspeed.alarm2.Model.NotifyResponse;
import pribeno.solution.com.superspeed.alarm2.MyAlarmDataBase;
import pribeno.solution.com.superspeed.alarm2.NotificationHandler;

/**
 * Base of the feature screens: back is ignored while canGoBack is false, which the screens set
 * while a clean runs.
 */
public abstract class BaseFeatureActivity<T extends ViewDataBinding> extends BaseActivity<T> {
    protected boolean canGoBack = true;

    @Override
    public void onBackPressed() {
        if (canGoBack) {
            super.onBackPressed();
        }
    }

    /**
     * Records that a feature ("cpu_cooler", "junk_file", "battery_save", "phone_booster") was
     * used, with the screen it was used from.
     */
    public void logEvent(Activity activity, String feature) {
        AnalyticsUtils.logEvent(activity, feature, activity.getClass().getSimpleName());
    }

    /**
     * The screens of this base show no loading view while a request runs.
     */
    public void hideLoading(Activity activity) {
    }

    /**
     * The launch extras carry nothing that the base acts on.
     */
    public void handleLaunchData(SystemInfo systemInfo, Bundle extras) {
    }

    public void saveToken(String token) {
        PrefsUtils.putString(this, "KEY_TOKEN", token);
    }

    /**
     * Shows the remove-ads entry until the purchase is made; a tap starts the purchase.
     */
    public void initInAppBilling(View container) {
        container.setVisibility(TextUtils.isEmpty(PrefsUtils.getString2(this, "key_remove_ads")) ? View.VISIBLE : View.GONE);
        container.setOnClickListener(v -> purchaseItem(null));
    }

    /**
     * Takes the texts and offset of each stored alarm from the server's item of the same type, then
     * arms it again.
     */
    public void scheduleAlarms(Context context, List<AlarmModel> alarms, NotifyResponse response) {
        MyAlarmDataBase alarmDataBase = new MyAlarmDataBase(context);
        NotificationHandler notificationHandler = new NotificationHandler(context, null);
        for (AlarmModel alarm : alarms) {
            if (response != null && response.list != null) {
                for (NotifyItem item : response.list) {
                    if (TextUtils.equals(item.type, alarm.getTitle())) {
                        alarm.setTitleContent(item.title);
                        alarm.setStrButton(item.getTextButton());
                        alarm.setMessage(item.message);
                        alarm.setTimeOffset(item.offset_time_show_notify);
                        alarmDataBase.updateAlarm(alarm);
                    }
                }
            }
            notificationHandler.setSingleAlarm(context, alarm);
        }
    }
}
