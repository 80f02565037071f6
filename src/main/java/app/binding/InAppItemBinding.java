/*
 * Binds a seven-slot view array for a list item. The FrameLayout root is at slot 0, and six mapped
 * views are reordered into the base constructor's icon, close, llInApp, root, txtCost, txtTitle
 * sequence. No variables or observed fields exist, so binding work reduces to mDirtyFlags.
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class InAppItemBinding extends InAppItemBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The view with id root occupies slot 1 and is a LinearLayout. It is distinct from the
        // FrameLayout at slot 0, which is the layout's root view.
        sViewsWithIds.put(ViewIds.root, 1);
        sViewsWithIds.put(ViewIds.ivClose, 2);
        sViewsWithIds.put(ViewIds.icon, 3);
        sViewsWithIds.put(ViewIds.txtTitle, 4);
        sViewsWithIds.put(ViewIds.txtCost, 5);
        sViewsWithIds.put(ViewIds.llInApp, 6);
    }
    // views
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public InAppItemBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots: one root plus six mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private InAppItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout, or a ClassCastException is thrown
        // here. For example, slot 3 (icon) must be an ImageView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (com.calmeren.app.widget.textview.TextViewApp) bindings[5]
            , (com.calmeren.app.widget.textview.TextViewApp) bindings[4]
            );
        // The slot-0 root is kept here, and its plain tag is cleared after mapping.
        this.rootLayout = (FrameLayout) bindings[0];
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
                // Any non-zero flag, including the initial -1, means work is still pending.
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
