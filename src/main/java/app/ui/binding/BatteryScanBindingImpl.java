/*
 * Binds a battery scan layout that wraps two included layouts onto the fields of
 * JunkScanBindingBase. mapBindings fills a 22-slot array from the static include and id tables,
 * and the constructor casts it slot by slot into the base constructor, which keeps the included
 * bindings as headerDoneBinding and doneActiveBinding. The layout has no variables, so a binding
 * pass only clears its own flags and runs both children. invalidateAll and hasPendingBindings also
 * reach into both children, so pending work in a child counts as pending here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.batterysaver.life.doctorbattery.saver.R;
import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.widget.ImageSquare;
import pribeno.solution.com.superspeed.widget.check.TimerView;

public class BatteryScanBindingImpl extends JunkScanBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Slot 2 is the LinearLayout that hosts the view_done_active_new include. The base class has no
   * field for it.
   */
  private final LinearLayout contentLayout2;

  /**
   * All bits are set until the constructor's invalidateAll sets 0x4.
   */
  private long mDirtyFlags = -1L;

  // included layouts and view ids, keyed to their binding index
  static {
    // Slot 1 hosts view_header_done, whose binding sits in slot 3. Slot 2 hosts
    // view_done_active_new, whose binding sits in slot 4. The ids take slots 5 to 21, and slot 0
    // is the root.
    sIncludes = new ViewDataBinding.IncludedLayouts(22);
    sIncludes.setIncludes(1, new String[] {"view_header_done"}, new int[] {3}, new int[] {R.layout.view_header_done});
    sIncludes.setIncludes(2, new String[] {"view_done_active_new"}, new int[] {4}, new int[] {R.layout.view_done_active_new});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loadingBatter, 5);
    sViewsWithIds.put(R.id.img1, 6);
    sViewsWithIds.put(R.id.img2, 7);
    sViewsWithIds.put(R.id.tvHourLeft1, 8);
    sViewsWithIds.put(R.id.tvMinuteLeft1, 9);
    sViewsWithIds.put(R.id.img3, 10);
    sViewsWithIds.put(R.id.gridView, 11);
    sViewsWithIds.put(R.id.tvScanning, 12);
    sViewsWithIds.put(R.id.dataContent, 13);
    sViewsWithIds.put(R.id.runBattery, 14);
    sViewsWithIds.put(R.id.mainLoadingRunBattery, 15);
    sViewsWithIds.put(R.id.package_scanning, 16);
    sViewsWithIds.put(R.id.cleanDone, 17);
    sViewsWithIds.put(R.id.timer, 18);
    sViewsWithIds.put(R.id.nestScroll, 19);
    sViewsWithIds.put(R.id.main, 20);
    sViewsWithIds.put(R.id.back, 21);
  }

  public BatteryScanBindingImpl(DataBindingComponent bindingComponent,
      View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 22, sIncludes, sViewsWithIds));
  }

  private BatteryScanBindingImpl(DataBindingComponent bindingComponent, View view,
      Object[] bindings) {
    // A local field count of 2 matches the two included bindings. The base stores slot 0 as
    // footerLayout, slot 1 as contentLayout, slot 8 (tvHourLeft1) as sizeText, slot 9
    // (tvMinuteLeft1) as suffixText and slot 12 (tvScanning) as totalText.
    super(bindingComponent, view, 2
        , (ImageView) bindings[21]
        , (RelativeLayout) bindings[17]
        , (LinearLayout) bindings[1]
        , (RelativeLayout) bindings[13]
        , (GridView) bindings[11]
        , (ImageSquare) bindings[6]
        , (ImageSquare) bindings[7]
        , (ImageSquare) bindings[10]
        , (RelativeLayout) bindings[5]
        , (LinearLayout) bindings[20]
        , (RelativeLayout) bindings[0]
        , (RelativeLayout) bindings[15]
        , (NestedScrollView) bindings[19]
        , (ProgressBar) bindings[16]
        , (RelativeLayout) bindings[14]
        , (TimerView) bindings[18]
        , (TextViewApp) bindings[8]
        , (TextViewApp) bindings[9]
        , (TextViewApp) bindings[12]
        , (RateAppBindingBase) bindings[4]
        , (TextCompleteBindingBase) bindings[3]
        );
    // Clears the mapping tags on the root (footerLayout) and on slot 1 (contentLayout).
    this.contentLayout.setTag(null);
    this.footerLayout.setTag(null);
    this.contentLayout2 = (LinearLayout) bindings[2];
    this.contentLayout2.setTag(null);
    // Marks each included binding as contained in this one, so their rebind requests go through
    // this binding. This has to happen before invalidateAll below, which calls into both.
    setContainedBinding(this.doneActiveBinding);
    setContainedBinding(this.headerDoneBinding);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is bit 2, one place above the bits for the two local fields passed to the
        // superclass.
        mDirtyFlags = 0x4L;
    }
    // Both children are invalidated before the rebind is requested, so the next pass rebinds them
    // too.
    headerDoneBinding.invalidateAll();
    doneActiveBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The children are checked after the lock is released; either one with pending work makes this
    // binding pending.
    if (headerDoneBinding.hasPendingBindings()) {
        return true;
    }
    if (doneActiveBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs each included binding's pending work in the same pass, header first.
    ViewDataBinding.executeBindingsOn(headerDoneBinding);
    ViewDataBinding.executeBindingsOn(doneActiveBinding);
  }

  /**
   * The layout declares no variables, so every id is refused.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * Changes reported on the two local fields are ignored and never mark this binding dirty.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
