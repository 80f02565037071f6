/*
 * Binds a LinearLayout with an image (R.id.back) and a SwitchButton (R.id.checkbox) onto
 * SwitchItemBindingBase, using a three-slot mapBindings array whose slot 0 is the root. There are
 * no variables or includes, so the binding state is a single dirty flag set by invalidateAll and
 * cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.batterysaver.life.doctorbattery.saver.R;

import pribeno.solution.com.superspeed.widget.SwitchButton;

public class SwitchItemBindingImpl extends SwitchItemBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;


  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back, 1);
    sViewsWithIds.put(R.id.checkbox, 2);
  }

  public SwitchItemBindingImpl(DataBindingComponent bindingComponent,
      View view) {
    // Three slots: the root plus the two id-mapped views.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
  }

  private SwitchItemBindingImpl(DataBindingComponent bindingComponent, View view,
      Object[] bindings) {
    super(bindingComponent, view, 0
        , (ImageView) bindings[1]
        , (SwitchButton) bindings[2]
        );
    // The root is kept privately. Clearing its tag and then calling setRootTag lets this binding
    // be found from the view.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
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
   * Every variable id is refused, since none is declared.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
