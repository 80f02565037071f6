/*
 * Runs a junk-file scan and clean screen, from permission checks through scanning and animated
 * cleaning to a completion panel. setupViews asks for storage permissions, then usage access on
 * Android O and up, and then startScan either binds RubbishService or, inside the clean cooldown,
 * runs a simulated clean. Scan results arrive through scanCallback, which fills the shared
 * rubbishItems list at fixed group slots while a 50 ms ticker moves the progress bar;
 * onScanFinished carries the bar to 100 and onCleanFinished enables cleaning. The clean button
 * hands rubbishItems to the service, and cleanCallback drives uiHandler, whose messages 0x66 to
 * 0x69 run the falling-icon animation and then the timer, interstitial ad and completion view.
 * Fields such as cleanEnabled, cleanAnimating and scanStartTime carry state between these
 * callbacks.
 */
package pribeno.solution.com.superspeed.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import adapter.RubbishAdapter;

import com.batterysaver.life.doctorbattery.saver.R;
import com.calmeren.app.ads.AdManager;

import app.adapter.ApkAdapter;
import app.adapter.GridSpacingDecoration;

import database.TimeConfigDb;

import app.ui.binding.CleanerBaseBinding;

import dialog.PermissionDialogFragment;

import expandable.HeaderListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import listener.CleanCallback;
import listener.ScanCallback;
import listener.SelectionListener;

import app.permission.WriteSettingsRequester;

import app.util.ActivityBase;

import app.ui.base.ActivityStack;

import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.base.BaseFeatureActivity;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.bean.RubbishItemInfor;
import pribeno.solution.com.superspeed.bean.TimeConfigActive;
import pribeno.solution.com.superspeed.permissions.PermissionCallback;
import pribeno.solution.com.superspeed.permissions.Permissions;
import pribeno.solution.com.superspeed.service.RubbishService;
import pribeno.solution.com.superspeed.view.CustomExpandListView;
import pribeno.solution.com.superspeed.widget.check.TimerView;
import pribeno.solution.com.superspeed.widget.snowingview.utils.ScreenUtil;

import tasks.AdsLoader;
import tasks.UiTask;

import app.util.AppUtils;

import app.battery2.AnimationHelper;
import app.battery2.ScreenMetrics;
import app.battery2.EmptyChecker;
import app.battery2.FileSizeUtils;
import app.battery2.PermissionUtils;
import app.battery2.PrefsUtils;
import app.battery2.ToastHelper;

