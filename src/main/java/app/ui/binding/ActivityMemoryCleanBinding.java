/*
 * Binds the phone boost layout: a RelativeLayout root with two LinearLayouts, each holding one
 * included layout whose binding this class owns as header and mainContent. Its own dirty flag has
 * nothing to bind, so invalidation, pending checks and execution are forwarded to the two included
 * bindings. The screen counts as bound only when all three are clean.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.batterysaver.life.doctorbattery.saver.R;

/**
 * Binding for the phone boost layout. Its views are found by id in the activity; the binding
 * holds the two included layouts: the completion header and the recommendations below it.
 */
public class ActivityMemoryCleanBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  static {
    // view_header_done is included inside the view in slot 1 and its binding goes to slot 3.
    // view_done_active is inside slot 2 and goes to slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(1, new String[] {"view_header_done"}, new int[] {3}, new int[] {R.layout.view_header_done});
    sIncludes.setIncludes(2, new String[] {"view_done_active"}, new int[] {4}, new int[] {R.layout.view_done_active});
  }
  @NonNull
  public final TextCompleteBindingBase header;
  @NonNull
  public final BaseNativeAdBinding mainContent;
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  @NonNull
  private final android.widget.LinearLayout mboundView2;
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityMemoryCleanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at 0, the two LinearLayouts at 1 and 2, and the included bindings at 3
    // and 4. sViewsWithIds is null, so no view is looked up by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityMemoryCleanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.header = (TextCompleteBindingBase) bindings[3];
    // Registering header as contained ties its rebinds to this binding; mainContent is registered
    // the same way next.
    setContainedBinding(this.header);
    this.mainContent = (BaseNativeAdBinding) bindings[4];
    setContainedBinding(this.mainContent);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clearing the tag drops the layout marker that mapBindings read, which leaves the view's tag
    // free for other code.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // The includes are invalidated before requestRebind, so the scheduled pass finds them dirty
    // too.
    header.invalidateAll();
    mainContent.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (header.hasPendingBindings()) {
        return true;
    }
    if (mainContent.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The includes run after this binding's flag is cleared: header first, then mainContent.
    executeBindingsOn(header);
    executeBindingsOn(mainContent);
  }
}
