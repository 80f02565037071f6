package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

public class UpdateDialogBinding extends AbstractUpdateDialogBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 holds the root, so the four ids take slots 1 to 4 and mapBindings is asked for 5
    // entries.
    sViewsWithIds.put(app.resources.ViewIds.title, 1);
    sViewsWithIds.put(app.resources.ViewIds.message, 2);
    sViewsWithIds.put(app.resources.ViewIds.cancel, 3);
    sViewsWithIds.put(app.resources.ViewIds.update, 4);
  }

  // views
  private final FrameLayout root;

  public UpdateDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private UpdateDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow slot numbers: cancel is slot 3, message slot 2, title slot 1 and update slot 4,
    // matching the parameter order cancel, message, title, update.
    super(bindingComponent, root, 0
        , (TextViewApp) bindings[3]
        , (TextViewApp) bindings[2]
        , (TextViewApp) bindings[1]
        , (TextViewApp) bindings[4]
        );
    this.root = (FrameLayout) bindings[0];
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
