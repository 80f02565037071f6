package pribeno.solution.com.superspeed.alarm2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import pribeno.solution.com.superspeed.alarm2.Model.AlarmModel;

/**
 * A fired alarm carries its id under NotificationHandler.ID_FLAG and is turned into a
 * notification. Without it (after a reboot) every stored alarm is armed again.
 */
public class MyAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getStringExtra(NotificationHandler.ID_FLAG) != null) {
            new NotificationHandler(context, intent).addNotify();
        } else {
            NotificationHandler handler = new NotificationHandler(context, null);
            for (AlarmModel alarmModel : new MyAlarmDataBase(context).getAllAlarms()) {
                handler.setSingleAlarm(context, alarmModel);
            }
        }
    }
}
