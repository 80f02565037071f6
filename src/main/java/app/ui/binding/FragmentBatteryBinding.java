/*
 * Binds the battery fragment layout. The constructor maps the root and seven views with IDs into
 * eight slots, passes seven of them to BaseBatteryBinding and keeps the root layout itself. The
 * layout has no variables or observed fields, so a binding pass only resets dirtyFlags, which is
 * guarded by the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.batterysaver.life.doctorbattery.saver.R;
import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.widget.wave.onlynight.waveview.WaveView;

public class FragmentBatteryBinding extends BaseBatteryBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout batteryLayout;

    static {
        // The IDs take slots 1 to 7; slot 0 is kept for the root.
        viewIdMap.put(R.id.optimize, 1);
        viewIdMap.put(R.id.llBattery, 2);
        viewIdMap.put(R.id.waveView, 3);
        viewIdMap.put(R.id.battery, 4);
        viewIdMap.put(R.id.tvLivePin, 5);
        viewIdMap.put(R.id.tvHour, 6);
        viewIdMap.put(R.id.tvMin, 7);
    }

    public FragmentBatteryBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven IDs above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Schedules a pass, which clears the flag set just above.
        requestRebind();
    }

    private FragmentBatteryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order: slot 4 (R.id.battery) comes first as the
        // AppCompatImageView, then slots 2, 1, 6, 5 and 7, with the WaveView from slot 3 last.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[4], (RelativeLayout) bindings[2], (TextViewApp) bindings[1], (TextViewApp) bindings[6], (TextViewApp) bindings[5], (TextViewApp) bindings[7], (WaveView) bindings[3]);
        batteryLayout = (RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to find the root layout.
        batteryLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every variableId is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change calls for a rebind.
        return false;
    }
}
