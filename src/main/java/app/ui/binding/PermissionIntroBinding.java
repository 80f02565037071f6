/*
 * Binds the permission intro screen, whose root is a LinearLayout. It maps ten id'd views into an
 * eleven-slot array and passes them, cast to their widget types, to BaseSwitchBinding. The views
 * include a back image, a header text, description views, a switch, a hand image and continue
 * views. Data binding work is reduced to dirty-flag upkeep, because the layout has no variables
 * and no observed fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.batterysaver.life.doctorbattery.saver.R;

public class PermissionIntroBinding extends BaseSwitchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // R.id.main takes slot 1, separate from the root at slot 0. The screen therefore has both
        // an outer LinearLayout and an inner one, which is passed fifth to the base.
        sViewsWithIds.put(R.id.main, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.textHeader, 3);
        sViewsWithIds.put(R.id.ivDesInfo, 4);
        sViewsWithIds.put(R.id.rlDes, 5);
        sViewsWithIds.put(R.id.permission_switch, 6);
        sViewsWithIds.put(R.id.handImage, 7);
        sViewsWithIds.put(R.id.tvDesInfo, 8);
        sViewsWithIds.put(R.id.ivContinue, 9);
        sViewsWithIds.put(R.id.tvContinue, 10);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public PermissionIntroBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, sViewsWithIds));
    }

    private PermissionIntroBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not slot order. Slot 2, the back image,
        // comes first, followed by slots 7, 9, 4, 1, 6, 5, 3, 10 and 8.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[7]
                , (pribeno.solution.com.superspeed.widget.ImageSquare) bindings[9]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                , (pribeno.solution.com.superspeed.widget.SwitchButton) bindings[6]
                , (android.widget.RelativeLayout) bindings[5]
                , (com.calmeren.app.widget.textview.TextViewApp) bindings[3]
                , (com.calmeren.app.widget.textview.TextViewApp) bindings[10]
                , (com.calmeren.app.widget.textview.TextViewApp) bindings[8]
        );
        // The outer root comes from slot 0. Its tag is cleared before setRootTag records this
        // binding on the root view.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Construction ends with the flag set and a rebind requested, so hasPendingBindings
        // returns true until the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
