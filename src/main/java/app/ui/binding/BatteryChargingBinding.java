/*
 * Binds a screen layout whose root is a LinearLayout and gives callers its named child views. The
 * public constructor asks mapBindings for an eight-slot array. Slot 0 holds the root, and slots 1
 * to 7 are filled from the id table. It then passes the views, cast to their widget types, to the
 * base class. The layout has no variables and no observed fields, so a bind pass only clears the
 * dirty flags, which are read and written under this object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.batterysaver.life.doctorbattery.saver.R;

public class BatteryChargingBinding extends BatteryChargingBindingBase {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each id maps to its slot in the bindings array. For example, R.id.adsOne lands in slot 7,
    // which the private constructor casts to the ad view and passes first to the base.
    sViewsWithIds.put(R.id.back, 1);
    sViewsWithIds.put(R.id.setting, 2);
    sViewsWithIds.put(R.id.statusBattery, 3);
    sViewsWithIds.put(R.id.percentBatteryChanged, 4);
    sViewsWithIds.put(R.id.timeChargingStatus, 5);
    sViewsWithIds.put(R.id.timeOver, 6);
    sViewsWithIds.put(R.id.adsOne, 7);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public BatteryChargingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The slot count 8 covers the root at slot 0 plus the highest id slot, 7, so it must grow if
    // an id is added above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, sViewsWithIds));
  }
  private BatteryChargingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
    super(bindingComponent, root, 0
        , (pribeno.solution.com.superspeed.ads.AdsNativeView) bindings[7]
        , (android.widget.ImageView) bindings[1]
        , (com.calmeren.app.widget.textview.TextViewApp) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (com.calmeren.app.widget.textview.TextViewApp) bindings[3]
        , (com.calmeren.app.widget.textview.TextViewApp) bindings[5]
        , (com.calmeren.app.widget.textview.TextViewApp) bindings[6]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
