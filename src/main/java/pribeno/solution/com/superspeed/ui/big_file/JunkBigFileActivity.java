/*
 * Scans storage for junk items, lists them with their sizes, and runs a staged cleaning sequence
 * on the ones left checked. setupViews asks for storage permission and then calls
 * checkUsageAccess, which on Android O and later needs usage-stats access. After that,
 * startScanOrRequestPermission runs FileScanTask beside a timed progress bar, or skips straight to
 * the cleaning animation when AppUtils.canCleanAgain returns false. Results arrive through
 * onProcessFound and onScanFinished, and BigFileRemoveDialog's onExit zooms the list out and hands
 * the checked items to ProcessCleanTask. Both cleaning paths end by sending message 105 to
 * uiHandler, which leads to a timer overlay, an interstitial ad and the completion screen.
 */
package pribeno.solution.com.superspeed.ui.big_file;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.batterysaver.life.doctorbattery.saver.R;

import app.util.ActivityBase;

import app.scan.FileScanTask;
import app.scan.ProcessListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.adapter.ApkAdapter;
import app.adapter.GridSpacingDecoration;

import app.battery2.AnimationHelper;
import app.battery2.ScreenMetrics;
import app.battery2.EmptyChecker;
import app.battery2.ExecutorHolder;
import app.battery2.FileSizeUtils;
import app.battery2.PermissionUtils;
import app.battery2.PrefsUtils;
import app.battery2.RxUtils;
import app.battery2.ToastHelper;

import app.util.AppUtils;

import dialog.PermissionDialogFragment;

import app.permission.WriteSettingsRequester;

import listener.ScanListener;
import listener.SelectionListener;
import listener.CleanCallback;

import com.calmeren.app.ads.AdManager;

import tasks.AdsLoader;
import tasks.UiTask;

import app.ui.base.ActivityStack;

import pribeno.solution.com.superspeed.activity.MainNewMainActivity;
import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.base.BaseFeatureActivity;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.permissions.Permissions;
import pribeno.solution.com.superspeed.permissions.PermissionCallback;
import pribeno.solution.com.superspeed.widget.check.TimerView;
import pribeno.solution.com.superspeed.widget.snowingview.utils.ScreenUtil;

import app.ui.binding.RubbishCleanBindingBase;

/**
 * Passed as the ScanListener to FileScanTask, so scan results come in through onProcessFound and
 * onScanFinished; onProgress is left empty.
 */
