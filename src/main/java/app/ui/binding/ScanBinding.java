/*
 * Binds the scan screen. The constructor maps the root and ten views with IDs into eleven slots
 * and passes all of them to BaseScanBinding, which keeps only the root as mainLayout. The layout
 * has no variables or observed fields, so a binding pass only resets dirtyFlags under the instance
 * lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.batterysaver.life.doctorbattery.saver.R;
import com.calmeren.app.widget.textview.TextViewApp;

public class ScanBinding extends BaseScanBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1L;

    static {
        // The IDs take slots 1 to 10; slot 0 is kept for the root.
        viewIdMap.put(R.id.temp, 1);
        viewIdMap.put(R.id.imageView6, 2);
        viewIdMap.put(R.id.imageView5, 3);
        viewIdMap.put(R.id.innerLay, 4);
        viewIdMap.put(R.id.scanImg, 5);
        viewIdMap.put(R.id.imageView7, 6);
        viewIdMap.put(R.id.imageView8, 7);
        viewIdMap.put(R.id.WhiteRingImg, 8);
        viewIdMap.put(R.id.main, 9);
        viewIdMap.put(R.id.back, 10);
    }

    public ScanBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root plus the ten IDs above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewIdMap));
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

    private ScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order: R.id.WhiteRingImg in slot 8 comes first,
        // and the root in slot 0 is the ninth argument, which becomes mainLayout. R.id.temp in
        // slot 1 is last, as the TextViewApp.
        super(bindingComponent, root, 0, (ImageView) bindings[8], (ImageView) bindings[10], (ImageView) bindings[3], (ImageView) bindings[2], (ImageView) bindings[6], (ImageView) bindings[7], (RelativeLayout) bindings[4], (LinearLayout) bindings[9], (RelativeLayout) bindings[0], (ImageView) bindings[5], (TextViewApp) bindings[1]);
        // mainLayout is the root, so this clears the tag mapBindings used to find it.
        mainLayout.setTag(null);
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
