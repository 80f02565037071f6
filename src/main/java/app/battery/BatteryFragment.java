/*
 * Shows a battery screen whose wave, level text and remaining-time estimate follow
 * ACTION_BATTERY_CHANGED broadcasts, and runs an optimize sequence from its button. With
 * write-settings access, a click starts ScanTask, which kills background processes of packages
 * passing the AppIconHelper and AppInfoHelper filters on a worker thread and names each one in the
 * scan label. When it completes, CountdownTask's first tick turns off Bluetooth and lowers screen
 * brightness, and its next tick marks the button optimized, opens the optimize activity and stores
 * the resulting brightness. BrightnessTask and refreshButtonState compare live brightness and
 * Bluetooth state against that stored value to pick the button's look. Without access, the click
 * shows a dialog leading to the system write-settings screen, and a poller restarts the main
 * activity once access is granted.
 */
package app.battery;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.batterysaver.life.doctorbattery.saver.R;
import com.calmeren.app.data.mode.DialogModel;

import app.battery2.AppIconHelper;
import app.battery2.AppInfoHelper;
import app.battery2.PermissionUtils;
import app.battery2.PrefsUtils;
import app.battery2.ScreenMetrics;
import app.callback.PermissionCallback;
import app.event.ChargingEvent;
import app.permission.WriteSettingsRequester;
import app.promo.SystemDialog;
import app.rx.SchedulerProvider;
import app.rxandroid.MainScheduler;
import app.ui.base.ActivityStack;
import app.ui.binding.BatteryStatusBindingBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pribeno.solution.com.superspeed.activity.MainNewMainActivity;
import pribeno.solution.com.superspeed.base.BaseFragment;
import pribeno.solution.com.superspeed.bean.ChangeBattery;
import pribeno.solution.com.superspeed.bean.TaskInfo;
import pribeno.solution.com.superspeed.manager.ProcessManager;
import pribeno.solution.com.superspeed.ui.batery.optimize.BatteryOptimizeNewActivity;
import pribeno.solution.com.superspeed.ui.splash.SplashActivity;
import pribeno.solution.com.superspeed.widget.snowingview.utils.RandomUtil;

public class BatteryFragment extends BaseFragment<BatteryStatusBindingBase> {

    /**
     * Raw EXTRA_LEVEL from the last broadcast whose level differed from this value; it starts at
     * 0, so a first broadcast with a nonzero level updates the views.
     */
    private int batteryLevel;
    /**
     * Estimated remaining time in milliseconds, shown as hours and minutes by displayTime.
     */
    private long timeOptimize;
    /**
     * Guards the sticky ChargingEvent so it is posted once per initData call.
     */
    private boolean chargingNotified;
    /**
     * Set after the first estimate is written to time.battery.optimize and never cleared, so later
     * level changes in the same instance keep the stored base.
     */
    private boolean timeSaved;
    /**
     * Level scaled to 0..100; passed to the optimize activity and saved as the last optimized
     * level.
     */
    private int batteryPercentage;
    private ActivityManager activityManager;
    private WriteSettingsRequester writeSettingsRequester;
    private long lastClickTime;
    private BrightnessTask brightnessTask;
    private CountdownTask countdownTask;
    /**
     * Counts CountdownTask runs: 0 does the Bluetooth and brightness step, 1 or more ends the
     * countdown.
     */
    private int countdownTicks;
    private Timer countdownTimer;
    /**
     * Created up front so startScan and onDestroyView can cancel it before startBrightnessTimer
     * has run; a cancelled Timer cannot schedule again, which is why startBrightnessTimer builds a
     * new one.
     */
    private Timer brightnessTimer = new Timer();
    private PackageManager packageManager;
    /**
     * Seconds of estimate per level unit, drawn once between 480 and 660 and kept in preferences
     * so the estimate stays the same across launches.
     */
    private long rangeTime;

    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts can arrive while the fragment has no activity or it is closing; touching
            // the binding then would fail.
            if (context == null || getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            //level is between 0 and scale
            final int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

            // Repeat broadcasts that carry the same level, such as those sent for voltage or
            // temperature changes, do nothing here.
            if (level != batteryLevel) {
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // Example: level 37 with scale 50 gives round(74.0) = 74.
                batteryPercentage = Math.round(100.0f * (float) level / scale);

                if (batteryLevel != level && getActivity() != null && !getActivity().isFinishing()) {
                    batteryLevel = level;

                    // The wave is capped at 92 once the level reaches 96: a level of 98 draws 92,
                    // a level of 80 draws 80.
                    binding.waveView.setWaveHeightPercent(batteryLevel >= 96 ? 92 : (float) level);
                    binding.waveView.start();

                    if (!chargingNotified) {
                        chargingNotified = true;
                        // Posted sticky so subscribers registered later still receive it;
                        // onDestroyView clears sticky events again.
                        EventBus.getDefault().postSticky(new ChargingEvent());
                    }
                }

                // The receiver runs on the main thread, so runOnUiThread runs the update at once.
                getActivity().runOnUiThread(() -> updateCountdown(level));
            }
        }

