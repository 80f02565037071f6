/*
 * Binds a small layout made of a RelativeLayout root and one text view with id textComplete. It
 * passes the text at slot 1 and the root at slot 0 to the base class. RubbishCleanBindingBase
 * types its viewHeaderDone field as this class's base.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.batterysaver.life.doctorbattery.saver.R;

public class TextCompleteBinding extends TextCompleteBindingBase {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.textComplete, 1);
  }

  public TextCompleteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: 0 for the root and 1 for textComplete.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
  }
  private TextCompleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
    super(bindingComponent, root, 0
        , (com.calmeren.app.widget.textview.TextViewApp) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
        );
    // textComplete1 is the root view from slot 0, so its tag is cleared before setRootTag stores
    // this binding on it.
    this.textComplete1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
