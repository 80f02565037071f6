/*
 * Concrete binding for the battery layout: it finds 23 views, two of them included layouts, and
 * builds the base-class fields from them. It tracks one dirty-flag word. The layout has no
 * variables and no observed fields, so a binding pass only clears the flags and forwards to the
 * two included bindings. Invalidation and pending checks also cover those two children.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.batterysaver.life.doctorbattery.saver.R;
import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.widget.RadarScanView;
import pribeno.solution.com.superspeed.widget.battery.SOCGauge;
import pribeno.solution.com.superspeed.widget.check.TimerView;

public class BatteryBinding extends BatteryBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    public BatteryBinding(DataBindingComponent bindingComponent, View root) {
        // 23 is the bindings array length, which covers indices 0 to 22 as used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includedLayouts, sViewsWithIds));
    }

    // Included layouts and view id -> index in the bindings array
    static {
        includedLayouts = new IncludedLayouts(23);
        // The LinearLayout at index 1 holds the header include, whose binding lands at index 3 and
        // is cast to TextCompleteBindingBase in the constructor. Index 2 holds the other include,
        // at index 4, which is cast to BaseNativeAdBinding.
        includedLayouts.setIncludes(1, new String[]{"view_header_done"}, new int[]{3}, new int[]{R.layout.view_header_done});
        includedLayouts.setIncludes(2, new String[]{"view_done_active"}, new int[]{4}, new int[]{R.layout.view_done_active});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingBatter, 5);
        sViewsWithIds.put(R.id.radar_scan, 6);
        sViewsWithIds.put(R.id.rlt_container, 7);
        sViewsWithIds.put(R.id.dataContent, 8);
        sViewsWithIds.put(R.id.mainPin, 9);
        sViewsWithIds.put(R.id.SOC, 10);
        sViewsWithIds.put(R.id.titleBatterSelect, 11);
        sViewsWithIds.put(R.id.savePower, 12);
        sViewsWithIds.put(R.id.listView, 13);
        sViewsWithIds.put(R.id.runBattery, 14);
        sViewsWithIds.put(R.id.mainLoadingRunBattery, 15);
        sViewsWithIds.put(R.id.package_scanning, 16);
        sViewsWithIds.put(R.id.gv, 17);
        sViewsWithIds.put(R.id.cleanDone, 18);
        sViewsWithIds.put(R.id.timer, 19);
        sViewsWithIds.put(R.id.nestScroll, 20);
        sViewsWithIds.put(R.id.main, 21);
        sViewsWithIds.put(R.id.back, 22);
    }

    /**
     * This binding has nothing of its own to bind. Clearing the flags and then running both
     * included bindings lets one pass update the children too.
     */
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewHeaderDoneBinding);
        executeBindingsOn(viewDoneActiveBinding);
    }

    public boolean hasPendingBindings() {

        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewHeaderDoneBinding.hasPendingBindings()) {
            return true;
        }
        if (viewDoneActiveBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This binding marks itself dirty with 4, where the other bindings here use 1;
            // executeBindings sets any value back to 0.
            mDirtyFlags = 4;
        }
        viewHeaderDoneBinding.invalidateAll();
        viewDoneActiveBinding.invalidateAll();
        requestRebind();
    }

    private BatteryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots map to parameters by position. Slot 10 becomes SOC, slot 0 becomes
        // mainLoadingBattery and so dataContentLayout, slot 1 becomes header, and slot 7 becomes
        // rltContainer. Slot 2 is kept separately as rootLayout. The local field count is 2.
        super(bindingComponent, root, 2, ((SOCGauge) bindings[10]), (ImageView) bindings[22], (RelativeLayout) bindings[18], (LinearLayout) bindings[1], (RelativeLayout) bindings[8], (RecyclerView) bindings[17], (ListView) bindings[13], (RelativeLayout) bindings[5], (LinearLayout) bindings[21], (RelativeLayout) bindings[0], (RelativeLayout) bindings[15], (RelativeLayout) bindings[9], (NestedScrollView) bindings[20], (ProgressBar) bindings[16], (RadarScanView) bindings[6], (RelativeLayout) bindings[7], (RelativeLayout) bindings[14], (TextViewApp) bindings[12], (TimerView) bindings[19], (TextViewApp) bindings[11], (BaseNativeAdBinding) bindings[4], (TextCompleteBindingBase) bindings[3]);

        // All bits are set, so the binding counts as pending until the first pass clears them.
        this.mDirtyFlags = -1;

        // Clears the tags on views that are now held as fields.
        this.headerLayout.setTag(null);
        this.dataContentLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[2];
        this.rootLayout.setTag(null);
        // Registers both included bindings as children of this one.
        setContainedBinding(this.viewDoneActiveBinding);
        setContainedBinding(this.viewHeaderDoneBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
