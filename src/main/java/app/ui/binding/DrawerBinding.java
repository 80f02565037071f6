/*
 * Binds a layout whose root is a DrawerLayout holding a content frame, a top bar and a menu icon.
 * The constructor fills four slots, passes them to BaseDrawerBinding and schedules a first pass.
 * The layout has no variables or observed fields, so a binding pass only clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.batterysaver.life.doctorbattery.saver.R;

public class DrawerBinding extends BaseDrawerBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1L;

    static {
        // The IDs take slots 1 to 3 after the root in slot 0.
        viewIdMap.put(R.id.flContent, 1);
        viewIdMap.put(R.id.top, 2);
        viewIdMap.put(R.id.menuIcon, 3);
    }

    public DrawerBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three IDs above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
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

    private DrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes slot 3 (the menu icon ImageView) before slot 2 (the top
        // LinearLayout), so casts follow parameter order, not slot order.
        super(bindingComponent, root, 0, (DrawerLayout) bindings[0], (FrameLayout) bindings[1], (ImageView) bindings[3], (LinearLayout) bindings[2]);
        // drawerLayout holds the root from slot 0; clearing its tag removes the marker mapBindings
        // used to find it.
        drawerLayout.setTag(null);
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
        // No observed fields exist, so no field change ever calls for a rebind.
        return false;
    }
}
