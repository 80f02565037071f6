package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public class SplashBinding extends AbstractSplashBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 holds the root, so the five ids take slots 1 to 5 and mapBindings is asked for 6
    // entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(app.resources.ViewIds.image, 1);
    sViewsWithIds.put(app.resources.ViewIds.title, 2);
    sViewsWithIds.put(app.resources.ViewIds.ivTextIcon, 3);
    sViewsWithIds.put(app.resources.ViewIds.activity_splash_tvLoading, 4);
    sViewsWithIds.put(app.resources.ViewIds.activity_splash_pb_loading, 5);
  }

  // views
  private final RelativeLayout root;

  public SplashBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private SplashBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow slot numbers, not parameter order: slot 5, the progress bar, is passed first.
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[5]
        , (TextView) bindings[4]
        , (ImageView) bindings[1]
        , (AppCompatImageView) bindings[3]
        , (TextView) bindings[2]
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
