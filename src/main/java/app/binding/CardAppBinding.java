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
    sViewsWithIds.put(res.ViewIds.cardView, 1);
    sViewsWithIds.put(res.ViewIds.title, 2);
    sViewsWithIds.put(res.ViewIds.costFree, 3);
    sViewsWithIds.put(res.ViewIds.cost, 4);
    sViewsWithIds.put(res.ViewIds.icon, 5);
    sViewsWithIds.put(res.ViewIds.rate, 6);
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
    p();
  }

  /**
   * Starts at -1; the p() call in the constructor then sets it to 1, so a new binding reports
   * pending work.
   */
  private long dirtyFlags = -1L;
  @Override
  protected void g() {
    synchronized(this) {
      // After g() runs, o() returns false until p() marks the binding dirty again.
      dirtyFlags = 0L;
    }
  }

  /** Returns whether any bindings are still waiting to be applied. */
  @Override
  public boolean o() {
    synchronized(this) {
      return dirtyFlags != 0L;
    }
  }

  /** Marks all bindings dirty and requests a rebind. */
  @Override
  public void p() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    v();
  }

}
