/*
 * Abstract holder that keeps the single line view passed by a subclass in lineView.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LineBindingBase extends ViewDataBinding {
  public final View lineView;

  protected LineBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View line) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineView = line;
  }
}
