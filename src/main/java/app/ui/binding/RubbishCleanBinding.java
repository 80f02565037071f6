/*
 * Binds the rubbish clean screen, which nests two included layouts inside its own, and passes its
 * views to RubbishCleanBindingBase. The static block tells mapBindings which slots belong to the
 * included layouts and which to plain id'd views, 43 slots in all. invalidateAll,
 * hasPendingBindings and executeBindings each also reach both nested bindings. Code that drives
 * this binding therefore drives the included layouts too.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.batterysaver.life.doctorbattery.saver.R;

public class RubbishCleanBinding extends RubbishCleanBindingBase {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 43 matches the slot count given to mapBindings, covering slots 0 to 42. These are the root,
    // two include hosts, two nested bindings and 38 id'd views.
    includes = new ViewDataBinding.IncludedLayouts(43);
    // The container in slot 1 includes view_header_done. Its binding is placed in slot 3 and later
    // cast to TextCompleteBindingBase for viewHeaderDone.
    includes.setIncludes(1
            , new String[] {"view_header_done"}
            , new int[] {3}
            , new int[] {R.layout.view_header_done});
    // Likewise, the container in slot 2 includes view_done_active. Its binding goes into slot 4
    // and is cast to BaseNativeAdBinding for viewDoneActive.
    includes.setIncludes(2
            , new String[] {"view_done_active"}
            , new int[] {4}
            , new int[] {R.layout.view_done_active});
    // Plain views start at slot 5, after the two include hosts and their two nested bindings.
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
    sViewsWithIds.put(R.id.viewLoading, 28);
    sViewsWithIds.put(R.id.rubbish_CleanBtn, 29);
    sViewsWithIds.put(R.id.progress_view_01, 30);
    sViewsWithIds.put(R.id.app_lock_btn_icon, 31);
    sViewsWithIds.put(R.id.tvClean, 32);
    sViewsWithIds.put(R.id.rubbish_List, 33);
    sViewsWithIds.put(R.id.viewNoData, 34);
    sViewsWithIds.put(R.id.cleanMain, 35);
    sViewsWithIds.put(R.id.package_scanning, 36);
    sViewsWithIds.put(R.id.test, 37);
    sViewsWithIds.put(R.id.cleanDone, 38);
    sViewsWithIds.put(R.id.timer, 39);
    sViewsWithIds.put(R.id.nestScroll, 40);
    sViewsWithIds.put(R.id.main, 41);
    sViewsWithIds.put(R.id.back, 42);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout rootLayout2;
  @NonNull
  private final android.widget.LinearLayout contentLayout;

  public RubbishCleanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree using includes for the nested layouts and sViewsWithIds for
    // the rest. The count here must stay equal to the IncludedLayouts size above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 43, includes, sViewsWithIds));
  }

  private RubbishCleanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count here is 2, not the 0 that the other bindings in this package pass. The
    // arguments follow the base parameter order, so slot 31 (app_lock_btn_icon) comes first and
    // slots 28 and 34 close the list.
    super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[31]
        , (android.widget.ImageView) bindings[42]
        , (android.widget.RelativeLayout) bindings[38]
        , (android.widget.RelativeLayout) bindings[35]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[41]
        , (android.widget.RelativeLayout) bindings[27]
        , (android.widget.RelativeLayout) bindings[11]
        , (androidx.core.widget.NestedScrollView) bindings[40]
        , (android.widget.ProgressBar) bindings[36]
        , (android.widget.ProgressBar) bindings[30]
        , (pribeno.solution.com.superspeed.widget.RadarScanView) bindings[15]
        , (android.widget.ImageView) bindings[24]
        , (com.calmeren.app.widget.textview.TextViewApp) bindings[25]
        , (com.calmeren.app.widget.textview.TextViewApp) bindings[26]
        , (android.widget.RelativeLayout) bindings[22]
        , (android.widget.RelativeLayout) bindings[29]
        , (android.widget.RelativeLayout) bindings[23]
        , (com.calmeren.app.widget.textview.TextViewApp) bindings[21]
        , (android.widget.ListView) bindings[33]
        , (android.widget.LinearLayout) bindings[5]
        , (com.calmeren.app.widget.textview.TextViewApp) bindings[20]
        , (android.widget.RelativeLayout) bindings[9]
        , (com.calmeren.app.widget.textview.TextViewApp) bindings[10]
        , (android.widget.RelativeLayout) bindings[16]
        , (android.widget.RelativeLayout) bindings[12]
        , (com.calmeren.app.widget.textview.TextViewApp) bindings[13]
        , (com.calmeren.app.widget.textview.TextViewApp) bindings[14]
        , (pribeno.solution.com.superspeed.widget.TextViewWithoutPaddings) bindings[19]
        , (android.widget.ImageView) bindings[37]
        , (pribeno.solution.com.superspeed.widget.check.TimerView) bindings[39]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (pribeno.solution.com.superspeed.widget.TextViewWithoutPaddings) bindings[17]
        , (pribeno.solution.com.superspeed.widget.TextViewWithoutPaddings) bindings[18]
        , (com.calmeren.app.widget.textview.TextViewApp) bindings[32]
        , (BaseNativeAdBinding) bindings[4]
        , (TextCompleteBindingBase) bindings[3]
        , (android.widget.RelativeLayout) bindings[28]
        , (android.widget.RelativeLayout) bindings[34]
        );
    // main holds slot 1, the host of view_header_done, because it is the fifth base argument. The
    // view with id main, slot 41, is passed sixth instead.
    this.main.setTag(null);
    this.rootLayout2 = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout2.setTag(null);
    // contentLayout is slot 2, the host of view_done_active. Its tag is cleared like that of the
    // slot 1 host.
    this.contentLayout = (android.widget.LinearLayout) bindings[2];
    this.contentLayout.setTag(null);
    // Both calls rely on the fields that the super constructor has just assigned. They tie each
    // nested binding to this one as its containing binding.
    setContainedBinding(this.viewDoneActive);
    setContainedBinding(this.viewHeaderDone);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is bit 2, while the constructor declared two local fields. Any nonzero value still
        // makes hasPendingBindings report true.
        mDirtyFlags = 0x4L;
    }
    // The nested bindings are invalidated too, so a full refresh of this screen also covers the
    // included layouts.
    viewHeaderDone.invalidateAll();
    viewDoneActive.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // This binding reports pending work if either nested binding has some, even when its own flag
    // is clear.
    if (viewHeaderDone.hasPendingBindings()) {
        return true;
    }
    if (viewDoneActive.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // the included layouts bind themselves
    executeBindingsOn(viewHeaderDone);
    executeBindingsOn(viewDoneActive);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout declares no binding variables, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
