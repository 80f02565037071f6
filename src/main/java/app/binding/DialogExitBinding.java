/*
 * Binds a five-slot view array: slot 0 is the FrameLayout root, and slots 1 to 4 hold the viewAds
 * layout and the cancel, rate and exit text views. These are reordered into the base constructor's
 * cancel, exit, rate, viewRef order. No variables or observed fields exist, so binding only sets
 * and clears mDirtyFlags. invalidateAll schedules the work, and executeBindings completes it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class DialogExitBinding extends DialogExitBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers differ from the constructor's argument order. For example, exit is at slot
        // 4 but is passed as the second view, and viewAds at slot 1 is passed last.
        sViewsWithIds.put(ViewIds.viewAds, 1);
        sViewsWithIds.put(ViewIds.cancel, 2);
        sViewsWithIds.put(ViewIds.rate, 3);
        sViewsWithIds.put(ViewIds.exit, 4);
    }
    // views
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public DialogExitBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots are needed: one root plus four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogExitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.calmeren.app.widget.textview.TextViewApp) bindings[2]
            , (com.calmeren.app.widget.textview.TextViewApp) bindings[4]
            , (com.calmeren.app.widget.textview.TextViewApp) bindings[3]
            , (RelativeLayout) bindings[1]
            );
        // The root is kept in this class, not the base, and its plain tag is cleared once mapping
        // is done.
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
        // Requests the rebind after the flag is set, so executeBindings sees a non-zero value
        // until it runs.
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