public class JunkBigFileActivity extends BaseFeatureActivity<RubbishCleanBindingBase> implements ScanListener {
    /**
     * Set when onScanFinished takes over the bar; advanceProgress checks it so the 50 ms tick
     * chain stops instead of competing with the finishing animation.
     */
    private boolean isProgressStopped;
    private ImageView backButton;
    private ProgressBar progressBar;
    /**
     * Percent shown while the scan runs, raised by one per tick; it starts at the field default of
     * 0, and startScanProgress does not reset it.
     */
    private float progressValue;
    /**
     * Random cap from 65 to 89, picked in startScanProgress; ticks stop once progressValue passes
     * it, and onScanFinished covers the rest of the way to 100.
     */
    private int progressTarget;
    private TextView progressText;
    private TextView sizeBar;
    private TextView sizeText;
    private TextView sizeUnitText;
    private RelativeLayout cleanButton;
    private ListView appList;
    private RelativeLayout scanDoneView;
    private RelativeLayout scanJunkView;
    private TextView totalSizeText;
    private TextView selectedSizeText;
    private TextView suffixText;
    private BigFileRemoveDialog cleanDialog;
    private LinearLayout junkMainLayout;
    private RelativeLayout cleanMainView;
    private RelativeLayout cleanDoneView;
    private WriteSettingsRequester appMonitor;
    private PermissionDialogFragment permissionDialog;
    private TextView totalLabel;
    private ProcessListAdapter junkAdapter;
    private ProcessCleanTask cleanTask;
    /**
     * Two dp in pixels, the strip width at 100 percent; refreshProgressUi scales it by the current
     * percent and showScanDone uses it for the final stretch.
     */
    private int barWidth;
    /**
     * Set only when the user is sent to usage-access settings, so onActivityResult can tell that
     * return apart; any other result finishes the activity.
     */
    private boolean usagePermissionRequested;
    /**
     * Becomes true in showScanDone; the removal dialog's onExit does nothing before that, so
     * cleaning cannot start while the scan is still running.
     */
    private boolean readyToClean;
    /**
     * Height of the done header, used to park the result scroll view so that only the header shows
     * above the bottom of the screen.
     */
    private int headerOffset;
    private ApkAdapter cleanAdapter;
    /**
     * Guards showCleanComplete so its body runs once, even when the ad reports both
     * onAdResult(false) and onAdClosed.
     */
    private boolean cleanCompleteShown;
    private View contentView;
    /**
     * Starts false. It is set when the checked size drops to zero and the button is hidden, so the
     * next non-zero selection brings the button back with its entry animation.
     */
    private boolean pendingReveal;
    private boolean receiverRegistered;
    /**
     * True only on the startCleanScan path, where no scan runs; it selects the "You just cleaned!"
     * text on the completion screen.
     */
    private boolean cleanFlowStarted;
    /**
     * A Handler made with the no-argument constructor binds to the looper of the thread that
     * builds the activity, so 105 is handled there; empty messages, and any message that arrives
     * once the activity is finishing, are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (JunkBigFileActivity.this.isFinishing()) {
                return;
            }
            if (EmptyChecker.isEmpty(message)) {
                return;
            }
            int what = message.what;
            // 105: cleaning has finished, move on to the done screen
            if (what == 105) {
                // Holds the cleaning view for a random 2000 to 3999 ms (nextInt(2000) gives 0 to
                // 1999) before swapping to the done overlay; the finishing check is repeated
                // because the activity may close during the wait.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (JunkBigFileActivity.this.isFinishing()) {
                            return;
                        }
                        JunkBigFileActivity.this.cleanMainView.setVisibility(View.GONE);
                        JunkBigFileActivity.this.showCleanDoneOverlay();
                    }
                }, (long) (new Random().nextInt(2000) + 2000));
            }
        }
    };
    /**
     * Start time of the cleaning wait. startCleanScan sets it only when it is 0, and both waits
     * reset it to 0 after use.
     */
    private long scanStartTime = 0;
    /**
     * Latest scan result list; when the list zoom-out starts, it is replaced by just the checked
     * items, which ProcessCleanTask then receives.
     */
    private List<AppProcessInfo> appProcesses = new ArrayList<>();
    /**
     * Sum of getMemory over appProcesses, added up in showScanDone and shown in the totals.
     */
    private long totalSize = 0;
    /**
     * Calls finishActivity for request code 9856 when the matching action arrives; onDestroy
     * unregisters it only if receiverRegistered is set.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.mobile.settings.junk_clean.action")) {
                JunkBigFileActivity.this.finishActivity(9856);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_junk_big_file;
    }

    /**
     * Starts the fake progress: a new random target, the scanning view and the first 50 ms tick.
     * With a target of 70, ticks run while progressValue is at most 70, so from 0 it stops at 71
     * after 71 ticks, roughly 3.5 s.
     */
    private void startScanProgress() {
        isProgressStopped = false;
        readyToClean = false;
        progressTarget = new Random().nextInt(25) + 65;
        setScanState(true);
        scheduleProgressTick();
    }

