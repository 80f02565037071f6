/*
 * Drives a battery optimisation screen along one of two paths, chosen in setupViews from
 * AppUtils.shouldOptimize and a done flag in the intent. On the scan path, LoadAppsTask collects
 * launchable apps and their icons in the background and shares both with later runs through
 * AppCache. Meanwhile moveNextIconBatch and updateIconList show the icons ten at a time, each
 * batch starting when the grid's layout animation for the previous one ends. On both paths
 * onAttachedToWindow starts a count that raises the shown hours and minutes by extraMinutes; on
 * the scan path its end leads through resetScan and startScanning to killBatteryApps. Both paths
 * meet in startTimer, whose TimerView callback shows an interstitial before showComplete reveals
 * the result view once.
 */
package pribeno.solution.com.superspeed.ui.batery.optimize;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import io.reactivex.functions.Consumer;

import app.adapter.ApkAdapter;
import app.adapter.GridSpacingDecoration;

import app.util.ActivityBase;
import app.util.AppUtils;
import tasks.AdsLoader;
import tasks.UiTask;
import com.batterysaver.life.doctorbattery.saver.R;
import com.calmeren.app.ads.AdManager;
import app.gridview.AppGridAdapter;
import app.battery2.AnimationHelper;
import app.battery2.CountdownTaskCache;
import app.battery2.AppCache;
import app.battery2.PrefsUtils;
import app.ui.binding.JunkScanBindingBase;
import pribeno.solution.com.superspeed.base.BaseFeatureActivity;
import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.manager.ProcessManager;
import pribeno.solution.com.superspeed.widget.check.TimerView;
import pribeno.solution.com.superspeed.widget.snowingview.utils.ScreenUtil;

public class BatteryOptimizeNewActivity extends BaseFeatureActivity<JunkScanBindingBase> {
    /**
     * Holds the bitmap being built for one icon in LoadAppsTask; it is set and nulled under the
     * drawableCache lock, so onDestroy, taking the same lock, sees it only between those steps.
     */
    private Bitmap tempBitmap;
    /**
     * Stored optimisation time in milliseconds, read from preferences; shown as whole minutes
     * split into hours and minutes, and raised by extraMinutes when the count ends.
     */
    private long optimizeTimeMs;
    private List<ImageView> imageViews;
    private LayoutAnimationController layoutAnimation;
    private RelativeLayout runBatteryLayout;
    private RelativeLayout loadingLayout;
    private RelativeLayout dataLayout;

    /**
     * Height of the first completion text; showComplete leaves exactly this much of the scroll
     * view above the screen bottom.
     */
    private int contentOffset;
    /**
     * Latest level from ACTION_BATTERY_CHANGED; that broadcast is sticky, so registering delivers
     * the current value at once. animateProgress counts up to it.
     */
    private int batteryLevel;
    private boolean completeShown;
    /**
     * From the intent, 100 when absent; a value of 0 stops the count's extra minutes from being
     * added to optimizeTimeMs.
     */
    private int batteryPercent;
    private Runnable tickRunnable;


    /**
     * Launchable apps, built once and then reused from AppCache under the key
     * cache_list_app_launch.
     */
    private ArrayList<ApplicationInfo> launchableApps = new ArrayList<>();
    public static final String LOG_TAG = "BatteryOptimizeNewActivity";
    /**
     * Minutes the count adds on top of the stored time, computed once in setupViews.
     */
    private int extraMinutes;
    private ValueAnimator timeAnimator;
    private int processCount;
    private boolean hasUsageAccess;
    /**
     * Created only on the scan path, so resetScan uses a non-null value to tell the two paths
     * apart.
     */
    private ArrayList<AppProcessInfo> processList;
    private ArrayList<ApplicationInfo> installedApps;
    /**
     * Icons waiting to be shown, and the batch of at most ten currently given to gridAdapter.
     */
    private ArrayList<BitmapDrawable> pendingIcons, displayedIcons;
    private AppGridAdapter gridAdapter;
    /**
     * Created on the scan path and replaced by startTicker; carries only the ticker, while delays
     * carries the other delayed steps.
     */
    private Handler handler;
    private final Handler delays = new Handler();