        private void updateCountdown(int level) {
            binding.tvLivePin.setText(String.valueOf(batteryLevel));
            // rangeTime is a long, so the product stays in long range. Example: rangeTime 600 and
            // level 50 give 30,000,000 ms, shown as 08:20.
            timeOptimize = rangeTime * level * 1000;
            if (!timeSaved) {
                timeSaved = true;
                PrefsUtils.putLong(getActivity(), "time.battery.optimize", timeOptimize);
            }

            // A nonzero value is a minute offset added to the stored base instead of the fresh
            // product. Example: base 30,000,000 ms and offset 15 give 30,900,000 ms, shown as
            // 08:35.
            int mode = PrefsUtils.getInt(getActivity(), "time.change.battery.optimize");
            if (mode != 0) {
                timeOptimize = PrefsUtils.getLong(getActivity(), "time.battery.optimize");
                timeOptimize += mode * 60 * 1000;
            }
            displayTime(timeOptimize);
        }
    };

    /**
     * Called from onProgressUpdate, which can run after the fragment has lost its view or
     * activity, so each guard returns before getString or the binding is touched.
     */
    private void showScanningTask(TaskInfo t) {
        if (isDestroyed) {
            return;
        }

        if (isDetached()) {
            return;
        }

        if (!isAdded()) {
            return;
        }

        if (getActivity() == null) {
            return;
        }
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        String labelScanning = getString(R.string.pc_scanning);
        String description = t.getTitle();
        binding.tvScan.setText(labelScanning + " : " + description);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_battery_v1;
    }


    @Override
    protected void initData() {
        // Reset so each new view posts its own ChargingEvent on the first level change.
        chargingNotified = false;
        // Arguments holding KEY_CHARGING start the scan right away, without a button click.
        if (getArguments() != null && getArguments().containsKey("KEY_CHARGING")) {
            startScan();
        }

        rangeTime = PrefsUtils.getLong(getActivity(), "time.range.battery.optimize");
        // A stored 0 counts as no value, so a new random range is drawn and saved.
        if (rangeTime == 0) {
            rangeTime = RandomUtil.nextInt(480, 660);
            PrefsUtils.putLong(getActivity(), "time.range.battery.optimize", rangeTime);
        }
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state to
        // onReceive at once, which fills the views without waiting for a change.
        getActivity().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // Sizes scale from a 1080 x 2218 reference. Multiplying before dividing keeps integer
        // precision: a screen height of 1920 gives 1920 * 450 / 2218 = 389 px.
        binding.itemOptimize.getLayoutParams().height = ScreenMetrics.getScreenHeight(getContext()) * 450 / 2218;
        binding.itemOptimize.getLayoutParams().width = ScreenMetrics.getScreenWidth(getContext()) * 220 / 1080;
        binding.waveView.getLayoutParams().height = ScreenMetrics.getScreenHeight(getContext()) * 386 / 2218;

        // Without access the button shows the fast-charging prompt; with access, BrightnessTask
        // keeps it in step with the device state.
        if (!PermissionUtils.canWriteSettings(getActivity())) {
            binding.ivOptimized.setVisibility(View.INVISIBLE);
            binding.tvOptimized.setText(getString(R.string.label_fast_charging));
            binding.optimize.setBackgroundResource(R.drawable.bg_button_batter_home_x);
        } else {
            startBrightnessTimer();
        }
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        binding.optimize.setOnClickListener(this::onOptimizeClick);
        setScanVisible(true);
    }

    /**
     * true shows the battery block and removes the charging item from layout; false hides the
     * battery block but keeps its space, and shows the charging item.
     */
    public void setScanVisible(boolean visible) {
        binding.llBattery.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        binding.itemCharging.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void onWaveFinished() {


    }


    /**
     * Clears the saved estimate and minute offset so the next view computes a fresh base, then
     * stops the receiver and both timers before the binding goes away.
     */
    @Override
    public void onDestroyView() {
        try {
            if (getActivity() != null && !getActivity().isFinishing()) {
                PrefsUtils.putLong(getActivity(), "time.battery.optimize", 0);
                PrefsUtils.putInt(getActivity(), "time.change.battery.optimize", 0);
                if (batteryReceiver != null) {
                    getActivity().unregisterReceiver(batteryReceiver);

                }

                // Removes every sticky event on the default bus, including ChargingEvent and any
                // pending ChangeBattery.
                EventBus.getDefault().removeAllStickyEvents();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cancelling stops future runs; a run already in progress still finishes.
        if (countdownTimer != null) {
            countdownTimer.cancel();

        }

        if (brightnessTimer != null) {
            brightnessTimer.cancel();

        }

        if (countdownTask != null) {
            countdownTask.cancel();

        }

        if (brightnessTask != null) {
            brightnessTask.cancel();

        }

        super.onDestroyView();
    }

    @Override
    public void onDetach() {


        try {
            if (writeSettingsRequester != null) {
                writeSettingsRequester.stop();

            }
            // If onDestroyView already unregistered the receiver, this call throws
            // IllegalArgumentException, which the catch absorbs.
            if (batteryReceiver != null) {
                getActivity().unregisterReceiver(batteryReceiver);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the button when the user returns, for example from the system settings screen.
        refreshButtonState();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart delivers any sticky ChangeBattery on each start; it is
        // unregistered in onStop.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Kills background processes on a worker thread, reports each killed app through
     * onProgressUpdate, and starts the countdown in onPostExecute.
     */
    private class ScanTask extends AsyncTask<Void, TaskInfo, Void> {


        @SuppressLint("WrongConstant")
        private ScanTask() {
            // The constructor runs on the thread that creates the task, so these outer fields are
            // set before doInBackground reads them.
            packageManager = getActivity().getPackageManager();
            activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        }
        @SuppressLint("WrongConstant")
        @Override
        public Void doInBackground(Void... voids) {


            // cancel(true) only marks the task, so each check also returns. onCancelled then runs
            // instead of onPostExecute, and the countdown does not start.
            if (getActivity() == null) {
                cancel(true);
                return null;
            }
            if (getActivity() != null && getActivity().isFinishing()) {
                cancel(true);
                return null;
            }

            if (isDestroyed) {
                cancel(true);
                return null;
            }

            ActivityManager mActivityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> listServices = mActivityManager.getRunningAppProcesses();
            List<String> list = new ArrayList<>();
            // The source of package names depends on the SDK level: running app processes up to
            // Lollipop, running services below Oreo, installed packages with services from Oreo
            // on.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                //Loop over the running app processes

                for (ActivityManager.RunningAppProcessInfo runInfo : listServices) {

                    try {
                        if (packageManager == null) {
                            return null;
                        }
                        if (getActivity() == null) {
                            cancel(true);
                            return null;
                        }
                        if (getActivity() != null && getActivity().isFinishing()) {
                            cancel(true);
                            return null;
                        }

                        if (isDestroyed) {
                            cancel(true);
                            return null;
                        }

                        String label = runInfo.processName;
                        ApplicationInfo app = packageManager.getApplicationInfo(label, 0);
                        if (app == null) continue;
                        // Skips any process whose name contains this app's own package name.
                        if (!label.contains(getActivity().getPackageName())

                                && AppIconHelper.isUserInstalled(app)) {
                            String packageName = app.packageName;
                            if (packageName != null && AppInfoHelper.isSafeToClean(packageName)) {

                                TaskInfo taskInfo = new TaskInfo(getActivity(), app);

                                activityManager.killBackgroundProcesses(taskInfo.getAppinfo().packageName);
                                // Each app is published, then the thread sleeps 150 ms so the
                                // label shows it briefly; 20 matching apps take at least 3
                                // seconds.
                                publishProgress(taskInfo);
                                try {
                                    Thread.sleep(150);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }

                        }


                    } catch (Exception e) {
                    }
                }


            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

                List<ActivityManager.RunningServiceInfo> processes = mActivityManager.getRunningServices(Integer.MAX_VALUE);
                for (ActivityManager.RunningServiceInfo runInfo : processes) {

                    try {
                        if (packageManager == null) {
                            return null;
                        }
                        // getPackageInfo throws for unknown names; the empty catch skips that
                        // service and goes on with the next.
                        PackageInfo packInfo = packageManager.getPackageInfo(runInfo.service.getPackageName(),
                                PackageManager.GET_ACTIVITIES);
                        if (packInfo == null) {
                            continue;
                        }
                        if (packInfo.packageName == null) {
                            continue;
                        }
                        ApplicationInfo app = packageManager.getApplicationInfo(packInfo.packageName, 0);
                        if (app == null) continue;
                        if (!packInfo.packageName.contains(getActivity().getPackageName())

                                && AppIconHelper.isUserInstalled(app)) {
                            String packageName = packInfo.packageName;
                            if (packageName != null && AppInfoHelper.isSafeToClean(packageName)) {
                                if (getActivity() == null) {
                                    cancel(true);
                                    return null;
                                }
                                if (getActivity() != null && getActivity().isFinishing()) {
                                    cancel(true);
                                    return null;
                                }

                                if (isDestroyed) {
                                    cancel(true);
                                    return null;
                                }

                                TaskInfo taskInfo = new TaskInfo(getActivity(), app);

                                activityManager.killBackgroundProcesses(taskInfo.getAppinfo().packageName);
                                getActivity().getPackageManager().getApplicationIcon(taskInfo.getPackageName());
                                publishProgress(taskInfo);
                                try {
                                    Thread.sleep(150);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                    } catch (Exception e) {
                    }
                }
            } else {

                final List<PackageInfo> installedPackages = getActivity().getPackageManager().getInstalledPackages(21375);

                for (PackageInfo installedPackage : installedPackages) {
                    ApplicationInfo app = null;
                    if (packageManager == null) {
                        return null;
                    }
                    if (installedPackage == null) continue;

                    try {
                        app = packageManager.getApplicationInfo(installedPackage.packageName, 0);
                        String packageName = installedPackage.packageName;


                        if (packageName == null || app == null) {
                            continue;
                        }
                        // Packages declaring no services are skipped.
                        ServiceInfo[] serviceInfos = installedPackage.services;
                        if (serviceInfos != null) {
                            if (serviceInfos != null && serviceInfos.length > 0) {
                                if (!packageName.contains(getActivity().getPackageName())
                                        && AppIconHelper.isUserInstalled(app)

                                        && AppInfoHelper.isSafeToClean(installedPackage.packageName)) {

                                    if (getActivity() == null) {
                                        cancel(true);
                                        // break leaves the loop and reaches return null; because
                                        // the task is cancelled, onCancelled runs instead of
                                        // onPostExecute.
                                        break;
                                    } else if (getActivity() != null && getActivity().isFinishing()) {
                                        cancel(true);
                                        break;

                                    } else if (isDestroyed) {
                                        cancel(true);
                                        break;

                                    } else {


                                        TaskInfo taskInfo = new TaskInfo(getActivity(), app);

                                        activityManager.killBackgroundProcesses(taskInfo.getAppinfo().packageName);
                                        publishProgress(taskInfo);
                                        try {
                                            Thread.sleep(150);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }


                                }


                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }
            return null;
        }

        @Override
        public void onProgressUpdate(TaskInfo... values) {
            if (getActivity() == null) {
                return;
            }
            if (getActivity() != null && getActivity().isFinishing()) {
                return;
            }

            if (isDestroyed) {

                return;
            }

            if (isDetached()) {
                return;
            }
            if (values != null) {

                // publishProgress is called with one TaskInfo each time, so only the first element
                // is read.
                showScanningTask(values[0]);
            }

            super.onProgressUpdate(values);
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (getActivity() == null) {
                return;
            }
            if (getActivity() != null && getActivity().isFinishing()) {
                return;
            }
            if (isDestroyed) {

                return;
            }

            if (isDetached()) {
                return;
            }

            // The countdown starts only while the fragment still has its activity and view.
            startCountdown();


        }


    }

    /**
     * Cancels the brightness timer first so its periodic check cannot reset the button while the
     * scan runs; startCountdown's last step starts it again.
     */
    private void startScan() {
        if (brightnessTimer != null) {
            brightnessTimer.cancel();
        }

        if (brightnessTask != null) {
            brightnessTask.cancel();
        }

        binding.tvScan.setText("Scaning...");
        setScanVisible(false);
        binding.imageRotate.setSpeed(true);
        // onWaveFinished is empty, so the rotation end callback does nothing.
        binding.imageRotate.start(this::onWaveFinished);

        new ScanTask().execute();
    }

    /**
     * Handles ChangeBattery events: rebuilds the time from the stored base plus the minute offset
     * instead of recomputing from the level, and redraws the wave with the same 92 cap as the
     * receiver.
     */
    private void updateChargingUi() {
        timeOptimize = PrefsUtils.getLong(getActivity(), "time.battery.optimize");
        int mode = PrefsUtils.getInt(getActivity(), "time.change.battery.optimize");
        displayTime(timeOptimize + mode * 60 * 1000);
        binding.waveView.setWaveHeightPercent(batteryLevel < 96 ? batteryLevel : 92);
    }

    private void onOptimizeClick(View view) {
        final long current = System.currentTimeMillis();
        // Clicks within one second of the last accepted click are dropped: an accepted click at
        // 10,000 ms drops one at 10,800 ms and accepts one at 11,001 ms.
        if (current - lastClickTime > 1000) {
            lastClickTime = current;
            checkPermissionAndScan();
        }
    }

    private DialogModel createOptimizeDialog() {
        return new DialogModel(
                getString(R.string.label_optimize_title),
                getString(R.string.label_optimize_content),
                "Accept",
                "Cancel",
                1,
                true
        );
    }

    /**
     * Without write-settings access, the scan cannot change brightness, so a dialog offers the
     * settings screen instead; confirming calls requestWriteSettings.
     */
    private void checkPermissionAndScan() {
        if (!PermissionUtils.canWriteSettings(getActivity())) {
            getDialogManager().showDialog(SystemDialog.newInstance(new PermissionCallback() {
                @Override
                public void onConfirm() {
                    requestWriteSettings();
                }

                @Override
                public void onCancel() {
                }
            }, createOptimizeDialog()), null);
            return;
        }

        startScan();
    }

    private void startBrightnessTimer() {

        if (brightnessTimer != null) {
            brightnessTimer.cancel();
        }

        if (brightnessTask != null) {
            brightnessTask.cancel();
        }

        brightnessTimer = new Timer();
        brightnessTask = new BrightnessTask();


        // First run one second after scheduling, then once per second.
        brightnessTimer.scheduleAtFixedRate(brightnessTask, 1 * 1000, 1 * 1000);
    }

    @SuppressLint("CheckResult")
    private void startCountdown() {
        // The last observeOn makes onProcessesKilled run on the main thread.
        ProcessManager.getInstance().killAllBatteryRunningAppObservable().observeOn(SchedulerProvider.io()).observeOn(MainScheduler.main()).subscribe(this::onProcessesKilled);

        countdownTicks = 0;
        countdownTimer = new Timer();
        countdownTask = new CountdownTask();
        // The first tick runs after 500 ms and the second at 2,500 ms, which ends the countdown.
        countdownTimer.scheduleAtFixedRate(countdownTask, 500, 2 * 1000);
    }

    private void refreshButtonState() {
        if (getActivity() == null) {
            return;
        }
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }

        if (isDestroyed) {
            return;
        }

        if (isDetached()) {
            return;
        }
        // Without access the button keeps the state initData gave it.
        if (!PermissionUtils.canWriteSettings(getActivity())) return;

        int curBrightnessValue = Settings.System.getInt(
                getActivity().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, -1);
        final int dimmedBrightness = PrefsUtils.getInt(getContext(), "brightness");
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // Optimized only when the current brightness equals the value saved after the last run and
        // Bluetooth is off or absent. Example: saved 20, current 20, Bluetooth off shows
        // Optimized; raising brightness to 120 brings back the fast-charging button.
        if (curBrightnessValue == dimmedBrightness && (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled())) {
            binding.tvOptimized.setText("Optimized");
            binding.optimize.setBackgroundResource(R.drawable.bg_button_batter_home);
            binding.ivOptimized.setVisibility(View.VISIBLE);
            binding.optimize.setEnabled(false);
        } else {
            binding.tvOptimized.setText(getString(R.string.label_fast_charging));
            binding.optimize.setBackgroundResource(R.drawable.bg_button_batter_home_x);
            binding.ivOptimized.setVisibility(View.GONE);
            binding.optimize.setEnabled(true);
        }
    }

    private void onProcessesKilled(Long o) throws Exception {


    }

    private void onCountdownReset() {


    }

    /**
     * Drops seconds and splits into zero-padded hours and minutes: 3,725,000 ms is 3,725 s, shown
     * as 01 and 02. Hours above 99 show three digits.
     */
    private void displayTime(long times) {

        times /= 1000;
        int hour = (int) (times / 3600);
        int min = (int) ((times % 3600) / 60);
        String sHour = (hour < 10 ? "0" : "") + hour;
        String sMin = (min < 10 ? "0" : "") + min;

        binding.tvHour.setText(sHour);
        binding.tvMin.setText(sMin);

    }

    /**
     * commit writes synchronously to the SETTINGS preferences file; its boolean result is not
     * checked.
     */
    public static void saveInt(String key, int value, Context context) {
        SharedPreferences settings;


        settings = context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void saveFloat(String key, float value, Context context) {

        SharedPreferences settings;


        settings = context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        editor.putFloat(key, value);
        editor.commit();
    }


    /**
     * Saves the current brightness mode and value under the STATE_ keys, then writes one tenth of
     * the current brightness.
     */
    public void dimScreen(int brightness) {
        try {
            int brightnessMode = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
            saveInt("STATE_BRIGHTNESS_MODE", brightnessMode, getActivity());

            float brightnessFloat = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            saveFloat("STATE_REDUCE_BRIGHTNESS", brightnessFloat * 1.0f, getActivity());
            // Switches to manual mode so the written value is not overridden by automatic
            // brightness.
            Settings.System.putInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            // Integer cast truncates: 200 becomes 20, 15 becomes 1.
            Settings.System.putInt(getActivity().getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, (int) (brightnessFloat / 10.0f));


            System.out.println("DKMM:" + (int) (brightnessFloat / 10.0f));
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the system write-settings screen for this package on Marshmallow and later, then
     * starts a poller that calls returnToMain; the poller, not the activity result, reacts to the
     * grant.
     */
    public void requestWriteSettings() {
        if (PermissionUtils.canWriteSettings(getActivity())) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(getActivity())) {
                String packageName = getActivity().getPackageName();
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + packageName));
                startActivityForResult(intent, 5000);
            }
        }

        // Stops any earlier poller so only one calls returnToMain.
        if (writeSettingsRequester != null) {
            writeSettingsRequester.stop();
        }
        writeSettingsRequester = new WriteSettingsRequester();
        writeSettingsRequester.setCallback(this::returnToMain).setInterval(1000).start(getActivity());


    }

    /**
     * Does nothing until access is granted; then it finishes every activity on the stack and
     * restarts the main activity with KEY_CHARGING, so the flow can resume from a clean task.
     */
    private void returnToMain(String typeApps) {
        if (PermissionUtils.canWriteSettings(getActivity())) {
            ActivityStack.finishAll();

            if (writeSettingsRequester != null) {
                writeSettingsRequester.stop();
            }
            writeSettingsRequester = null;


            Intent intent = new Intent(getActivity(), MainNewMainActivity.class);
            intent.putExtra("KEY_CHARGING", true);
            intent.putExtra("KEY_IN_APP_OPEN", true);
            intent.putExtra(SplashActivity.class.getName(), SplashActivity.class.getName());
            getActivity().startActivity(intent);
            getActivity().finishAffinity();
        }
    }

    /**
     * Sticky, so a ChangeBattery posted before onStart is still delivered on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void changeBattery(ChangeBattery event) {
        if (event == null || getActivity() == null || getActivity().isFinishing() || isDetached()) {
            return;
        }

        getActivity().runOnUiThread(this::updateChargingUi);
    }

    /**
     * Runs once per second while idle and only ever switches the button back to its unoptimized
     * look; refreshButtonState and CountdownTask set the optimized look.
     */
    public class BrightnessTask extends TimerTask {

        public void run() {
            // cancel stops future runs only, so each check also returns before the UI update.
            if (getActivity() == null) {
                cancel();
                return;
            }
            if (getActivity() != null && getActivity().isFinishing()) {
                cancel();
                return;
            }
            if (isDestroyed) {
                cancel();
                return;
            }

            getActivity().runOnUiThread(this::updateBrightnessUi);
        }


        private void updateBrightnessUi() {
            if (getActivity() == null) {
                return;
            }
            if (getActivity().getContentResolver() == null) {
                return;
            }
            // -1 is used when the setting is missing, which never equals a saved brightness of 0
            // or more.
            int curBrightnessValue = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
            final int dimmedBrightness = PrefsUtils.getInt(getContext(), "brightness");

            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            System.out.println("DKMM_UpdateBrightnessTask" + curBrightnessValue + "x" + dimmedBrightness);
            if (curBrightnessValue != dimmedBrightness || (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled())) {
                binding.optimize.setBackgroundResource(R.drawable.bg_button_batter_home_x);
                binding.ivOptimized.setVisibility(View.GONE);
                binding.tvOptimized.setText(getString(R.string.label_fast_charging));
                binding.optimize.setEnabled(true);
            }
            System.gc();
        }
    }

    /**
     * Runs every two seconds after scan completion; the first run applies the power changes and
     * the next one finishes the optimize step.
     */
    public class CountdownTask extends TimerTask {


        public void run() {
            if (getActivity() != null && getActivity().isFinishing()) {
                cancel();
            }

            getActivity().runOnUiThread(this::updateCountdownUi);
        }

        private void updateCountdownUi() {
            String labelScan = "";

            // First tick: turns Bluetooth off and dims the screen.
            if (countdownTicks == 0) {
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                    mBluetoothAdapter.disable();
                }

                int brightnessValueCurrent = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);


                // Keeps 10 percent with integer math: 200 gives 200 - 180 = 20, 15 gives 15 - 13 =
                // 2; a missing setting gives -1 - 0 = -1, which becomes 10.
                int brightreduce = (brightnessValueCurrent - (brightnessValueCurrent * 90) / 100);

                if (brightreduce < 0) {
                    brightreduce = 10;
                }
                dimScreen(brightreduce);
                onCountdownReset();
                labelScan += "Off bluetooth && Reduce 90% of current screen brightness...";
            }

            // On later ticks labelScan stays empty, which clears the scan label.
            binding.tvScan.setText(labelScan);

            if (countdownTicks >= 1) {

                // Cancels the timer so no third tick runs.
                if (countdownTimer != null) countdownTimer.cancel();
                if (countdownTask != null) countdownTask.cancel();

                if (getActivity() != null && !getActivity().isFinishing()) {
                    cancel();
                    // Posted to the main queue, so it runs after this tick returns and
                    // countdownTicks has been incremented.
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            binding.imageRotate.stop();
                            binding.optimize.setBackgroundResource(R.drawable.bg_button_batter_home);
                            binding.ivOptimized.setVisibility(View.VISIBLE);
                            binding.tvOptimized.setText("Optimized");
                            binding.optimize.setEnabled(false);
                            openOptimizeActivity();
                            setScanVisible(true);
                            int curBrightnessValue = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
                            System.out.println("DKMM_brightness" + curBrightnessValue);
                            // Saves the brightness as it is after dimming, the value that
                            // refreshButtonState and BrightnessTask compare against later.
                            PrefsUtils.putInt(getActivity(), "brightness", curBrightnessValue);

                            startBrightnessTimer();
                        }
                    });
                }
            }
            countdownTicks = countdownTicks + 1;
        }
    }

    /**
     * Tells the optimize activity whether this run follows closely on the previous one, and
     * records this run's time and level.
     */
    @TargetApi(21)
    private void openOptimizeActivity() {
        int times = 2;
        long timeChecker = PrefsUtils.getLong(getActivity(), "activities.preferences.lastTimeOptimized");

        Intent intent = new Intent(getActivity(), BatteryOptimizeNewActivity.class);
        intent.putExtra("activities.extras.batteryPercentage", batteryPercentage);
        intent.putExtra("KEY_IN_APP_OPEN", true);

        // times is 1 when at least 10 seconds have passed since the last run, else 2: a run 4 s
        // after the previous one sends 2, a run 12 s after sends 1.
        if (System.currentTimeMillis() - timeChecker >= 10 * 1000) {
            times = 1;
        }

        intent.putExtra("activities.extras.times", times);
        intent.putExtra("activities.extras.batteryPercentage.done", true);
        getActivity().startActivity(intent);

        // Written after the activity starts, so the next call compares against this run.
        PrefsUtils.putLong(getActivity(), "activities.preferences.lastTimeOptimized", System.currentTimeMillis());
        PrefsUtils.putInt(getActivity(), "activities.preferences.lastLevelOptimized", batteryPercentage);
    }
}
