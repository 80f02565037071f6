/*
 * Bound service that hands its clients a binder. Through the binder a client schedules one
 * AlarmModel, and each call does the work through a new NotificationHandler.
 */
package pribeno.solution.com.superspeed.alarm2;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import pribeno.solution.com.superspeed.alarm2.Model.AlarmModel;

/**
 * Bound by MainNewMainActivity to arm the reminder alarms it creates.
 */
public class AlarmService extends Service {
    private final MyBinder binder = new MyBinder();

    public class MyBinder extends Binder {
        /**
         * Uses the caller's context, not the service's, and runs on the caller's thread when
         * called in the same process.
         */
        public void setSingleAlarm(Context context, AlarmModel alarmModel) {
            new NotificationHandler(context, null).setSingleAlarm(context, alarmModel);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
