/*
 * Abstract holder for a layout with a SwitchButton. It stores back as checkIcon and checkbox as
 * switchButton, and forwards the first three arguments to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import pribeno.solution.com.superspeed.widget.SwitchButton;

public abstract class SwitchItemBindingBase extends ViewDataBinding {
  public final ImageView checkIcon;

  public final SwitchButton switchButton;

  protected SwitchItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, SwitchButton checkbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = back;
    this.switchButton = checkbox;
  }
}
