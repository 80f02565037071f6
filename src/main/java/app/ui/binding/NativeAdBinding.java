/*
 * Binds a native ad block made of an ad view, a recycler view and a rate text under a root
 * LinearLayout. The constructor maps four slots, passes three of them to BaseNativeAdBinding and
 * keeps the root. It can also serve as an included binding inside the fan and clean-done screens,
 * whose invalidateAll and executeBindings reach its dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.batterysaver.life.doctorbattery.saver.R;
import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.ads.AdsNativeView;

public class NativeAdBinding extends BaseNativeAdBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        // The IDs take slots 1 to 3 after the root in slot 0.
        viewIdMap.put(R.id.adsOne, 1);
        viewIdMap.put(R.id.recyclerView, 2);
        viewIdMap.put(R.id.rateApp, 3);
    }

    public NativeAdBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots: the root plus the three IDs above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, includes, viewIdMap));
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

    private NativeAdBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 3 (R.id.rateApp) is passed before slot 2 (R.id.recyclerView) to match the
        // superclass parameter order.
        super(bindingComponent, view, 0, (AdsNativeView) bindings[1], (TextViewApp) bindings[3], (RecyclerView) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root.
        rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every variableId is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change calls for a rebind.
        return false;
    }
}
