/*
 * Binds a layout whose only bound view is a SquareRelativeLayout root, with no views looked up by
 * ID. The constructor maps one slot, passes it to BaseSquareBinding and schedules a first pass; a
 * binding pass only clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pribeno.solution.com.superspeed.widget.SquareRelativeLayout;

public class SquareBinding extends BaseSquareBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because the layout has no views with IDs to map.
     */
    private static final SparseIntArray viewIdMap = null;

    /**
     * Starts with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1L;

    public SquareBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, holding the root view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIdMap));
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

    private SquareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SquareRelativeLayout) bindings[0]);

        // Clears the tag mapBindings used to find the root.
        squareLayout.setTag(null);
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
