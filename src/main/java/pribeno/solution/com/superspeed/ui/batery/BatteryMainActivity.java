/*
 * Runs a battery-saving screen along one of two paths chosen in setupViews by
 * AppUtils.shouldOptimize. On the optimize path, LoadAppsTask gathers launchable apps and their
 * icons in the background, and builds off-screen icon views. addIconViews then flies those icons
 * to the centre and reveals a selectable process list. Tapping save power moves the chosen
 * processes into a grid; two seconds later they are killed and exploded, and startScan(true) runs
 * a timer, then an interstitial, then showCompleteView. On the other path the scan starts after a
 * short delay without the explosion step. A battery broadcast receiver keeps batteryLevel current,
 * and the gauge animation counts up to it.
 */
package pribeno.solution.com.superspeed.ui.batery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.batterysaver.life.doctorbattery.saver.R;
import com.calmeren.app.ads.AdManager;
import com.calmeren.app.widget.textview.TextViewApp;

import app.util.ActivityBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import app.adapter.ApkAdapter;
import app.adapter.GridSpacingDecoration;

import app.rx.SchedulerProvider;
import app.rxandroid.MainScheduler;
import tasks.AdsCallback;
import tasks.AdsLoader;
import app.util.AppUtils;
import listener.AppItemListener;
import process.AppProcessAdapter;
import process.ProcessListAdapter;

import app.battery2.AnimationHelper;
import app.battery2.AppCache;
import app.battery2.CountdownTaskCache;
import app.battery2.PrefsUtils;
import app.battery2.ScreenMetrics;
import app.ui.binding.BatteryBaseBinding;

import pribeno.solution.com.superspeed.base.BaseFeatureActivity;
import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.manager.ProcessManager;
import pribeno.solution.com.superspeed.widget.battery.SOCGauge;
import pribeno.solution.com.superspeed.widget.check.TimerView;
import pribeno.solution.com.superspeed.widget.snowingview.utils.ScreenUtil;

import tyrantgit.explosionfield.ExplosionField;

