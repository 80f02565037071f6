/*
 * Binds an icon-and-title row whose root LinearLayout holds an ImageSquareNew and a TextViewApp.
 * The constructor maps three slots, passes them to BaseIconTitleBinding and schedules a first
 * pass. The layout has no variables or observed fields, so a binding pass only clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.batterysaver.life.doctorbattery.saver.R;
import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.widget.ImageSquareNew;

public class IconTitleBinding extends BaseIconTitleBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap;
    static {

        // The icon takes slot 1 and the title slot 2; slot 0 is the root.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.icon, 1);
        viewIdMap.put(R.id.title, 2);
    }
    /**
     * Starts with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1L;

    public IconTitleBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two IDs above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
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

    private IconTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in order 0, 1, 2 to match the superclass parameters; only slot 0 is
        // kept, as rootLayout.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (ImageSquareNew) bindings[1], (TextViewApp) bindings[2]);
        // Clears the tag mapBindings used to find the root.
        rootLayout.setTag(null);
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
        // No observed fields exist, so this never requests a rebind.
        return false;
    }
}
