/*
 * Binds the battery scan grid layout to BatteryScanBindingBase. Nine view ids map to slots 1 to 9
 * of a ten-slot array built by mapBindings, with slot 0 the RelativeLayout root kept here, and the
 * private constructor casts the slots into the base constructor in its parameter order. With no
 * variables or includes, the dirty flag is the only state: invalidateAll sets it and requests a
 * pass, and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.batterysaver.life.doctorbattery.saver.R;
import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.widget.ImageSquare;

public class BatteryScanGridBindingImpl extends BatteryScanBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;


  /**
   * The layout root from slot 0; the base has no field for it.
   */
  private final RelativeLayout rootView;

  /**
   * All bits are set until the constructor calls invalidateAll, which narrows the flag to 0x1.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img1, 1);
    sViewsWithIds.put(R.id.img2, 2);
    sViewsWithIds.put(R.id.tvHourLeft1, 3);
    sViewsWithIds.put(R.id.tvMinuteLeft1, 4);
    sViewsWithIds.put(R.id.img3, 5);
    sViewsWithIds.put(R.id.gridView, 6);
    sViewsWithIds.put(R.id.tvScanning, 7);
    sViewsWithIds.put(R.id.main, 8);
    sViewsWithIds.put(R.id.back, 9);
  }

  public BatteryScanGridBindingImpl(DataBindingComponent bindingComponent,
      View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
  }

  private BatteryScanGridBindingImpl(DataBindingComponent bindingComponent, View view,
      Object[] bindings) {
    // Slot 9 (back) becomes iconImage, slot 2 becomes imageSquare, slots 3 and 4 become hourText
    // and minuteText, and slot 7 becomes scanningText. Slots 1, 5 and 8 are passed but not kept.
    super(bindingComponent, view, 0
        , (ImageView) bindings[9]
        , (GridView) bindings[6]
        , (ImageSquare) bindings[1]
        , (ImageSquare) bindings[2]
        , (ImageSquare) bindings[5]
        , (LinearLayout) bindings[8]
        , (TextViewApp) bindings[3]
        , (TextViewApp) bindings[4]
        , (TextViewApp) bindings[7]
        );
    this.rootView = (RelativeLayout) bindings[0];
    // Drops the root's tag after mapping, then setRootTag stores this binding on the view.
    this.rootView.setTag(null);
    setRootTag(view);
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

  /**
   * No bindable expressions exist, so a pass only marks the binding clean.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  /**
   * The layout declares no variables, so every variable id returns false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
