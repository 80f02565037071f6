/*
 * Main screen that places a battery fragment and a tools menu fragment in one container and runs
 * the app's start-up jobs. setupViews hands the launch extras to handleLaunchData on a worker
 * thread and adds the fragments. onAttachedToWindow may show an ad at once and, after its delay,
 * starts the background services, binds the alarm service and fetches the remote config. The
 * fetched config reaches handleNotifyResponse, which creates daily alarms from its items only when
 * the alarm database is empty; otherwise it passes the stored alarms to scheduleAlarms once ads
 * are ready. EventBus registration is tied to onStart and onStop, so sticky events reach this
 * screen only while it is started.
 */
package pribeno.solution.com.superspeed.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;

import com.batterysaver.life.doctorbattery.saver.R;
import com.calmeren.app.ads.AdManager;
import com.calmeren.app.data.mode.AdsResponse;
import com.calmeren.app.data.mode.VmbAppInfo;
import com.calmeren.app.data.network.BaseObserver;
import com.calmeren.app.ui.SettingAppActivity;

import dao.ChargingDao;

import drawer.ItemListener;
import drawer.MenuItem;

import app.ui.binding.MainBinding;

import db.AppDbHolder;

import helper.EventBusHelper;

import info.SystemInfo;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import model.UserInfo;

import app.notification.FlashlightNotification;
import app.promo.ExitDialog;
import app.promo.UpdateDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pribeno.solution.com.superspeed.alarm2.AlarmService;
import pribeno.solution.com.superspeed.alarm2.Model.AlarmModel;
import pribeno.solution.com.superspeed.alarm2.Model.NotifyItem;
import pribeno.solution.com.superspeed.alarm2.Model.NotifyResponse;
import pribeno.solution.com.superspeed.alarm2.MyAlarmDataBase;
import pribeno.solution.com.superspeed.api.VMApi;
import pribeno.solution.com.superspeed.base.BaseFeatureActivity;
import pribeno.solution.com.superspeed.bean.AdsShowModel;
import pribeno.solution.com.superspeed.bean.ChangeBattery;
import pribeno.solution.com.superspeed.bean.ChargingModel;
import pribeno.solution.com.superspeed.bean.FileApkModel;
import pribeno.solution.com.superspeed.bean.ListAppModel;
import pribeno.solution.com.superspeed.bean.MessageEvent;
import pribeno.solution.com.superspeed.permissions.Permissions;
import pribeno.solution.com.superspeed.permissions.PermissionCallback;
import pribeno.solution.com.superspeed.service.ChargingAppJobService;
import pribeno.solution.com.superspeed.service.ChargingAppService;
import pribeno.solution.com.superspeed.service.RemoveAppJobService;
import pribeno.solution.com.superspeed.service.RemoveAppService;
import pribeno.solution.com.superspeed.ui.menu.MenuDrawerFragment;
import pribeno.solution.com.superspeed.ui.splash.SplashActivity;

import tasks.AdsCallback;
import tasks.AdsLoader;
import tasks.TaskCallback;
import tasks.UiTask;

import util.RequestContext;

import app.battery.BatteryFragment;
import app.battery2.EmptyChecker;
import app.battery2.PrefsUtils;

/**
 * Hosts the fragments in flContent. Start-up work (services, alarms, token, config, update offer,
 * installed apps, charging record, ad preload, notification) runs 3.5 s after the window is
 * attached. Back offers the exit dialog.
 */
