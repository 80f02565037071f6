/*
 * Base data-binding class for a layout with an icon image and a title; the subclass looks up the
 * views and hands them in, and only the icon and title are kept as public fields.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

public abstract class AbstractIconInstallBinding extends ViewDataBinding {
  public final AppCompatImageView icon;

  public final TextViewApp title;

  protected AbstractIconInstallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, AppCompatImageView ivIconInstall, TextViewApp title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }
}
