/*
 * Exposes a layout's text view and its RelativeLayout root as public final fields, set once in the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

public abstract class TextCompleteBindingBase extends ViewDataBinding {
  @NonNull
  public final com.calmeren.app.widget.textview.TextViewApp textComplete;
  /**
   * Holds the root container, not a second text view; the subclass fills it from slot 0.
   */
  @NonNull
  public final android.widget.RelativeLayout textComplete1;

  protected TextCompleteBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextViewApp textComplete,   RelativeLayout textComplete1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textComplete = textComplete;
    this.textComplete1 = textComplete1;
  }
}
