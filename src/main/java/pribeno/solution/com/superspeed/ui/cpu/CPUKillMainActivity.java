/*
 * Runs the cooling result sequence for the process list handed over by CPUCoolerMainActivity.
 * setupViews starts killing those processes through ProcessManager and starts the snow fall and
 * the fan. When the fan finishes, the timer stage begins; the timer then leads to an interstitial
 * ad. The complete view appears once the ad is closed or fails to load, fades in over the header,
 * fills a four-column app grid and records KEY_COMPLETE in preferences.
 */
package pribeno.solution.com.superspeed.ui.cpu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.batterysaver.life.doctorbattery.saver.R;
import com.calmeren.app.ads.AdManager;

import app.util.ActivityBase;

import java.util.ArrayList;
import java.util.Random;

import app.adapter.ApkAdapter;
import app.adapter.GridSpacingDecoration;

import app.battery2.AnimationHelper;
import app.battery2.PrefsUtils;
import app.battery2.RxUtils;

import app.rx.SchedulerProvider;
import app.rxandroid.MainScheduler;

import tasks.AdsLoader;
import tasks.UiTask;

import pribeno.solution.com.superspeed.base.BaseFeatureActivity;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.manager.ProcessManager;
import pribeno.solution.com.superspeed.widget.check.TimerView;
import pribeno.solution.com.superspeed.widget.snowingview.utils.ScreenUtil;

import app.ui.binding.BaseFanBinding;

public class CPUKillMainActivity extends BaseFeatureActivity<BaseFanBinding> {

    /**
     * Replaced in setupViews by the list from the intent when there is an intent.
     */
    private ArrayList<AppProcessInfo> processes = new ArrayList<>();
    private int maxSpeed;
    private ApkAdapter adapter;
    /**
     * Set on the first showCompleteView call, so later calls from either ad callback return at
     * once.
     */
    private boolean completeShown;
    private int bottomOffset;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cpu_kill;
    }

    @SuppressLint("CheckResult")
    private void killProcesses() {
        ProcessManager.getInstance().killAppWithPidObservable(processes)
                .observeOn(SchedulerProvider.io())
                .observeOn(MainScheduler.main())
                .subscribe(this::onKillFinished);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onSettingsClicked(View view) {
        ActivityBase.rateApp(this);
    }

    private void startFallAnimation() throws Exception {
        binding.snowingView.startFall();
    }

    private void startSpeedometerTask() throws Exception {
        startSpeedometer();
    }

    private void onKillFinished(Long aLong) throws Exception {
        new Handler().postDelayed(this::onKillDelayDone, 0);
    }

    private void onKillDelayDone() {

    }

    private void waitThenShowTimer() {
        // The worker thread only posts showTimerStage to the UI thread, where all the view changes
        // happen.
        new Thread() {
            private void showTimerOnUi() {
                showTimerStage();
            }

            @Override
            public void run() {
                try {
                    synchronized (this) {
                        runOnUiThread(this::showTimerOnUi);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void showAdThenComplete() {
        // Either path leads to the complete view: when the ad is closed, or at once when no ad was
        // loaded.
        AdManager.getInstance().showInterstitial(new AdManager.AdListener2() {
            @Override
            public void onAdClosed() {
                showCompleteView();
            }

            @Override
            public void onAdResult(boolean isAdResultLoaded) {
                if (!isAdResultLoaded) {
                    showCompleteView();
                }
            }
        });
    }

    private void scheduleAdShow() {
        new Handler().postDelayed(this::showAdThenComplete, 200);
    }

    private void showCompleteView() {
        if (completeShown) {
            return;
        }
        completeShown = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        canGoBack = true;
                        findViewById(R.id.completeView).setAlpha(0);
                        findViewById(R.id.completeView).setVisibility(View.VISIBLE);
                        // The scroll view is placed so that only bottomOffset pixels, the height
                        // of the first complete text, stay above the screen's bottom edge.
                        bottomOffset = binding.doneActiveBinding.textComplete1.getHeight();
                        binding.scrollView.setY(ScreenUtil.getScreenHeight(CPUKillMainActivity.this) - bottomOffset);

                        // The header fades out while the complete view fades in; both start in
                        // this same UI pass.
                        AnimationHelper.fadeOut(binding.headerLayout, 300);

                        // The four-column grid and its adapter are built only after the 350 ms
                        // fade-in ends. The scroll view is then slid in with 15 minus bottomOffset
                        // passed as the offset.
                        AnimationHelper.fadeIn(findViewById(R.id.completeView), 350).addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);

                                adapter = new ApkAdapter(CPUKillMainActivity.this);
                                binding.nativeAdBinding.recyclerView.setLayoutManager(new GridLayoutManager(CPUKillMainActivity.this, 4));
                                binding.nativeAdBinding.recyclerView.setAdapter(adapter);
                                adapter.addDecoration(GridSpacingDecoration.create(CPUKillMainActivity.this, 2));
                                AnimationHelper.slideFadeIn(findViewById(R.id.nestScroll), 1000, 15 - bottomOffset);

                                logEvent(CPUKillMainActivity.this, "cpu_cooler");
                            }
                        });
                        // Stored right after the fade starts, without waiting for the fade-in to
                        // end.
                        PrefsUtils.putBoolean(CPUKillMainActivity.this, "KEY_COMPLETE", Boolean.TRUE);
                    }
                });
            }
        }, 500);
    }

    private void showTimerStage() {
        binding.nativeAdBinding.adsView.loadAds();
        binding.snowingView.stopFall();
        // Returns once the main layout is hidden, so a repeated call does not restart the timer.
        // The ad load and stopping the snow still run each time.
        if (binding.mainLayout.getVisibility() != View.VISIBLE) return;
        binding.mainLayout.setVisibility(View.GONE);
        // The timer started next is given 600 and then calls scheduleAdShow, which waits 200 ms
        // before showing the interstitial.
        binding.headerLayout.setVisibility(View.VISIBLE);
        ((TimerView) findViewById(R.id.timer)).start(600, this::scheduleAdShow);
    }

    @Override
    protected void setupViews() {
        if (getIntent() != null) {
            // Uses the list stored under AppProcessInfo's class name, the key
            // CPUCoolerMainActivity writes.
            processes = getIntent().getParcelableArrayListExtra(AppProcessInfo.class.getName());
        }
        binding.iconView.setOnClickListener(this::onBackClicked);
        // nextInt(5) gives 0 to 4, so the fan's top speed is 80 to 84.
        maxSpeed = new Random().nextInt(5) + 80;
        // Killing runs alongside the animations. The result sequence is driven by the fan and
        // timer, not by this call.
        killProcesses();
        binding.nativeAdBinding.rateText.setOnClickListener(this::onSettingsClicked);
        // Each task runs through RxUtils.subscribeAsync; the fan task's completion callback is
        // what leads on to the timer stage.
        RxUtils.subscribeAsync(this::startFallAnimation);
        RxUtils.subscribeAsync(this::startSpeedometerTask);
        RxUtils.subscribeAsync(CPUKillMainActivity::noopTask);
    }

    private static void noopTask() throws Exception {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        AdsLoader.load(new UiTask() {
            @Override
            public void doInUIThread() {
            }
        });
    }

    public void startSpeedometer() {
        binding.fanView.setMaxSpeed(maxSpeed);
        binding.fanView.setSpeed(true);
        // waitThenShowTimer is the step that leads on to the timer stage once the fan finishes.
        binding.fanView.start(this::waitThenShowTimer);
    }
}
