/*
 * Abstract binding base whose constructor accepts two ImageViews, two LinearLayouts and two
 * TextViewApp views. It forwards the binding component, root and local field count to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

public abstract class InAppItemBaseBinding extends ViewDataBinding {
  protected InAppItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView close, LinearLayout llInApp, LinearLayout root, TextViewApp txtCost,
      TextViewApp txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
