/*
 * Binds the battery optimize layout to BatteryOptimizeBindingBase. A static table maps nine view
 * ids to slots 1 to 9 of a ten-slot array, mapBindings fills that array from the inflated view
 * tree, and the private constructor casts each slot into the base constructor. The layout has no
 * variables or observed fields, so its only state is a dirty flag: the constructor and
 * invalidateAll set it and request a rebind, and executeBindings clears it with nothing else to
 * update.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.batterysaver.life.doctorbattery.saver.R;
import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.widget.roundcornerprogressbar.RoundCornerProgressBar;

public class BatteryOptimizeBindingImpl extends BatteryOptimizeBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts with all bits set, so the binding counts as pending until the constructor's
   * invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.main, 1);
    sViewsWithIds.put(R.id.back, 2);
    sViewsWithIds.put(R.id.btnOptimize, 3);
    sViewsWithIds.put(R.id.header, 4);
    sViewsWithIds.put(R.id.percentage, 5);
    sViewsWithIds.put(R.id.textView, 6);
    sViewsWithIds.put(R.id.timeRemaining, 7);
    sViewsWithIds.put(R.id.recommendAppTextView, 8);
    sViewsWithIds.put(R.id.listView, 9);
  }

  public BatteryOptimizeBindingImpl(DataBindingComponent bindingComponent,
      View view) {
    // Ten slots means slot 0 for the root and slots 1 to 9 from sViewsWithIds. sIncludes is null
    // because this layout includes no other layouts.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
  }

  private BatteryOptimizeBindingImpl(DataBindingComponent bindingComponent, View view,
      Object[] bindings) {
    // Slot 0 is passed as main, so rootLayout is the layout root. Slot 1 (R.id.main) goes in as
    // main2, which the base does not keep.
    super(bindingComponent, view, 0
        , (ImageView) bindings[2]
        , (TextViewApp) bindings[3]
        , (RelativeLayout) bindings[0]
        , (LinearLayout) bindings[4]
        , (ListView) bindings[9]
        , (LinearLayout) bindings[1]
        , (RoundCornerProgressBar) bindings[5]
        , (TextViewApp) bindings[8]
        , (TextViewApp) bindings[6]
        , (TextViewApp) bindings[7]
        );
    // Clears the root's tag once mapping is done, before setRootTag stores this binding on the
    // view so it can be found from the view.
    this.rootLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flags are read and written only under the instance lock, here, in hasPendingBindings and
    // in executeBindings.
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
   * No bindable expressions exist, so a binding pass only marks the binding clean.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  /**
   * The layout declares no variables, so every id is refused and the caller gets false.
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