public class BatteryMainActivity extends BaseFeatureActivity<BatteryBaseBinding> {
    public static final String TAG = "BatteryMainActivity";
    private SOCGauge socGauge;
    private ExplosionField explosionField;
    private Handler handler;
    /**
     * Guards showCompleteView so its body runs once, since both a closed interstitial and a failed
     * load call it.
     */
    private boolean completing;
    private TextViewApp titleView, savePowerView;
    /**
     * launchableApps is replaced in LoadAppsTask by either the cached list or a freshly filtered
     * one; sampleApps is the random slice of it that the rest of the task works on.
     */
    private ArrayList<ApplicationInfo> launchableApps = new ArrayList<>(), sampleApps;
    private Bitmap iconBitmap;
    /**
     * Filled off the main thread by LoadAppsTask and attached to runBatteryLayout only later on
     * the main thread; it stays null on the non-optimize path.
     */
    private List<ImageView> bubbleViews;
    private ListView listView;
    private ProcessListAdapter processAdapter;
    private RecyclerView recyclerView;
    private AppProcessAdapter appAdapter;
    /**
     * firstRound and addedViewCount together decide, in AnimationEndListener, whether the first
     * finished icon animation sets the list adapter.
     */
    private boolean firstRound = true;
    private int addedViewCount;
    private RelativeLayout runLayout, dataLayout, loadingLayout;
    private ArrayList<AppProcessInfo> processInfos = new ArrayList<>();
    /**
     * Gathers the items picked on each save-power click; it feeds both the process grid and the
     * explosion.
     */
    private ArrayList<AppProcessInfo> selectedProcesses = new ArrayList<>();
    /**
     * progressTarget is never changed in this class, so the gauge animation always starts from 0;
     * batteryLevel is written by the receiver and read by the counting threads.
     */
    private int progressTarget = 0, batteryLevel;
    private ApkAdapter gridAdapter;
    private boolean premium;
    /**
     * Height of the done header text, used to offset the scroll content in showCompleteView.
     */
    private int completeHeight;
    /**
     * Incremented for each icon view built and decremented for each icon animation that ends.
     */
    private int pendingAnimations = 0;
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Keeps the raw EXTRA_LEVEL value, or 0 when it is absent. Registering for this
            // broadcast delivers the current battery state at once, so the value is usually set
            // before the gauge starts counting.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            batteryLevel = level;
        }
    };
    private Runnable refreshTask;

    /**
     * Returns null when the package is missing or any lookup step fails; drawableToBitmap then
     * also returns null.
     */
    public static Drawable loadAppIcon(Context context, String packageName) {
        Drawable icon = null;
        try {
            PackageInfo pInfo = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            if (pInfo != null) {
                ApplicationInfo applicationInfo = pInfo.applicationInfo;
                if (applicationInfo != null) {
                    icon = applicationInfo.loadIcon(context.getPackageManager());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return icon;
    }

    // Random coordinate shifted by half the screen; values below the half land on the negative side.
    private int randomPosition(int max, int min, boolean horizontal) {
        // nextInt needs a positive bound, so max must exceed min, and res falls in [min, max).
        // The shift always puts the start outside the screen. With width 1080 the half is 540, so
        // 300 becomes -840 and 700 becomes 1240.
        int res = new Random().nextInt((max - min)) + min;
        if (horizontal) {
            int halfWidth = ScreenMetrics.getScreenWidth(this) / 2;
            if (res < halfWidth) {
                res = -(res + halfWidth);
            } else {
                res = res + halfWidth;
            }
        } else {

            int halfHeight = ScreenMetrics.getScreenHeight(this) / 2;
            if (res < halfHeight) {
                res = -(res + halfHeight);
            } else {
                res = res + halfHeight;
            }
        }

        return res;
    }

    @SuppressLint("CheckResult")
    private void subscribeKillAll() {
        // Only the last observeOn decides where the callback runs, here the main thread. No
        // subscribeOn is set, so the thread that does the kill work depends on the observable
        // itself.
        ProcessManager.getInstance().killAllBatteryRunningAppObservable()
                .observeOn(SchedulerProvider.io())
                .observeOn(MainScheduler.main())
                .subscribe(result -> onKillAllResult(result));
    }

    // The result of the kill request is not used.
    private static void onKillAllResult(Long result) throws Exception {
    }

    /**
     * Used by the delayed start on the non-optimize path in setupViews.
     */
    private void startScanNoAds() {
        startScan(false);
    }

    /**
     * canGoBack stays false from here until showCompleteView sets it again. Hiding the list plays
     * zoom_out_anim; its start removes the picked rows, and its end builds the process grid.
     */
    private void onSavePowerClick(View view) {
        if (appAdapter != null && selectedProcesses != null) {
            canGoBack = false;
            selectedProcesses.addAll(appAdapter.getSelectedItems());
            animateListVisibility(true);
            animateSaveButton(false);
        }
    }

    private void onHeaderClick(View view) {
        ActivityBase.rateApp(BatteryMainActivity.this);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void setSocLevel(int level) {
        socGauge.setValue(level);
    }

    /**
     * Each step sets the gauge, then a new thread sleeps 10 ms and schedules the next value while
     * the current one is below batteryLevel. From 0 with batteryLevel 80, the gauge receives 0
     * to 80, one thread per step, over about 0.8 s.
     */
    private void animateProgress(int i) {
        // Runs on the worker thread started by updateProgress, so the 10 ms sleep never blocks the
        // UI.
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // If batteryLevel is still 0, only the starting value reaches the gauge.
        if (i < batteryLevel) {
            updateProgress(i + 1);
        }
    }

    private void loadInterstitialThenComplete() {
        // Waits 500 ms after the timer ends before asking for the interstitial.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both outcomes lead to the done screen: closing a shown ad, or a failed load. A
                // successful load waits for onAdClosed.
                AdManager.getInstance().showInterstitial(new AdManager.AdListener2() {
                    @Override
                    public void onAdClosed() {
                        showCompleteView();
                    }

                    @Override
                    public void onAdResult(boolean loadSuccess) {
                        if (!loadSuccess) {
                            showCompleteView();
                        }
                    }
                });
            }
        }, 500);
    }

    private void animateListVisibility(final boolean visible) {
        // visible true plays zoom_out_anim and then moves on to the process grid; false plays
        // zoom_in_anim and then brings in the save button.
        Animation animation = AnimationUtils.loadAnimation(this, visible ? R.anim.zoom_out_anim : R.anim.zoom_in_anim);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        listView.setLayoutAnimation(controller);
        listView.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (visible) {
                    // Picked rows are removed as the animation starts, so it plays over the rows
                    // that remain.
                    appAdapter.removeSelected();
                    appAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (visible) {
                    setupProcessList();
                } else {
                    animateSaveButton(true);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        listView.startLayoutAnimation();
    }

    /**
     * The input is shuffled by filterLaunchableApps, so taking a prefix gives a random sample.
     * totalCount falls in 5 to 39. With 12 apps and totalCount 20, the second branch takes the
     * first 5 to 11 apps. With five or fewer apps and totalCount above the size, the result is
     * empty.
     */
    private ArrayList<ApplicationInfo> pickRandomApps(ArrayList<ApplicationInfo> allApps) {
        ArrayList<ApplicationInfo> selectedApps = new ArrayList<>();
        Random random = new Random();
        int totalCount = random.nextInt(35) + 5;


        if (totalCount <= allApps.size()) {
            for (int i = 0; i < totalCount; i++) {
                selectedApps.add(allApps.get(i));
            }
        } else if (allApps.size() > 5) {
            // nextInt needs a positive bound, which the size check above ensures.
            int size = random.nextInt(allApps.size() - 5) + 5;
            for (int i = 0; i < size; i++) {
                selectedApps.add(allApps.get(i));
            }
        }
        return selectedApps;
    }

    /**
     * Each step posts the gauge update to the UI thread and starts a new thread that sleeps and
     * then calls back here with the next value.
     */
    private void updateProgress(int i) {
        runOnUiThread(() -> setSocLevel(i));
        new Thread(() -> animateProgress(i)).start();
    }

    /**
     * runLayout is hidden in both states; loading true shows only the spinner, and false shows
     * only the data content.
     */
    private void showLayoutState(boolean loading) {
        runLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
        dataLayout.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the chosen processes in a six-column grid. After 2 s it requests the kill and starts
     * the explosion on that grid.
     */
    private void setupProcessList() {
        runLayout.setVisibility(View.VISIBLE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 6);
        recyclerView.setLayoutManager(gridLayoutManager);
        processAdapter = new ProcessListAdapter(selectedProcesses);
        recyclerView.setAdapter(processAdapter);
        startRefreshLoop();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                subscribeKillAll();
                startExplosion();
            }
        }, 2000);
    }

    /**
     * 5 * 144 gives two full turns. Single-value ObjectAnimators start from the current property
     * value; setX in LoadAppsTask stored the off-screen start in translationX, so the icon moves
     * from there toward the screen centre while shrinking to nothing. start is the duration in ms,
     * 2000 from addIconViews.
     */
    private void animateIconOut(View icon, int start) {
        ObjectAnimator rotate = ObjectAnimator.ofFloat(icon, "rotation", 0f, 5 * 144f);
        ObjectAnimator translateX = ObjectAnimator.ofFloat(icon, "translationX",
                ScreenMetrics.getScreenWidth(this) / 2 - icon.getWidth() / 2);
        ObjectAnimator translateY = ObjectAnimator.ofFloat(icon, "translationY",
                ScreenMetrics.getScreenHeight(this) / 2 - icon.getWidth() / 2 - 15);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(icon, "alpha", 1f, 0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(icon, "scaleX", 1f, 0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(icon, "scaleY", 1f, 0f);
        AnimatorSet set = new AnimatorSet();
        set.play(rotate).with(translateX).with(translateY).with(scaleX).with(scaleY);
        set.setDuration(start);
        set.addListener(new AnimationEndListener());
        set.start();
    }

    /**
     * Runs after a 500 ms delay. It fades out the cleaning layout, fades in the complete view, and
     * only after that fade does it fill the four-column grid and slide the scroll area in.
     */
    private void showCompleteView() {
        if (completing) return;
        completing = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        canGoBack = true;
                        findViewById(R.id.completeView).setAlpha(0);
                        findViewById(R.id.completeView).setVisibility(View.VISIBLE);
                        // Places the top of scrollContent completeHeight above the bottom edge.
                        // With a screen height of 1920 and a header of 120, y is 1800.
                        completeHeight = binding.viewHeaderDoneBinding.textComplete1.getHeight();
                        binding.scrollContent.setY(ScreenUtil.getScreenHeight(BatteryMainActivity.this) - completeHeight);
                        AnimationHelper.fadeOut(binding.cleanDoneLayout, 300);
                        AnimationHelper.fadeIn(findViewById(R.id.completeView), 350).addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                binding.viewHeaderDoneBinding.textComplete.setText(premium ? "optimized!" : "You had just optimized!");
                                gridAdapter = new ApkAdapter(BatteryMainActivity.this);
                                binding.viewDoneActiveBinding.recyclerView.setLayoutManager(new GridLayoutManager(BatteryMainActivity.this, 4));
                                binding.viewDoneActiveBinding.recyclerView.setAdapter(gridAdapter);
                                gridAdapter.addDecoration(GridSpacingDecoration.create(BatteryMainActivity.this, 3));
                                // The slide ends 15 px short of the full header height.
                                AnimationHelper.slideFadeIn(findViewById(R.id.nestScroll), 1000, -completeHeight + 15);
                                logEvent(BatteryMainActivity.this, "battery_save");
                            }
                        });
                        // Written as soon as the fade starts, not when it ends.
                        PrefsUtils.putBoolean(BatteryMainActivity.this, "KEY_COMPLETE", Boolean.TRUE);
                    }
                });
            }

        }, 500);
    }

    /**
     * Replaces the handler field; onDestroy removes refreshTask only from this new handler.
     */
    public void startRefreshLoop() {
        this.handler = new Handler();
        Runnable runnable = this.refreshTask = new Runnable() {
            // Reschedules itself every 500 ms until removed in onDestroy.
            @Override
            public void run() {
                handler.postDelayed(this, 500);
            }
        };
        this.handler.postDelayed(runnable, 100L);
    }


    /**
     * Hides the three list layouts and shows the cleaning layout. A 600-unit TimerView countdown
     * then leads to the interstitial and the done screen.
     */
    private void startScan(boolean showAds) {

        if (showAds) {
            AdsLoader.load(new AdsCallback() {
                @Override
                public void onReady() {

                    ((AdsNativeView) findViewById(R.id.adsOne)).loadAds();
                }
            });
        }

        runLayout.setVisibility(View.GONE);
        dataLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        binding.cleanDoneLayout.setVisibility(View.VISIBLE);
        ((TimerView) findViewById(R.id.timer)).start(600, () -> loadInterstitialThenComplete());
    }

    /**
     * Clears earlier icons from runBatteryLayout before adding them again, so running it twice
     * does not double the views.
     */
    public void resetIconViews() {
        binding.runBatteryLayout.removeAllViews();
        addedViewCount = 0;
        addIconViews();
    }

    /**
     * Icon i starts flying at i * 200 ms. The last icon also schedules the list reveal at that
     * same delay. With 10 icons, flights start at 0 to 1800 ms, and the list appears at 1800 ms
     * while the last icon is still moving. Nothing is scheduled when handler is null.
     */
    private void addIconViews() {
        addedViewCount = 0;
        for (int i = 0; i < bubbleViews.size(); i++) {
            final ImageView bubble = bubbleViews.get(i);
            if (bubble != null) {
                binding.runBatteryLayout.addView(bubble);
                this.addedViewCount++;

                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                animateIconOut(bubble, 2000);
                            }
                        }
                    }, i * 200);

                    if (i == bubbleViews.size() - 1) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing()) {
                                    savePowerView.setVisibility(View.GONE);
                                    // processInfos was filled in LoadAppsTask before onPostExecute
                                    // called resetIconViews, so it is complete here.
                                    appAdapter.setItems(processInfos);
                                    listView.setAdapter(appAdapter);
                                    showLayoutState(false);
                                    animateListVisibility(false);
                                    // Starts the gauge count from progressTarget, which is 0, up
                                    // to batteryLevel.
                                    updateProgress(progressTarget);
                                    titleView.setText(String.format(getString(R.string.title_batter_app_select), appAdapter.getSelectedItems().size()));
                                }
                            }
                        }, i * 200);
                    }
                }
            }
        }

    }

    /**
     * Keeps only apps with a launch intent, skipping any app whose lookup throws. The shuffle is
     * what makes pickRandomApps's prefix random.
     */
    private ArrayList<ApplicationInfo> filterLaunchableApps(ArrayList<ApplicationInfo> allApps) {
        ArrayList<ApplicationInfo> launchable = new ArrayList<>();
        for (ApplicationInfo app : allApps) {
            try {
                if (getPackageManager().getLaunchIntentForPackage(app.packageName) != null) {
                    launchable.add(app);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Collections.shuffle(launchable);
        return launchable;
    }

    /**
     * Does nothing while savePowerView is unset. Showing sets VISIBLE before the animation; hiding
     * sets GONE only once it ends.
     */
    private void animateSaveButton(final boolean visible) {
        if (savePowerView == null) return;
        Animation animation = AnimationUtils.loadAnimation(this, visible ? R.anim.btn_in_animation : R.anim.btn_out_animation);
        if (visible) savePowerView.setVisibility(View.VISIBLE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!visible) savePowerView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // setAnimation alone does not start it; startNow begins it immediately.
        savePowerView.setAnimation(animation);
        animation.startNow();
    }

    @SuppressLint({"WrongConstant"})
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The callback's result is ignored. 500 ms after the explosion finishes, the app is marked
     * optimized and the scan starts.
     */
    private void startExplosion() {
        ExplosionHelper.startExplosion(
                selectedProcesses,
                recyclerView,
                explosionField,
                new ExplosionHelper.ExplosionCallback() {
                    @Override
                    public void onFinished(boolean result) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AppUtils.markOptimized(BatteryMainActivity.this);
                                // Passing true also loads the native ad, unlike the path started
                                // from setupViews.
                                startScan(true);
                            }
                        }, 500);
                    }
                }
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery;
    }

    /**
     * premium and the branch both come from AppUtils.shouldOptimize. Only the optimize path builds
     * the explosion field, bubble list, handler and app adapter.
     */
    @Override
    protected void setupViews() {
        listView = findViewById(R.id.listView);
        loadingLayout = findViewById(R.id.loadingBatter);
        dataLayout = findViewById(R.id.dataContent);
        savePowerView = findViewById(R.id.savePower);
        socGauge = findViewById(R.id.SOC);
        runLayout = findViewById(R.id.runBattery);
        recyclerView = findViewById(R.id.gv);
        titleView = findViewById(R.id.titleBatterSelect);
        RelativeLayout scanDoneLayout = findViewById(R.id.scanDone);
        premium = AppUtils.shouldOptimize(this);
        if (AppUtils.shouldOptimize(this)) {
            canGoBack = true;
            explosionField = ExplosionField.attach2Window(this);
            bubbleViews = new ArrayList<>();
            handler = new Handler();
            CountdownTaskCache.init(this);
            // A 30 s timer with 1 s ticks, registered under this activity's tag.
            CountdownTaskCache.getInstance().createTimer(30 * 1000, 1000L, TAG);
            showLayoutState(true);
            // appAdapter is assigned just after this call. It is first read from callbacks posted
            // by onPostExecute, which runs on the main thread only after setupViews returns.
            new LoadAppsTask().execute();
            appAdapter = new AppProcessAdapter(this, new AppItemListener() {
                @Override
                public void onSelectionChanged(AppProcessInfo appProcessInfo) {
                    titleView.setText(String.format(getString(R.string.title_batter_app_select), appAdapter.getSelectedItems().size()));
                }
            });
        } else {
            AdsLoader.load(new AdsCallback() {
                @Override
                public void onReady() {

                    ((AdsNativeView) findViewById(R.id.adsOne)).loadAds();
                }
            });
            // With the open_app extra the scan waits 5000 ms; otherwise it waits a random 1000 to
            // 1999 ms.
            boolean openApp = getIntent() != null && getIntent().hasExtra("open_app");
            runLayout.setVisibility(View.VISIBLE);
            new Handler().postDelayed(() -> startScanNoAds(), openApp ? 5000 : (new Random().nextInt(1000) + 1000));
        }
        // Registered on both paths and unregistered in onDestroy.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        savePowerView.setOnClickListener(v -> onSavePowerClick(v));
        binding.viewDoneActiveBinding.rateText.setOnClickListener(v -> onHeaderClick(v));
        findViewById(R.id.back).setOnClickListener(v -> onBackClick(v));
    }

    /**
     * Attached to every icon flight. It sets the list adapter early only on the first end, and
     * only when exactly two icons were added.
     */
    class AnimationEndListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            pendingAnimations--;
            if (firstRound && addedViewCount == 2) {
                listView.setAdapter(appAdapter);
                firstRound = false;
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    /**
     * Builds, off the main thread, the app list, icon cache, process rows and positioned icon
     * views. onPostExecute hands them to resetIconViews.
     */
    private class LoadAppsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The list is cleared before refilling, so running the task again does not duplicate
            // rows.
            if (processInfos != null) {
                processInfos.clear();
            }
            // Locking the shared map means the launch list is filtered once and then reused from
            // the cache key.
            synchronized (AppCache.getInstance().installedApps) {
                if (!AppCache.getInstance().installedApps.containsKey("cache_list_app_launch")) {
                    launchableApps = filterLaunchableApps((ArrayList<ApplicationInfo>) getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA));
                    AppCache.getInstance().installedApps.put("cache_list_app_launch", launchableApps);
                    System.out.println("List cache app_launch._1");
                } else {
                    launchableApps = AppCache.getInstance().installedApps.get("cache_list_app_launch");
                    System.out.println("List cache app_launch._2");
                }
            }
            sampleApps = pickRandomApps(launchableApps);
            List<Drawable> collectedDrawables = new ArrayList<>();
            for (ApplicationInfo app : sampleApps) {

                // cancel(true) does not leave the loop, so the remaining work still runs.
                // AsyncTask then delivers onCancelled instead of onPostExecute, so the icons are
                // never added.
                if (isFinishing()) {
                    cancel(true);
                }

                synchronized (AppCache.getInstance().drawableCache) {
                    BitmapDrawable appIcon = null;

                    // Icons are cached by package name. A failed load caches nothing, so that
                    // package is tried again next time.
                    if (!AppCache.getInstance().drawableCache.containsKey(app.packageName)) {
                        try {

                            iconBitmap = drawableToBitmap(loadAppIcon(BatteryMainActivity.this, app.packageName));
                            appIcon = new BitmapDrawable(getResources(), iconBitmap);
                            AppCache.getInstance().drawableCache.put(app.packageName, appIcon);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Cleared after each icon, because the bitmap now belongs to the
                            // BitmapDrawable in the cache.
                            iconBitmap = null;
                        }
                        System.out.println("List cache app_bitmapDrawables1");
                    } else {
                        System.out.println("List cache app_bitmapDrawables2");
                        appIcon = AppCache.getInstance().drawableCache.get(app.packageName);
                    }
                    if (appIcon != null) {
                        collectedDrawables.add(appIcon);
                    }
                }
            }
            for (ApplicationInfo app : sampleApps) {
                try {

                    if (isFinishing()) {
                        cancel(true);
                    }

                    // A NameNotFoundException from getApplicationIcon skips that app, so
                    // processInfos can be shorter than sampleApps.
                    processInfos.add(new AppProcessInfo(
                            app.loadLabel(getPackageManager()).toString(),
                            getPackageManager().getApplicationIcon(app.packageName),
                            0L, app.packageName, null, 1, true));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            for (int i = 0; i < collectedDrawables.size(); i++) {

                if (isFinishing()) {
                    cancel(true);
                }

                // Views are created and positioned here but attached to the layout only later, in
                // resetIconViews on the main thread.
                pendingAnimations++;
                ImageView iconView = new ImageView(BatteryMainActivity.this);
                iconView.setImageDrawable(collectedDrawables.get(i));
                // Each icon view is a fixed 400 by 400 px.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(400, 400);
                iconView.setLayoutParams(layoutParams);
                int x = randomPosition(ScreenMetrics.getScreenWidth(BatteryMainActivity.this), 2, true);
                int y = randomPosition(ScreenMetrics.getScreenHeight(BatteryMainActivity.this), 2, false);
                iconView.setX(x);
                iconView.setY(y);
                bubbleViews.add(iconView);
            }

            collectedDrawables.clear();
            if (iconBitmap != null) {
                iconBitmap.recycle();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Skips attaching icons when the activity is finishing.
            if (!isCancelled() && !isFinishing()) {
                resetIconViews();
            }
        }
    }

    @Override
    protected void onDestroy() {

        // Each cleanup step sits inside one try, so a failure skips the steps after it;
        // super.onDestroy still runs.
        try {
            if (handler != null && refreshTask != null) {
                // Stops the self-rescheduling refresh loop before the handler reference is
                // dropped.
                handler.removeCallbacks(refreshTask);
            }
            handler = null;

            if (refreshTask != null) {
                refreshTask = null;
            }
            if (explosionField != null) {
                explosionField.clear();
            }

            if (bubbleViews != null) {
                bubbleViews.clear();
            }

            if (iconBitmap != null) {
                iconBitmap.recycle();
            }

            if (binding.socGauge != null) {
                binding.socGauge.onDestroy();
            }

            if (batteryReceiver != null) {
                // Pairs with the registerReceiver call in setupViews.
                unregisterReceiver(batteryReceiver);
            }
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
