/*
 * Binds the fan screen, which has two included layouts whose bindings it drives along with its own
 * views. The constructor maps thirteen slots, passes eleven of them to BaseFanBinding with a local
 * field count of 2, keeps the root and a footer layout, and registers nativeAdBinding and
 * doneActiveBinding as contained bindings. invalidateAll, hasPendingBindings and executeBindings
 * each handle this binding's dirtyFlags first and then both included bindings, so one pass over
 * the screen also reaches them.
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

import pribeno.solution.com.superspeed.widget.RotatingFanView;
import pribeno.solution.com.superspeed.widget.check.TimerView;
import pribeno.solution.com.superspeed.widget.snowingview.widgets.SnowingView;

public class FanBinding extends BaseFanBinding {
    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray viewIdMap;
    /**
     * Starts with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll sets it to 4.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private final LinearLayout footerLayout;

    static {
        // The layout in slot 1 contains view_header_done, whose binding goes to slot 3; the layout
        // in slot 2 contains view_done_active, whose binding goes to slot 4.
        includes = new ViewDataBinding.IncludedLayouts(13);
        includes.setIncludes(1, new String[]{"view_header_done"}, new int[]{3}, new int[]{R.layout.view_header_done});
        includes.setIncludes(2, new String[]{"view_done_active"}, new int[]{4}, new int[]{R.layout.view_done_active});
        viewIdMap = new SparseIntArray();
        // The IDs take slots 5 to 12, after the root, the two tagged layouts and the two include
        // slots.
        viewIdMap.put(R.id.snowView, 5);
        viewIdMap.put(R.id.fan, 6);
        viewIdMap.put(R.id.snowing_view, 7);
        viewIdMap.put(R.id.cleanDone, 8);
        viewIdMap.put(R.id.timer, 9);
        viewIdMap.put(R.id.nestScroll, 10);
        viewIdMap.put(R.id.main, 11);
        viewIdMap.put(R.id.back, 12);
    }

    public FanBinding(DataBindingComponent bindingComponent, View view) {
        // Thirteen slots: the root, two tagged layouts, two include bindings and eight IDs.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, includes, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Runs pending work in both included bindings after this binding's own flag is cleared.
        ViewDataBinding.executeBindingsOn(doneActiveBinding);
        ViewDataBinding.executeBindingsOn(nativeAdBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own flag under the lock, then releases the lock before
            // querying the included bindings.
            if (dirtyFlags != 0L) return true;
        }
        if (doneActiveBinding.hasPendingBindings()) {
            return true;
        }
        if (nativeAdBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4L (binary 100) sets the bit above the two low bits that match the local field count
            // of 2. Any nonzero value reports pending until executeBindings sets it to 0.
            dirtyFlags = 4L;
        }
        doneActiveBinding.invalidateAll();
        nativeAdBinding.invalidateAll();
        // Rebinding is requested only after both included bindings are marked, so the scheduled
        // pass sees all three dirty.
        requestRebind();
    }

    private FanBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Traced by slot: R.id.back in slot 12 becomes iconView, R.id.cleanDone in slot 8 becomes
        // headerLayout and R.id.snowView in slot 5 becomes mainLayout. R.id.main in slot 11 fills
        // the LinearLayout argument that is not stored.
        super(bindingComponent, view, 2, (ImageView) bindings[12], (RelativeLayout) bindings[8], (LinearLayout) bindings[1], (RotatingFanView) bindings[6], (LinearLayout) bindings[11], (NestedScrollView) bindings[10], (RelativeLayout) bindings[5], (SnowingView) bindings[7], (TimerView) bindings[9], (BaseNativeAdBinding) bindings[4], (TextCompleteBindingBase) bindings[3]);
        // Clears the tags that mapBindings used on the three tagged views, now that references to
        // them are held.
        contentLayout.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        footerLayout = (LinearLayout) bindings[2];
        footerLayout.setTag(null);
        // Makes this binding the container of each included binding, so their rebind requests go
        // through this one.
        setContainedBinding(nativeAdBinding);
        setContainedBinding(doneActiveBinding);
        setRootTag(view);
        // Sets the starting flag and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every variableId is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never asks for a rebind.
        return false;
    }
}
