/*
 * Base data-binding class for an update dialog layout, exposing the title, message, cancel button
 * and update button as public final text view fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

public abstract class AbstractUpdateDialogBinding extends ViewDataBinding {
  public final TextViewApp cancelButton;

  public final TextViewApp messageView;

  public final TextViewApp titleView;

  public final TextViewApp updateButton;

  /**
   * The argument order is cancel, message, title, update, so a subclass must pass its views in
   * exactly this order; all four share one type, so a swap would still compile and would bind the
   * wrong view.
   */
  protected AbstractUpdateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewApp cancelButton, TextViewApp messageView, TextViewApp titleView,
      TextViewApp updateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.messageView = messageView;
    this.titleView = titleView;
    this.updateButton = updateButton;
  }
}
