/*
 * Runs a phone boost screen that scans apps in the background, lists them as checked rows, and on
 * a button press plays a rocket animation while CleanTask reports progress, then shows a done
 * timer, an interstitial ad and a completion grid. When AppUtils.isCleanNeeded returns false, the
 * scan is skipped and the rocket finishes after a timed delay instead of a CleanTask. The flag
 * running gates a Handler loop that keeps dropping decorative balls until cleaning ends.
 * checkedAppList is captured in animateList and read later by showResult and CleanTask. The
 * counter views are sized from a measurement taken in showResult and reused by animateCountChange.
 * setupViews must set context before initViews and must call initAnimViews before showResult
 * touches the animation views.
 */
package pribeno.solution.com.superspeed.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import tasks.CleanTask;
import tasks.AdsLoader;
import tasks.TaskCallback;
import tasks.UiTask;
import app.util.ActivityBase;
import app.adapter.ApkAdapter;
import app.adapter.GridSpacingDecoration;
import app.battery2.AnimationHelper;
import app.battery2.ScreenMetrics;
import app.battery2.DrawableUtils;
import app.battery2.ExecutorHolder;
import app.battery2.PrefsUtils;
import app.util.AppUtils;
import app.adapter.MemoryListAdapter;
import pribeno.solution.com.superspeed.base.BaseFeatureActivity;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.bean.MemoryCleanListInfor;
import pribeno.solution.com.superspeed.processes.ProcessManager;
import pribeno.solution.com.superspeed.widget.check.TimerView;
import pribeno.solution.com.superspeed.widget.snowingview.utils.ScreenUtil;
import com.batterysaver.life.doctorbattery.saver.R;
import com.calmeren.app.ads.AdManager;
import app.ui.binding.ActivityMemoryCleanBinding;
import listener.AppItemListener;
import listener.CleanListener;

/**
 * Registers itself as the list adapter's AppItemListener in initList, which routes row selection
 * callbacks to onSelectionChanged, and as the click listener of the clean button.
 */
public class MemoryCleanMainActivity extends BaseFeatureActivity<ActivityMemoryCleanBinding> implements View.OnClickListener, AppItemListener {
    private View contentView;
    private LinearLayout titleLayout;
    private LinearLayout titleReturnView;
    private RelativeLayout bottomLayout;
    private TextView memorySizeText;
    private ListView appListView;
    private ImageView loadingImage;
    private LinearLayout cleanButton;
    private TextView doneText;
    private TextView doneTipText;
    private List<MemoryCleanListInfor> memoryInfoList;
    private MemoryListAdapter listAdapter;
    private RelativeLayout animMainLayout;
    private LinearLayout topLayout;
    private TextView appNameText;
    private ImageView rocketImage;
    private TextView allCountText;
    private TextView curIndexText1;
    private TextView curIndexText2;
    private RelativeLayout curIndexLayout;
    /**
     * Set first thing in setupViews; getResString, scanApps and flyIcon read it, so any of them
     * used before setupViews would fail.
     */
    private Context context;
    private ActivityManager activityManager;
    private PackageManager packageManager;
    private String selfPackageName = "";
    /**
     * Stays null until animateList(true) runs; on the optimized path it is never set, so
     * showResult shows an empty total.
     */
    private List<AppProcessInfo> checkedAppList;
    /**
     * Cleared and refilled in onResult, then handed to the adapter with setItems.
     */
    private List<AppProcessInfo> appProcessList = new ArrayList();
    /**
     * Gates the ball loop in handler. showResult sets it to true; onCleanFinished and the
     * optimized path's delay set it to false.
     */
    private boolean running = true;
    /**
     * Holds the last state requested from showCleanButton, so onSelectionChanged replays the
     * in-animation only when the button was hidden.
     */
    private boolean buttonVisible = true;
    /**
     * onResult adds each checked entry's memory; onSelectionChanged replaces it with the adapter's
     * checked total.
     */
    private long selectedMemory;
    /**
     * Reset to 0 in onResult and summed over every scanned entry, checked or not.
     */
    private long cleanedMemory;
    /**
     * Resting position of curIndexText1, recorded in showResult so animateCountChange can put the
     * text back after each roll.
     */
    private float startX;
    private float startY;

