/*
 * Concrete binding for the speed layout: it finds eight views, casts them into the base
 * constructor and keeps the root RelativeLayout. It binds no variables. invalidateAll,
 * hasPendingBindings and executeBindings therefore only set, test and clear one dirty-flag word.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.batterysaver.life.doctorbattery.saver.R;

import pribeno.solution.com.superspeed.widget.speed.ItemSpeed;

public class SpeedBinding extends SpeedBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;
    private final RelativeLayout rootLayout;


    public SpeedBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the array length: the root at 0 and the seven mapped ids at 1 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, sViewsWithIds));
    }

    // View id -> index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom, 1);
        sViewsWithIds.put(com.batterysaver.life.doctorbattery.saver.R.id.view, 2);
        sViewsWithIds.put(com.batterysaver.life.doctorbattery.saver.R.id.view1, 3);
        sViewsWithIds.put(com.batterysaver.life.doctorbattery.saver.R.id.isRam, 4);
        sViewsWithIds.put(com.batterysaver.life.doctorbattery.saver.R.id.viewRam, 5);
        sViewsWithIds.put(com.batterysaver.life.doctorbattery.saver.R.id.isRom, 6);
        sViewsWithIds.put(com.batterysaver.life.doctorbattery.saver.R.id.isMemory, 7);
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

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private SpeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced through the base class, slot 1 becomes topDivider, slot 2 middleDivider, slot 3
        // bottomDivider and slot 5 sideDivider. Slots 7, 4 and 6 fill isMemory, isRam and isRom
        // and are not kept.
        super(bindingComponent, root, 0, (View) bindings[1], (ItemSpeed) bindings[7], (ItemSpeed) bindings[4], (ItemSpeed) bindings[6], (View) bindings[2], (View) bindings[3], (View) bindings[5]);
        // All bits are set, so the binding stays pending until the first pass; invalidateAll then
        // sets the flags to 1.
        this.mDirtyFlags = -1;

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
