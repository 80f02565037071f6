/*
 * Exposes three TextViewApp buttons and a RelativeLayout as public final fields, assigned once in
 * the constructor. The binding component, root and local field count go to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

public abstract class DialogExitBaseBinding extends ViewDataBinding {
	public final TextViewApp cancelButton;

	public final TextViewApp exitButton;

	public final TextViewApp rateButton;

	public final RelativeLayout viewAdsLayout;

  /**
   * Argument order matches the casts in DialogExitBinding (cancel, exit, rate, then viewRef), and
   * viewRef becomes viewAdsLayout.
   */
  protected DialogExitBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewApp cancel, TextViewApp exit, TextViewApp rate, RelativeLayout viewRef) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancel;
    this.exitButton = exit;
    this.rateButton = rate;
    this.viewAdsLayout = viewRef;
  }
}
