/*
 * Lists the apps passed in from BatteryOptimizeActivity with a zoom-in layout animation. It keeps
 * a battery percentage, a progress bar and a remaining-time text up to date from battery
 * broadcasts. setupViews reads the intent, registers batteryReceiver and binds the adapter;
 * onDestroy unregisters the receiver.
 */
package pribeno.solution.com.superspeed.ui.batery.optimize;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.batterysaver.life.doctorbattery.saver.R;

import java.util.ArrayList;

import app.battery2.BatteryUsageEstimator;
import app.ui.binding.BatteryOptimizeBindingBase;

import adapters.RunningAppAdapter;

import pribeno.solution.com.superspeed.base.BaseActivity;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.bean.FileAppOptimize;

import listener.AppItemListener;

public class RunningAppListActivity extends BaseActivity<BatteryOptimizeBindingBase> {
    private long timePerLevel;
    private RunningAppAdapter adapter;

    private ArrayList<FileAppOptimize> appList;
    /**
     * Registered in setupViews and unregistered in onDestroy. BATTERY_CHANGED is sticky, so the
     * current state arrives right after registering.
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        // Registered without a Handler, so it runs on the main thread and onBatteryChanged can
        // update views directly.
        public void onReceive(Context context, Intent intent) {
            RunningAppListActivity.this.onBatteryChanged(intent);
        }
    };

    private void setupAdapter() {
        this.adapter = new RunningAppAdapter(this, new AppItemListener() {
            public void onSelectionChanged(AppProcessInfo appProcessInfo) {

            }
        });
        // appList comes straight from the intent extra, so it is null if that extra was missing.
        this.adapter.setItems(RunningAppListActivity.this.appList);
        binding.listView.setAdapter(this.adapter);
        animateList(false);
    }

    private void animateList(final boolean zoomOut) {
        Animation zoomAnim = AnimationUtils.loadAnimation(this, zoomOut ? R.anim.zoom_out_anim : R.anim.zoom_in_anim);
        LayoutAnimationController controller = new LayoutAnimationController(zoomAnim);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        binding.listView.setLayoutAnimation(controller);
        binding.listView.setLayoutAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                // With zoomOut set, the list empties as the animation starts. setupAdapter plays
                // it with zoomOut false, which keeps the items.
                if (zoomOut) {
                    RunningAppListActivity.this.adapter.clearItems();
                    RunningAppListActivity.this.adapter.notifyDataSetChanged();
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
            }
        });
        binding.listView.startLayoutAnimation();
    }

    @Override
    protected void setupViews() {
        // A missing extra leaves timePerLevel at 0, which makes onBatteryChanged fall back to
        // BatteryUsageEstimator.
        this.timePerLevel = getIntent().getLongExtra("activities.extras.timePerLevel", 0);
        this.appList = getIntent().getParcelableArrayListExtra(FileAppOptimize.class.getName());
        registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        setupAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_running_app;
    }

    protected void onDestroy() {
        try {
            // Unregistering a receiver that is not registered throws, so any failure is printed
            // and destruction goes on.
            unregisterReceiver(this.batteryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public void onBatteryChanged(Intent receivedIntent) {
        int level = receivedIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        // Integer arithmetic: level 45 on a scale of 50 gives 4500 / 50 = 90 percent. A missing
        // scale counts as 100.
        int percentage = Math.round((level * 100) / receivedIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 100));
        binding.percentageText.setText(String.valueOf(percentage));
        binding.progressBar.setProgress(percentage);
        // The estimate multiplies timePerLevel by the raw level, not by the percentage. With
        // 396,000 ms per level and level 90, this is 35,640,000 ms, which shows as "Remaining:
        // 9h54m".
        long remainingTime = this.timePerLevel == 0 ? BatteryUsageEstimator.getRemainingMillis(this) : this.timePerLevel * ((long) level);
        binding.timeText.setText("Remaining: " + (((int) ((remainingTime / 1000) / 3600)) + "h") + (((int) (((remainingTime / 1000) % 3600) / 60)) + "m"));
    }
}
