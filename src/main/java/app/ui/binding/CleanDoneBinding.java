/*
 * Binds the clean-done screen, which contains two included layouts whose bindings it drives along
 * with its own views. The constructor maps eleven slots, passes ten of them to
 * CleanDoneBindingBase with a local field count of 2, keeps the root and a footer layout, and
 * registers both included bindings as contained. invalidateAll, hasPendingBindings and
 * executeBindings each handle this binding's dirtyFlags first and then both included bindings, so
 * one pass over the screen also reaches them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.batterysaver.life.doctorbattery.saver.R;

import pribeno.solution.com.superspeed.widget.check.TimerView;

public class CleanDoneBinding extends CleanDoneBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps view IDs to their slots in the mapBindings array.
     */
    private static final SparseIntArray viewIdMap;
    /**
     * Starts with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll sets it to 4.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private final LinearLayout footerLayout;

    static {
        // Names the tagged layouts that hold includes: the layout in slot 1 contains
        // view_header_done, whose binding goes to slot 3, and the layout in slot 2 contains
        // view_done_active, whose binding goes to slot 4.
        includes = new ViewDataBinding.IncludedLayouts(11);
        includes.setIncludes(1, new String[] {"view_header_done"}, new int[] {3}, new int[] {R.layout.view_header_done});
        includes.setIncludes(2, new String[] {"view_done_active"}, new int[] {4}, new int[] {R.layout.view_done_active});
        viewIdMap = new SparseIntArray();
        // The IDs take slots 5 to 10, after the root, the two tagged layouts and the two include
        // slots.
        viewIdMap.put(R.id.icon, 5);
        viewIdMap.put(R.id.cleanDone, 6);
        viewIdMap.put(R.id.timer, 7);
        viewIdMap.put(R.id.nestScroll, 8);
        viewIdMap.put(R.id.main, 9);
        viewIdMap.put(R.id.back, 10);
    }

    public CleanDoneBinding(DataBindingComponent bindingComponent, View view) {
        // Eleven slots: the root, two tagged layouts, two include bindings and six IDs.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includes, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Runs any pending work in each included binding, so a pass over this screen also
        // refreshes them.
        ViewDataBinding.executeBindingsOn(headerDoneBinding);
        ViewDataBinding.executeBindingsOn(doneActiveBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads this binding's own flag under the lock and releases the lock before querying
            // the included bindings.
            if (dirtyFlags != 0L) return true;
        }
        if (headerDoneBinding.hasPendingBindings()) {
            return true;
        }
        if (doneActiveBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4L (binary 100) sets the bit just above the two low bits that match the local field
            // count of 2. Any nonzero value reports pending until executeBindings resets it to 0.
            dirtyFlags = 4L;
        }
        headerDoneBinding.invalidateAll();
        doneActiveBinding.invalidateAll();
        // Rebinding is requested only after both included bindings are marked, so the scheduled
        // pass finds all three dirty.
        requestRebind();
    }

    private CleanDoneBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2, (ImageView) bindings[10], (RelativeLayout) bindings[6], (LinearLayout) bindings[1], (ImageView) bindings[5], (LinearLayout) bindings[9], (NestedScrollView) bindings[8], (TimerView) bindings[7], (BaseNativeAdBinding) bindings[4], (TextCompleteBindingBase) bindings[3]);
        // Clears the tags that mapBindings used to find the three tagged views, now that
        // references to them are held.
        contentLayout.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        footerLayout = (LinearLayout) bindings[2];
        footerLayout.setTag(null);
        // Makes this binding the container of each included binding, so their rebind requests go
        // through this one.
        setContainedBinding(doneActiveBinding);
        setContainedBinding(headerDoneBinding);
        setRootTag(view);
        // Sets the starting flag and schedules the first binding pass.
        invalidateAll();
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
