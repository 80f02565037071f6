/*
 * Runs a foreground service that listens for power connect and disconnect broadcasts.
 * registerPowerReceiver is shared with ChargingAppJobService, so the same receiver logic runs in
 * either host. The caller owns the returned receiver and must unregister it.
 */
package pribeno.solution.com.superspeed.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;

import dao.ChargingDao;

import pribeno.solution.com.superspeed.bean.ChargingModel;
import pribeno.solution.com.superspeed.ui.charging.LiveChargingMainActivity;

/**
 * Records each charging session in the "charging_battery_device" record: plugging in sets the
 * start time and level, unplugging the end time, and then the charging report opens when it is
 * switched on (active == 1).
 */
public class ChargingAppService extends Service {
    private BroadcastReceiver powerReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        // Notification id 113 differs from RemoveAppService's 112, so each service keeps its own
        // notification.
        RemoveAppService.startInForeground(this, 113);
        powerReceiver = registerPowerReceiver(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to re-create the service after it is killed, which
        // registers the receiver again in onCreate.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver does not outlive the service.
        unregisterReceiver(powerReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    static BroadcastReceiver registerPowerReceiver(Context context) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ChargingDao chargingDao = new ChargingDao(context);
                // All sessions share this one record, so each plug-in overwrites the previous
                // session's start values.
                ChargingModel chargingModel = chargingDao.getChargingModel("charging_battery_device");
                boolean exists = chargingModel != null;
                if (!exists) {
                    chargingModel = new ChargingModel();
                    chargingModel.title = "charging_battery_device";
                    // A record created for the first time starts with the report switched on.
                    chargingModel.active = 1;
                }
                boolean connected = Intent.ACTION_POWER_CONNECTED.equals(intent.getAction());
                if (connected) {
                    chargingModel.time_start = System.currentTimeMillis();
                    // Registering a null receiver just returns the current sticky battery
                    // broadcast, without keeping any registration.
                    Intent battery = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                    if (battery != null) {
                        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                        // Converts the level to a percent: level 45 on scale 50 gives 90. A
                        // missing scale counts as 100, and a scale of 0 or less keeps the raw
                        // level.
                        chargingModel.percentage_start = scale > 0 ? level * 100 / scale : level;
                    }
                } else {
                    // On disconnect only the end time changes, so the start values from the
                    // plug-in remain for the report.
                    chargingModel.time_end = System.currentTimeMillis();
                }
                if (exists) {
                    chargingDao.updateChargingModel(chargingModel);
                } else {
                    chargingDao.insert(chargingModel);
                }
                // The report opens only on disconnect. FLAG_ACTIVITY_NEW_TASK is needed because a
                // receiver's context is not an activity.
                if (!connected && chargingModel.active == 1) {
                    Intent report = new Intent(context, LiveChargingMainActivity.class);
                    report.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(report);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        // Registered on the given context, so the returned receiver must be unregistered on that
        // same context.
        context.registerReceiver(receiver, filter);
        return receiver;
    }
}
