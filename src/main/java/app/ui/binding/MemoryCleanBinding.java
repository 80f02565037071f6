/*
 * Concrete binding for the memory-clean layout: it finds 18 views by id, passes them to the base
 * constructor and keeps the root RelativeLayout itself. The layout has no variables, observed
 * fields or includes. Its binding pass therefore only clears the single dirty-flag word that
 * invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.batterysaver.life.doctorbattery.saver.R;
import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.widget.check.TimerView;

public class MemoryCleanBinding extends MemoryCleanBaseBinding {
    /**
     * Null because this layout has no included layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;
    private final RelativeLayout rootLayout;

    public MemoryCleanBinding(DataBindingComponent bindingComponent, View root) {
        // 18 is the array length: index 0 for the root, plus the ids mapped to 1 through 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includedLayouts, sViewsWithIds));
    }

    // View id -> index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.memory_topLay, 1);
        sViewsWithIds.put(R.id.memory_bottomLay, 2);
        sViewsWithIds.put(R.id.textLoading, 3);
        sViewsWithIds.put(R.id.adsSetting, 4);
        sViewsWithIds.put(R.id.cleanNow, 5);
        sViewsWithIds.put(R.id.cleanDone, 6);
        sViewsWithIds.put(R.id.timer, 7);
        sViewsWithIds.put(R.id.completeView, 8);
        // The view with id viewHeaderComplete, at index 9, is what the base constructor receives
        // as viewHeaderDone.
        sViewsWithIds.put(R.id.viewHeaderComplete, 9);
        sViewsWithIds.put(R.id.textComplete, 10);
        sViewsWithIds.put(R.id.nestScroll, 11);
        sViewsWithIds.put(R.id.adsOne, 12);
        sViewsWithIds.put(R.id.recyclerView, 13);
        sViewsWithIds.put(R.id.rateApp, 14);
        sViewsWithIds.put(R.id.adsTwo, 15);
        sViewsWithIds.put(R.id.main, 16);
        sViewsWithIds.put(R.id.back, 17);
    }

    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0) || false;
        }
    }

    /**
     * Sets flag 1 and asks ViewDataBinding to schedule a pass. That pass runs executeBindings,
     * which sets the flags back to 0.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private MemoryCleanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the order of the base constructor's parameters, not in index order.
        // Slots 12, 4 and 15 are the three ad views. Slot 17 is back and slot 5 is cleanNow, which
        // become backButton and titleText.
        super(bindingComponent, root, 0, ((AdsNativeView) bindings[12]), (AdsNativeView) bindings[4], (AdsNativeView) bindings[15], (ImageView) bindings[17], (RelativeLayout) bindings[6], (TextViewApp) bindings[5], (LinearLayout) bindings[8], (LinearLayout) bindings[16], (RelativeLayout) bindings[2], (LinearLayout) bindings[1], (NestedScrollView) bindings[11], (TextViewApp) bindings[14], (RecyclerView) bindings[13], (TextViewApp) bindings[10], (TextViewApp) bindings[3], (TimerView) bindings[7], (RelativeLayout) bindings[9]);
        // -1 sets every bit, so the binding reads as pending until invalidateAll replaces it with
        // 1 and the first pass clears it.
        this.mDirtyFlags = -1;

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root view with this binding so the library can find the binding from the view.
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