    /**
     * Measured size of allCountText from the pre-draw listener in showResult; zero until that
     * first draw, so a roll before then moves by 0.
     */
    private int layoutWidth;
    private int layoutHeight;
    /**
     * Set in setupViews except on the showGoneAnim path; addRandomBall and flyIcon use them as
     * bounds for random positions.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Intent extra key. When it is true, setupViews returns before the screen sizes and animation
     * views are set up, so animMainLayout stays null on that path.
     */
    public static String showGoneAnim = "ShowGoneAnim";
    private boolean resumedOnce = false;

    private RelativeLayout scanLoadingLayout;
    /**
     * Height of the header's completion text, used to park nestScroll just above the screen bottom
     * and then slide it up by that much.
     */
    private int bottomOffset;
    /**
     * True when AppUtils.isCleanNeeded returns false; it selects the delayed finish in
     * rocketToCenter and the wording in showComplete.
     */
    private boolean optimized;

    private ApkAdapter resultAdapter;
    /**
     * Both onAdClosed and a failed onAdResult can call showComplete, so this flag lets the
     * completion sequence start once.
     */
    private boolean completeScheduled;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {

                if (!running) {
                    handler.removeMessages(1);
                } else {

                    addRandomBall();

                    // nextInt(3) yields 0, 1 or 2, so the next ball comes after 0, 1000 or 2000
                    // ms; a 0 delay queues it immediately.
                    int ExtraTime = new Random().nextInt(3) * 1000;
                    handler.sendEmptyMessageDelayed(1, ExtraTime);
                }
            }
        }
    };

    /**
     * Wires the title back button and the clean button; getResString here needs context to be set
     * already.
     */
    private void initViews() {
        titleLayout = findViewById(R.id.titleLay);
        titleReturnView = findViewById(R.id.titleReturn);
        titleReturnView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        memorySizeText = findViewById(R.id.memory_size);
        bottomLayout = findViewById(R.id.memory_bottomLay);
        appListView = findViewById(R.id.memory_appList);
        loadingImage = findViewById(R.id.memory_loadingImg);
        cleanButton = findViewById(R.id.memory_cleanBtn);
        doneText = findViewById(R.id.doneText);
        doneTipText = findViewById(R.id.doneTextTip);

        doneTipText.setVisibility(View.GONE);
        doneText.setText(getResString(R.string.memory_fast_statues));
        scanLoadingLayout = findViewById(R.id.scanLoading);

        cleanButton.setOnClickListener(this);
    }


    private void initAnimViews() {
        animMainLayout = findViewById(R.id.memory_anim_main);
        topLayout = findViewById(R.id.memory_anim_topLay);
        curIndexLayout = findViewById(R.id.curIndexLay);
        curIndexText1 = findViewById(R.id.curIndexTV1);
        curIndexText2 = findViewById(R.id.curIndexTV2);
        allCountText = findViewById(R.id.memory_anim_all);
        rocketImage = findViewById(R.id.memory_anim_rocket);
        appNameText = findViewById(R.id.memory_anim_app);

        // The rocket gets a fixed 350 by 450 pixel box centered in its parent; rocketToCenter
        // applies the same params again after its move animation.
        RelativeLayout.LayoutParams icon_params = new RelativeLayout.LayoutParams(350, 450);
        icon_params.addRule(RelativeLayout.CENTER_IN_PARENT);
        rocketImage.setLayoutParams(icon_params);
    }

    /**
     * Hides the clean button until the scan result arrives. memoryInfoList receives one group
     * header entry, which is cleared when the zoom-out animation starts.
     */
    private void initList() {
        this.cleanButton.setVisibility(View.GONE);
        this.memoryInfoList = new ArrayList();
        this.memoryInfoList.add(new MemoryCleanListInfor(getResString(R.string.memory_group_running)));
        this.listAdapter = new MemoryListAdapter(this, this);
        this.appListView.setAdapter(this.listAdapter);
        this.appListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * remove true plays the zoom-out animation and then hands over to showResult. The checked apps
     * are captured here, before the start callback clears memoryInfoList, because showResult and
     * CleanTask read checkedAppList.
     */
    private void animateList(final boolean remove) {
        if (listAdapter != null && appListView != null) {
            // remove false plays the zoom-in animation, which onResult uses to bring the filled
            // list in.
            int anim_id = R.anim.zoom_in_anim;
            if (remove) {
                anim_id = R.anim.zoom_out_anim;
                this.checkedAppList = this.listAdapter.getCheckedApps();
            }

            Animation animation = AnimationUtils.loadAnimation(this, anim_id);
            LayoutAnimationController controller = new LayoutAnimationController(animation);
            controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
            this.appListView.setLayoutAnimation(controller);
            this.appListView.setLayoutAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                    if (remove) {
                        // Clearing at the start of the zoom-out empties the rows while the
                        // animation plays, so the list is empty when showResult takes over.
                        memoryInfoList.clear();
                        listAdapter.notifyDataSetChanged();
                    }

                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    if (remove) {
                        showResult();
                    }

                }
            });
            this.appListView.startLayoutAnimation();
        }

    }

    private CleanListener cleanListener = new CleanListener() {
        // i is the index of the app being cleaned. For i greater than 0 the counter is set to i+1
        // over i+2 and then rolled; for example at i = 2 it shows 3 and 4, animateCountChange
        // starts from 2 and 3 and ends on 3 and 4. At i = 0 there is no roll, because showResult
        // already shows 1 and 2.
        public void onCleaning(AppProcessInfo appProcessInfo, int i) {
            flyIcon(appProcessInfo);
            if (i > 0) {
                curIndexText1.setText("" + (i + 1));
                curIndexText2.setText("" + (i + 2));
                animateCountChange(i);
            }
            appNameText.setPadding(0, 80, 0, 80);
            appNameText.setText(String.format(getResources().getString(R.string.memory_speeding), appProcessInfo.getAppName()));
        }

        // Stops the ball loop and sends the rocket up; rocketToTop ends in showDoneAndAd.
        public void onCleanFinished() {
            running = false;
            rocketToTop();
        }
    };

    /**
     * Requires animMainLayout and a positive screenWidth, because nextInt(screenWidth) throws for
     * 0 and that call sits outside the try.
     */
    private void addRandomBall() {

        // Ball tops come from four fixed fractions of the screen height; with screenHeight 2000
        // they are 0, 500, 400 or 1000 pixels.
        int[] topMargin = new int[]{0, screenHeight / 4, screenHeight / 5, screenHeight / 2};
        // Picks one of five sizes, from 30 to 150 pixels, and the ball is square at that size.
        int whichSize = new Random().nextInt(5);
        int[] ballSize = new int[]{30, 50, 80, 100, 150};
        int width = ballSize[whichSize];
        int height = ballSize[whichSize];
        RelativeLayout ballLayout = new RelativeLayout(this);
        ballLayout.setBackgroundResource(R.drawable.row_ball);
        RelativeLayout.LayoutParams ballLayoutParams = new RelativeLayout.LayoutParams(width, height);
        ballLayoutParams.leftMargin = new Random().nextInt(screenWidth);
        ballLayoutParams.topMargin = topMargin[new Random().nextInt(4)];

        // A failing addView is only printed, and the animation below is still started on the ball
        // view.
        try {
            animMainLayout.addView(ballLayout, ballLayoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Animation ballAnimation = AnimationUtils.loadAnimation(this, R.anim.boost_ball_run);
        ballLayout.startAnimation(ballAnimation);
    }


    /**
     * Returns the first 10 to 29 apps in list order. When fewer apps exist than the drawn count,
     * it returns the first 5 or more of them (fewer than all), or none when there are at most 5.
     */
    private ArrayList<ApplicationInfo> pickApps(List<ApplicationInfo> allApps) {
        ArrayList<ApplicationInfo> list = new ArrayList<>();
        Random random = new Random();
        // nextInt(20) gives 0 to 19, so the drawn count is 10 to 29.
        int countApps = (10 + random.nextInt(20));
        if (countApps <= allApps.size()) {
            for (int i = 0; i < countApps; i++) {
                list.add(allApps.get(i));
            }
        } else {
            if (allApps.size() > 5) {
                // Example: with 12 apps and a drawn count of 20, count becomes 5 plus nextInt(7),
                // so 5 to 11 apps.
                int count = 5 + random.nextInt(allApps.size() - 5);
                for (int i = 0; i < count; i++) {
                    list.add(allApps.get(i));
                }

            }
        }
        return list;
    }

    /**
     * Builds the app list in doInBackground and fills the UI in onResult, both driven by
     * AdsLoader.loadInBackground.
     */
    private void scanApps() {
        this.activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        this.packageManager = getApplicationContext().getPackageManager();
        this.memorySizeText.setVisibility(View.GONE);
        TaskCallback<List<AppProcessInfo>> task = new TaskCallback<List<AppProcessInfo>>() {
            @Override
            public List<AppProcessInfo> doInBackground() {
                List<AppProcessInfo> res = new ArrayList<>();

                // Newer releases list installed launchable apps; M and older list running
                // processes and read their real memory use.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    // Lists a random selection of launchable apps with a random memory size
                    ArrayList<ApplicationInfo> allApps = filterLaunchable((ArrayList<ApplicationInfo>) getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA));

                    ArrayList<ApplicationInfo> listApps = pickApps(allApps);

                    for (int i = 0; i < listApps.size(); i++) {
                        // Returns null when the activity is finishing. onResult checks
                        // isFinishing before it touches the list.
                        if (isFinishing()) return null;
                        ApplicationInfo infoRunning = listApps.get(i);
                        // Skips this app's own process and any name contained in selfPackageName.
                        if (!infoRunning.processName.equals(context.getPackageName())
                                && !selfPackageName.contains(infoRunning.processName)) {
                            AppProcessInfo appProcessInfo = new AppProcessInfo();

                            appProcessInfo.setProcessName(infoRunning.processName);
                            appProcessInfo.setUid(infoRunning.uid);
                            appProcessInfo.setCheck(true);

                            try {
                                // The process name is looked up as a package name; if no package
                                // has that name, NameNotFoundException drops the entry through the
                                // empty catch. System apps are flagged but never added, so res
                                // holds only non-system apps.
                                ApplicationInfo appInfoItem = packageManager.getApplicationInfo(infoRunning.processName, 0);
                                if ((appInfoItem.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                                    appProcessInfo.setSystem(true);
                                } else {
                                    appProcessInfo.setSystem(false);
                                    appProcessInfo.setCheck(true);
                                    appProcessInfo.setAppIcon(appInfoItem.loadIcon(packageManager));
                                    appProcessInfo.setAppName(appInfoItem.loadLabel(packageManager).toString());
                                    // 5 plus nextInt(50) is 5 to 54, times 1048576 gives bytes;
                                    // for example 20 becomes 20971520.
                                    int val = (5 + new Random().nextInt(50)) * 1024 * 1024;
                                    appProcessInfo.setMemory(val);
                                    res.add(appProcessInfo);
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                            }

                        }
                    }
                } else {

                    // The older path reads live processes through ProcessManager and keeps the pid
                    // so real memory can be queried.
                    List<ActivityManager.RunningAppProcessInfo> runningList = ProcessManager.getRunningAppProcessInfo(context);
                    String info = "";
                    for (int i = 0; i < runningList.size(); i++) {
                        if (isFinishing()) return null;
                        ActivityManager.RunningAppProcessInfo infoRunning = runningList.get(i);
                        if (!infoRunning.processName.equals(context.getPackageName())
                                && !selfPackageName.contains(infoRunning.processName)) {
                            AppProcessInfo appProcessInfo = new AppProcessInfo();

                            appProcessInfo.setProcessName(infoRunning.processName);
                            appProcessInfo.setPid(infoRunning.pid);
                            appProcessInfo.setUid(infoRunning.uid);
                            appProcessInfo.setCheck(true);

                            try {
                                ApplicationInfo appInfoItem = packageManager.getApplicationInfo(infoRunning.processName, 0);
                                if ((appInfoItem.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                                    appProcessInfo.setSystem(true);
                                } else {
                                    appProcessInfo.setSystem(false);
                                    appProcessInfo.setCheck(true);
                                    appProcessInfo.setAppIcon(appInfoItem.loadIcon(packageManager));
                                    appProcessInfo.setAppName(appInfoItem.loadLabel(packageManager).toString());

                                    int[] pids = new int[]{infoRunning.pid};
                                    // Queries one pid; getTotalPrivateDirty reports kilobytes, so
                                    // multiplying by 1024 gives bytes.
                                    android.os.Debug.MemoryInfo[] proMemory = activityManager.getProcessMemoryInfo(pids);
                                    appProcessInfo.setMemory(proMemory[0].getTotalPrivateDirty() * 1024);

                                    info += "'" + appProcessInfo.getAppPkg() + "'";
                                    res.add(appProcessInfo);
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                            }

                        }
                    }
                }
                return res;
            }

            @Override
            public void onResult(List<AppProcessInfo> list) {
                if (isFinishing()) return;
                // Plays the zoom-in layout animation on the list, which is about to be filled.
                animateList(false);
                loadingImage.setVisibility(View.GONE);
                findViewById(R.id.textLoading).setVisibility(View.GONE);
                loadingImage.setAnimation(null);
                // cleanedMemory is reset before the sum, but selectedMemory is not, so it adds to
                // whatever it already held.
                cleanedMemory = 0;
                appProcessList.clear();
                for (AppProcessInfo appProcessInfo : list) {
                    cleanedMemory += appProcessInfo.getMemory();
                    if (appProcessInfo.isCheck()) {
                        selectedMemory += appProcessInfo.getMemory();
                    }
                    appProcessList.add(appProcessInfo);
                    // Inside the loop the adapter is refreshed and the fade and text are set again
                    // for each entry. The text uses the full list size, so it ends the same for
                    // every pass. With an empty list the label stays hidden but the button is
                    // still shown.
                    listAdapter.notifyDataSetChanged();
                    memorySizeText.setVisibility(View.VISIBLE);
                    AlphaAnimation alphaAnimation = new AlphaAnimation(.0f, 1.0f);
                    alphaAnimation.setInterpolator(new DecelerateInterpolator());
                    alphaAnimation.setDuration(1000);
                    AnimationSet stickerAnimation = new AnimationSet(false);
                    stickerAnimation.addAnimation(alphaAnimation);
                    stickerAnimation.addAnimation(alphaAnimation);
                    memorySizeText.setAnimation(stickerAnimation);
                    memorySizeText.setText(String.valueOf(list.size()) + " apps slow down your phone");
                }
                listAdapter.setItems(appProcessList);
                listAdapter.notifyDataSetChanged();
                // The clean button appears only after the scan result, because initList hid it.
                showCleanButton(true);
            }
        };
        AdsLoader.loadInBackground(task);
    }

    /**
     * After the move-to-center animation ends, the listener centers the rocket again, swaps the
     * top panel for the app name label and starts the shake. It then either schedules the finish
     * (optimized) or starts CleanTask on ExecutorHolder.executor, whose callbacks arrive through
     * cleanListener.
     */
    private void rocketToCenter() {
        final Animation rocketShake = AnimationUtils.loadAnimation(this, R.anim.boost_rocket_shake);
        Animation rocketToCenter = AnimationUtils.loadAnimation(this, R.anim.boost_rocket_to_center);
        rocketImage.startAnimation(rocketToCenter);
        rocketToCenter.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // The open_app extra lengthens the optimized delay to 5000 ms; without it the
                // delay is 1000 to 1999 ms.
                boolean openApp = getIntent() != null && getIntent().hasExtra("open_app");

                RelativeLayout.LayoutParams icon_params = new RelativeLayout.LayoutParams(350, 450);
                icon_params.addRule(RelativeLayout.CENTER_IN_PARENT);
                rocketImage.setLayoutParams(icon_params);
                topLayout.setVisibility(View.GONE);
                appNameText.setVisibility(View.VISIBLE);

                rocketImage.startAnimation(rocketShake);

                if (optimized) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            running = false;
                            rocketToTop();
                        }
                    }, openApp ? 5000 : 1000 + new Random().nextInt(1000));
                } else {
                    // CleanTask receives the list captured in animateList and reports each app and
                    // the end to cleanListener.
                    new CleanTask(getApplicationContext(), checkedAppList, cleanListener).executeOnExecutor(ExecutorHolder.executor);
                }
            }
        });
    }

    private void rocketToTop() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.boost_rocket_center_to_top);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting hides the rocket and moves on from a later pass of the message queue
                // rather than from inside the rocket's own animation callback.
                rocketImage.post(new Runnable() {
                    @Override
                    public void run() {
                        rocketImage.setVisibility(View.GONE);
                        showDoneAndAd(true);
                    }
                });

            }
        });
        this.rocketImage.startAnimation(animation);
    }

    /**
     * Reached from the zoom-out end after a button press, or straight from setupViews on the
     * optimized path; both need initAnimViews to have run, because animMainLayout and the counter
     * views are used here.
     */
    private void showResult() {
        ScreenMetrics.applyWindowFlags(this);
        running = true;
        // Starts the ball loop, which runs until onCleanFinished or the optimized delay sets
        // running to false.
        handler.sendEmptyMessage(1);
        curIndexText1.setText("1");
        curIndexText2.setText("2");
        allCountText.setText(checkedAppList != null ? checkedAppList.size() + "" : "");
        startX = curIndexText1.getX();
        startY = curIndexText1.getY();

        scanLoadingLayout.setVisibility(View.GONE);
        titleLayout.setVisibility(View.GONE);
        animMainLayout.setVisibility(View.VISIBLE);
        // Measures allCountText on its first draw and removes the listener, so this runs once. The
        // counter window takes that size and curIndexText2 is pushed down by its height so it sits
        // below the window, ready to roll in.
        allCountText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                MemoryCleanMainActivity.this.layoutWidth = allCountText.getMeasuredWidth();
                MemoryCleanMainActivity.this.layoutHeight = allCountText.getMeasuredHeight();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layoutWidth, layoutHeight);
                curIndexLayout.setLayoutParams(params);
                curIndexText2.setPadding(0, layoutHeight, 0, 120);
                allCountText.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
        rocketToCenter();
    }

    /**
     * Uses the same random index for both size tables, so the box and the icon match; index 2
     * gives a 54 dp box with a 36 dp icon. The box drops a random distance, then spins and shrinks
     * away.
     */
    private void flyIcon(final AppProcessInfo appProcessInfo) {
        ScreenMetrics.applyWindowFlags(this);
        int[] texts = new int[]{50, 52, 54, 56, 58, 60};
        int index = new Random().nextInt(6);
        int level = texts[index];
        int blankSize = ScreenMetrics.dpToPx(context, level);
        texts = new int[]{32, 34, 36, 38, 40, 42};
        level = texts[index];
        int iconSize = ScreenMetrics.dpToPx(context, level);
        level = ScreenMetrics.dpToPx(context, 10);
        // Drop range is the screen height less the box and a 10 dp margin, so the box stays on
        // screen.
        int size = screenHeight - blankSize - level;
        // index is reused here as the 10 dp margin in pixels, which keeps that much space at each
        // side.
        index = level;
        float above = (float) new Random().nextInt(size);
        final RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setBackgroundResource(R.drawable.back_coner_grey);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(blankSize, blankSize);
        // leftMargin falls from the margin up to screenWidth minus the box minus one margin.
        params.leftMargin = index + new Random().nextInt(screenWidth - blankSize - index * 2);
        relativeLayout.setLayoutParams(params);

        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(appProcessInfo.getIcon());
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        relativeLayout.addView(imageView, iconParams);

        animMainLayout.addView(relativeLayout);

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(relativeLayout, "translationY", 0f, above);
        // Duration grows with distance: a 1000 pixel drop on a 2000 pixel screen takes 500 ms.
        objectAnimator.setDuration((long) (above * 1000f / screenHeight));
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(relativeLayout, "rotation", 0f, 360f);
        objectAnimator1.setDuration(1000);
        objectAnimator1.setInterpolator(new AccelerateInterpolator());
        objectAnimator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // When the spin starts, the grey box turns transparent and the app icon becomes a
                // star image.
                relativeLayout.setBackgroundColor(getResources().getColor(R.color.trans_00));
                imageView.setImageResource(R.drawable.boost_img_bling_star);
            }
        });
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(relativeLayout, "scaleX", 1f, 0f);
        objectAnimator2.setDuration(1000);
        objectAnimator2.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(relativeLayout, "scaleY", 1f, 0f);
        objectAnimator3.setDuration(1000);
        objectAnimator3.setInterpolator(new AccelerateInterpolator());
        // The drop runs first; spin and both scale animations start together once it ends.
        animatorSet.play(objectAnimator);
        animatorSet.play(objectAnimator1).after(objectAnimator);
        animatorSet.play(objectAnimator2).after(objectAnimator);
        animatorSet.play(objectAnimator3).after(objectAnimator);
        animatorSet.start();
    }

    /**
     * Over 500 ms curIndexText1 fades and rises by layoutHeight while curIndexText2 fades in. The
     * top padding of curIndexText2 shrinks in step with that rise; with layoutHeight 60, a value
     * of -30 gives a padding of 30.
     */
    private void animateCountChange(final int i) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new LinearInterpolator());
        ObjectAnimator fadeOutAnim = ObjectAnimator.ofFloat(curIndexText1, "alpha", 1f, 0f);
        fadeOutAnim.setDuration(500);

        ObjectAnimator fadeInAnim = ObjectAnimator.ofFloat(curIndexText2, "alpha", 0f, 1f);
        fadeInAnim.setDuration(500);

        ObjectAnimator moveUpAnim = ObjectAnimator.ofFloat(curIndexText1, "translationY", 0f, -layoutHeight);
        moveUpAnim.setDuration(500);
        moveUpAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                curIndexText2.setPadding(0, (int) (layoutHeight + (float) animation.getAnimatedValue()), 0, 120);
            }
        });
        moveUpAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                curIndexText1.setText("" + i);
                curIndexText2.setText("" + (i + 1));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Puts both texts back to their resting state so the next call starts from the
                // same layout.
                curIndexText1.setText("" + (i + 1));
                curIndexText1.setX(startX);
                curIndexText1.setY(startY);
                curIndexText1.setAlpha(1);
                curIndexText2.setPadding(0, layoutHeight, 0, 120);
                curIndexText2.setText("" + (i + 2));
            }
        });

        animatorSet.playTogether(fadeOutAnim, moveUpAnim, fadeInAnim);

        animatorSet.start();
    }

    /**
     * After 500 ms this shows completeView and parks nestScroll at the screen height minus
     * bottomOffset. Once the fade-in ends, it builds a 4-column grid and slides nestScroll up into
     * view.
     */
    private void showComplete() {
        if (!completeScheduled) {
            completeScheduled = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            canGoBack = true;
                            ((TextView) findViewById(R.id.textComplete)).setText(optimized ? "You had just optimized!" : "Boosted!");
                            findViewById(R.id.completeView).setAlpha(0);
                            findViewById(R.id.completeView).setVisibility(View.VISIBLE);
                            // Read after completeView is made visible, so the header text is part
                            // of the shown layout.
                            bottomOffset = binding.header.textComplete1.getHeight();
                            findViewById(R.id.nestScroll).setY(ScreenUtil.getScreenHeight(MemoryCleanMainActivity.this) - bottomOffset);
                            AnimationHelper.fadeOut(findViewById(R.id.cleanDone), 300);
                            AnimationHelper.fadeIn(findViewById(R.id.completeView), 350).addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    resultAdapter = new ApkAdapter(MemoryCleanMainActivity.this);
                                    binding.mainContent.recyclerView.setLayoutManager(new GridLayoutManager(MemoryCleanMainActivity.this, 4));
                                    binding.mainContent.recyclerView.setAdapter(resultAdapter);
                                    resultAdapter.addDecoration(GridSpacingDecoration.create(MemoryCleanMainActivity.this, 4));
                                    // Slides up by bottomOffset less 15 pixels from the parked
                                    // position.
                                    AnimationHelper.slideFadeIn(findViewById(R.id.nestScroll), 1000, -bottomOffset + 15);
                                    onResultShown();
                                    logEvent(MemoryCleanMainActivity.this, "phone_booster");
                                }
                            });
                            // Stores KEY_COMPLETE as true when the completion view is first shown.
                            PrefsUtils.putBoolean(MemoryCleanMainActivity.this, "KEY_COMPLETE", true);
                        }
                    });
                }
            }, 500);
        }
    }

    private void initHook() {

    }

    private void onResultShown() {

    }

    @Override
    protected void setupViews() {
        // context must be set before initViews, because getResString reads it.
        ScreenMetrics.applyWindowFlags(this);
        context = this;
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        mActivityManager.getMemoryInfo(new ActivityManager.MemoryInfo());

        this.contentView = binding.getRoot();
        setContentView(contentView);
        initViews();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.rateApp).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ActivityBase.rateApp(MemoryCleanMainActivity.this);
            }
        });
        // With this extra the screen goes straight to the done timer and returns early, so the
        // screen sizes and animation views stay unset.
        if (getIntent().getBooleanExtra(showGoneAnim, false)) {
            showDoneAndAd(false);
            return;
        }

        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = getResources().getDisplayMetrics().heightPixels;

        initAnimViews();
        // canGoBack stays false on the optimized path until showComplete sets it to true.
        optimized = !AppUtils.isCleanNeeded(this);
        if (optimized) {
            canGoBack = false;
            showResult();
        } else {
            canGoBack = true;
            initHook();
            initList();
            loadingImage.setImageDrawable(DrawableUtils.getTintedDrawable(context,
                    R.drawable.boost_image_loading,
                    R.color.ringColor));
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.boost_progress_a);
            loadingImage.startAnimation(anim);
            scanApps();
        }
    }

    /**
     * Ads in the main content are loaded from the AdsLoader callback once the window is attached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        AdsLoader.load(new UiTask() {
            @Override
            public void doInUIThread() {
                binding.mainContent.adsView.loadAds();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_memory_clean;
    }

    /**
     * Showing makes the button visible at once and plays the in-animation; hiding plays the
     * out-animation and sets it to GONE only when that ends.
     */
    private void showCleanButton(boolean show) {
        if (cleanButton == null) {
            return;
        }
        this.buttonVisible = show;
        Animation anim = AnimationUtils.loadAnimation(this, show ? R.anim.btn_in_animation : R.anim.btn_out_animation);
        if (show) {
            cleanButton.setVisibility(View.VISIBLE);
        } else {
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    cleanButton.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        cleanButton.setAnimation(anim);
        anim.startNow();
    }

    /**
     * Shows the cleanDone view and starts the timer. When the timer finishes, an interstitial is
     * requested after a further 500 ms, and closing it or a failed load leads to showComplete.
     */
    private void startDoneTimer() {
        findViewById(R.id.cleanDone).setVisibility(View.VISIBLE);
        ((TimerView) findViewById(R.id.timer)).start(3 * 200, new TimerView.OnTimeViewListener() {
            @Override
            public void onTimeViewFinish() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AdManager.getInstance().showInterstitial(new AdManager.AdListener2() {
                            @Override
                            public void onAdClosed() {
                                showComplete();
                            }

                            @Override
                            public void onAdResult(boolean success) {
                                if (!success) showComplete();
                            }
                        });
                    }
                }, 500);
            }
        });
    }

    /**
     * animMainLayout is null on the showGoneAnim path, hence the check. AppUtils.setBoostDone is
     * called with false before the timer starts.
     */
    private void showDoneAndAd(boolean anim) {
        titleLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        if (animMainLayout != null) animMainLayout.setVisibility(View.GONE);
        AppUtils.setBoostDone(this, false);
        startDoneTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumedOnce) {
            resumedOnce = false;
        }
    }

    /**
     * Keeps the apps that have a launch intent; a lookup that throws is printed and that app is
     * left out.
     */
    private ArrayList<ApplicationInfo> filterLaunchable(ArrayList<ApplicationInfo> infos) {
        ArrayList<ApplicationInfo> l = new ArrayList<>();
        for (ApplicationInfo info :
                infos) {
            Intent intent;
            try {
                intent = getPackageManager().getLaunchIntentForPackage(info.packageName);
                if (intent != null) {
                    l.add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return l;
    }

    /**
     * Depends on context, so it works only after setupViews has set it.
     */
    private String getResString(int id) {
        return context.getResources().getString(id);
    }

    /**
     * Blocks going back, hides the button and plays the zoom-out, whose end calls showResult.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.memory_cleanBtn) {
            canGoBack = false;
            showCleanButton(false);
            animateList(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the ball loop and removes the balls and icons added at runtime. A failure here is
        // logged, so super.onDestroy still runs.
        handler.removeMessages(1);
        try {
            if (animMainLayout != null) {
                animMainLayout.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * Recomputes the total from the adapter rather than adjusting the old value. For example,
     * unchecking every row gives 0, which hides the button; any positive total shows it again only
     * if it was hidden.
     */
    @Override
    public void onSelectionChanged(AppProcessInfo appProcessInfo) {
        selectedMemory = 0;
        selectedMemory = listAdapter.getCheckedMemory();
        if (selectedMemory <= 0) {
            showCleanButton(false);
        } else {
            if (!buttonVisible) {
                showCleanButton(true);
            }
        }
        memorySizeText.setText(listAdapter.getCheckedApps().size() + " apps slow down your phone");
    }
}
