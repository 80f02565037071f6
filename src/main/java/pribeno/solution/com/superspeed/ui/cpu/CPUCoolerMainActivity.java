/*
 * Shows a scanning screen that bounces a circle up and down while ProcessManager loads the running
 * apps in the background. It then opens CPUKillMainActivity with the loaded list and closes
 * itself. The load's onNext or onError sets dataLoaded, which both animation end listeners check.
 * animateUp and animateDown start each other until that flag is set and enough passes have run,
 * and a finishing screen ends the chain.
 */
package pribeno.solution.com.superspeed.ui.cpu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.batterysaver.life.doctorbattery.saver.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import app.battery2.LinearYAnimator;
import app.battery2.ScreenMetrics;

import pribeno.solution.com.superspeed.base.BaseFeatureActivity;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.manager.ProcessManager;

import app.ui.binding.BaseScanBinding;

import app.rx.SchedulerProvider;
import app.rxandroid.MainScheduler;

public class CPUCoolerMainActivity extends BaseFeatureActivity<BaseScanBinding> {

    /**
     * Counts finished animation passes. The end listeners read it before incrementing it.
     */
    private int animCount;
    private RelativeLayout circleLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cpu_cooler;
    }

    private void scheduleAnimation() {
        // The first pass starts 200 ms after setupViews. It is posted through a Handler and then
        // run on the UI thread.
        new Handler().postDelayed(this::startAnimationOnUiThread, 200);
    }

    private boolean dataLoaded;
    private Disposable loading;

    /**
     * Filled by onNext and sent whole to the next screen as a parcelable list.
     */
    private ArrayList<AppProcessInfo> runningApps = new ArrayList<>();


    private void openKillPage() {
        if (isFinishing()) {
            return;
        }
        // Nothing opens while the screen is finishing. The list goes under AppProcessInfo's class
        // name, the key CPUKillMainActivity reads back.
        if (dataLoaded && !isFinishing()) {
            Intent intent = new Intent(this, CPUKillMainActivity.class);
            intent.putParcelableArrayListExtra(AppProcessInfo.class.getName(), runningApps);
            intent.putExtra("KEY_IN_APP_OPEN", true);
            startActivityForResult(intent, 100);
            // Finishing right after the start removes this scan screen from the back stack, so
            // going back from the kill screen does not return here.
            finish();
        }
    }


    private void startAnimation() {
        animateUp();
    }

    private void startAnimationOnUiThread() {
        runOnUiThread(this::startAnimation);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }


    private void animateUp() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Moves circleLayout's Y from half of 270 dp below the screen's vertical middle to half of
        // 270 dp above it. animateDown uses the same two positions in reverse.
        animatorSet.play(
                LinearYAnimator.createYAnimator(
                        circleLayout,
                        ScreenMetrics.getScreenHeight(this) / 2 + ScreenMetrics.dpToPx(this, 270) / 2,
                        ScreenMetrics.getScreenHeight(this) / 2 - ScreenMetrics.dpToPx(this, 270) / 2
                )
        );
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // animCount is checked before it increments, so the earliest hand-off is at the
                // end of the fourth pass; until loading ends or the screen finishes the bouncing
                // never stops (openKillPage opens nothing for a finishing screen).
                if (dataLoaded && animCount >= 3 || isFinishing()) {
                    openKillPage();
                } else {
                    animateDown();
                }
                animCount++;
            }
        });
        animatorSet.start();
    }

    private void animateDown() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(
                LinearYAnimator.createYAnimator(
                        circleLayout,
                        ScreenMetrics.getScreenHeight(this) / 2 - ScreenMetrics.dpToPx(this, 270) / 2,
                        ScreenMetrics.getScreenHeight(this) / 2 + ScreenMetrics.dpToPx(this, 270) / 2
                )
        );
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Uses the same hand-off test as animateUp, so the rule holds whichever direction
                // ends the pass.
                if (dataLoaded && animCount >= 3 || isFinishing()) {
                    openKillPage();
                } else {
                    animateUp();
                }
                animCount++;
            }
        });
        animatorSet.start();
    }

    @Override
    protected void setupViews() {
        circleLayout = findViewById(R.id.innerLay);
        findViewById(R.id.back).setOnClickListener(this::onBackClicked);

        ProcessManager.getInstance().getRunningAppListObservable()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainScheduler.main())
                .subscribe(new Observer<List<AppProcessInfo>> () {
                    @Override
                    public void onSubscribe(Disposable d) {
                        loading = d;
                    }

                    @Override
                    public void onNext(List<AppProcessInfo> appProcessInfos) {
                        // Arrives on the main thread because of observeOn, the same thread on
                        // which the animation listeners read dataLoaded.
                        runningApps.addAll(appProcessInfos);
                        dataLoaded = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error also counts as loaded, so the screen moves on with whatever
                        // runningApps holds, possibly an empty list.
                        dataLoaded = true;
                    }

                    @Override
                    public void onComplete() {

                    }
                });


        scheduleAnimation();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The load stops with the screen, and so does the bounce, which waits for it.
        if (loading != null) {
            loading.dispose();
        }
        super.onDestroy();
    }
}
