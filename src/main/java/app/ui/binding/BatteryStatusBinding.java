/*
 * Binds the battery status screen layout, rooted in a RelativeLayout. It resolves fourteen id'd
 * children plus the root into a fifteen-slot array and passes them, cast to their widget types, to
 * the base constructor, which stores them as public fields. Binding work is limited to dirty-flag
 * bookkeeping. invalidateAll sets a flag and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.batterysaver.life.doctorbattery.saver.R;

public class BatteryStatusBinding extends BatteryStatusBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers follow these puts, 1 through 14, but the constructor's argument order
        // differs. R.id.battery in slot 4 is passed first, and R.id.img2 in slot 13 second.
        sViewsWithIds.put(R.id.itemOptimize, 1);
        sViewsWithIds.put(R.id.llBattery, 2);
        sViewsWithIds.put(R.id.waveView, 3);
        sViewsWithIds.put(R.id.battery, 4);
        sViewsWithIds.put(R.id.tvLivePin, 5);
        sViewsWithIds.put(R.id.tvHour, 6);
        sViewsWithIds.put(R.id.tvMin, 7);
        sViewsWithIds.put(R.id.optimize, 8);
        sViewsWithIds.put(R.id.tvOptimzed, 9);
        sViewsWithIds.put(R.id.ivOptimzed, 10);
        sViewsWithIds.put(R.id.itemCharging, 11);
        sViewsWithIds.put(R.id.loadingCharging, 12);
        sViewsWithIds.put(R.id.img2, 13);
        sViewsWithIds.put(R.id.tvScan, 14);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public BatteryStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is reserved for the root, so 15 slots cover the root plus the fourteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, sViewsWithIds));
    }

    private BatteryStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (pribeno.solution.com.superspeed.widget.RotateImage) bindings[13]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[8]
                , (com.calmeren.app.widget.textview.TextViewApp) bindings[6]
                , (com.calmeren.app.widget.textview.TextViewApp) bindings[5]
                , (com.calmeren.app.widget.textview.TextViewApp) bindings[7]
                , (com.calmeren.app.widget.textview.TextViewApp) bindings[9]
                , (com.calmeren.app.widget.textview.TextViewApp) bindings[14]
                , (pribeno.solution.com.superspeed.widget.wave.onlynight.waveview.WaveView) bindings[3]
        );
        // The root is read from slot 0 and cast to RelativeLayout; a layout whose root has another
        // type would fail here with a ClassCastException.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer has already run by this point, setting all bits, since Java
        // runs field initializers right after super returns. invalidateAll replaces that with the
        // single flag and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, because no expressions in this layout depend on
            // variables.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no binding variables, so every id is refused, and the false result
        // tells the caller so.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
