/*
 * Runs a timed battery scan screen and hands its results to RunningAppListActivity. setupViews
 * reads the time per battery level and the percentage from the intent, then derives
 * remainingMillis and a count of extra minutes. onAttachedToWindow starts a counter that adds
 * those minutes to the shown time over 10 or 15 seconds. Meanwhile onResume starts LoadAppsTask,
 * which on a background thread collects app icons into pendingDrawables and app entries into
 * appList; the grid shows the icons in batches of ten. When the counter ends, the screen passes
 * the new time per level and appList on and finishes.
 */
package pribeno.solution.com.superspeed.ui.batery.optimize;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.batterysaver.life.doctorbattery.saver.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import app.ui.binding.BatteryScanBindingBase;
import app.gridview.AppGridAdapter;
import app.battery2.AppCache;
import app.battery2.AppIconHelper;
import app.battery2.PrefsUtils;

import pribeno.solution.com.superspeed.base.BaseFeatureActivity;
import pribeno.solution.com.superspeed.bean.FileApkModel;
import pribeno.solution.com.superspeed.bean.FileAppOptimize;
import pribeno.solution.com.superspeed.bean.ListAppModel;

public class BatteryOptimizeActivity extends BaseFeatureActivity<BatteryScanBindingBase> {
    private ArrayList<ApplicationInfo> installedApps = new ArrayList<>();
    private ValueAnimator animator;
    private AppGridAdapter adapter;
    /**
     * The batch now shown in the grid. The adapter is built over this list, and showNextBatch
     * refills it with up to ten icons.
     */
    private ArrayList<BitmapDrawable> displayedDrawables;
    /**
     * Icons from the scan that are waiting to be shown. It is a synchronized list because the
     * background scan adds to it while the UI thread takes from it.
     */
    private List<BitmapDrawable> pendingDrawables;
    private LayoutAnimationController layoutAnimation;
    private LoadAppsTask scanTask;
    private ArrayList<FileAppOptimize> appList = new ArrayList<>();
    private final Handler handler = new Handler();

    private int batteryPercentage;

    /**
     * Milliseconds of battery life per percent of charge. It arrives in the intent and is
     * recomputed when the counter ends.
     */
    private long timePerLevel;
    /**
     * Estimated battery time left in milliseconds, equal to timePerLevel times batteryPercentage.
     */
    private long remainingMillis;
    /**
     * Minutes the counter adds on top of remainingMillis.
     */
    private int totalMinutes;

    private void updateTimeText(final long minutes) {
        // runOnUiThread runs the text update at once when called on the UI thread and posts it
        // otherwise.
        runOnUiThread(new Runnable() {
            public void run() {
                // Splits a count of minutes into hours and minutes; 125 shows as 2 and 5.
                final int m = (int) (minutes % 60);
                final int h = (int) (minutes / 60);


                binding.hourText.setText(String.valueOf(h));
                binding.minuteText.setText(String.valueOf(m));
            }
        });
    }

