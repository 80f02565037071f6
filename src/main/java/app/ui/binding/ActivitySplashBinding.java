/*
 * Binds the splash layout. The constructor maps the root and four views with IDs into a five-slot
 * array, passes four of them to BaseSplashBinding and keeps the root layout itself. The layout has
 * no variables and no observed fields, so the only state is dirtyFlags: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, each under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.batterysaver.life.doctorbattery.saver.R;
import com.calmeren.app.widget.textview.TextViewApp;

public class ActivitySplashBinding extends BaseSplashBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view ID to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root, so R.id.image lands in slot 1 and is passed on as the ImageView.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 1.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout splashLayout;

    static {
        viewIdMap.put(R.id.image, 1);
        viewIdMap.put(com.batterysaver.life.doctorbattery.saver.R.id.textView, 2);
        viewIdMap.put(com.batterysaver.life.doctorbattery.saver.R.id.activity_splash_tvLoading, 3);
        viewIdMap.put(com.batterysaver.life.doctorbattery.saver.R.id.activity_splash_pb_loading, 4);
    }

    public ActivitySplashBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root in slot 0 plus the four IDs mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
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
        requestRebind();
    }

    private ActivitySplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not the slot order: slot 4 is the
        // ProgressBar and slot 3 the first TextViewApp.
        super(bindingComponent, root, 0, (ProgressBar) bindings[4], (TextViewApp) bindings[3], (ImageView) bindings[1], (TextViewApp) bindings[2]);
        splashLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, now that a reference to it is
        // held.
        splashLayout.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variableId is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
