/*
 * Concrete binding for the splash layout: it finds six views, passes five to a base class that
 * keeps none of them, and holds only its root RelativeLayout. It has no variables or observed
 * fields, so its binding pass only clears the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.batterysaver.life.doctorbattery.saver.R;

public class SplashBinding extends SplashBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;
    private final RelativeLayout rootLayout;

    public SplashBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the array length: the root at index 0 and five mapped ids at 1 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds));
    }

    // View id -> index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(com.batterysaver.life.doctorbattery.saver.R.id.ivTextIcon, 3);
        sViewsWithIds.put(com.batterysaver.life.doctorbattery.saver.R.id.activity_splash_tvLoading, 4);
        sViewsWithIds.put(com.batterysaver.life.doctorbattery.saver.R.id.activity_splash_pb_loading, 5);
    }

    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0) || false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private SplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the order of the base constructor's parameters: slot 5 is the progress bar,
        // 4 the loading text, 1 the image, 3 the icon and 2 the title.
        super(bindingComponent, root, 0, (ProgressBar) bindings[5], (TextView) bindings[4], (ImageView) bindings[1], (AppCompatImageView) bindings[3], (TextView) bindings[2]);
        // -1 marks every bit dirty. invalidateAll below replaces it with 1 and requests the pass
        // that clears it.
        this.mDirtyFlags = -1;

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
