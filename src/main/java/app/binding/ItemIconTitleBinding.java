/*
 * Binds a three-slot view array onto AbstractIconTitleBinding: the FrameLayout root at slot 0, the
 * icon as an AppCompatImageView at slot 1, and the title as a TextViewApp at slot 2. The layout
 * has no variables or observed fields, so mDirtyFlags is the only state. invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class ItemIconTitleBinding extends AbstractIconTitleBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.icon, 1);
        sViewsWithIds.put(ViewIds.title, 2);
    }
    // views
    private final FrameLayout rootLayout;
    /**
     * All bits are set initially; the constructor's invalidateAll replaces this with 1 until the
     * first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ItemIconTitleBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: one root plus the icon and title ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemIconTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.calmeren.app.widget.textview.TextViewApp) bindings[2]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's plain tag once mapping has located it; setRootTag then attaches this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // No variable ids are recognised, so every call reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
