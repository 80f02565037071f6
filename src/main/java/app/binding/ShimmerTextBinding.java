package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public class ShimmerTextBinding extends AbstractShimmerTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 holds the root, so the two ids take slots 1 and 2 and mapBindings is asked for 3
    // entries.
    sViewsWithIds.put(app.resources.ViewIds.llTxtView, 1);
    sViewsWithIds.put(app.resources.ViewIds.shimmer_text, 2);
  }

  // views
  private final RelativeLayout root;

  public ShimmerTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ShimmerTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (FrameLayout) bindings[2]
        );
    this.root = (RelativeLayout) bindings[0];
    // Clears the root's tag before setRootTag is called with it.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Starts at -1; the invalidateAll() call in the constructor then sets it to 1, so a new binding reports
   * pending work.
   */
  private long dirtyFlags = -1L;
  @Override
  protected void executeBindings() {
    synchronized(this) {
      // After executeBindings() runs, hasPendingBindings() returns false until invalidateAll() marks it dirty again.
      dirtyFlags = 0L;
    }
  }

  /** Returns whether any bindings are still waiting to be applied. */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0L;
    }
  }

  /** Marks all bindings dirty and requests a rebind. */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
