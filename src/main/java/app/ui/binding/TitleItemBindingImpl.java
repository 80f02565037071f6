/*
 * Binds a RelativeLayout with R.id.icon and R.id.title onto TitleItemBindingBase. Slots 1 and 2 of
 * a three-slot mapBindings array are cast and passed up, and slot 0, the root, is kept here.
 * Binding state is one dirty flag, set by invalidateAll and cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.batterysaver.life.doctorbattery.saver.R;
import com.calmeren.app.widget.textview.TextViewApp;

public class TitleItemBindingImpl extends TitleItemBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;


  private final RelativeLayout rootView;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.title, 2);
  }

  public TitleItemBindingImpl(DataBindingComponent bindingComponent,
      View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
  }

  private TitleItemBindingImpl(DataBindingComponent bindingComponent, View view,
      Object[] bindings) {
    // The base drops both views, so after construction the root is the only view this binding
    // holds.
    super(bindingComponent, view, 0
        , (AppCompatImageView) bindings[1]
        , (TextViewApp) bindings[2]
        );
    this.rootView = (RelativeLayout) bindings[0];
    // Clears the root's mapping tag; setRootTag then stores this binding on the view.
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
   * The layout declares no variables, so every id returns false.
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