    private void showDoneAndOpenList() {
        binding.scanningText.setText(R.string.done);
        // After one second this opens the app list with the recomputed timePerLevel and the
        // collected appList. It then finishes, so the scan screen leaves the back stack. onDestroy
        // removes this step if it is still pending.
        handler.postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent(BatteryOptimizeActivity.this, RunningAppListActivity.class);
                intent.putExtra("activities.extras.timePerLevel", timePerLevel);
                intent.putParcelableArrayListExtra(FileAppOptimize.class.getName(), appList);
                BatteryOptimizeActivity.this.startActivity(intent);
                BatteryOptimizeActivity.this.finish();
            }
        }, 1000);
    }

    private void initLists() {
        // These lists must exist before onResume runs, because onResume clears them.
        this.pendingDrawables = Collections.synchronizedList(new ArrayList<>());
        this.displayedDrawables = new ArrayList<>();
        this.adapter = new AppGridAdapter(this, this.displayedDrawables);
    }

    private void startAnimations() {
        // The counter runs from 0 to totalMinutes, easing in and out: over 15 seconds for an hour
        // or more, and over 10 seconds otherwise.
        animator = ValueAnimator.ofInt(0, totalMinutes);
        if (totalMinutes >= 60) {
            animator.setDuration(15000);
        } else {
            animator.setDuration(10000);
        }
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                // The shown minutes are the base estimate plus the counter's current value. With
                // remainingMillis at 36,000,000 (600 minutes) and a value of 30, the screen shows
                // 10 h 30 m.
                long m = (remainingMillis / 60000) + (long) (Integer) animation.getAnimatedValue();
                updateTimeText(m);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The extra minutes go into remainingMillis first, and timePerLevel is then
                // derived from the new total. With 36,000,000 ms, 60 extra minutes and 100
                // percent, that gives 39,600,000 ms and 396,000 ms per level. The zero checks skip
                // the division for a zero percentage and leave both values as they were when no
                // minutes were added.
                if (totalMinutes != 0 && batteryPercentage != 0) {
                    BatteryOptimizeActivity.this.remainingMillis = remainingMillis + (totalMinutes * 60000);
                    BatteryOptimizeActivity.this.timePerLevel = remainingMillis / batteryPercentage;
                }
                binding.scanningText.setText(R.string.scanning_others);
                // The list opens three seconds after the counter ends: two seconds here plus one
                // in showDoneAndOpenList.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        BatteryOptimizeActivity.this.showDoneAndOpenList();
                    }
                }, 2000);
            }
        });
        animator.start();
        // Shows the base estimate at once, before the first animation frame.
        updateTimeText(this.remainingMillis / 60000);
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
        binding.imageSquare.startAnimation(rotate);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(alphaAnimation);
        // Each grid item fades in over 500 ms, starting 0.3 of that duration (150 ms) after the
        // previous one. displayAppList applies this controller to the grid.
        this.layoutAnimation = new LayoutAnimationController(set, 0.3f);
    }

    private void displayAppList() {
        binding.scanningText.setText(R.string.scanning_app);
        // Rebinds the grid only once a batch is complete: ten icons, or whatever was left when
        // pendingDrawables ran empty. Setting the adapter and layout animation again lays the grid
        // out anew with the fade-in.
        if (this.displayedDrawables.size() == 10 || this.pendingDrawables.isEmpty()) {
            binding.gridView.setAdapter(this.adapter);
            binding.gridView.setLayoutAnimation(this.layoutAnimation);
            binding.gridView.setLayoutAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation arg0) {
                }

                public void onAnimationRepeat(Animation arg0) {
                }

                // When a batch finishes fading in, the next batch is loaded if icons are waiting.
                // This chain is what pages through all the scanned icons.
                public void onAnimationEnd(Animation arg0) {
                    if (BatteryOptimizeActivity.this.pendingDrawables.size() > 0) {
                        BatteryOptimizeActivity.this.showNextBatch();
                    }
                }
            });
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void refreshAppList() {
        displayAppList();
    }

    private void startScan() {
        scanTask = new LoadAppsTask();
        scanTask.execute(new Void[0]);
    }

    private String getForegroundApp() {
        String currentApp = "NULL";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            UsageStatsManager usm = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
            long time = System.currentTimeMillis();
            // Queries daily usage stats over the last 1,000,000 ms, about 16.7 minutes. A null or
            // empty result returns the string "NULL".
            List<UsageStats> appList = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 1000000, time);
            if (appList == null || appList.size() <= 0) {
                return currentApp;
            }
            // The map is keyed by last time used, so lastKey belongs to the most recently used
            // package. Stats with the same timestamp overwrite each other, and the later one in
            // the list wins.
            SortedMap<Long, UsageStats> mySortedMap = new TreeMap();
            for (UsageStats usageStats : appList) {
                mySortedMap.put(usageStats.getLastTimeUsed(), usageStats);
            }
            if (!mySortedMap.isEmpty()) {
                currentApp = mySortedMap.get(mySortedMap.lastKey()).getPackageName();
            }
        } else {
            // Before Lollipop, the name of the first running process is taken as the foreground
            // app.
            currentApp = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses().get(0).processName;
        }
        new StringBuilder().append("Current App in foreground is: ").append(currentApp);
        return currentApp;
    }

    /**
     * Moves up to ten drawables from the head of pendingDrawables into the shown list. It runs on
     * the UI thread, which alone takes from pendingDrawables; the scan only adds to it.
     */
    private void showNextBatch() {
        this.displayedDrawables.clear();
        for (int i = 0; i < 10 && !this.pendingDrawables.isEmpty(); i++) {
            this.displayedDrawables.add(this.pendingDrawables.get(0));
            this.pendingDrawables.remove(0);
        }
        runOnUiThread(() -> {
            refreshAppList();
        });
    }

    @Override
    protected void setupViews() {
        // The defaults are 360,000 ms per level and 100 percent, which give remainingMillis of
        // 36,000,000 ms, or 600 minutes.
        this.timePerLevel = getIntent().getLongExtra("activities.extras.timePerLevel", 360000);
        this.batteryPercentage = getIntent().getIntExtra("activities.extras.batteryPercentage", 100);
        this.remainingMillis = this.timePerLevel * ((long) this.batteryPercentage);
        if (getIntent().getIntExtra("activities.extras.times", 1) == 1) {
            // A times extra of 1, the default, adds a random share of a tenth of the estimate. For
            // 600 minutes, integer division by 100 gives 6, times 10 gives 60, and a random factor
            // in [0, 2) yields 0 to 119 minutes.
            this.totalMinutes = (int) ((((this.remainingMillis / 60) / 1000) / 100 * 10) * (Math.random() * 2.0d));
        } else {
            // Any other times value goes through integer divisions by 60000, 100 and 100 before
            // being multiplied by remainingMillis. With 600 minutes, 600/100/100 is 0, so
            // totalMinutes is 0 and the counter adds nothing.
            this.totalMinutes = (int) ((((this.remainingMillis / 60000) / 100) / 100) * this.remainingMillis);
        }
        binding.iconImage.setOnClickListener(view -> {
            BatteryOptimizeActivity.this.onBackClick(view);
        });
        initLists();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_optimize;
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimations();
    }

    public void onPause() {
        // The scan is cancelled on pause. onResume clears both drawable lists and the app list and
        // starts a fresh scan.
        if (this.scanTask != null) {
            this.scanTask.cancel(true);
        }
        super.onPause();
    }

    public void onResume() {
        this.pendingDrawables.clear();
        this.displayedDrawables.clear();
        this.appList.clear();
        startScan();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // A screen the user has left opens no list: the count and its delayed steps stop here.
        if (animator != null) {
            // Listeners are removed before cancel because cancel calls onAnimationEnd, which would
            // otherwise schedule the list to open.
            animator.removeAllListeners();
            animator.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Loads app icons and entries off the UI thread. cancel(true) from onPause makes isCancelled
     * true, and each loop step checks it and isFinishing before doing more work.
     */
    private class LoadAppsTask extends AsyncTask<Void, Integer, Void> {
        private LoadAppsTask() {
        }

        protected Void doInBackground(Void... voids) {
            boolean isFirst = true;
            ListAppModel listAppModel = PrefsUtils.getObject(BatteryOptimizeActivity.this, ListAppModel.class.getName(), ListAppModel.class);
            // With no saved ListAppModel, or one without a list, the scan goes through the
            // installed apps kept by AppIconHelper.filterLaunchableApps and draws every icon
            // fresh. Otherwise it uses the saved list and takes icons from the shared cache.
            if (listAppModel == null || listAppModel.list == null) {
                BatteryOptimizeActivity.this.installedApps = AppIconHelper.filterLaunchableApps(BatteryOptimizeActivity.this, (ArrayList) BatteryOptimizeActivity.this.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA));
                for (ApplicationInfo app : BatteryOptimizeActivity.this.installedApps) {
                    if (isCancelled() || BatteryOptimizeActivity.this.isFinishing()) {
                        return null;
                    }
                    if (BatteryOptimizeActivity.this.isFinishing()) {
                        cancel(true);
                    }

                    BatteryOptimizeActivity.this.pendingDrawables.add(new BitmapDrawable(BatteryOptimizeActivity.this.getResources(), AppIconHelper.drawableToBitmap(AppIconHelper.getPackageIcon(BatteryOptimizeActivity.this, app.packageName))));
                    appList.add(new FileAppOptimize(app.packageName, app.loadLabel(BatteryOptimizeActivity.this.getPackageManager()).toString()));
                    // The first time ten icons are waiting, the first batch is shown on the UI
                    // thread. Later batches follow from the grid's animation end, so isFirst
                    // limits this to one call per scan.
                    if (BatteryOptimizeActivity.this.pendingDrawables.size() == 10 && isFirst) {
                        isFirst = false;
                        BatteryOptimizeActivity.this.runOnUiThread(BatteryOptimizeActivity.this::showNextBatch);
                    }
                }
            } else {
                for (FileApkModel fileApkModel : listAppModel.list) {
                    if (!isCancelled() && !BatteryOptimizeActivity.this.isFinishing()) {
                        if (BatteryOptimizeActivity.this.isFinishing()) {
                            cancel(true);
                        }
                        BitmapDrawable bitmapDrawable = null;
                        // drawableCache is shared through AppCache, so the check, build and put
                        // happen under its lock. Each package's icon is built once and reused by
                        // later scans.
                        synchronized (AppCache.getInstance().drawableCache) {


                            if (!AppCache.getInstance().drawableCache.containsKey(fileApkModel.packageName)) {
                                try {
                                    Bitmap previewBitmap = AppIconHelper.drawableToBitmap(AppIconHelper.getPackageIcon(BatteryOptimizeActivity.this, fileApkModel.packageName));

                                    BitmapDrawable bitmapDrawable2 = new BitmapDrawable(BatteryOptimizeActivity.this.getResources(), previewBitmap);
                                    bitmapDrawable = bitmapDrawable2;

                                    AppCache.getInstance().drawableCache.put(fileApkModel.packageName, bitmapDrawable);

                                } catch (Exception e) {
                                    // If building the icon fails, the error is printed and no icon
                                    // is queued. The app still goes into appList, so appList can
                                    // hold more entries than there are icons.
                                    e.printStackTrace();
                                }
                                System.out.println("List cache app_bitmapDrawables1");

                            } else {
                                System.out.println("List cache app_bitmapDrawables2");
                                bitmapDrawable = AppCache.getInstance().drawableCache.get(fileApkModel.packageName);
                            }
                            if (bitmapDrawable != null) {
                                BatteryOptimizeActivity.this.pendingDrawables.add(bitmapDrawable);
                            }

                        }
                        BatteryOptimizeActivity.this.appList.add(new FileAppOptimize(fileApkModel.packageName, fileApkModel.nameApk));
                        if (BatteryOptimizeActivity.this.pendingDrawables.size() == 10 && isFirst) {
                            isFirst = false;
                            BatteryOptimizeActivity.this.runOnUiThread(BatteryOptimizeActivity.this::showNextBatch);
                        }
                    } else {
                        return null;
                    }
                }
            }
            BatteryOptimizeActivity.this.getForegroundApp();
            return null;
        }

        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            binding.scanningText.setText("Scanning: " + values[0] + "/" + values[1]);
        }

        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground starts.
            binding.scanningText.setText(R.string.scanning_device);
            super.onPreExecute();
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (!isCancelled() && !BatteryOptimizeActivity.this.isFinishing()) {
            }
        }
    }
}
