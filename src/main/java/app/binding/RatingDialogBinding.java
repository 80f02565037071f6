/*
 * Binds an eight-slot view array onto RatingDialogBaseBinding. Slot 0 is the RelativeLayout root,
 * passed into the base as rootLayout, and slots 1 to 7 hold the mapped views. No variables or
 * observed fields exist, so mDirtyFlags is the only state. invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

public class RatingDialogBinding extends RatingDialogBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.content, 1);
        sViewsWithIds.put(ViewIds.cancel, 2);
        // The ratingBar id is at slot 3, which the constructor casts to RatingStarView and passes
        // sixth.
        sViewsWithIds.put(ViewIds.ratingBar, 3);
        sViewsWithIds.put(ViewIds.rate, 4);
        sViewsWithIds.put(ViewIds.lineContent, 5);
        sViewsWithIds.put(ViewIds.viewLineHeader, 6);
        sViewsWithIds.put(ViewIds.viewHeader, 7);
    }
    private long mDirtyFlags = -1L;

    public RatingDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots: one root plus the seven mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RatingDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 must be a RelativeLayout and slot 3 a RatingStarView, or these casts throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.calmeren.app.widget.textview.TextViewApp) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.calmeren.app.widget.textview.TextViewApp) bindings[4]
            , (com.idlestar.ratingstar.RatingStarView) bindings[3]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[6]
            );
        // the root view is held by the base binding
        this.rootLayout.setTag(null);
        // Stores this binding on the root view after the plain tag is cleared.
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
        // No variable ids are handled, so every call reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