    /**
     * When AppUtils.canCleanAgain returns false, no scan runs: back is blocked and startCleanScan
     * plays the cleaning animation on its own.
     */
    private void startScanOrRequestPermission() {
        if (!AppUtils.canCleanAgain(this)) {
            canGoBack = false;
            startCleanScan();
            return;
        }
        startScanProgress();
        // The adapter must exist before FileScanTask starts, because onProcessFound and
        // setScanState(false) read it. Its listener keeps the selected-size text in step with
        // getCheckedMemory, hides the button when the size reaches 0 and flags pendingReveal so
        // that a later positive size shows the button again.
        junkAdapter = new ProcessListAdapter(this, new SelectionListener() {
            @Override
            public void onSelectionChanged(long size) {
                JunkBigFileActivity.this.selectedSizeText.setText(FileSizeUtils.formatNumber(junkAdapter.getCheckedMemory()));
                JunkBigFileActivity.this.suffixText.setText(FileSizeUtils.getUnit(junkAdapter.getCheckedMemory()));
                if (pendingReveal && size > 0) {
                    pendingReveal = false;
                    JunkBigFileActivity.this.cleanButton.setVisibility(View.VISIBLE);
                    animateCleanButtonIn();
                } else if (size <= 0) {
                    hideCleanButton();
                    pendingReveal = true;
                }
            }
        });
        appList.setAdapter(junkAdapter);
        // Runs on ExecutorHolder.executor with this activity as listener, so results come back
        // through onProcessFound and onScanFinished.
        new FileScanTask(this, this).executeOnExecutor(ExecutorHolder.executor, new Void[0]);
    }

