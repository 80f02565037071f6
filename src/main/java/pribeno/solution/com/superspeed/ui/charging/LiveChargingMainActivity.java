/*
 * Shows the result of a stored charging session: its start and end times, the percent gained, a
 * FAST/MEDIUM/SLOW rating, and any minutes beyond an expected full charge. setupViews loads the
 * ChargingModel saved under "charging_battery_device", fills the time views and registers a
 * receiver for battery-changed broadcasts. That receiver fills the percent and rating from the
 * first broadcast it gets, and onDestroy unregisters it.
 */
package pribeno.solution.com.superspeed.ui.charging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.view.View;

import com.batterysaver.life.doctorbattery.saver.R;
import com.calmeren.app.widget.textview.TextViewApp;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import app.battery2.EmptyChecker;

import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.base.BaseFeatureActivity;
import pribeno.solution.com.superspeed.bean.ChargingModel;

import app.ui.binding.BatteryChargingBindingBase;

import dao.ChargingDao;

public class LiveChargingMainActivity extends BaseFeatureActivity<BatteryChargingBindingBase> {

    private BatteryReceiver batteryReceiver;
    private TextViewApp percentView;
    private ChargingModel chargingModel;
    private TextViewApp timeView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_charing;
    }

    private class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            // Level over scale as a percent, truncated: level 45 of scale 100 gives 45.
            int percentage = (int) (((float) level / (float) scale) * 100f);

            long remPer = percentage - chargingModel.percentage_start;

            // Fills in only while the percent view is still empty, so later broadcasts leave the
            // first reading as it is.
            if (EmptyChecker.isEmpty(percentView.getText())) {
                percentView.setText(String.valueOf(Math.abs(remPer)) + "%");
                if (remPer == 0) {
                    binding.statusBattery.setText("SLOW");
                } else {
                    // Whole minutes of the session per percent gained
                    float remTime = (float) ((chargingModel.time_end - chargingModel.time_start) / 60000L) / Math.abs(remPer);

                    String status = "SLOW";
                    // Example: 25 minutes over 10 percent gives 2.5, which is MEDIUM; 20 minutes
                    // gives 2.0 (FAST) and 30 gives 3.0 (SLOW). Session minutes are truncated
                    // first, so 25.9 minutes counts as 25.
                    if (remTime <= 2.4F) {
                        status = "FAST";
                    } else if (remTime >= 3) {
                        status = "SLOW";
                    } else {
                        status = "MEDIUM";
                    }

                    binding.statusBattery.setText(status);
                }
            }
        }
    }

    @Override
    protected void setupViews() {
        // Orientation is left unspecified on API level 26 only and locked to portrait on every
        // other level.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // If any step in this block throws, for example on a missing model, the rest is skipped
        // and the receiver is never registered. onDestroy allows for that by checking it for null.
        try {
            ((AdsNativeView) findViewById(R.id.adsOne)).loadAds();
            canGoBack = true;
            ChargingDao chargingDao = new ChargingDao(this);
            chargingModel = chargingDao.getChargingModel("charging_battery_device");
            percentView = findViewById(R.id.percentBatteryChanged);
            timeView = findViewById(R.id.timeChargingStatus);
            timeView.setText(formatTime(chargingModel.time_start) + " - " + formatTime(chargingModel.time_end));
            // Expected full-charge time at three minutes per percent
            long timeChargingOver = 3L * (1000 * 60) * (100 - chargingModel.percentage_start);
            // Example: a session starting at 40 percent expects 3 × 60000 ms × 60 = 180 minutes. A
            // 200-minute session leaves 20 and shows "20 min"; a shorter one shows nothing.
            long timeRem = chargingModel.time_end - (chargingModel.time_start + timeChargingOver);
            if (timeRem > 0) {
                binding.timeOver.setText(String.valueOf(timeRem / (1000 * 60)) + " min");
            }

            batteryReceiver = new BatteryReceiver();

            IntentFilter filterConnected = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

            // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current battery state
            // right after registering, not only on the next change.
            registerReceiver(batteryReceiver, filterConnected);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These listeners are set outside the try block, so back and settings work even if the
        // setup above failed.
        binding.back.setOnClickListener(view -> onBackClicked(view));
        binding.setting.setOnClickListener(view -> onReportClicked(view));
    }

    private String formatTime(long timeMillis) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(timeMillis);
        // Formats as 24-hour hours and minutes in the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        return simpleDateFormat.format(calendar.getTime());
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onReportClicked(View view) {
        startActivity(new Intent(this, SettingReportMainActivity.class));
    }

    @Override
    protected void onDestroy() {
        try {
            if (batteryReceiver != null) {
                unregisterReceiver(batteryReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