    private int progress = 0;
    private ApkAdapter processAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_new;
    }

    @Override
    protected void setupViews() {

        //initialize the battery percentage
        batteryPercent = getIntent().getIntExtra("activities.extras.batteryPercentage", 100);
        optimizeTimeMs = PrefsUtils.getLong(this, "time.battery.optimize");
        int times = getIntent().getIntExtra("activities.extras.times", 1);
        boolean isDone = getIntent().getBooleanExtra("activities.extras.batteryPercentage.done", false);

        if (times == 1) {
            // Long integer division runs first, then the product with a random factor in [0, 2):
            // with 6,000,000 ms, 6,000,000/60/1000/100 gives 1, times 10 gives 10, and times the
            // factor truncates to 0 to 19 minutes.
            extraMinutes = (int) (optimizeTimeMs / 60 / 1000 / 100 * 10 * (Math.random() * (2)));
        } else {
            // All long integer arithmetic: below 600,000,000 ms the four divisions reach 0, so
            // extraMinutes is 0.
            extraMinutes = (int) (optimizeTimeMs / 60 / 1000 / 100 / 100 * optimizeTimeMs);
        }
        loadingLayout = findViewById(R.id.loadingBatter);
        dataLayout = findViewById(R.id.dataContent);
        runBatteryLayout = findViewById(R.id.runBattery);
        // Read before the branch; showComplete later picks the completion heading from it.
        hasUsageAccess = AppUtils.shouldOptimize(this);

        // The scan path needs the battery-saver gate open and the done flag unset. Otherwise the
        // activity goes straight to the timer after a 3000 to 3999 ms delay.
        if (AppUtils.shouldOptimize(this) && !isDone) {
            // Must run before LoadAppsTask, which refills pendingIcons and feeds displayedIcons.
            initLists();
            canGoBack = true;
            imageViews = new ArrayList<>();
            processList = new ArrayList<>();


            handler = new Handler();
            CountdownTaskCache.init(this);
            // Registers a 30000/1000 timer under LOG_TAG in the shared CountdownTaskCache.
            CountdownTaskCache.getInstance().createTimer(30000, 1000, LOG_TAG);

            // Shows the loading layout until resetScan calls showLoading(false).
            showLoading(true);

            new LoadAppsTask().execute();

        } else {
            runBatteryLayout.setVisibility(View.VISIBLE);
            delays.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startTimer();

                }
            }, 3000 + new Random().nextInt(1000));
        }

        // Registered on both paths; onDestroy unregisters it.
        registerReceiver(this.batteryReceiver, new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED));

        binding.doneActiveBinding.rateApp.setOnClickListener(v -> onActionClick(v));

        findViewById(R.id.back).setOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onActionClick(View v) {
        ActivityBase.rateApp(this);
    }

    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Keeps 0 if the broadcast lacks the level extra.
            batteryLevel = intent
                    .getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // AdsLoader decides when doInUIThread runs; the ad view is looked up only then.
        AdsLoader.load(new UiTask() {
            @Override
            public void doInUIThread() {
                AdsNativeView adsFrameLayout = findViewById(R.id.adsOne);
                adsFrameLayout.loadAds();
            }
        });
        // Runs on both paths of setupViews. When the count ends, resetScan follows 2 s later; it
        // acts only on the scan path, the one that made processList.
        startCountdown();
    }


    @Override
    protected void onDestroy() {
        try {
            // handler is null on the non-scan path; otherwise tickRunnable is removed from the
            // handler startTicker last made.
            if (handler != null) {
                handler.removeCallbacks(tickRunnable);
            }
            handler = null;
            // The count and the delayed steps (scan reset, kill, timer, ad) stop with the screen.
            if (timeAnimator != null) {
                // Listeners go first because cancel calls onAnimationEnd, which would otherwise
                // post resetScan after the screen is gone.
                timeAnimator.removeAllListeners();
                timeAnimator.cancel();
            }
            // A null token removes every pending runnable and message on delays.
            delays.removeCallbacksAndMessages(null);
            if (tickRunnable != null) {

                tickRunnable = null;
            }
            if (imageViews != null) {
                imageViews.clear();
            }
            // Under the task's lock, so a bitmap it is caching is never recycled here.
            synchronized (AppCache.getInstance().drawableCache) {
                if (tempBitmap != null) {
                    tempBitmap.recycle();
                }
            }
            // Any exception in this cleanup is caught, so super.onDestroy still runs.
            if (batteryReceiver != null) {
                unregisterReceiver(batteryReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
        super.onDestroy();
    }

    private void startCountdown() {
        timeAnimator = ValueAnimator.ofInt(0, extraMinutes);
        // Counts of 60 minutes or more run for 15 s, shorter ones for 10 s.
        if (extraMinutes >= 60) {
            timeAnimator.setDuration(15000);
        } else {
            timeAnimator.setDuration(10000);
        }
        timeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        timeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Stored minutes plus the animated extra: with 6,000,000 ms and extraMinutes 12,
                // the display climbs from 100 to 112 minutes, shown as 1 and 40 through 1 and 52.
                updateTime(optimizeTimeMs / 60000 + (int) animation.getAnimatedValue());
            }
        });
        timeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The extra joins the stored time only at the end, so optimizeTimeMs then matches
                // the final display.
                if (extraMinutes != 0 && batteryPercent != 0) {
                    optimizeTimeMs += extraMinutes * 60000;
                }
                binding.suffixText.setText(R.string.scanning_others);
                delays.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetScan();
                    }
                }, 2000);

            }
        });
        timeAnimator.start();

        // Shows the base value at once, before the first update event arrives.
        updateTime(optimizeTimeMs / 60000);
        Animation scanRotation = AnimationUtils.loadAnimation(this,
                R.anim.rotate);
        binding.squareImage.startAnimation(scanRotation);
        // Each grid child fades in over 500 ms, each starting 0.3 of that after the previous;
        // updateIconList applies this to the grid, so it must exist before the first batch
        // arrives.
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(anim);
        layoutAnimation = new LayoutAnimationController(set, .3f);

    }

    private void updateTime(long minutes) {
        // runOnUiThread runs at once when already on the UI thread, as the animator callbacks are,
        // and posts otherwise.
        runOnUiThread(() -> setTimeText(minutes));
    }

    private void setTimeText(long minutes) {
        // 135 minutes gives totalText "2" and sizeText "15".
        int edMinutes = (int) (minutes % 60);
        binding.totalText.setText(String.valueOf((int) (minutes / 60)));
        binding.sizeText.setText(String.valueOf(edMinutes));
    }

    private void initLists() {
        pendingIcons = new ArrayList<>();
        displayedIcons = new ArrayList<>();
        // The adapter is built on displayedIcons, the list moveNextIconBatch refills.
        gridAdapter = new AppGridAdapter(this, displayedIcons);
    }

    private void showLoading(boolean show) {
        // The running layout is hidden either way; the loading and data layouts are shown one at a
        // time.
        runBatteryLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        dataLayout.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Empties processes from any earlier run, so processCount reflects only this one.
            if (processList != null) {
                processList.clear();
            }
            // Locks the shared map so only one thread builds the launchable list; later runs reuse
            // it, keeping the shuffle order from when it was built.
            synchronized (AppCache.getInstance().installedApps) {
                if (!AppCache.getInstance().installedApps.containsKey("cache_list_app_launch")) {
                    launchableApps = filterLaunchable((ArrayList) getPackageManager()
                            .getInstalledApplications(PackageManager.GET_META_DATA));
                    AppCache.getInstance().installedApps.put("cache_list_app_launch", launchableApps);

                    System.out.println("List cache app_launch._1");
                } else {
                    launchableApps = AppCache.getInstance().installedApps.get("cache_list_app_launch");
                    System.out.println("List cache app_launch._2");

                }
            }
            installedApps = launchableApps;

            pendingIcons = new ArrayList<BitmapDrawable>();

            for (ApplicationInfo app : installedApps) {
                // cancel(true) marks the task cancelled, which makes AsyncTask deliver onCancelled
                // instead of onPostExecute.
                if (isFinishing()) {
                    cancel(true);
                }
                BitmapDrawable bitmapDrawable = null;
                // Check and insert happen under one lock, so each package's icon is built once
                // across runs.
                synchronized (AppCache.getInstance().drawableCache) {
                    if (!AppCache.getInstance().drawableCache.containsKey(app.packageName)) {
                        try {
                            // If building the bitmap throws, that package gets no cache entry and
                            // no pending icon; finally clears tempBitmap in every case.
                            tempBitmap = drawableToBitmap(getAppIcon(BatteryOptimizeNewActivity.this, app.packageName));
                            bitmapDrawable = new BitmapDrawable(getResources(), tempBitmap);
                            AppCache.getInstance().drawableCache.put(app.packageName, bitmapDrawable);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            tempBitmap = null;
                        }
                        System.out.println("List cache app_bitmapDrawables1");
                    } else {
                        System.out.println("List cache app_bitmapDrawables2");

                        bitmapDrawable = AppCache.getInstance().drawableCache.get(app.packageName);

                    }
                    if (bitmapDrawable != null) {
                        pendingIcons.add(bitmapDrawable);
                    }
                }
            }
            // The first icon batch is shown once ten processes have been collected
            boolean first = true;
            for (ApplicationInfo applicationInfo : installedApps) {
                try {
                    if (isFinishing()) {
                        cancel(true);
                    }
                    // Loads the label and icon again per app; an app that is no longer found is
                    // skipped by the catch below.
                    processList.add(new AppProcessInfo(applicationInfo.loadLabel(getPackageManager()).toString(), getPackageManager().getApplicationIcon(applicationInfo.packageName),
                            0, applicationInfo.packageName, null, 1, true));
                    // Runs from this background thread; with fewer than ten launchable apps no
                    // batch is started here.
                    if (processList.size() == 10 && first) {
                        moveNextIconBatch();
                        first = false;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            processCount = processList.size();

            // After this clear, onAnimationEnd finds nothing pending, so no further icon batches
            // start once the task has finished. It runs on the UI thread, which takes the batches.
            if (pendingIcons != null) {
                runOnUiThread(pendingIcons::clear);
            }
            if (tempBitmap != null) {
                tempBitmap.recycle();
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            super.onPostExecute(result);
            // Both checks only return early; no further work follows.
            if (isCancelled()) {
                return;
            }
            if (isFinishing()) {
                return;
            }
        }


    }

    @SuppressLint("WrongConstant")
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // Drawables without an intrinsic size report -1, which makes createBitmap throw;
        // LoadAppsTask catches that.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // A translucent 96 by 96 icon gets a 96 by 96 ARGB_8888 bitmap; opaque ones use RGB_565.
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Returns null when the package is unknown or loading fails, since every exception is caught.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        Drawable icon = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            if (pi != null && pi.applicationInfo != null) {
                icon = pi.applicationInfo.loadIcon(pm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return icon;
    }


    /**
     * Takes up to ten icons from the front, keeping their order: 23 pending icons come out as
     * batches of 10, 10 and 3.
     */
    private void moveNextIconBatch() {
        displayedIcons.clear();
        for (int i = 0; i < 10; i++) {
            if (pendingIcons.isEmpty()) {
                break;
            }
            displayedIcons.add(pendingIcons.get(0));
            pendingIcons.remove(0);
        }

        // Posted because the first call comes from LoadAppsTask's background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateIconList();
            }
        });
    }

    private void updateIconList() {
        binding.suffixText.setText(R.string.scanning_app);
        // The grid is reset only for a full batch or the last one. Resetting the adapter replays
        // the layout animation, whose end pulls the next batch, so one batch follows each
        // animation until pendingIcons is empty.
        if (displayedIcons.size() == 10 || pendingIcons.isEmpty()) {
            binding.gridView.setAdapter(gridAdapter);
            binding.gridView.setLayoutAnimation(layoutAnimation);
            binding.gridView.setLayoutAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (pendingIcons.size() > 0) {
                        moveNextIconBatch();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    @SuppressLint("CheckResult")
    private void killBatteryApps() {
        // The last observeOn sets the consumer's thread to the main thread; each emission marks
        // the app optimized and starts the timer.
        ProcessManager.getInstance()
                .killAllBatteryRunningAppObservable()
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        AppUtils.markOptimized(BatteryOptimizeNewActivity.this);
                        startTimer();

                    }
                });
    }
    /**
     * Keeps apps that have a launch intent; an app whose lookup throws is dropped.
     */
    private ArrayList<ApplicationInfo> filterLaunchable(ArrayList<ApplicationInfo> appInfos) {
        ArrayList<ApplicationInfo> newApps = new ArrayList<>();
        for (ApplicationInfo app : appInfos) {
            try {
                if (getPackageManager().getLaunchIntentForPackage(app.packageName) != null) {
                    newApps.add(app);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Shuffling sets the icon and process order that the cached list keeps for later runs.
        Collections.shuffle(newApps);
        return newApps;
    }

    // Steps the value on a background thread until it passes the battery level
    private void animateProgress(int i) {
        // Each step sleeps 10 ms on a new thread, then starts the next: from 0 with level 80,
        // steps 0 through 81 run, 82 threads over about 0.8 s.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // batteryLevel is read fresh at each step, so a broadcast during the run moves the
                // bound.
                if (i <= batteryLevel) {

                    animateProgress(i + 1);
                }
            }
        }).start();
    }

    private void resetScan() {
        // Acts only on the scan path; on the other path setupViews already scheduled startTimer.
        if (processList != null) {
            showLoading(false);
            // progress is 0 here, so counting starts from zero.
            animateProgress(progress);
            startScanning();
        }
    }

    private void startScanning() {

        runBatteryLayout.setVisibility(View.VISIBLE);

        startTicker();

        delays.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Kill starts 100 ms after the running layout and ticker appear.
                killBatteryApps();
            }
        }, 100);
    }

    public void startTicker() {
        // Replaces the handler field, so onDestroy removes tickRunnable from this handler.
        handler = new Handler();
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                // Reschedules itself until removed in onDestroy
                handler.postDelayed(this, 500);
            }
        };
        handler.postDelayed(tickRunnable, 100);
    }

    private void showComplete() {
        // Runs once: both the ad-closed and ad-not-loaded callbacks may call it.
        if (!completeShown) {
            completeShown = true;
            delays.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            canGoBack = true;
                            // Made visible at alpha 0 so the fade-in below starts from fully
                            // transparent.
                            findViewById(R.id.completeView).setAlpha(0.0f);
                            findViewById(R.id.completeView).setVisibility(View.VISIBLE);
                            contentOffset = binding.headerDoneBinding.textComplete1.getHeight();
                            // With a 1920 px screen and a 120 px offset, the scroll view's top is
                            // placed at 1800.
                            binding.scrollView.setY(ScreenUtil.getScreenHeight(BatteryOptimizeNewActivity.this) - contentOffset);
                            AnimationHelper.fadeOut(binding.headerLayout, 300);
                            AnimationHelper.fadeIn(findViewById(R.id.completeView), 350)
                                    .addListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            // Shows "optimized!" when shouldOptimize was true at
                                            // setup, and the longer message otherwise.
                                            binding.headerDoneBinding.textComplete.setText(!hasUsageAccess ? "You had just optimized!" : "optimized!");
                                            processAdapter = new ApkAdapter(BatteryOptimizeNewActivity.this);
                                            // A four-column grid, with spacing from
                                            // GridSpacingDecoration for the same four columns.
                                            binding.doneActiveBinding.recyclerView.setLayoutManager(new GridLayoutManager(BatteryOptimizeNewActivity.this, 4));
                                            binding.doneActiveBinding.recyclerView.setAdapter(processAdapter);
                                            processAdapter.addDecoration(GridSpacingDecoration.create(BatteryOptimizeNewActivity.this, 4));

                                            AnimationHelper.slideFadeIn(findViewById(R.id.nestScroll), 1000, -contentOffset + 15);

                                            logEvent(BatteryOptimizeNewActivity.this, "battery_save");
                                        }

                                    });
                            // Stored as soon as the fade starts, not when it ends.
                            PrefsUtils.putBoolean(BatteryOptimizeNewActivity.this, "KEY_COMPLETE", true);
                        }
                    });
                }
            }, 500);
        }
    }

    private void startTimer() {
        runBatteryLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        dataLayout.setVisibility(View.GONE);
        // The timer takes the whole screen; the TimerView started next with 600L calls
        // showInterstitialAd from its callback.
        binding.headerLayout.setVisibility(View.VISIBLE);
        ((TimerView) findViewById(R.id.timer)).start(600L, () -> showInterstitialAd());
    }

    private void showInterstitialAd() {
        delays.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The complete view follows either when the ad closes or when none loaded.
                AdManager.getInstance().showInterstitial(new AdManager.AdListener2() {
                    @Override
                    public void onAdClosed() {
                        showComplete();
                    }

                    @Override
                    public void onAdResult(boolean loaded) {
                        if (!loaded) {
                            showComplete();
                        }
                    }
                });
            }
        }, 200);
    }
}