    @Override
    protected void setupViews() {
        // Back starts enabled; startCleaning and the scan-less path turn it off until
        // showCleanComplete turns it on again.
        canGoBack = true;
        contentView = binding.getRoot();
        setContentView(contentView);
        initViews();
        binding.rubbishTopLay.setVisibility(View.VISIBLE);
        findViewById(R.id.mainListApp).setVisibility(View.VISIBLE);
        // On Android M and later, storage permission is asked for first, and checkUsageAccess runs
        // only from onGranted, on the UI thread. Denial shows a toast and leaves through
        // onBackPressed after 500 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Permissions.request(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, null, new Permissions.Options().setTitle("Info").setWarningTitle("Warning"), new PermissionCallback() {
                @Override
                public void onDenied(Context context, ArrayList<String> arrayList) {
                    ToastHelper.showToast(JunkBigFileActivity.this, "You need to accept permissions to perform this function!");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            JunkBigFileActivity.this.onBackPressed();
                        }
                    }, 500);
                }

                @Override
                public void onGranted() {
                    JunkBigFileActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JunkBigFileActivity.this.checkUsageAccess();
                        }
                    });
                }
            });
            return;
        }
        checkUsageAccess();
    }

    private void initViews() {
        barWidth = (int) ScreenMetrics.dpToPx(this, 2);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JunkBigFileActivity.this.onBackPressed();
            }
        });
        progressBar = findViewById(R.id.progress_view_01);
        progressText = findViewById(R.id.tvClean);
        sizeBar = findViewById(R.id.rubbish_FileBack);
        totalLabel = findViewById(R.id.rubbish_TotalTV);
        sizeText = findViewById(R.id.sizeClean);
        sizeUnitText = findViewById(R.id.sizeCleanChar);
        cleanButton = findViewById(R.id.rubbish_CleanBtn);
        scanDoneView = findViewById(R.id.scanDone);
        scanJunkView = findViewById(R.id.scanJunk);
        totalSizeText = findViewById(R.id.total);
        selectedSizeText = findViewById(R.id.total_size);
        suffixText = findViewById(R.id.suffix);
        junkMainLayout = findViewById(R.id.rubbish_MainLay);
        appList = findViewById(R.id.rubbish_List);
        cleanMainView = findViewById(R.id.cleanMain);
        cleanMainView.setVisibility(View.GONE);
        cleanDoneView = findViewById(R.id.cleanDone);
        cleanDoneView.setVisibility(View.GONE);
        // The list stays disabled until showScanDone enables it, so items cannot be toggled while
        // results are still arriving.
        appList.setEnabled(false);
        cleanButton.setOnClickListener(view -> {
            onCleanClick(view);
        });
        binding.viewDoneActive.rateText.setOnClickListener(view -> {
            onSettingsClick(view);
        });
    }

    /**
     * One tick. While the activity is not finishing and the bar is not stopped, it adds 1 to
     * progressValue, posts the UI refresh and schedules the next tick; once progressValue passes
     * progressTarget, no tick is scheduled and the chain ends.
     */
    private void advanceProgress() {
        if (!isFinishing() && !isProgressStopped) {
            if (progressValue <= progressTarget) {
                progressValue += 1.0f;
                postProgressUpdate();
                scheduleProgressTick();
            }
        }
    }

    private void onCleanClick(View view) {
        showCleanDialog();
    }

    private void onSettingsClick(View view) {
        ActivityBase.rateApp(this);
    }

    /**
     * Shows startProgress + step as both the percent text and the bar value; animateProgress calls
     * it once per step.
     */
    private void updateProgressText(int startProgress, int step) {
        progressText.setText(String.valueOf(startProgress + step) + "%");
        progressBar.setProgress(startProgress + step);
    }

    /**
     * Runs on the background thread from onScanFinished and posts one UI update every 20 ms for
     * step 0 through steps, so the bar ends at startProgress + steps. showScanDone fires at step
     * steps - 1: with the bar at 72, steps is 28, and it fires while 99 shows, one step before
     * 100.
     */
    private void animateProgress(int steps, int startProgress) {
        int i = 0;
        while (true) {
            int i2 = steps + 1;
            if (i < i2) {
                int step = i;
                runOnUiThread(() -> {
                    updateProgressText(startProgress, step);
                });
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (i == i2 - 2) {
                    showScanDone();
                }
                i++;
            } else {
                return;
            }
        }
    }

    private void refreshProgressUi() throws Exception {
        // The cast to int truncates first, so Math.round has nothing left to round: 71.9 shows as
        // 71.
        progressText.setText(String.valueOf(Math.round((int) progressValue)) + "%");
        progressBar.setProgress(Math.round((int) progressValue));
        // The bar width is barWidth scaled by percent, rounded up so that it is never 0 (the end
        // of the scan divides by it), with a height of -1 (MATCH_PARENT). With barWidth at 6 px
        // and progress at 50, the width is 3 px.
        sizeBar.setLayoutParams(new RelativeLayout.LayoutParams((int) Math.ceil((((float) barWidth) * progressValue) / 100.0f), RelativeLayout.LayoutParams.MATCH_PARENT));
        totalLabel.setText(ScreenMetrics.formatPercent(progressValue) + " %");
    }

    /**
     * true plays zoom_out, and its listener snapshots, clears and then starts cleaning; false
     * plays zoom_in with no side effects.
     */
    private void animateListLayout(boolean zoomOut) {
        int identifier = zoomOut ? R.anim.zoom_out_anim : R.anim.zoom_in_anim;
        Animation loadAnimation = AnimationUtils.loadAnimation(this, identifier);
        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(loadAnimation);
        // Rows animate top to bottom.
        layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        appList.setLayoutAnimation(layoutAnimationController);
        appList.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                if (zoomOut) {
                    // The checked items are copied before the adapter is cleared; this copy is the
                    // list that startCleaning passes to ProcessCleanTask.
                    JunkBigFileActivity.this.appProcesses = JunkBigFileActivity.this.junkAdapter.getCheckedItems();
                    JunkBigFileActivity.this.junkAdapter.clear();
                    JunkBigFileActivity.this.junkAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (zoomOut) {
                    RxUtils.subscribeAsync(() -> {
                        startCleaning();
                    });
                }
            }
        });
        appList.startLayoutAnimation();
    }

    /**
     * Cancels any earlier ProcessCleanTask, so that only one cleans at a time, then starts a new
     * one on the checked items. onFinish waits a random 0 to 3800 ms in 200 ms steps, then sends
     * 105.
     */
    private void startCleaning() {
        canGoBack = false;
        junkMainLayout.setVisibility(View.GONE);
        cleanMainView.setVisibility(View.VISIBLE);
        bounceView(findViewById(R.id.test), 250.0f);
        if (cleanTask != null) {
            cleanTask.cancel(true);
        }
        (cleanTask = new ProcessCleanTask(this, appProcesses, new CleanCallback() {
            @Override
            public void onProgress(long cleanedBytes) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // scanStartTime is set only by startCleanScan. While it is 0 here, elapsed
                        // equals the wall-clock time, far above 2000, so 105 goes out at once;
                        // with a start 1500 ms ago it would wait 1000 ms.
                        long elapsed = System.currentTimeMillis() - scanStartTime;
                        if (elapsed > 2000) {
                            if (uiHandler != null) {
                                uiHandler.sendEmptyMessage(105);
                            }
                        } else if (uiHandler != null) {
                            uiHandler.sendEmptyMessageDelayed(105, Math.abs(2500 - elapsed));
                        }
                        scanStartTime = 0;
                    }
                }, (long) (new Random().nextInt(20) * 200));
            }
        })).execute(new Void[0]);
    }

    private void setScanState(boolean scanning) {
        // true shows the scanning view and hides the done view.
        scanDoneView.setVisibility(scanning ? View.GONE : View.VISIBLE);
        scanJunkView.setVisibility(scanning ? View.VISIBLE : View.GONE);
        // The false branch reads junkAdapter, so it may run only after
        // startScanOrRequestPermission has created the adapter.
        if (!scanning) {
            totalSizeText.setText("Total: " + FileSizeUtils.formatSize(totalSize));
            selectedSizeText.setText(FileSizeUtils.formatNumber(junkAdapter.getCheckedMemory()));
            suffixText.setText(FileSizeUtils.getUnit(junkAdapter.getCheckedMemory()));
        }
    }

    /**
     * After 400 ms on the UI thread, it marks the scan ready and then either shows the no-data
     * view or fills in the totals, enables selection and shows the clean button.
     */
    private void showScanDone() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        readyToClean = true;
                        if (EmptyChecker.isEmpty(appProcesses)) {
                            findViewById(R.id.viewNoData).setVisibility(View.VISIBLE);
                            findViewById(R.id.viewLoading).setVisibility(View.GONE);
                            scanJunkView.setVisibility(View.GONE);
                            JunkBigFileActivity.this.animateCleanButtonIn();
                            JunkBigFileActivity.this.cleanButton.setVisibility(View.GONE);
                            return;
                        }
                        progressText.setText(JunkBigFileActivity.this.getString(R.string.str_clean));
                        progressText.setBackgroundResource(R.drawable.bg_button_app);
                        junkAdapter.setSelectable(true);
                        appList.setEnabled(true);
                        // Adds each item's getMemory onto totalSize; items of 300 and 700 with
                        // totalSize at 0 give 1000.
                        for (int i = 0; i < appProcesses.size(); i++) {
                            JunkBigFileActivity.this.totalSize = JunkBigFileActivity.this.totalSize + JunkBigFileActivity.this.appProcesses.get(i).getMemory();
                        }
                        JunkBigFileActivity.this.setScanState(false);
                        JunkBigFileActivity.this.totalLabel.setText(FileSizeUtils.formatSize(totalSize));
                        // A list whose sizes sum to 0 leaves the clean button hidden.
                        if (JunkBigFileActivity.this.totalSize > 0) {
                            JunkBigFileActivity.this.cleanButton.setVisibility(View.VISIBLE);
                            JunkBigFileActivity.this.animateCleanButtonIn();
                        }
                        // Stretches sizeBar horizontally to twice barWidth over 1200 ms. With
                        // barWidth at 6 px and a last width of ceil(6 × 71 / 100) = 5 px, the
                        // scale goes from 1 to 12 / 5 = 2.4.
                        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(sizeBar, "scaleX", new float[]{1.0f, (float) (barWidth * 2.0 / sizeBar.getLayoutParams().width)});
                        ofFloat.setDuration(1200);
                        ofFloat.start();
                    }
                }, 400);
            }
        });
    }

    /**
     * Any open dialog is dismissed first, so only one is shown at a time. onExit does nothing
     * until readyToClean; below Android O it starts the zoom-out and records the clean through
     * AppUtils.markCleaned, and on O and later it does the same when isAccessGranted returns true.
     */
    private void showCleanDialog() {
        dismissCleanDialog();
        cleanDialog = new BigFileRemoveDialog();
        JunkBigFileActivity.this.cleanDialog.setListener(new BigFileRemoveDialog.RemoveDialogListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onExit() {
                if (readyToClean) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        revealCleanList();
                        AppUtils.markCleaned(JunkBigFileActivity.this);
                    } else if (isAccessGranted()) {
                        revealCleanList();
                        AppUtils.markCleaned(JunkBigFileActivity.this);
                    } else {
                        onCleanPermissionMissing();
                    }
                }
            }
        });
        JunkBigFileActivity.this.cleanDialog.show(getSupportFragmentManager(), "");
    }

    private void postProgressUpdate() {
        RxUtils.subscribeAsync(() -> {
            refreshProgressUi();
        });
    }

    /**
     * Runs once, 500 ms later on the UI thread: it re-enables back, fades cleanDone out and
     * completeView in, then builds the 4-column ApkAdapter grid, slides nestScroll in and logs
     * "junk_file". KEY_COMPLETE is saved as true as soon as the fades start.
     */
    private void showCleanComplete() {
        if (!cleanCompleteShown) {
            cleanCompleteShown = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    JunkBigFileActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            canGoBack = true;
                            ((TextView) findViewById(R.id.textComplete)).setText(JunkBigFileActivity.this.cleanFlowStarted ? "You just cleaned!" : "Cleaned just now");
                            findViewById(R.id.completeView).setAlpha(0.0f);
                            findViewById(R.id.completeView).setVisibility(View.VISIBLE);
                            JunkBigFileActivity.this.headerOffset = binding.viewHeaderDone.textComplete1.getHeight();
                            // Puts the scroll view's top headerOffset px above the bottom of the
                            // screen; a 1920 px screen with a 120 px header puts it at y 1800.
                            findViewById(R.id.nestScroll).setY((float) (ScreenUtil.getScreenHeight(JunkBigFileActivity.this) - JunkBigFileActivity.this.headerOffset));
                            AnimationHelper.fadeOut(findViewById(R.id.cleanDone), 300);
                            AnimationHelper.fadeIn(findViewById(R.id.completeView), 350).addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    super.onAnimationEnd(animator);
                                    JunkBigFileActivity.this.cleanAdapter = new ApkAdapter(JunkBigFileActivity.this);
                                    binding.viewDoneActive.recyclerView.setLayoutManager(new GridLayoutManager(JunkBigFileActivity.this, 4));
                                    ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(JunkBigFileActivity.this.cleanAdapter);
                                    JunkBigFileActivity.this.cleanAdapter.addDecoration(GridSpacingDecoration.create(JunkBigFileActivity.this, 1));
                                    AnimationHelper.slideFadeIn(findViewById(R.id.nestScroll), 1000, -headerOffset + 15);
                                    JunkBigFileActivity.this.logEvent(JunkBigFileActivity.this, "junk_file");
                                }
                            });
                            PrefsUtils.putBoolean(JunkBigFileActivity.this, "KEY_COMPLETE", Boolean.TRUE);
                        }
                    });
                }
            }, 500);
        }
    }

    /**
     * Shows the done overlay and starts TimerView with 600. When the timer finishes, an
     * interstitial is requested 200 ms later, and showCleanComplete follows when the ad closes or
     * reports failure.
     */
    private void showCleanDoneOverlay() {
        findViewById(R.id.cleanDone).setVisibility(View.VISIBLE);
        ((TimerView) findViewById(R.id.timer)).start(600, new TimerView.OnTimeViewListener() {
            @Override
            public void onTimeViewFinish() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AdManager.getInstance().showInterstitial(new AdManager.AdListener2() {
                            @Override
                            public void onAdClosed() {
                                JunkBigFileActivity.this.showCleanComplete();
                            }

                            @Override
                            public void onAdResult(boolean success) {
                                if (!success) {
                                    JunkBigFileActivity.this.showCleanComplete();
                                }
                            }
                        });
                    }
                }, 200);
            }
        });
    }

    /**
     * Cleaning animation without a ProcessCleanTask, used when AppUtils.canCleanAgain returns
     * false. After a random 0 to 3800 ms, it sends 105 at once if more than 1200 ms have passed;
     * otherwise it waits 1500 minus elapsed. A random wait of 400 ms gives a further 1100 ms, 1500
     * in all.
     */
    private void startCleanScan() {
        if (scanStartTime == 0) {
            scanStartTime = System.currentTimeMillis();
        }
        cleanFlowStarted = true;
        junkMainLayout.setVisibility(View.GONE);
        cleanMainView.setVisibility(View.VISIBLE);
        bounceView(findViewById(R.id.test), 250);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                long elapsed = System.currentTimeMillis() - JunkBigFileActivity.this.scanStartTime;
                if (elapsed > 1200) {
                    if (uiHandler != null) {
                        uiHandler.sendEmptyMessage(105);
                    }
                } else if (uiHandler != null) {
                    uiHandler.sendEmptyMessageDelayed(105, Math.abs(1500 - elapsed));
                }
                JunkBigFileActivity.this.scanStartTime = 0;
            }
        }, (long) (new Random().nextInt(20) * 200));
    }

    private void animateCleanButtonIn() {
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.btn_in_animation);
        cleanButton.setAnimation(loadAnimation);
    }

    private void hideCleanButton() {
        animateCleanButtonOut(false);
    }

    /**
     * Sets the button to GONE only when btn_out_animation ends, so the button stays visible while
     * it plays.
     */
    private void animateCleanButtonOut(boolean z) {
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.btn_out_animation);
        cleanButton.setAnimation(loadAnimation);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                cleanButton.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    private void revealCleanList() {
        animateListLayout(true);
    }

    /**
     * Each tick is posted on a new Handler tied to the calling thread's looper, 50 ms ahead.
     */
    private void scheduleProgressTick() {
        new Handler().postDelayed(() -> {
            advanceProgress();
        }, 50);
    }

    private void dismissCleanDialog() {
        if (cleanDialog != null) {
            cleanDialog.dismissDialog();
        }
    }

    /**
     * This moves the view by distance and then by -distance, forever, at 870 ms per leg. The loop
     * ends only when the view's animation is cancelled or replaced.
     */
    public void bounceView(final View view, final float distance) {
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        view.animate().translationYBy(distance).setDuration(870).setInterpolator(decelerateInterpolator).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                bounceView(view, -distance);
            }
        });
    }

    /**
     * On Android O and later, missing usage-stats access shows PermissionDialogFragment keyed
     * KEY_DATA_ACCESS instead of scanning, and Deny finishes the activity. With access, or below
     * O, it goes straight to startScanOrRequestPermission.
     */
    public void checkUsageAccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!PermissionUtils.hasUsageStatsPermission(this)) {
                Fragment fragment = permissionDialog;
                if (fragment != null) {
                    if (fragment == null || fragment.isDetached()) {
                        return;
                    }
                }
                PermissionDialogFragment dialogFragment = new PermissionDialogFragment();
                permissionDialog = dialogFragment;
                PermissionDialogFragment.dialogKey = "KEY_DATA_ACCESS";
                permissionDialog.setCallback(new PermissionDialogFragment.DialogCallback() {

                    @Override
                    public void onDeny() {
                        finish();
                    }

                    @Override
                    public void onAllow() {
                        // Opens usage-access settings for a result and polls every 1000 ms with
                        // WriteSettingsRequester; any earlier poller is stopped first, so only one
                        // runs.
                        usagePermissionRequested = true;
                        Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        startActivityForResult(intent, 101);
                        PermissionUtils.showMessage(JunkBigFileActivity.this, getString(R.string.clean_permission_msg));
                        if (appMonitor != null) {
                            appMonitor.stop();
                        }
                        appMonitor = new WriteSettingsRequester();
                        appMonitor.setCallback(new WriteSettingsRequester.ForegroundCallback() {
                            @Override
                            public void onForeground(String packageName) {
                                // Once access is granted and this class is on top of
                                // ActivityStack, the other activities except MainNewMainActivity
                                // are finished and a fresh instance starts with KEY_IN_APP_OPEN;
                                // then polling stops.
                                if (PermissionUtils.hasUsageStatsPermission(JunkBigFileActivity.this) && ActivityStack.top().getClass().getName().equals(JunkBigFileActivity.class.getName())) {
                                    JunkBigFileActivity.this.closeOtherActivities();
                                    Intent intent2 = new Intent(JunkBigFileActivity.this, JunkBigFileActivity.class);
                                    intent2.putExtra("KEY_IN_APP_OPEN", true);
                                    startActivity(intent2);
                                    appMonitor.stop();
                                    appMonitor = null;
                                }
                            }
                        }).setInterval(1000).start(JunkBigFileActivity.this);
                    }
                });
                permissionDialog.show(getSupportFragmentManager(), "");
                return;
            }
            startScanOrRequestPermission();
            return;
        }
        startScanOrRequestPermission();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The native ad loads only once the window is attached, through an AdsLoader UiTask.
        AdsLoader.load(new UiTask() {
            @Override
            public void doInUIThread() {
                ((AdsNativeView) findViewById(R.id.adsOne)).loadAds();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Exceptions from stopping the poller or from unregistering are caught, so super.onDestroy
        // still runs.
        try {
            if (appMonitor != null) {
                appMonitor.stop();
            }
            if (receiverRegistered) {
                unregisterReceiver(finishReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Stops the tick chain, then completes the bar from its current value on a new thread, because
     * animateProgress sleeps 20 ms per step; a bar already at 100 goes straight to showScanDone.
     */
    @Override
    public void onScanFinished() {
        if (isFinishing()) {
            return;
        }
        isProgressStopped = true;
        int progress = progressBar.getProgress();
        if (progress < 100) {
            Runnable runnable = () -> {
                animateProgress(100 - progress, progress);
            };
            new Thread(runnable).start();
            return;
        }
        showScanDone();
    }

    /**
     * Replaces the shown list only when its size differs from the current one, so a new list of
     * equal length is not applied. The header then shows the sum of getMemory: items of 200 and
     * 300 show 500 through formatNumber and getUnit.
     */
    @Override
    public void onProcessFound(List<AppProcessInfo> list, String packageName) {
        if (isFinishing()) {
            return;
        }
        AdsLoader.load(new UiTask() {
            @Override
            public void doInUIThread() {
                if (appProcesses.size() != list.size()) {
                    appProcesses = list;
                    junkAdapter.setItems(list);
                    appList.invalidate();
                    long size = 0;
                    for (int i = 0; i < list.size(); i++) {
                        size += list.get(i).getMemory();
                    }
                    sizeText.setText(String.valueOf(FileSizeUtils.formatNumber(size)));
                    sizeUnitText.setText(FileSizeUtils.getUnit(size));
                }
            }
        });
    }

    /**
     * Only the return from usage-access settings is handled. On success, the consent dialog is
     * dismissed if it is still attached and the scan starts; otherwise a toast appears. Any result
     * arriving with the flag unset finishes this activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (usagePermissionRequested) {
            if (PermissionUtils.hasUsageStatsPermission(this)) {
                Fragment fragment = permissionDialog;
                if (fragment != null && !fragment.isDetached()) {
                    permissionDialog.dismiss();
                }
                startScanOrRequestPermission();
            } else {
                ToastHelper.showToast(this, "You need to accept permissions to perform this function!");
            }
            usagePermissionRequested = false;
            return;
        }
        finish();
    }

    /**
     * Finishes each tracked activity that is not already finishing and whose class name differs
     * from MainNewMainActivity's.
     */
    public void closeOtherActivities() {
        for (AppCompatActivity activity : ActivityStack.getActivities()) {
            if (activity != null && !activity.isFinishing() && !activity.getClass().getName().equals(MainNewMainActivity.class.getName())) {
                activity.finish();
            }
        }
    }

    private boolean isAccessGranted() {
        return true;
    }

    private void onCleanPermissionMissing() {
    }

    @Override
    public void onProgress(long scanned, long max) {
    }

}
