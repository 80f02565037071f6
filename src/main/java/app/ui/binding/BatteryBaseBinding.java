/*
 * Abstract data-binding base that exposes eight views of a battery layout as public final fields,
 * including the two included-layout bindings. A subclass finds every view and passes them all to
 * the constructor, which keeps only those eight.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.widget.RadarScanView;
import pribeno.solution.com.superspeed.widget.battery.SOCGauge;
import pribeno.solution.com.superspeed.widget.check.TimerView;

public abstract class BatteryBaseBinding extends ViewDataBinding {

    public final SOCGauge socGauge;
    public final RelativeLayout cleanDoneLayout;
    public final LinearLayout headerLayout;
    public final RelativeLayout dataContentLayout;
    public final NestedScrollView scrollContent;
    public final RelativeLayout runBatteryLayout;

    /**
     * Binding of the included layout passed as viewDoneActive; BatteryBinding registers it as a
     * contained binding.
     */
    public final BaseNativeAdBinding viewDoneActiveBinding;

    public final TextCompleteBindingBase viewHeaderDoneBinding;

    /**
     * Fourteen of the 22 view arguments are dropped. Field names do not always match argument
     * names: dataContentLayout takes mainLoadingBattery, runBatteryLayout takes rltContainer, and
     * scrollContent takes nestScroll. The arguments named dataContent and runBattery are not
     * stored.
     */
    protected BatteryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, SOCGauge SOC, ImageView back, RelativeLayout cleanDone, LinearLayout header, RelativeLayout dataContent, RecyclerView gv, ListView listView, RelativeLayout loadingBatterLay, LinearLayout main, RelativeLayout mainLoadingBattery, RelativeLayout mainLoadingRunBattery, RelativeLayout mainPin, NestedScrollView nestScroll, ProgressBar packageScanning, RadarScanView radarScan, RelativeLayout rltContainer, RelativeLayout runBattery, TextViewApp savePower, TimerView timer, TextViewApp titleBatterSelect, BaseNativeAdBinding viewDoneActive, TextCompleteBindingBase viewHeaderDone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.socGauge = SOC;
        this.cleanDoneLayout = cleanDone;
        this.headerLayout = header;
        this.dataContentLayout = mainLoadingBattery;
        this.scrollContent = nestScroll;
        this.runBatteryLayout = rltContainer;
        this.viewDoneActiveBinding = viewDoneActive;
        this.viewHeaderDoneBinding = viewHeaderDone;
    }
}
