/*
 * Abstract binding base whose constructor takes cancel and rate TextViewApp views and passes the
 * binding component, root and local field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

public abstract class DialogRateBaseBinding extends ViewDataBinding {
  protected DialogRateBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewApp cancel, TextViewApp rate) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
