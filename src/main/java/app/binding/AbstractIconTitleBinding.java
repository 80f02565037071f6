/*
 * Base data-binding class for an icon-plus-title layout, holding the image view and title text
 * view as public final fields assigned once by the subclass constructor.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

public abstract class AbstractIconTitleBinding extends ViewDataBinding {
  public final AppCompatImageView icon;

  public final TextViewApp title;

  protected AbstractIconTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, TextViewApp title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }
}
