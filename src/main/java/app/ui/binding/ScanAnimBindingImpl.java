/*
 * Binds a small layout, an ImageView and an AVLoadingIndicatorView, onto LoadingBaseBinding from a
 * three-slot mapBindings array. Slot 0 is the RelativeLayout root, which is kept here. There are
 * no variables or includes, and the dirty flag declared near the end of the class is set by
 * invalidateAll and cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.batterysaver.life.doctorbattery.saver.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ScanAnimBindingImpl extends LoadingBaseBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;


  private final RelativeLayout rootView;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image, 1);
    sViewsWithIds.put(com.batterysaver.life.doctorbattery.saver.R.id.view, 2);
  }

  public ScanAnimBindingImpl(DataBindingComponent bindingComponent,
      View view) {
    // Three slots: the root plus the image and indicator views from the id table.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
  }

  private ScanAnimBindingImpl(DataBindingComponent bindingComponent, View view,
      Object[] bindings) {
    super(bindingComponent, view, 0
        , (ImageView) bindings[1]
        , (AVLoadingIndicatorView) bindings[2]
        );
    // The root from slot 0 is kept privately; its tag is cleared before setRootTag stores this
    // binding on it.
    this.rootView = (RelativeLayout) bindings[0];
    this.rootView.setTag(null);
    setRootTag(view);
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

  /**
   * No bindable expressions exist, so a pass only marks the binding clean.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  /**
   * Although it is declared after the methods, this initializer runs just after the superclass
   * constructor returns and before the constructor body. The all-bits value is therefore in place
   * before the constructor's invalidateAll narrows it to 0x1.
   */
  private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
