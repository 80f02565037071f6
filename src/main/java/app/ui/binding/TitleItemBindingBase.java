/*
 * Abstract base for a layout with an icon and a title view that accepts both views but stores
 * neither. It only forwards the first three arguments to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

public abstract class TitleItemBindingBase extends ViewDataBinding {
  protected TitleItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, TextViewApp title) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
