/*
 * Abstract binding base holding one TextViewApp as the public final yesButton, assigned in the
 * constructor after ViewDataBinding receives the binding component, root and local field count.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

public abstract class YesDialogBaseBinding extends ViewDataBinding {
	public final TextViewApp yesButton;

  protected YesDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewApp yes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yesButton = yes;
  }
}
