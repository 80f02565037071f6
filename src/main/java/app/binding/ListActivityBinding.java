package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.calmeren.app.widget.textview.TextViewApp;

public class ListActivityBinding extends AbstractListActivityBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 holds the root, so the five ids take slots 1 to 5 and mapBindings is asked for 6
    // entries.
    sViewsWithIds.put(app.resources.ViewIds.appbar, 1);
    sViewsWithIds.put(app.resources.ViewIds.toolbar, 2);
    sViewsWithIds.put(app.resources.ViewIds.btnBack, 3);
    sViewsWithIds.put(app.resources.ViewIds.title, 4);
    sViewsWithIds.put(app.resources.ViewIds.recycler, 5);
  }

  // views
  private final LinearLayout root;

  public ListActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ListActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow slot numbers, not parameter order: btnBack is slot 3 and the recycler slot 5,
    // and both come before the title in slot 4.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (AppCompatImageView) bindings[3]
        , (RecyclerView) bindings[5]
        , (TextViewApp) bindings[4]
        , (Toolbar) bindings[2]
        );
    this.root = (LinearLayout) bindings[0];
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
      // After executeBindings() runs, hasPendingBindings() returns false until invalidateAll() marks the binding dirty again.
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
