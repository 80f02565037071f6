/*
 * Exposes the exit dialog's cancel and exit text views and its viewAds container as public final
 * fields. They are assigned once in the constructor, in the order the subclass passes them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

public abstract class ExitDialogBindingBase extends ViewDataBinding {
  @NonNull
  public final com.calmeren.app.widget.textview.TextViewApp cancel;
  @NonNull
  public final com.calmeren.app.widget.textview.TextViewApp exit;
  @NonNull
  public final android.widget.RelativeLayout viewAds;

  /**
   * cancel and exit share a type, so swapped arguments would still compile.
   */
  protected ExitDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                   TextViewApp cancel, TextViewApp exit, RelativeLayout viewAds) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.exit = exit;
    this.viewAds = viewAds;
  }
}
