/*
 * Deletes the APK file described by the FileApkModel in the launch intent, then plays a clean-up
 * sequence over that app's icon. setupViews reads the model, finishing at once if it is absent,
 * and calls deleteApkAndShowAnimation. That method shows the package icon, deletes the file, and
 * chains four steps, each started from the previous one's end callback: a shake, an explosion of
 * the icon, a timer, and an interstitial ad. showCompleteView, reached from either ad callback,
 * fades in the completion panel with the app's name and fills a four-column grid. The
 * completeShown flag keeps that panel from being built twice.
 */
package pribeno.solution.com.superspeed.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import com.batterysaver.life.doctorbattery.saver.R;
import com.calmeren.app.ads.AdManager;

import java.io.File;

import app.adapter.ApkAdapter;
import app.adapter.GridSpacingDecoration;

import app.ui.binding.CleanDoneBindingBase;

import listener.AnimationEndListener;

import pribeno.solution.com.superspeed.ani.ExplosionFieldCustomer;
import pribeno.solution.com.superspeed.base.BaseFeatureActivity;
import pribeno.solution.com.superspeed.bean.FileApkModel;
import pribeno.solution.com.superspeed.widget.check.TimerView;
import pribeno.solution.com.superspeed.widget.snowingview.utils.ScreenUtil;

import app.battery2.AnimationHelper;

public class CleanApkMainActivity extends BaseFeatureActivity<CleanDoneBindingBase> {
    /**
     * Set on the first call to showCompleteView, so a second ad callback arriving later does not
     * rebuild the panel.
     */
    private boolean completeShown = false;
    private ExplosionFieldCustomer explosionField;
    private String apkName;
    /**
     * Height of textComplete1 when the panel is shown. It places scrollView and gives the slide
     * offset for nestScroll.
     */
    private int completeViewHeight;
    private ApkAdapter apkAdapter;
    private FileApkModel apkModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clean_apk;
    }

    @Override
    protected void setupViews() {
        binding.iconImage.setOnClickListener(v -> onBackPressed());
        // The model is keyed by the FileApkModel class name. Without it there is no file to
        // delete, so the screen closes before any animation is set up.
        apkModel = getIntent().getParcelableExtra(FileApkModel.class.getName());
        if (apkModel == null) {
            finish();
            return;
        }
        deleteApkAndShowAnimation();
    }

    private void deleteApkAndShowAnimation() {
        try {
            // This throws NameNotFoundException when the package is not installed. The icon is
            // then left as it is; the name and the file below do not depend on it.
            Drawable drawable = getPackageManager().getApplicationIcon(apkModel.packageName);
            binding.closeImage.setImageDrawable(drawable);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        File fileDelete = null;
        // If filePath is null, new File throws NullPointerException, which is caught here.
        // fileDelete then stays null and nothing is deleted, but apkName has already been assigned
        // for the completion text.
        try {
            apkName = apkModel.nameApk;
            fileDelete = new File(apkModel.filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (fileDelete != null && fileDelete.exists()) {
            // The result of delete is ignored, so the animation runs whether or not the file was
            // removed.
            fileDelete.delete();
        }

        // Attached before the shake starts, because the shake's end callback uses it to explode
        // closeImage.
        explosionField = ExplosionFieldCustomer.attach(this);
        binding.doneActiveBinding.adsView.loadAds();
        Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shakeanimation);
        shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                explosionField.explode(binding.closeImage, new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd() {
                        binding.actionLayout.setVisibility(View.VISIBLE);
                        TimerView timerView = findViewById(R.id.timer);
                        timerView.start(600, new TimerView.OnTimeViewListener() {
                            @Override
                            public void onTimeViewFinish() {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // showCompleteView runs when the ad fails to show, or when
                                        // a shown ad is closed. The guard in showCompleteView
                                        // covers both callbacks arriving.
                                        AdManager.getInstance().showInterstitial(new AdManager.AdListener2() {
                                            @Override
                                            public void onAdResult(boolean isSuccess) {
                                                if (!isSuccess){
                                                    showCompleteView();
                                                }
                                            }
                                            @Override
                                            public void onAdClosed() {
                                                showCompleteView();
                                            }
                                        });
                                    }
                                }, 200);
                            }
                        });
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The listener above drives the whole sequence from the end of this shake.
        binding.closeImage.setAnimation(shakeAnimation);
    }

    private void showCompleteView() {
        if (completeShown) return;
        completeShown = true;
        // The panel is built 500 ms later, and the work is posted back to the UI thread through
        // runOnUiThread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // canGoBack is set only here, once the result panel is on screen.
                        canGoBack = true;
                        // Alpha is zeroed before the view is made visible, so the fade-in starts
                        // from transparent rather than at full opacity.
                        findViewById(R.id.completeView).setAlpha(0);
                        View completeView = findViewById(R.id.completeView);
                        completeView.setVisibility(View.VISIBLE);
                        binding.headerDoneBinding.textComplete.setText("APK file of " + apkName + " is cleaned!");

                        completeViewHeight = binding.headerDoneBinding.textComplete1.getHeight();
                        // scrollView's top is placed textComplete1's height above the screen
                        // bottom. For example, a screen height of 1920 and a text height of 120
                        // gives y = 1800.
                        binding.scrollView.setY(ScreenUtil.getScreenHeight(CleanApkMainActivity.this) - completeViewHeight);
                        AnimationHelper.fadeOut(binding.actionLayout, 300);
                        // The grid is built only after the fade-in ends, so the adapter and
                        // decoration are not set up while the panel is still invisible.
                        AnimationHelper.fadeIn(findViewById(R.id.completeView), 350).addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                apkAdapter = new ApkAdapter(CleanApkMainActivity.this);
                                binding.doneActiveBinding.recyclerView.setLayoutManager(new GridLayoutManager(CleanApkMainActivity.this, 4));
                                binding.doneActiveBinding.recyclerView.setAdapter(apkAdapter);
                                apkAdapter.addDecoration(GridSpacingDecoration.create(CleanApkMainActivity.this, 22222));
                                // nestScroll is slid in by the negative text height plus 15. For
                                // example, a height of 120 gives an offset of -105.
                                AnimationHelper.slideFadeIn(findViewById(R.id.nestScroll), 1000, -completeViewHeight + 15);
                                logEvent(CleanApkMainActivity.this, "cpu_cooler");

                            }
                        });
                    }
                });
            }
        }, 500);
    }
}
