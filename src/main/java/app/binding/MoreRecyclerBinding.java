/*
 * Binds a three-slot view array: the FrameLayout root at slot 0, the view with id more at slot 1
 * (cast to TextViewApp and stored as titleView), and the recycler at slot 2. There are no
 * variables or observed fields, so the state is one dirty flag. invalidateAll sets it and requests
 * a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class MoreRecyclerBinding extends MoreRecyclerBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The more id maps to slot 1, which the base stores as titleView.
        sViewsWithIds.put(ViewIds.more, 1);
        sViewsWithIds.put(ViewIds.recycler, 2);
    }
    // views
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public MoreRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: one root plus two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MoreRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.calmeren.app.widget.textview.TextViewApp) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, after the views and root tag are set, so the scheduled rebind runs against
        // a complete binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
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
