/*
 * Binds the rubbish clean layout onto CleanerBaseBinding. mapBindings builds a 42-slot array: the
 * root in slot 0, two include host layouts in slots 1 and 2, their included bindings in slots 3
 * and 4, and 37 id-mapped views in slots 5 to 41. The private constructor casts 40 of these into
 * the base constructor in its parameter order and keeps slots 0 and 2 itself. The two included
 * bindings are registered as children, and invalidateAll, hasPendingBindings and executeBindings
 * each forward to both, since the layout itself has no variables and only tracks a dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.batterysaver.life.doctorbattery.saver.R;
import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.view.CustomExpandListView;
import pribeno.solution.com.superspeed.widget.RadarScanView;
import pribeno.solution.com.superspeed.widget.TextViewWithoutPaddings;
import pribeno.solution.com.superspeed.widget.check.TimerView;

public class RubbishCleanBindingImpl extends CleanerBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * The layout root from slot 0, held only here.
   */
  private final RelativeLayout mainRoot;

  /**
   * Slot 2 is the LinearLayout hosting the view_done_active include; the base constructor is not
   * given this slot.
   */
  private final LinearLayout footerLayout;

  /**
   * All bits are set until the constructor's invalidateAll sets 0x4.
   */
  private long mDirtyFlags = -1L;

  // included layouts and view ids, keyed to their binding index
  static {
    // Slot 1 hosts view_header_done, whose binding goes in slot 3. Slot 2 hosts view_done_active,
    // whose binding goes in slot 4. The id table then fills slots 5 to 41.
    sIncludes = new ViewDataBinding.IncludedLayouts(42);
    sIncludes.setIncludes(1, new String[] {"view_header_done"}, new int[] {3}, new int[] {R.layout.view_header_done});
    sIncludes.setIncludes(2, new String[] {"view_done_active"}, new int[] {4}, new int[] {R.layout.view_done_active});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rubbish_MainLay, 5);
    sViewsWithIds.put(R.id.titleLay, 6);
    sViewsWithIds.put(R.id.titleReturn, 7);
    sViewsWithIds.put(R.id.titleReturnImage, 8);
    sViewsWithIds.put(R.id.rubbish_TopLay, 9);
    sViewsWithIds.put(R.id.rubbish_TotalTV, 10);
    sViewsWithIds.put(R.id.mainLoadingView, 11);
    sViewsWithIds.put(R.id.scanJunk, 12);
    sViewsWithIds.put(R.id.sizeClean, 13);
    sViewsWithIds.put(R.id.sizeCleanChar, 14);
    sViewsWithIds.put(R.id.radar_scan, 15);
    sViewsWithIds.put(R.id.scanDone, 16);
    sViewsWithIds.put(R.id.total, 17);
    sViewsWithIds.put(R.id.total_size, 18);
    sViewsWithIds.put(R.id.suffix, 19);
    sViewsWithIds.put(R.id.rubbish_SelectTV, 20);
    sViewsWithIds.put(R.id.rubbish_FileBack, 21);
    sViewsWithIds.put(R.id.rubbish_CleanAnimLay, 22);
    sViewsWithIds.put(R.id.rubbish_DrapBallLay, 23);
    sViewsWithIds.put(R.id.rubbish_AnimImg, 24);
    sViewsWithIds.put(R.id.rubbish_AnimTV, 25);
    sViewsWithIds.put(R.id.rubbish_AnimTip, 26);
    sViewsWithIds.put(R.id.mainListApp, 27);
    sViewsWithIds.put(R.id.app_LockLay, 28);
    sViewsWithIds.put(R.id.rubbish_CleanBtn, 29);
    sViewsWithIds.put(R.id.progress_view_01, 30);
    sViewsWithIds.put(R.id.app_lock_btn_icon, 31);
    sViewsWithIds.put(R.id.tvClean, 32);
    sViewsWithIds.put(R.id.rubbish_List, 33);
    sViewsWithIds.put(R.id.cleanMain, 34);
    sViewsWithIds.put(R.id.package_scanning, 35);
    sViewsWithIds.put(R.id.test, 36);
    sViewsWithIds.put(R.id.cleanDone, 37);
    sViewsWithIds.put(R.id.timer, 38);
    sViewsWithIds.put(R.id.nestScroll, 39);
    sViewsWithIds.put(R.id.main, 40);
    sViewsWithIds.put(R.id.back, 41);
  }

  public RubbishCleanBindingImpl(DataBindingComponent bindingComponent,
      View view) {
    // The count 42 is the highest slot used, 41, plus one. A new id-mapped view needs both a table
    // entry and a larger count, or its index falls outside the array.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 42, sIncludes, sViewsWithIds));
  }

  private RubbishCleanBindingImpl(DataBindingComponent bindingComponent, View view,
      Object[] bindings) {
    // A local field count of 2 covers the two included bindings passed last: slot 4 typed
    // BaseNativeAdBinding and slot 3 typed TextCompleteBindingBase. Arguments are positional and
    // many share a type, so the slot order here must track the base constructor's parameter order
    // exactly.
    super(bindingComponent, view, 2
        , (ImageView) bindings[31]
        , (RelativeLayout) bindings[28]
        , (ImageView) bindings[41]
        , (RelativeLayout) bindings[37]
        , (RelativeLayout) bindings[34]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[40]
        , (RelativeLayout) bindings[27]
        , (RelativeLayout) bindings[11]
        , (NestedScrollView) bindings[39]
        , (ProgressBar) bindings[35]
        , (ProgressBar) bindings[30]
        , (RadarScanView) bindings[15]
        , (ImageView) bindings[24]
        , (TextViewApp) bindings[25]
        , (TextViewApp) bindings[26]
        , (RelativeLayout) bindings[22]
        , (RelativeLayout) bindings[29]
        , (RelativeLayout) bindings[23]
        , (TextViewApp) bindings[21]
        , (CustomExpandListView) bindings[33]
        , (LinearLayout) bindings[5]
        , (TextViewApp) bindings[20]
        , (RelativeLayout) bindings[9]
        , (TextViewApp) bindings[10]
        , (RelativeLayout) bindings[16]
        , (RelativeLayout) bindings[12]
        , (TextViewApp) bindings[13]
        , (TextViewApp) bindings[14]
        , (TextViewWithoutPaddings) bindings[19]
        , (ImageView) bindings[36]
        , (TimerView) bindings[38]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[7]
        , (ImageView) bindings[8]
        , (TextViewWithoutPaddings) bindings[17]
        , (TextViewWithoutPaddings) bindings[18]
        , (TextViewApp) bindings[32]
        , (BaseNativeAdBinding) bindings[4]
        , (TextCompleteBindingBase) bindings[3]
        );
    // Clears the mapping tags on the base's mainLayout and on the two slots kept in this class.
    this.mainLayout.setTag(null);
    this.mainRoot = (RelativeLayout) bindings[0];
    this.mainRoot.setTag(null);
    this.footerLayout = (LinearLayout) bindings[2];
    this.footerLayout.setTag(null);
    // Makes both included bindings children of this one before invalidateAll, which calls into
    // them.
    setContainedBinding(this.viewDoneActiveBinding);
    setContainedBinding(this.viewHeaderDoneBinding);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is bit 2, just above the bits of the two local fields.
        mDirtyFlags = 0x4L;
    }
    // The children are invalidated along with this binding, so a single requestRebind covers all
    // three.
    viewHeaderDoneBinding.invalidateAll();
    viewDoneActiveBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Checked outside the lock; a pending child makes this binding pending even when its own flags
    // are zero.
    if (viewHeaderDoneBinding.hasPendingBindings()) {
        return true;
    }
    if (viewDoneActiveBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // There are no expressions of its own to apply, so the pass only clears flags and then runs
    // the header binding, then the done-active binding.
    ViewDataBinding.executeBindingsOn(viewHeaderDoneBinding);
    ViewDataBinding.executeBindingsOn(viewDoneActiveBinding);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * Changes reported on the two local fields never trigger a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
