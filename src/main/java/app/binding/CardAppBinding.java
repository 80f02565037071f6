package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

public class CardAppBinding extends AbstractCardAppBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 holds the root, so the six ids take slots 1 to 6 and mapBindings is asked for 7
    // entries.
    sViewsWithIds.put(app.resources.ViewIds.cardView, 1);
    sViewsWithIds.put(app.resources.ViewIds.title, 2);
    sViewsWithIds.put(app.resources.ViewIds.costFree, 3);
    sViewsWithIds.put(app.resources.ViewIds.cost, 4);
    sViewsWithIds.put(app.resources.ViewIds.icon, 5);
    sViewsWithIds.put(app.resources.ViewIds.rate, 6);
  }

  // views
  private final RelativeLayout root;

  public CardAppBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private CardAppBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow slot numbers: cost is slot 4 and costFree is slot 3, although cost is passed
    // first.
    super(bindingComponent, root, 0
        , (CardView) bindings[1]
        , (TextViewApp) bindings[4]
        , (TextViewApp) bindings[3]
        , (RelativeLayout) bindings[5]
        , (TextViewApp) bindings[6]
        , (TextViewApp) bindings[2]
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