public class MainNewMainActivity extends BaseFeatureActivity<MainBinding> implements ItemListener<MenuItem>,
        ExitDialog.ExitListener, UpdateDialog.UpdateListener {
    /**
     * Set only when the binding made in startAlarmService connects. createAlarm schedules through
     * it only if it is non-null.
     */
    private AlarmService.MyBinder alarmBinder;
    private boolean serviceBound;
    /**
     * Read from KEY_SHOW_ADS_FROM_NOTIFY, which defaults to true, and cleared as soon as the ad is
     * shown.
     */
    private boolean showAdsFromNotify;

    /**
     * Non-null only after startAlarmService found no stored alarms and bound the service.
     * onDestroy unbinds only in that case.
     */
    public ServiceConnection serviceConnection = null;
    @Override
    public int getContainerId() {
        return R.id.flContent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_new;
    }

    @Override
    protected void setupViews() {
        // handleLaunchData runs on a worker thread while the fragment transaction below proceeds,
        // with no ordering between the two.
        new AsyncTask<Void, Void, Void>(){

            @Override
            protected Void doInBackground(Void... voids) {
                System.out.println("MainNewMainActivity_1");
                handleLaunchData(SystemInfo.getInstance(), getIntent().getExtras());
                return null;
            }
        }.execute();
        findViewById(R.id.setting).setOnClickListener(v -> {
            openPolicy(v);
        });
        initInAppBilling(binding.billingContainer);
        // The battery card gets the launch extras (KEY_CHARGING starts its scan), then the tools.
        BatteryFragment batteryFragment = new BatteryFragment();
        batteryFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.flContent, batteryFragment)
                .add(R.id.flContent, new MenuDrawerFragment()).commit();
    }

    /**
     * The tools list runs the chosen item's action itself.
     */
    @Override
    public void onItemSelected(MenuItem item, int position) {
    }

    private void refreshToken() {
        final String token = PrefsUtils.getString2(getApplicationContext(), "KEY_TOKEN");
        if (EmptyChecker.isEmpty(token)) return;
        final String needTrim = String.valueOf(17);
        // replaceAll treats "17" as a regex, which here matches the literal digits. For example,
        // "a17b17" becomes "ab"; since "ab17" differs from the original token, "ab" is saved. For
        // "ab17", the result "ab" plus "17" equals the original, so nothing is saved.
        String newToken = token.replaceAll(needTrim, "");
        // Save the token without "17" unless it only carried a single trailing "17"
        if (!(newToken + needTrim).equals(token)) {
            saveToken(newToken);
        }
    }

    /**
     * Returns null when the package is not found, so the nameApk built from it can be null.
     */
    private String getAppLabel(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo;
        String appName = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            appName = packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * Reads the stored UserInfo off the main thread, then requests the config with its user id and
     * country code, sending empty strings when there is no user. A response is cached under this
     * class's name and passed to handleNotifyResponse. Failures are ignored.
     */
    private void fetchConfig() {
        AdsLoader.loadInBackground(new TaskCallback<UserInfo>() {
            @Override
            public UserInfo doInBackground() {
                return AppDbHolder.getInstance(getApplicationContext()).getUserInfo();
            }

            @Override
            public void onResult(UserInfo userInfo) {
                VMApi.getConfigPhoneCleaner(userInfo == null ? "" : userInfo.userId,
                        userInfo == null ? "" : userInfo.countryCode,
                        new BaseObserver<NotifyResponse>() {
                            @Override
                            protected void onResponse(NotifyResponse o) {
                                PrefsUtils.putObject(MainNewMainActivity.this, MainNewMainActivity.class.getName(), o);
                                handleNotifyResponse(MainNewMainActivity.this, o);
                            }

                            @Override
                            protected void addDisposableManager(Disposable d) {
                            }

                            @Override
                            protected void onFailure() {
                            }
                        });
                // hideLoading runs as soon as the request has been issued, not when the response
                // arrives.
                hideLoading(MainNewMainActivity.this);
            }
        });

    }

    /**
     * Builds one FileApkModel per installed application, holding only its label and package name
     * with no file path. The list is stored in prefs under the ListAppModel class name.
     */
    private void loadInstalledApps(final Context context) {
        AdsLoader.loadInBackground(new TaskCallback<ListAppModel>() {
            @Override
            public ListAppModel doInBackground() {
                PackageManager packageManager = context.getPackageManager();
                List<ApplicationInfo> apkList = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
                ListAppModel listNewApp = new ListAppModel();
                listNewApp.list = new ArrayList<>();

                for (ApplicationInfo app : apkList) {
                    FileApkModel fileApkModel = new FileApkModel();
                    fileApkModel.nameApk = getAppLabel(context, app.packageName);
                    fileApkModel.packageName = app.packageName;
                    listNewApp.list.add(fileApkModel);
                }
                return listNewApp;
            }

            @Override
            public void onResult(ListAppModel listNewApp) {
                // The result is dropped if the activity is already finishing.
                if (context == null || isFinishing()) return;
                PrefsUtils.putObject(context, ListAppModel.class.getName(), listNewApp);
            }
        });
    }

    /**
     * Inserts the "charging_battery_device" row only once, with the current time as its start and
     * active set to 1. Later calls find the row through exists and do nothing.
     */
    private void saveChargingRecord() {
        ChargingDao chargingDao = new ChargingDao(this);
        boolean ignoreExists = chargingDao.exists("charging_battery_device");
        if (!ignoreExists) {
            ChargingModel chargingModel = new ChargingModel();
            chargingModel.title = "charging_battery_device";
            chargingModel.time_start = System.currentTimeMillis(); // get time
            chargingModel.active = 1;
            chargingDao.insert(chargingModel);
        }
    }

    private void openPolicy(View v) {
        VmbAppInfo appInfo = new VmbAppInfo();
        appInfo.linkPolicy = "https://policy.example/policy.html";
        appInfo.packageId = "com.batterysaver.life.doctorbattery.saver";
        openActivity(SettingAppActivity.class, bundleOf(appInfo));
    }


    /**
     * Runs on every back press: it registers with EventBusHelper and shows a new ExitDialog.
     */
    private void handleBackPress() {
        registerEventBus();
        showDialog(ExitDialog.newInstance(this));
    }

    @Override
    public void onExit() {
        finish();
    }

    /**
     * Once per start ("update_info_app" is reset by AppCleaner at the splash): offers the update
     * when the server's config names another version than this app's.
     */
    private void offerUpdate() {
        // RequestContext must be attached before getVersion is read in the condition below. The
        // flag is written before the dialog is shown, so a second call in the same start sees it
        // set and offers nothing.
        AdsResponse response = PrefsUtils.getObject(this, AdsResponse.class.getName(), AdsResponse.class);
        RequestContext.attach(this);
        if (response != null && EmptyChecker.isNotEmpty(response.lastVersion)
                && !response.lastVersion.equals(RequestContext.getVersion())
                && !PrefsUtils.getBoolean(this, "update_info_app")) {
            PrefsUtils.putBoolean(this, "update_info_app", true);
            showDialog(UpdateDialog.newInstance(this));
        }
    }

    /**
     * The dialog has opened the store page; the app is left, as on exit.
     */
    @Override
    public void onUpdate() {
        finish();
    }

    /**
     * Starts and binds AlarmService only when no alarms are stored. When alarms already exist,
     * neither happens and alarmBinder stays null, so createAlarm skips scheduling through it.
     */
    private void startAlarmService() {
        MyAlarmDataBase alarmDataBase = new MyAlarmDataBase(this);

        List<AlarmModel> alarms = alarmDataBase.getAllAlarms();
        if (alarms.size() == 0) {
            Intent serviceIntent = new Intent(this, AlarmService.class);
            startService(serviceIntent);
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    alarmBinder = (AlarmService.MyBinder) service;
                    serviceBound = true;
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    serviceBound = false;
                }
            };
            bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    private void registerEventBus() {
        EventBusHelper.getInstance().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flag is cleared after posting, so a later result without a new completion does not
        // post again. Both events are sticky, so subscribers that register afterwards still
        // receive them.
        boolean isReload = PrefsUtils.getBoolean(this, "KEY_COMPLETE");
        System.out.println("MainNewMainActivity_1121" + isReload);
        if (isReload) {
            EventBus.getDefault().postSticky(new MessageEvent(1));
            EventBus.getDefault().postSticky(new ChangeBattery());
            PrefsUtils.putBoolean(this, "KEY_COMPLETE", false);

        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Launches flagged KEY_IN_APP_OPEN never show this ad. Other launches show it only if one
        // is ready and KEY_SHOW_ADS_FROM_NOTIFY is absent or true.
        AdsLoader.load(new UiTask() {
            @Override
            public void doInUIThread() {
                if (getIntent().getBooleanExtra("KEY_IN_APP_OPEN", false)) return;
                showAdsFromNotify = getIntent().getBooleanExtra("KEY_SHOW_ADS_FROM_NOTIFY", true);
                if (AdManager.getInstance().isAdReady() && showAdsFromNotify) {
                    showAdsFromNotify = false;
                    AdManager.getInstance().showAd();
                }
            }
        });
        new Handler().postDelayed(() -> {
            // A screen destroyed within the 3.5 s does none of it.
            if (isDestroyed()) return;
            // From Android 9, FOREGROUND_SERVICE is requested first. The services start only in
            // onGranted, so a denial starts none of them. The inner Android 8 check is always true
            // on this branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                final String[] requiredPermissions = {"android.permission.FOREGROUND_SERVICE"};
                Permissions.Options options = new Permissions.Options()
                        .setTitle("Info").setWarningTitle("Warning");
                Permissions.request(MainNewMainActivity.this, requiredPermissions, null, options, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundServices();
                        } else {
                            startServicesLegacy();
                        }
                    }

                    @Override
                    public void onDenied(Context context, ArrayList<String> deniedPermissions) {

                    }
                });
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundServices();
                } else {
                    startServicesLegacy();
                }
            }
            // These calls run right after the permission request is made, without waiting for its
            // answer. fetchConfig returns before its response arrives, so offerUpdate reads
            // whatever AdsResponse is already cached.
            startAlarmService();
            refreshToken();
            fetchConfig();
            offerUpdate();
            loadInstalledApps(MainNewMainActivity.this);
            saveChargingRecord();
            AdManager.getInstance().preload();
            new FlashlightNotification(getApplicationContext()).showNotification();
        }, 3500);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back press does not close this activity. It registers with
        // EventBusHelper and offers the exit dialog, whose Exit finishes it.
        runOnUiThread(this::handleBackPress);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so it is already true while the base class's onCreate runs.
        queryOnCreate = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        try {
            // Unbinds whenever startAlarmService bound, connected or not. An unregistered
            // connection would throw IllegalArgumentException, which is caught.
            if (serviceConnection != null) {
                unbindService(serviceConnection);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Both battery-optimize values are reset to zero whenever this screen is destroyed.
        PrefsUtils.putLong(this, "time.battery.optimize", 0L);
        PrefsUtils.putInt(this, "time.change.battery.optimize", 0);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment's onResume is called directly here, in addition to the call the fragment
        // manager makes.
        if (getCurrentFragment() != null) {
            getCurrentFragment().onResume();
        }
    }

    /**
     * Being sticky, this also receives the last posted AdsShowModel when onStart registers, so a
     * request posted while the screen was stopped is handled at the next start.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShowAds(AdsShowModel model) {
        if (model == null) return;
        if (model.isShowAds) {
            AdManager.getInstance().showAd();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getIntent() != null) {
            if (getIntent().hasExtra(SplashActivity.class.getName())) {
                // Launches from the splash screen replace the opening transition with none.
                overridePendingTransition(0, 0);
            }
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("LongLogTag")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void scheduleJob(Context context, String serviceName, int jobCode) {
        JobInfo job;
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        ComponentName componentName = new ComponentName(context.getPackageName(), serviceName);
        // Builds a one-shot job that runs after at least 1000 ms, persists across reboots, and
        // retries with a linear 10 ms backoff. toMillis on a value already in milliseconds leaves
        // 10 unchanged. Scheduling again with the same jobCode replaces the earlier job.
        job = new JobInfo.Builder(jobCode, componentName).setMinimumLatency(1000)
                .setPersisted(true)
                .setBackoffCriteria(TimeUnit.MILLISECONDS.toMillis(10), JobInfo.BACKOFF_POLICY_LINEAR)
                .build();
        jobScheduler.schedule(job);
    }

    private void startForegroundServices() {
        startServices(this);
    }

    private void startServices(Context context) {
        // On Android 8.0 alone, both services are started as foreground services. On 8.1 and
        // later, they run as jobs 112 and 113 instead. Below 8.0 this method does nothing, but it
        // is only called on 8.0 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            context.startForegroundService(new Intent(context, RemoveAppService.class));
            context.startForegroundService(new Intent(context, ChargingAppService.class));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            scheduleJob(context, RemoveAppJobService.class.getName(), 112);
            scheduleJob(context, ChargingAppJobService.class.getName(), 113);
        }
    }

    private void startServicesLegacy() {
        startService(new Intent(this, RemoveAppService.class));
        startService(new Intent(this, ChargingAppService.class));
    }

    public void createAlarm(Context context, String time, NotifyItem item) {
        if (context == null) return;
        Random rand = new Random();
        // nextInt(100) yields 0 to 99, so repeatCode falls in the range 1 to 100.
        int repeatCode = rand.nextInt(100) + 1;
        MyAlarmDataBase alarmDataBase = new MyAlarmDataBase(context);
        AlarmModel alarmModel = new AlarmModel(item.type, time, "conventional", "every day", String.valueOf(repeatCode), "Bell", "true", item.title,item.getTextButton(),item.message, item.offset_time_show_notify);
        long id = alarmDataBase.addAlarm(alarmModel);
        // The stored row is read back by its id, its fields are set again from the item and time,
        // and it is written with updateAlarm. If the alarm service is connected, the binder then
        // schedules it.
        AlarmModel model = alarmDataBase.getAlarm(id);

        model.setTitle(item.type);
        model.setTime(time);
        model.setRepeatType("every day");
        model.setRepeatCode(String.valueOf(repeatCode));
        model.setWakeType("conventional");
        model.setActive("true");
        model.setRing("Bell");
        model.setTitleContent(item.title);
        model.setStrButton(item.getTextButton());
        model.setMessage(item.message);

        model.setTimeOffset(item.offset_time_show_notify);
        alarmDataBase.updateAlarm(model);
        if (alarmBinder != null) {
            alarmBinder.setSingleAlarm(this, model);
        }


    }

    public void handleNotifyResponse(Context context, NotifyResponse response) {
        if (context == null) return;
        MyAlarmDataBase alarmDataBase = new MyAlarmDataBase(context);
        List<AlarmModel> alarms = alarmDataBase.getAllAlarms();
        // New alarms are created only when the database holds none and the response carries a
        // list. Otherwise the else branch runs, including when the response is null.
        if (alarms.size() == 0 && response != null && response.list != null) {
            //create alarm
            for (NotifyItem item : response.list) {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                // Each alarm time is the current time plus the item's offset in seconds, kept as a
                // time of day only. For example, 10:00:00 with an offset of 90 gives "10:01:30".
                // An offset that crosses midnight wraps around, since the date is dropped.
                calendar.setTimeInMillis(calendar.getTimeInMillis() + (item.offset_time_show_notify * 1000L));
                String time = formatter.format(calendar.getTime());
                createAlarm(context, time, item);
                // These four logEvent calls run once for each item in the list.
                logEvent(this, "cpu_cooler");
                logEvent(this, "junk_file");
                logEvent(this, "battery_save");
                logEvent(this, "phone_booster");

            }
        } else {
            // The existing alarms and the response, which may be null, are handed to
            // scheduleAlarms only once the ads report ready.
            AdsLoader.load(new AdsCallback() {
                @Override
                public void onReady() {
                    scheduleAlarms(context, alarms, response);
                }
            });
        }
    }
}
