/*
 * Binds a four-slot array for a screen with an included layout. Slot 0 is the RelativeLayout root,
 * slot 1 is the binding of the included status layout, slot 2 is the SwipeRefreshLayout and slot 3
 * is the RecyclerView. The included binding is registered as contained. As a result,
 * invalidateAll, executeBindings and hasPendingBindings each act on this binding's flag first and
 * then on loadingStatus, so one call covers both.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class ListScreenBinding extends ListScreenBaseBinding   {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 4 to match the slot count. setIncludes registers, under the root at slot 0, the
        // included layout whose binding fills slot 1.
        sIncludes = new IncludedLayouts(4);
        // the network status view is included from its own layout
        sIncludes.setIncludes(0, new String[] {"lib_vmb_item_status_network"}, new int[] {1}, new int[] {LayoutIds.lib_vmb_item_status_network});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.swipeRefreshLayout, 2);
        sViewsWithIds.put(ViewIds.recyclerViewBase, 3);
    }
    // views
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ListScreenBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: root, the included binding, and the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the other bindings in this package, the local field count here is 1.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (app.binding.LoadingStatusBaseBinding) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes this binding the parent of the included one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.loadingStatus);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // Runs after this binding's own flags are cleared, so any pending work in the included
        // layout is done in the same pass.
        ViewDataBinding.executeBindingsOn(loadingStatus);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (loadingStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // With one local field, bit 0 belongs to that field, so the flag for a full rebind is
            // bit 1, value 2.
            mDirtyFlags = 2L;
        }
        // Invalidates the included binding before requesting a rebind, so a full invalidation
        // reaches both layouts.
        loadingStatus.invalidateAll();
        requestRebind();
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
