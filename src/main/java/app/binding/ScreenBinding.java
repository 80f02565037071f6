/*
 * A data binding for the system dialog. mapBindings fills a 7-slot array: slot 0 is the root and
 * slots 1 to 6 come from sViewsWithIds. The private constructor hands each slot, cast to its view
 * type, to ScreenBaseBinding. There are no variables: setVariable returns false and
 * executeBindings only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

/**
 * Binds the system dialog (fragment_system_dialog). The FrameLayout root is the decorView. The
 * cancel button (id cancel) is bound as title and the confirm button (id ok) as buyInApp, the two
 * ids that SystemDialog's click handler compares.
 */
public class ScreenBinding extends ScreenBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the bindings array. It must match the index cast in the private
        // constructor, where slot 2 (ok) and slot 6 (cancel) are read.
        sViewsWithIds.put(ViewIds.content, 1);
        sViewsWithIds.put(ViewIds.ok, 2);
        sViewsWithIds.put(ViewIds.cardView, 3);
        sViewsWithIds.put(ViewIds.title, 4);
        sViewsWithIds.put(ViewIds.message, 5);
        sViewsWithIds.put(ViewIds.cancel, 6);
    }
    /**
     * All bits set, so a binding is pending from the start until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ScreenBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root plus the six ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, in line with onFieldChange ignoring every change. The
        // arguments follow ScreenBaseBinding's constructor order, which puts the root,
        // bindings[0], fifth.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.calmeren.app.widget.textview.TextViewApp) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (com.calmeren.app.widget.textview.TextViewApp) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (com.calmeren.app.widget.textview.TextViewApp) bindings[5]
            , (com.calmeren.app.widget.textview.TextViewApp) bindings[6]
            );
        // Clears the tag mapBindings read from the root. setRootTag then attaches this binding to
        // the root view.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, resetting the flag is the whole pass.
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