public class RubbishCleanMainActivity extends BaseFeatureActivity<CleanerBaseBinding> {
    /**
     * Polls for usage access after the user is sent to the settings screen. It is created in
     * onAllow, replaced on each later allow, stopped and nulled once access is granted, and
     * stopped again in onDestroy.
     */
    private WriteSettingsRequester accessPoller;
    /**
     * Scan progress in percent, raised by 1 on each ticker step; it also sets the width of the
     * fileBackText strip as a share of the screen width. addDefaultItems puts it back to 0 on the
     * first scan result.
     */
    private float progress;
    /**
     * Random ticker ceiling from 65 to 89, since nextInt(25) gives 0 to 24. The ticker runs while
     * progress is at or below it, so a target of 70 stops progress at 71.
     */
    private int targetProgress;
    /**
     * Set by onScanFinished so that advanceProgress stops scheduling ticks; resetProgress clears
     * it before a new real scan.
     */
    private boolean scanFinished;
    /**
     * Created when the activity is constructed, so its posts run on the main thread;
     * postProgressUpdate uses it to touch views.
     */
    private final Handler mainHandler = new Handler();
    private RelativeLayout topLayout;
    private TextView fileBackText;
    private TextView selectText;
    private TextView totalText;
    private boolean receiverRegistered;
    private CustomExpandListView rubbishList;
    private RubbishAdapter rubbishAdapter;
    /**
     * Starts true because the clean button is hidden at first; selectionListener runs the show
     * animation only when the selection moves from zero to a positive size while this is true.
     */
    private boolean cleanButtonHidden = true;
    /**
     * Shared by reference with RubbishAdapter and with rubbishService.startClean. After the first
     * scan result its groups sit at indexes 0 to 4 in the order app cache, system cache, log,
     * temp, apk.
     */
    private List<RubbishItemInfor> rubbishItems = new ArrayList();
    private RelativeLayout cleanButton;
    /**
     * False while a scan runs (set in onServiceConnected) and true after onCleanFinished; the
     * clean click and selectionListener do nothing while it is false.
     */
    private boolean cleanEnabled = false;
    /**
     * Set true when the delayed 0x69 work runs; this stops the 0x66 loop and makes running ball
     * animations hide dragBallLayout, and the first ball to end then clears it again and starts
     * the fade-out.
     */
    private boolean cleanAnimating = false;
    /**
     * Subtracted from the screen height when dropRubbishIcon and launchBallAnimation compute their
     * vertical end point; only when it is positive does a 0x66 tick drop an icon and launch balls.
     */
    private int pendingCount;
    private RelativeLayout cleanAnimLayout;
    private ImageView animImage;
    private TextView animText;
    private int screenWidth;
    private int screenHeight;
    /**
     * Width of the area the balls aim at; launchBallAnimation passes ballAreaSize / 2 and
     * ballAreaSize / 2 - 2 * ballSize to Random.nextInt, which throws unless each bound is
     * positive.
     */
    private int ballAreaSize;
    private int footerHeight = 0;
    /**
     * Zero means "not set". cleanCallback.onProgress sets it on the first progress report, and the
     * finish handlers measure from it and then put it back to 0.
     */
    private long scanStartTime = 0L;
    /**
     * Lets the first onScanResult insert the five placeholder groups exactly once.
     */
    private boolean firstScan = true;
    private RelativeLayout dragBallLayout;
    private LinearLayout mainLayout;
    private PermissionDialogFragment dialogFragment;
    /**
     * Running total that onCleanFinished adds every group size to; nothing shown resets it, so a
     * second call adds to the earlier sum.
     */
    private long selectedSize = 0L;
    /**
     * Tells onActivityResult that request 101 came from the usage-access settings screen opened in
     * onAllow.
     */
    private boolean waitingUsageResult;
    private boolean waitingStorageResult;
    private TextView sizeText;
    private TextView sizeUnitText;
    private ProgressBar progressBar;
    private TextView percentText;
    private RelativeLayout scanJunkLayout;
    private RelativeLayout scanDoneLayout;
    private TextView totalLabel;
    private TextView totalSizeText;
    private TextView suffixText;
    private ImageView titleReturnImage, backButton;
    private LinearLayout titleReturnLayout;
    private Context context;
    private RelativeLayout cleanMainLayout;
    private RelativeLayout cleanDoneLayout;
    /**
     * True when startFakeScan ran instead of a real scan; showCleanDoneView uses it to choose the
     * completion text.
     */
    private boolean fromNoPermission;
    /**
     * Makes sure showCleanDoneView runs only once, because the ad listener can call it from both
     * onAdClosed and onAdResult(false).
     */
    private boolean completeShown;
    private ApkAdapter gridAdapter;
    /**
     * Measured height of the completion header; showCleanDoneView uses it to place the scroll
     * panel just below the screen bottom and to slide it up.
     */
    private int headerHeight;
    private View rootView;
    /**
     * Bound in startScan with BIND_AUTO_CREATE and unbound in onDestroy. On connect it disables
     * cleaning and starts the scan, so every scanCallback event follows a successful bind.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            RubbishCleanMainActivity.this.cleanEnabled = false;
            RubbishCleanMainActivity.this.rubbishService = ((RubbishService.LocalBinder) iBinder).getService();
            RubbishCleanMainActivity.this.rubbishService.scan(RubbishCleanMainActivity.this.scanCallback);
        }

        public void onServiceDisconnected(ComponentName componentName) {
            RubbishCleanMainActivity.this.rubbishService = null;
        }
    };
    /**
     * Drives the cleaning animation with four message codes: 0x66 is a repeating 800 ms tick, 0x67
     * launches one ball, 0x68 drops one icon and 0x69 (105) ends the animation. onDestroy sets the
     * field to null, and every sender checks for null first.
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        public void handleMessage(Message aMsg) {
            super.handleMessage(aMsg);
            // Messages can still arrive while the activity finishes; views must not be touched
            // after that.
            if (RubbishCleanMainActivity.this.isFinishing()) {
                return;
            }
            if (EmptyChecker.isEmpty(aMsg)) {
                return;
            }
            if (aMsg.what == 0x66) {
                // cleanAnimating means the end phase has begun, so the tick neither spawns more
                // objects nor reschedules, and the loop stops here.
                if (RubbishCleanMainActivity.this.cleanAnimating) {
                    return;
                }
                if (RubbishCleanMainActivity.this.pendingCount > 0) {
                    if (RubbishCleanMainActivity.this.uiHandler != null) {
                        RubbishCleanMainActivity.this.uiHandler.sendEmptyMessage(0x68);
                    }
                    // Six balls with arg1 alternating 0, 1, 0, 1, 0, 1, so three come from the
                    // left and three from the right; each waits 50 to 99 ms because nextInt(50)
                    // gives 0 to 49.
                    for (int i = 0; i < 6; i++) {
                        Message msg = new Message();
                        msg.what = 0x67;
                        msg.arg1 = i % 2 == 0 ? 0 : 1;
                        if (RubbishCleanMainActivity.this.uiHandler != null) {
                            RubbishCleanMainActivity.this.uiHandler.sendMessageDelayed(msg, new Random().nextInt(50) + 50);
                        }
                    }
                }
                // The tick reschedules itself even when pendingCount is zero, so the loop keeps
                // running until cleanAnimating is set or onDestroy clears the queue.
                if (RubbishCleanMainActivity.this.uiHandler != null) {
                    RubbishCleanMainActivity.this.uiHandler.sendEmptyMessageDelayed(0x66, 800);
                }
            } else if (aMsg.what == 0x67) {
                RubbishCleanMainActivity.this.launchBallAnimation(aMsg.arg1);
            } else if (aMsg.what == 0x68) {
                RubbishCleanMainActivity.this.dropRubbishIcon();
            } else if (aMsg.what == 0x69) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (RubbishCleanMainActivity.this.isFinishing()) {
                            return;
                        }
                        // Setting this before hiding the layout ends the 0x66 loop and makes any
                        // ball still moving hide dragBallLayout on its next frame.
                        RubbishCleanMainActivity.this.cleanAnimating = true;
                        RubbishCleanMainActivity.this.cleanMainLayout.setVisibility(View.GONE);
                        RubbishCleanMainActivity.this.showTimerThenDone();
                    }
                }, new Random().nextInt(2000) + 2000);
            }
        }
    };
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.mobile.settings.junk_clean.action"))
                RubbishCleanMainActivity.this.finishActivity(9856);
        }
    };
    private RubbishService rubbishService;
    /**
     * Called by RubbishAdapter when the checked size changes. It acts only after the scan is done,
     * updating the selected text, the total and the clean button.
     */
    private SelectionListener selectionListener = new SelectionListener() {
        public void onItemSelected(AppProcessInfo appProcessInfo) {
        }

        public void onSelectionChanged(long selected) {
            if (RubbishCleanMainActivity.this.cleanEnabled) {
                RubbishCleanMainActivity.this.selectText.setText(String.format(RubbishCleanMainActivity.this.getResString(R.string.memory_selected), new Object[]{FileSizeUtils.formatSize(selected)}));
                RubbishCleanMainActivity.this.totalSizeText.setText(FileSizeUtils.formatNumber(RubbishCleanMainActivity.this.rubbishAdapter.getTotalSize()));
                RubbishCleanMainActivity.this.updateCleanUi(false);
                // A selection of zero or less hides the button. A positive selection shows it only
                // if it was hidden, so repeated positive updates do not replay the entry
                // animation.
                if (selected <= 0) {
                    RubbishCleanMainActivity.this.hideCleanButton();
                    RubbishCleanMainActivity.this.cleanButtonHidden = true;
                } else if (RubbishCleanMainActivity.this.cleanButtonHidden && selected > 0) {
                    RubbishCleanMainActivity.this.cleanButtonHidden = false;
                    RubbishCleanMainActivity.this.cleanButton.setVisibility(View.VISIBLE);
                    RubbishCleanMainActivity.this.showCleanButton();
                }
            }
        }
    };
    private ScanCallback scanCallback = new ScanCallback() {
        // Inserts five empty, checked groups at indexes 0 to 4 so that later results can replace
        // each by its icon and keep the order. It also restarts progress at 0, and any exception
        // is swallowed, which can leave fewer groups.
        private void addDefaultItems() {
            try {
                RubbishCleanMainActivity.this.progress = 0.0F;
                RubbishItemInfor appCacheItem = new RubbishItemInfor(R.
                        drawable.ic_app_cache, RubbishCleanMainActivity.this.getResString(R.string.clean_rubbish_type0), true, new ArrayList());
                if (RubbishCleanMainActivity.this.rubbishItems != null) {
                    RubbishCleanMainActivity.this.rubbishItems.add(0, appCacheItem);
                }
                RubbishItemInfor systemCacheItem = new RubbishItemInfor(R.
                        drawable.ic_system_cache, RubbishCleanMainActivity.this.getResString(R.string.clean_rubbish_type1), true, new ArrayList());
                if (RubbishCleanMainActivity.this.rubbishItems != null) {
                    RubbishCleanMainActivity.this.rubbishItems.add(1, systemCacheItem);
                }
                RubbishItemInfor logFileItem = new RubbishItemInfor(R.
                        drawable.ic_log_file, RubbishCleanMainActivity.this.getResString(R.string.clean_rubbish_type2), true, new ArrayList());
                if (RubbishCleanMainActivity.this.rubbishItems != null) {
                    RubbishCleanMainActivity.this.rubbishItems.add(2, logFileItem);
                }
                RubbishItemInfor tempFileItem = new RubbishItemInfor(R.
                        drawable.ic_temp_file, RubbishCleanMainActivity.this.getResString(R.string.clean_rubbish_type3), true, new ArrayList());
                if (RubbishCleanMainActivity.this.rubbishItems != null) {
                    RubbishCleanMainActivity.this.rubbishItems.add(3, tempFileItem);
                }
                RubbishItemInfor apkFileItem = new RubbishItemInfor(R.
                        drawable.ic_obs_apk, RubbishCleanMainActivity.this.getResString(R.string.clean_rubbish_type4), true, new ArrayList());
                if (RubbishCleanMainActivity.this.rubbishItems != null) {
                    RubbishCleanMainActivity.this.rubbishItems.add(4, apkFileItem);
                }
            } catch (Exception e) {
            }
        }

        // Linear search of rubbishItems for the group whose icon resource matches; returns -1 for
        // a null or empty list or no match. onScanResult uses the icon as the group key.
        private int indexOfIcon(int resId) {
            if (RubbishCleanMainActivity.this.rubbishItems == null || RubbishCleanMainActivity.this.rubbishItems.size() <= 0)
                return -1;
            for (int i = 0; i < RubbishCleanMainActivity.this.rubbishItems.size(); i++) {
                if (RubbishCleanMainActivity.this.rubbishItems.get(i).getIconRes() == resId)
                    return i;
            }
            return -1;
        }

        // Stops the ticker, then runs the bar from its current value to 100 on a background
        // thread, one percent per 20 ms, posting each view update with runOnUiThread. From 80,
        // right is 20, so the loop runs l from 0 to 20 and calls onCleanFinished at l == 19, about
        // 400 ms in. At 100 or more it calls onCleanFinished at once.
        public void onScanFinished() {
            if (RubbishCleanMainActivity.this.isFinishing())
                return;
            RubbishCleanMainActivity.this.scanFinished = true;
            int current = RubbishCleanMainActivity.this.progressBar.getProgress();
            int n = 100;
            if (current < n) {
                int right = n - current;
                Runnable task = new Runnable() {
                    public void run() {
                        for (int l = 0; l < right + 1; l++) {
                            final int step = l;
                            RubbishCleanMainActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // current and step are captured as final values, so each
                                    // posted update shows its own percentage even though the loop
                                    // runs on ahead.
                                    RubbishCleanMainActivity.this.percentText.setText(String.valueOf(current + step) + "%");
                                    RubbishCleanMainActivity.this.progressBar.setProgress(current + step);
                                }
                            });
                            try {
                                Thread.sleep(20);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (l == right - 1) {
                                RubbishCleanMainActivity.this.onCleanFinished();
                            }
                        }
                    }
                };
                new Thread(task).start();
            } else {
                RubbishCleanMainActivity.this.onCleanFinished();
            }
        }

        public void onScanProgress(long scanned, long total) {
            RubbishCleanMainActivity.this.isFinishing();
        }

        // Can be called more than once. Each non-empty list replaces the group at its icon's slot,
        // or is inserted at its fixed index if none is found; an empty or null list leaves the
        // placeholder in place. status is shown in selectText each time.
        public void onScanResult(List<AppProcessInfo> appCacheList, List<AppProcessInfo> systemCacheList, List<AppProcessInfo> logFileList, List<AppProcessInfo> tempFileList, List<AppProcessInfo> extraList, List<AppProcessInfo> apkList, String status) {
            if (RubbishCleanMainActivity.this.isFinishing()) {
                return;
            }
            RubbishCleanMainActivity.this.selectText.setText(status);
            // Placeholders go in before any replacement, so indexOfIcon finds all five slots from
            // the first result on.
            if (RubbishCleanMainActivity.this.firstScan) {
                RubbishCleanMainActivity.this.firstScan = false;
                addDefaultItems();
            }
            if (appCacheList != null && appCacheList.size() > 0) {
                RubbishItemInfor appCacheItem = new RubbishItemInfor(R.drawable.ic_app_cache, RubbishCleanMainActivity.this.getResString(R.string.clean_rubbish_type0), true, appCacheList);
                int index = indexOfIcon(R.drawable.ic_app_cache);
                if (index >= 0) {
                    RubbishCleanMainActivity.this.rubbishItems.set(index, appCacheItem);
                } else if (RubbishCleanMainActivity.this.rubbishItems != null) {
                    RubbishCleanMainActivity.this.rubbishItems.add(0, appCacheItem);
                }
            }
            if (systemCacheList != null && systemCacheList.size() > 0) {
                RubbishItemInfor systemCacheItem = new RubbishItemInfor(R.drawable.ic_system_cache, RubbishCleanMainActivity.this.getResString(R.string.clean_rubbish_type1), true, systemCacheList);
                int index2 = indexOfIcon(R.drawable.ic_system_cache);
                if (index2 >= 0) {
                    RubbishCleanMainActivity.this.rubbishItems.set(index2, systemCacheItem);
                } else if (RubbishCleanMainActivity.this.rubbishItems != null) {
                    RubbishCleanMainActivity.this.rubbishItems.add(1, systemCacheItem);
                }
            }
            if (logFileList != null && logFileList.size() > 0) {
                // The loop runs backwards so that removing index j never shifts an entry that has
                // not been checked yet; entries that are null or have an empty path are dropped.
                for (int j = logFileList.size() - 1; j >= 0; j--) {
                    if (RubbishCleanMainActivity.this.isPathEmpty(logFileList.get(j)))
                        logFileList.remove(j);
                }
                RubbishItemInfor logFileItem = new RubbishItemInfor(R.drawable.ic_log_file, RubbishCleanMainActivity.this.getResString(R.string.clean_rubbish_type2), true, logFileList);
                int index3 = indexOfIcon(R.drawable.ic_log_file);
                if (index3 >= 0) {
                    RubbishCleanMainActivity.this.rubbishItems.set(index3, logFileItem);
                } else if (RubbishCleanMainActivity.this.rubbishItems != null) {
                    RubbishCleanMainActivity.this.rubbishItems.add(2, logFileItem);
                }
            }
            if (tempFileList != null && tempFileList.size() > 0) {
                for (int j = tempFileList.size() - 1; j >= 0; j--) {
                    if (RubbishCleanMainActivity.this.isPathEmpty(tempFileList.get(j)))
                        tempFileList.remove(j);
                }
                RubbishItemInfor tempFileItem = new RubbishItemInfor(R.drawable.ic_temp_file, RubbishCleanMainActivity.this.getResString(R.string.clean_rubbish_type3), true, tempFileList);
                int index4 = indexOfIcon(R.drawable.ic_temp_file);
                if (index4 >= 0) {
                    RubbishCleanMainActivity.this.rubbishItems.set(index4, tempFileItem);
                } else if (RubbishCleanMainActivity.this.rubbishItems != null) {
                    RubbishCleanMainActivity.this.rubbishItems.add(3, tempFileItem);
                }
            }
            if (apkList != null && apkList.size() > 0) {
                for (int j = apkList.size() - 1; j >= 0; j--) {
                    if (RubbishCleanMainActivity.this.isPathEmpty(apkList.get(j)))
                        apkList.remove(j);
                }
                RubbishItemInfor apkFileItem = new RubbishItemInfor(R.drawable.ic_obs_apk, RubbishCleanMainActivity.this.getResString(R.string.clean_rubbish_type4), true, apkList);
                int index5 = indexOfIcon(R.drawable.ic_obs_apk);
                if (index5 >= 0) {
                    RubbishCleanMainActivity.this.rubbishItems.set(index5, apkFileItem);
                } else if (RubbishCleanMainActivity.this.rubbishItems != null) {
                    RubbishCleanMainActivity.this.rubbishItems.add(4, apkFileItem);
                }
            }
            // Pushes the updated groups to the adapter and redraws the total size after every
            // result.
            RubbishCleanMainActivity.this.refreshTotals();
        }
    };
    /**
     * Passed to rubbishService.startClean. onStart starts the animation loop, onProgress shows the
     * bytes cleaned, and onFinish schedules the 105 end message.
     */
    private CleanCallback cleanCallback = new CleanCallback() {
        public void onFinish() {
            if (RubbishCleanMainActivity.this.isFinishing()) {
                return;
            }
            // The outer delay is nextInt(20) * 200, that is 0 to 3800 ms in 200 ms steps. After
            // it, 105 goes at once if more than 2000 ms have passed since the first progress
            // report; otherwise it waits for the rest of 2500 ms, for example 800 ms elapsed gives
            // a 1700 ms delay. If onProgress never ran, scanStartTime is 0, the elapsed value is
            // huge, and 105 goes at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    long leftScanTime = System.currentTimeMillis() - RubbishCleanMainActivity.this.scanStartTime;
                    if (leftScanTime > 2000) {
                        if (RubbishCleanMainActivity.this.uiHandler != null) {
                            RubbishCleanMainActivity.this.uiHandler.sendEmptyMessage(105);
                        }
                    } else if (RubbishCleanMainActivity.this.uiHandler != null) {
                        RubbishCleanMainActivity.this.uiHandler.sendEmptyMessageDelayed(105, Math.abs(2500 - leftScanTime));
                    }
                    RubbishCleanMainActivity.this.scanStartTime = 0L;
                }
            }, new Random().nextInt(20) * 200);
        }

        public void onProgress(long cleanedBytes) {
            if (RubbishCleanMainActivity.this.isFinishing()) {
                return;
            }
            // Marks when the first clean progress arrived; onFinish measures from here.
            if (RubbishCleanMainActivity.this.scanStartTime == 0) {
                RubbishCleanMainActivity.this.scanStartTime = System.currentTimeMillis();
            }
            RubbishCleanMainActivity.this.animText.setText(FileSizeUtils.formatSize(cleanedBytes));
        }

        // Shows the layout that holds the falling icons and balls, then starts the 0x66 tick loop.
        public void onStart() {
            RubbishCleanMainActivity.this.dragBallLayout.setVisibility(View.VISIBLE);
            if (RubbishCleanMainActivity.this.uiHandler != null) {
                RubbishCleanMainActivity.this.uiHandler.sendEmptyMessage(0x66);
            }
        }
    };

    /**
     * On Android O and up the scan needs usage-stats access: with it, the scan starts at once;
     * without it, a dialog asks for it. Below O the scan starts directly. The rate-app click is
     * wired on each call, whatever the path.
     */
    private void checkUsagePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (PermissionUtils.hasUsageStatsPermission(this)) {
                startScan();
            } else {
                PermissionDialogFragment dialogFragment = this.dialogFragment;
                // A new dialog is built when there is none yet or the existing one is still
                // attached; PermissionDialogFragment.dialogKey is static and is set before the
                // dialog is used.
                if (dialogFragment == null || (dialogFragment != null && !dialogFragment.isDetached())) {
                    this.dialogFragment = new PermissionDialogFragment();
                    dialogFragment = this.dialogFragment;
                    PermissionDialogFragment.dialogKey = "KEY_DATA_ACCESS";
                    dialogFragment.setCallback(new PermissionDialogFragment.DialogCallback() {
                        // Called by the poller started in onAllow. Once usage access
                        // is granted and this screen is on top, other activities are closed and
                        // this screen is relaunched with KEY_IN_APP_OPEN, then the poller is
                        // stopped.
                        private void onPermissionResult(String packageName) {
                            if (PermissionUtils.hasUsageStatsPermission(
                                    RubbishCleanMainActivity.this)) {
                                if (ActivityStack.top().getClass().getName().
                                        equals(RubbishCleanMainActivity.class.getName())) {
                                    RubbishCleanMainActivity.this.
                                            finishOtherActivities();
                                    Intent intent = new Intent(RubbishCleanMainActivity.this, RubbishCleanMainActivity.class);
                                    intent.putExtra("KEY_IN_APP_OPEN", true);
                                    RubbishCleanMainActivity.this.
                                            startActivity(intent);
                                    accessPoller.stop();
                                    accessPoller = null;
                                }
                            }
                        }

                        public void onDeny() {
                            RubbishCleanMainActivity.this.finish();
                        }

                        // Opens the usage-access settings screen for request 101 and shows a hint.
                        // It then starts a poller that checks every 1000 ms, so the screen can
                        // react even if no result comes back.
                        @SuppressLint("WrongConstant")
                        public void onAllow() {
                            RubbishCleanMainActivity.this.waitingUsageResult = true;
                            Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                            intent.addCategory("android.intent.category.DEFAULT");
                            // No NEW_TASK: with it the result would come back as a cancel at once.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            RubbishCleanMainActivity.this.startActivityForResult(intent, 101);
                            Activity activity = RubbishCleanMainActivity.this;
                            PermissionUtils.showMessage(activity, activity.getString(R.string.clean_permission_msg));
                            // Stops an earlier poller so that only one is checking at a time.
                            if (accessPoller != null) {
                                accessPoller.stop();
                            }
                            accessPoller = new WriteSettingsRequester();
                            accessPoller.setCallback(this::onPermissionResult).setInterval(1000).start(RubbishCleanMainActivity.this);
                        }
                    });
                    dialogFragment = this.dialogFragment;
                    // The dialog is shown with an empty tag, so it cannot be found later by tag;
                    // the dialogFragment field is the only handle to it.
                    dialogFragment.show(getSupportFragmentManager(), "");
                }
            }
        } else {
            startScan();
        }
        findViewById(R.id.rateApp).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ActivityBase.rateApp(RubbishCleanMainActivity.this);
            }
        });
    }

    /**
     * Adds a 50 dp tile holding one of three icons at a random x from 0 up to screenWidth minus
     * the tile, then moves it toward the centre while shrinking it to zero over one second.
     * Example: width 1080 px, tile 150 px, left 300 gives an x move of 540 - 300 = 240.
     * Random.nextInt needs screenWidth to be larger than the tile.
     */
    private void dropRubbishIcon() {
        int dpToPx = ScreenMetrics.dpToPx(context, 50);
        int left = new Random().nextInt(screenWidth - dpToPx);
        RelativeLayout rvFallingItems = new RelativeLayout(this);
        rvFallingItems.setBackgroundResource(R.drawable.fall_apps_stry);
        RelativeLayout.LayoutParams parent = new RelativeLayout.LayoutParams(dpToPx, dpToPx);
        parent.setMargins(left, 0, 0, 0);
        rvFallingItems.setLayoutParams(parent);
        ImageView rndICon = new ImageView(this);
        int random = new Random().nextInt(3);
        if (random == 0) {
            rndICon.setImageDrawable(context.getResources().getDrawable(R.drawable.clean_rubbish_bigfile));
        } else if (random == 1) {
            rndICon.setImageDrawable(context.getResources().getDrawable(R.drawable.clean_rubbish_memory));
        } else if (random == 2) {
            rndICon.setImageDrawable(context.getResources().getDrawable(R.drawable.clean_rubbish_residual));
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenMetrics.dpToPx(context, 30), ScreenMetrics.dpToPx(context, 30));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rndICon.setLayoutParams(layoutParams);
        rvFallingItems.addView(rndICon);
        dragBallLayout.addView(rvFallingItems);
        // Vertical travel from the top edge: half of the height left after the tile, status bar
        // and pendingCount are taken off. Example: 2000 px screen, 150 px tile, 60 px status bar,
        // pendingCount 0 gives (2000 - 150 - 60) / 2 = 895.
        int top = (screenHeight - ScreenMetrics.dpToPx(context, 50) - ScreenMetrics.getStatusBarHeight(context) - pendingCount) / 2 - 0;
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, screenWidth / 2 - left, 0.0f, top);
        translateAnimation.setDuration(1000);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        ScaleAnimation aniIconDown = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        aniIconDown.setDuration(1000);
        aniIconDown.setInterpolator(new AccelerateInterpolator());
        AnimationSet aniSet = new AnimationSet(false);
        // fillAfter keeps the tile at scale zero when the animation ends; the view itself stays a
        // child of dragBallLayout.
        aniSet.setFillAfter(true);
        aniSet.addAnimation(aniIconDown);
        aniSet.addAnimation(translateAnimation);
        rvFallingItems.startAnimation(aniSet);
    }

    /**
     * Used by onCleanFinished to centre selectText within its parent once the scan is done.
     */
    private RelativeLayout.LayoutParams createCenteredParams() {
        RelativeLayout.LayoutParams centered = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        centered.addRule(RelativeLayout.CENTER_IN_PARENT);
        return centered;
    }

    /**
     * Reads through the context field, so it works only after setupViews has assigned it.
     */
    private String getResString(int aResId) {
        return context.getResources().getString(aResId);
    }

    private boolean hasStoragePermission() {
        return true;
    }

    /**
     * Finishes each tracked activity that is not null, not already finishing and not
     * MainNewMainActivity; that includes this screen if ActivityStack holds it. onPermissionResult
     * calls it before starting a fresh copy of this screen.
     */
    public void finishOtherActivities() {
        Iterator<AppCompatActivity> activityStack = ActivityStack.getActivities().iterator();
        while (activityStack.hasNext()) {
            Activity activity = activityStack.next();
            if (!(activity == null || activity.isFinishing() || activity.getClass().getName().equals(MainNewMainActivity.class.getName()))) {
                activity.finish();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rubbish_clean;
    }

    /**
     * Looks up every view and sets the start state: top bar hidden, clean and done layouts gone,
     * list disabled until onCleanFinished. The adapter wraps rubbishItems directly, so list
     * changes show after updateData or notify.
     */
    private void initViews() {
        titleReturnLayout = findViewById(R.id.titleReturn);
        titleReturnLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                RubbishCleanMainActivity.this.finish();
            }
        });
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                RubbishCleanMainActivity.this.onBackPressed();
            }
        });
        titleReturnImage = findViewById(R.id.titleReturnImage);
        titleReturnImage.setImageResource(R.drawable.icon_return_white);
        mainLayout = findViewById(R.id.rubbish_MainLay);
        topLayout = findViewById(R.id.rubbish_TopLay);
        topLayout.setVisibility(View.GONE);
        totalText = findViewById(R.id.rubbish_TotalTV);
        selectText = findViewById(R.id.rubbish_SelectTV);
        fileBackText = findViewById(R.id.rubbish_FileBack);
        RelativeLayout rubbishAppLockBtn = findViewById(R.id.app_LockLay);
        rubbishList = findViewById(R.id.rubbish_List);
        cleanButton = findViewById(R.id.rubbish_CleanBtn);
        cleanAnimLayout = findViewById(R.id.rubbish_CleanAnimLay);
        dragBallLayout = findViewById(R.id.rubbish_DrapBallLay);
        animText = findViewById(R.id.rubbish_AnimTV);
        TextView animTip = findViewById(R.id.rubbish_AnimTip);
        animImage = findViewById(R.id.rubbish_AnimImg);
        // Screen size and the 50 dp footer are read once here and used by all the animation maths.
        screenWidth = (int) ScreenMetrics.getScreenWidth(context);
        screenHeight = (int) ScreenMetrics.getScreenHeight(context);
        footerHeight = ScreenMetrics.dpToPx(context, 50);
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks do nothing until onCleanFinished sets cleanEnabled, so cleaning cannot
                // begin while the scan still runs.
                if (RubbishCleanMainActivity.this.cleanEnabled) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        RubbishCleanMainActivity.this.startCleaning();
                        AppUtils.markJunkCleaned(RubbishCleanMainActivity.this.context);
                    } else if (RubbishCleanMainActivity.this.hasStoragePermission()) {
                        RubbishCleanMainActivity.this.startCleaning();
                        AppUtils.markJunkCleaned(RubbishCleanMainActivity.this.context);
                    } else {
                        RubbishCleanMainActivity.this.onCleanClickedUnsupported();
                    }
                }
            }
        });
        rubbishAdapter = new RubbishAdapter(this, rubbishList, rubbishItems, selectionListener);
        rubbishList.setGroupIndicator(null);
        rubbishList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rubbishList.setAdapter(rubbishAdapter);
        View header = getLayoutInflater().inflate(R.layout.listview_rubbish_groud, rubbishList, false);
        // The docking header mirrors the group row at groupPosition: the arrow turns 180 degrees
        // when the group is expanded, and the check icon or a spinner shows depending on
        // rubbishAdapter.scanDone.
        rubbishList.setDockingHeader(header, new HeaderListener() {
            public void onBindHeader(View headerView, final int groupPosition, boolean expanded) {
                if (EmptyChecker.isEmpty(rubbishAdapter)) {
                    return;
                }
                ImageView image = headerView.findViewById(R.id.rubbish_group_direct);
                if (rubbishList.isGroupExpanded(groupPosition)) {
                    image.setRotation(180.0f);
                } else {
                    image.setRotation(0.0f);
                }
                TextView textView = headerView.findViewById(R.id.rubbish_group_name);
                textView.setText(rubbishAdapter.getGroup(groupPosition).getName());
                ImageView checkView = headerView.findViewById(R.id.rubbish_group_check);
                Drawable drawable = rubbishAdapter.getCheckDrawable(groupPosition);
                if (drawable != null) {
                    checkView.setImageDrawable(drawable);
                }
                TextView sizeView = headerView.findViewById(R.id.rubbish_group_size);
                sizeView.setText(FileSizeUtils.formatSize(rubbishAdapter.getGroup(groupPosition).getGroupSize(false)));
                ImageView iconView = headerView.findViewById(R.id.rubbish_group_icon);
                iconView.setImageResource(rubbishAdapter.getGroup(groupPosition).getIconRes());
                ImageView resultIcon = headerView.findViewById(R.id.rubbish_group_check);
                ProgressBar scanPb = headerView.findViewById(R.id.package_scanning);
                resultIcon.setVisibility(rubbishAdapter.scanDone ? View.VISIBLE : View.GONE);
                scanPb.setVisibility(rubbishAdapter.scanDone ? View.GONE : View.VISIBLE);
                View checkLay = headerView.findViewById(R.id.rubbish_group_checkLay);
                // Flips the group's checked state and copies it to every child, then refreshes the
                // adapter; the adapter then reports the new selection through selectionListener.
                checkLay.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        rubbishAdapter.getGroup(groupPosition).setChecked(!rubbishAdapter.getGroup(groupPosition).getChecked());
                        List<AppProcessInfo> list = rubbishAdapter.getGroup(groupPosition).getChildList();
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setCheck(rubbishAdapter.getGroup(groupPosition).getChecked());
                        }
                        rubbishAdapter.notifyDataSetChanged();
                    }
                });
                View relativeLayout = headerView.findViewById(R.id.mainHeader);
                // A tap on the header toggles the group open or closed, so the docked header works
                // like the row under it.
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (rubbishList.isGroupExpanded(groupPosition)) {
                            rubbishList.collapseGroup(groupPosition);
                        } else {
                            rubbishList.expandGroup(groupPosition);
                        }
                    }
                });
            }
        });
        sizeText = findViewById(R.id.sizeClean);
        sizeUnitText = findViewById(R.id.sizeCleanChar);
        progressBar = findViewById(R.id.progress_view_01);
        percentText = findViewById(R.id.tvClean);
        scanDoneLayout = findViewById(R.id.scanDone);
        scanJunkLayout = findViewById(R.id.scanJunk);
        totalLabel = findViewById(R.id.total);
        totalSizeText = findViewById(R.id.total_size);
        suffixText = findViewById(R.id.suffix);
        // Shows the scanning panel; it must come after the scanDone, scanJunk and total views are
        // looked up just above, or it would hit null fields.
        updateCleanUi(true);
        cleanMainLayout = findViewById(R.id.cleanMain);
        cleanMainLayout.setVisibility(View.GONE);
        cleanDoneLayout = findViewById(R.id.cleanDone);
        cleanDoneLayout.setVisibility(View.GONE);
        rubbishList.setEnabled(false);
    }

    /**
     * Launches one small ball from the left (mode 0) or right (mode 1) along a quadratic curve
     * toward the middle. With ballSize 30 px, mode 0 picks startX from -150 to 299, and mode 1
     * from width - 300 to width + 149. A start inside the screen begins just above the top, while
     * one outside begins at a random y within five ball sizes.
     */
    private void launchBallAnimation(int mode) {
        final long duration = 1000;
        final int ballSize = ScreenMetrics.dpToPx(context, 10);
        float endY;
        float endX;
        float ctrlY;
        final ImageView ball = new ImageView(this);
        ball.setImageResource(R.drawable.back_coner_white);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ballSize, ballSize);
        dragBallLayout.addView(ball, params);
        float startX = new Random().nextInt(ballSize * 15) - ballSize * 5;
        if (mode == 1) {
            startX = screenWidth + new Random().nextInt(ballSize * 15) - ballSize * 10;
        }
        float startY = new Random().nextInt(ballSize * 5);
        if (startX > 0 && startX < screenWidth) {
            startY = -ballSize;
        }
        // ctrlX is the end x for balls that start at or left of three ball sizes; others end right
        // of centre by up to half of ballAreaSize. The curve's own control point uses startX and
        // the mid height.
        float ctrlX = (screenWidth - ballAreaSize) / 2 + ballSize + new Random().nextInt(ballAreaSize / 2 - ballSize * 2);
        endX = startX > ballSize * 3 ? screenWidth / 2 + new Random().nextInt(ballAreaSize / 2) : ctrlX;
        endY = (screenHeight - pendingCount - footerHeight) / 2;
        ctrlY = (startY + endY) / 2;
        Path path = new Path();
        path.moveTo(startX, startY);
        path.quadTo(startX, ctrlY, endX, endY);
        final PathMeasure measure = new PathMeasure(path, false);
        final float[] pos = new float[2];
        // The animator runs over the path length, and getPosTan turns each distance into x and y,
        // so the ball moves along the curve with acceleration.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, measure.getLength());
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Once the end phase starts, each frame hides the whole ball layout instead of
                // moving the ball.
                if (cleanAnimating) {
                    dragBallLayout.setVisibility(View.GONE);
                } else {
                    float value = (Float) valueAnimator.getAnimatedValue();
                    measure.getPosTan(value, pos, null);
                    ball.setTranslationX(pos[0]);
                    ball.setTranslationY(pos[1]);
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                ball.setVisibility(View.GONE);
                // The first ball to finish after the flip clears cleanAnimating, so the fade-out
                // starts once for each flip and not once per ball.
                if (cleanAnimating) {
                    cleanAnimating = false;
                    dragBallLayout.setVisibility(View.GONE);
                    playFadeOutAnimation();
                }
            }
        });
        // Balls created after the end phase began are added to the layout but never animated.
        if (!cleanAnimating) {
            valueAnimator.start();
        }
    }

    /**
     * A null entry counts as empty, so onScanResult drops it along with entries whose path is
     * empty.
     */
    private boolean isPathEmpty(AppProcessInfo info) {
        boolean empty = true;
        if (info != null) {
            empty = TextUtils.isEmpty(info.getPath());
        }
        return empty;
    }

    private void onCleanClickedUnsupported() {
    }

    /**
     * Records the clean time under "JUNK_FILE", updating the row if it exists and inserting it
     * otherwise. It then blocks back navigation, swaps to the cleaning layout, starts the bounce
     * and hands rubbishItems to the service. rubbishService must already be connected.
     */
    private void startCleaning() {
        if (cleanEnabled == true) {
            TimeConfigDb configDb = new TimeConfigDb(context);
            if (configDb.exists("JUNK_FILE")) {
                TimeConfigActive config = new TimeConfigActive();
                config.title = "JUNK_FILE";
                config.time = System.currentTimeMillis();
                configDb.update(config);
            } else {
                TimeConfigActive config = new TimeConfigActive();
                config.title = "JUNK_FILE";
                config.time = System.currentTimeMillis();
                configDb.insert(config);
            }
            canGoBack = false;
            mainLayout.setVisibility(View.GONE);
            cleanMainLayout.setVisibility(View.VISIBLE);
            bounceView(findViewById(R.id.test), 250);
            rubbishService.startClean(rubbishItems, cleanCallback);
        }
    }

    /**
     * Attaches the entry animation to the button; the caller makes the button visible.
     */
    private void showCleanButton() {
        Animation open = AnimationUtils.loadAnimation(this, R.anim.btn_in_animation);
        cleanButton.setAnimation(open);
    }

    /**
     * The button is set to GONE only when the exit animation ends, so the animation stays visible
     * while it plays.
     */
    private void hideCleanButton() {
        Animation close = AnimationUtils.loadAnimation(this, R.anim.btn_out_animation);
        cleanButton.setAnimation(close);
        close.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                cleanButton.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
    }

    /**
     * Flips animImage 90 degrees on X over 1 s while shrinking it to zero over 1.2 s. When the set
     * ends, playCompleteAnimation runs and finishes the activity.
     */
    private void playFadeOutAnimation() {
        ObjectAnimator rotateX = ObjectAnimator.ofFloat(animImage, "rotationX", 0, 90);
        rotateX.setDuration(1000);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(animImage, "scaleY", 1, 0);
        scaleY.setDuration(1200);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(animImage, "scaleX", 1, 0);
        scaleX.setDuration(1200);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateInterpolator());
        set.playTogether(rotateX, scaleY, scaleX);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                playCompleteAnimation();
            }
        });
        set.start();
    }

    /**
     * After 500 ms it shows the completion panel, places the scroll panel one header height above
     * the screen bottom, and cross-fades from the done view. Once the fade ends it fills a
     * four-column grid and slides the panel up. Example: 2000 px screen and 150 px header put the
     * panel at 1850 and slide it by -135.
     */
    private void showCleanDoneView() {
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
                        TextView textView = findViewById(R.id.textComplete);
                        textView.setText(fromNoPermission ? "You just cleaned!" : "Cleaned just now");
                        findViewById(R.id.completeView).setAlpha(0f);
                        findViewById(R.id.completeView).setVisibility(View.VISIBLE);

                        headerHeight = binding.viewHeaderDoneBinding.textComplete1.getHeight();
                        findViewById(R.id.nestScroll).setY(ScreenUtil.getScreenHeight(RubbishCleanMainActivity.this) - headerHeight);

                        AnimationHelper.fadeOut(findViewById(R.id.cleanDone), 300);
                        AnimationHelper.fadeIn(findViewById(R.id.completeView), 350).addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                gridAdapter = new ApkAdapter(RubbishCleanMainActivity.this);

                                binding.viewDoneActiveBinding.recyclerView.setLayoutManager(new GridLayoutManager(RubbishCleanMainActivity.this, 4));
                                binding.viewDoneActiveBinding.recyclerView.setAdapter(gridAdapter);
                                gridAdapter.addDecoration(GridSpacingDecoration.create(RubbishCleanMainActivity.this, 0));
                                AnimationHelper.slideFadeIn(findViewById(R.id.nestScroll), 1000, (-headerHeight) + 15);
                                logEvent(RubbishCleanMainActivity.this, "junk_file");

                            }
                        });
                        // Stores KEY_COMPLETE as true when the panel appears, before the fade-in
                        // has finished.
                        PrefsUtils.putBoolean(RubbishCleanMainActivity.this, "KEY_COMPLETE", true);

                    }
                });
            }
        }, 500);

    }

    /**
     * Shows the done layout and runs the timer view for 600; when it calls back, the ad is shown
     * 500 ms later.
     */
    private void showTimerThenDone() {
        findViewById(R.id.cleanDone).setVisibility(View.VISIBLE);
        TimerView timerView = findViewById(R.id.timer);
        long duration = 600;
        timerView.start(duration, () -> delayedShowAd());
    }

    private void delayedShowAd() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showAdThenFinish();
            }
        }, 500);
    }

    /**
     * Within the junk-clean cooldown of AppUtils the real scan is skipped and a simulated clean
     * runs instead.
     */
    private void startScan() {
        // AppUtils.canCleanJunkAgain decides the path. The real path picks a target, starts the
        // ticker and binds the service, and the scan itself begins in onServiceConnected.
        if (AppUtils.canCleanJunkAgain(this)) {
            fromNoPermission = false;
            targetProgress = new Random().nextInt(25) + 65;
            resetProgress();
            topLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.mainListApp).setVisibility(View.VISIBLE);
            bindService(new Intent(this, RubbishService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        } else {
            canGoBack = false;
            startFakeScan();
        }
    }

    /**
     * Skips the scan and goes straight to the cleaning layout, then sends 105 like
     * cleanCallback.onFinish but with 1200 and 1500 ms limits. The first wait is 5000 ms when the
     * intent has an open_app extra, and otherwise 0 to 3800 ms.
     */
    private void startFakeScan() {
        boolean openFromApp = false;
        if (getIntent() != null) {
            if (getIntent().hasExtra("open_app")) {
                openFromApp = true;
            }
        }
        fromNoPermission = true;
        mainLayout.setVisibility(View.GONE);
        cleanMainLayout.setVisibility(View.VISIBLE);
        bounceView(findViewById(R.id.test), 250);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // While scanStartTime is still 0, diff is the full current time in milliseconds,
                // so 105 is sent at once.
                long diff = System.currentTimeMillis() - scanStartTime;
                if (diff > 1200) {
                    if (uiHandler != null) {
                        uiHandler.sendEmptyMessage(105);
                    }
                } else if (uiHandler != null) {
                    uiHandler.sendEmptyMessageDelayed(105, Math.abs(1500 - diff));
                }
                scanStartTime = 0;
            }
        }, openFromApp ? 5000 : new Random().nextInt(20) * 200);
    }

    /**
     * Moves the view by toPos over 870 ms, then calls itself with the sign flipped. The view
     * swings between its start and toPos pixels lower for as long as it exists.
     */
    public void bounceView(View mView, final float toPos) {
        DecelerateInterpolator sDecelerator = new DecelerateInterpolator();
        mView.animate().translationYBy(toPos)
                .setDuration(870)
                .setInterpolator(sDecelerator)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        bounceView(mView, -toPos);
                    }
                });
    }

    /**
     * Each tick waits 50 ms, so going from 0 to a target of 70 takes 71 ticks, about 3.6 s. Once
     * onDestroy has nulled uiHandler, no further tick is scheduled.
     */
    private void scheduleProgressTick() {
        if (uiHandler == null) {
            return;
        }
        final long duration = 50;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                advanceProgress();
            }
        }, duration);
    }

    private void resetProgress() {
        scanFinished = false;
        scheduleProgressTick();
    }

    /**
     * Stops when the activity is finishing or the scan has ended. Otherwise it adds 1, redraws,
     * and schedules the next tick while progress is still at or below the target.
     */
    private void advanceProgress() {
        if (isFinishing() || scanFinished) {
            return;
        }
        if (progress <= targetProgress) {
            progress += 1.0f;
            postProgressUpdate();
            scheduleProgressTick();
        }
    }

    /**
     * The strip width is screenWidth * progress / 100, so 1080 px at 40 percent gives 432 px.
     * onCleanFinished later scales from this width.
     */
    private void updateProgressViews() {
        percentText.setText(Math.round((int) progress) + "%");
        progressBar.setProgress(Math.round((int) progress));
        fileBackText.setLayoutParams(new RelativeLayout.LayoutParams((int) (screenWidth * progress / 100), RelativeLayout.LayoutParams.MATCH_PARENT));
        totalText.setText(ScreenMetrics.formatPercent(progress) + " %");
    }

    private void postProgressUpdate() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                updateProgressViews();
            }
        });
    }

    /**
     * Shows an interstitial; both a close and a failed load lead to showCleanDoneView, which
     * ignores any second call.
     */
    private void showAdThenFinish() {
        if (isFinishing()) {
            return;
        }
        AdManager.getInstance().showInterstitial(new AdManager.AdListener2() {
            @Override
            public void onAdClosed() {
                showCleanDoneView();
            }

            @Override
            public void onAdResult(boolean success) {
                if (!success) {
                    showCleanDoneView();
                }
            }
        });
    }

    /**
     * Adds a centred check icon that spins once and grows from 0 to 1.2 in the first second. After
     * a 500 ms pause it spins again and shrinks to zero, ending near 2.5 s, when the activity
     * finishes.
     */
    private void playCompleteAnimation() {
        final ImageView ivSelectedIcon = new ImageView(context);
        ivSelectedIcon.setImageResource(R.drawable.ok);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        ivSelectedIcon.setLayoutParams(params);
        cleanAnimLayout.addView(ivSelectedIcon);
        ObjectAnimator rotateY = ObjectAnimator.ofFloat(ivSelectedIcon, "rotationY", new float[]{0, 360});
        rotateY.setDuration(1000);

        ObjectAnimator rotateY2 = ObjectAnimator.ofFloat(ivSelectedIcon, "rotationY", new float[]{0, 360});
        rotateY2.setDuration(1000);
        rotateY2.setStartDelay(500);
        rotateY2.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivSelectedIcon, "scaleY", new float[]{0, 1.2f});
        scaleY.setDuration(1000);

        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(ivSelectedIcon, "scaleY", new float[]{1.2f, 0});
        scaleY2.setDuration(1000);
        scaleY2.setStartDelay(500);
        scaleY2.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivSelectedIcon, "scaleX", new float[]{0, 1.2f});
        scaleX.setDuration(1000);
        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(ivSelectedIcon, "scaleX", new float[]{1.2f, 0});
        scaleX2.setDuration(1000);
        scaleX2.setStartDelay(500);
        scaleX2.setInterpolator(new AccelerateInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.playTogether(rotateY, scaleY, scaleX);
        set.play(rotateY2).after(rotateY);
        set.play(scaleY2).after(scaleY);
        set.play(scaleX2).after(scaleX);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }
        });
        set.start();
    }

    /**
     * Plays the zoom-in animation on the list's children in normal order; onCleanFinished calls it
     * after it expands the groups.
     */
    private void playListLayoutAnimation() {
        Animation listAniIn = AnimationUtils.loadAnimation(this, R.anim.zoom_in_anim);
        LayoutAnimationController animationController = new LayoutAnimationController(listAniIn);
        animationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        rubbishList.setLayoutAnimation(animationController);
        rubbishList.startLayoutAnimation();
    }

    /**
     * Pushes rubbishItems to the adapter and sums the size of each group, showing the number and
     * the unit in separate views.
     */
    private void refreshTotals() {
        rubbishAdapter.updateData(rubbishItems);
        long total = 0;
        for (int i = 0; i < rubbishItems.size(); i++) {
            total += rubbishItems.get(i).getGroupSize(false);
        }
        sizeText.setText(String.valueOf(FileSizeUtils.formatNumber(total)));
        sizeUnitText.setText(String.valueOf(FileSizeUtils.getUnit(total)));
    }

    /**
     * true shows the scanning panel and false shows the result panel; the false branch needs
     * rubbishAdapter to exist to read the total.
     */
    private void updateCleanUi(boolean aIsFirstScan) {
        scanDoneLayout.setVisibility(aIsFirstScan ? View.GONE : View.VISIBLE);
        scanJunkLayout.setVisibility(aIsFirstScan ? View.VISIBLE : View.GONE);
        if (!aIsFirstScan) {
            totalLabel.setText("Total: " + FileSizeUtils.formatSize(selectedSize));
            totalSizeText.setText(FileSizeUtils.formatNumber(rubbishAdapter.getTotalSize()));
            suffixText.setText(FileSizeUtils.getUnit(rubbishAdapter.getTotalSize()));
        }
    }

    /**
     * Called from the background thread in onScanFinished, so the work goes to the UI thread and
     * then waits 400 ms. It enables cleaning, marks the adapter done, adds every group size into
     * selectedSize, updates the totals and shows the button when selectedSize is positive.
     */
    private void onCleanFinished() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cleanEnabled = true;
                        rubbishAdapter.setScanDone(true);
                        percentText.setText(getString(R.string.str_clean));
                        percentText.setBackgroundResource(R.drawable.bg_button_app);
                        rubbishList.setEnabled(true);
                        for (int i = 0; i < rubbishItems.size(); i++) {
                            selectedSize += rubbishItems.get(i).getGroupSize(false);
                        }
                        updateCleanUi(false);
                        totalText.setText(FileSizeUtils.formatSize(selectedSize));
                        selectText.setLayoutParams(createCenteredParams());
                        selectText.setText(String.format(getResString(R.string.memory_selected), new Object[]{FileSizeUtils.formatSize(rubbishAdapter.getTotalSize())}));
                        // Each group is expanded for the layout animation; all are collapsed again
                        // at the end of this method.
                        for (int i = 0; i < rubbishItems.size(); i++) {
                            rubbishList.expandGroup(i);
                        }
                        playListLayoutAnimation();
                        if (selectedSize > 0) {
                            cleanButton.setVisibility(View.VISIBLE);
                            showCleanButton();
                        }
                        // The strip is scaled so its width reaches twice the screen width: a 1080
                        // px screen and a 432 px strip give a scale of 2160 / 432 = 5.0 over 1.2
                        // s.
                        int progressWidth = screenWidth * 2;
                        // The strip is 0 px wide when the scan ends right after its first result
                        // (progress back at 0), so it counts as at least 1 px here.
                        int fileWidth = Math.max(1, fileBackText.getLayoutParams().width);
                        float scale = (float) progressWidth / (float) fileWidth;
                        ObjectAnimator scaleX = ObjectAnimator.ofFloat(fileBackText, "scaleX", new float[]{1, scale});
                        scaleX.setDuration(1200);
                        scaleX.start();
                        try {
                            // getCount counts the list's visible rows, so i can run past the last
                            // group index; any exception from the loop is ignored.
                            int k = rubbishList.getCount();
                            for (int i = 0; i < k; i++) {
                                rubbishList.collapseGroup(i);
                            }
                        } catch (Exception e) {
                        }
                    }
                }, 400);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 from onAllow is handled; any other request code finishes the activity.
        // Each waiting flag is cleared after it is handled, whether access was granted or not.
        if (requestCode == 101) {
            if (waitingUsageResult) {
                if (PermissionUtils.hasUsageStatsPermission(this)) {
                    // The dialog is dismissed only while still attached, then the scan starts as
                    // if access had been there from the start.
                    if (dialogFragment != null && !dialogFragment.isDetached()) {
                        dialogFragment.dismiss();
                    }
                    startScan();
                } else {
                    ToastHelper.showToast(this, "You need to accept permissions to perform this function!");
                }
                waitingUsageResult = false;
            }
            if (waitingStorageResult) {
                if (hasStoragePermission()) {
                    if (dialogFragment != null && !dialogFragment.isDetached()) {
                        dialogFragment.dismiss();
                    }
                    startCleaning();
                    AppUtils.markJunkCleaned(context);
                } else {
                    ToastHelper.showToast(this, "You need to accept permissions to perform this function!");
                }
                waitingStorageResult = false;
            }
        } else {
            finish();
        }
    }

    /**
     * Sets context before initViews, because initViews and getResString read it. On Android M and
     * up, storage permissions are asked for first: a grant continues to checkUsagePermission on
     * the UI thread, and a denial shows a toast and goes back after 500 ms.
     */
    @Override
    protected void setupViews() {
        canGoBack = true;
        progress = 0;
        rootView = binding.getRoot();
        setContentView(rootView);
        context = this;
        initViews();
        topLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.mainListApp).setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Permissions.request(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    null,
                    new Permissions.Options()
                            .setTitle("Info")
                            .setWarningTitle("Warning"),
                    new PermissionCallback() {
                        @Override
                        public void onDenied(Context args, ArrayList<String> arrayList) {
                            ToastHelper.showToast(RubbishCleanMainActivity.this, "You need to accept permissions to perform this function!");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onBackPressed();
                                }
                            }, 500);

                        }

                        @Override
                        public void onGranted() {
                            RubbishCleanMainActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    checkUsagePermission();
                                }
                            });
                        }
                    });
        } else {
            checkUsagePermission();
        }
    }

    /**
     * The native ad view is loaded through AdsLoader, whose UiTask looks up the ad view and calls
     * loadAds.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        AdsLoader.load(new UiTask() {
            @Override
            public void doInUIThread() {
                AdsNativeView nativeView = findViewById(R.id.adsOne);
                nativeView.loadAds();
            }
        });
    }

    /**
     * Stops the poller, releases the service, unbinds, and clears and nulls uiHandler so its null
     * checks stop later sends. The single try block keeps a failing step, such as unbinding a
     * connection that was never bound, from skipping super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        try {
            if (accessPoller != null) {
                accessPoller.stop();
            }
            if (rubbishService != null) {
                rubbishService.release();
                rubbishService.onDestroy();
            }
            unbindService(serviceConnection);
            if (receiverRegistered) {
                unregisterReceiver(finishReceiver);
            }
            if (uiHandler != null) {
                uiHandler.removeCallbacksAndMessages(null);
            }
            // Other code checks uiHandler for null before sending, so the null here ends the
            // message loops and the progress ticker.
            uiHandler = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
