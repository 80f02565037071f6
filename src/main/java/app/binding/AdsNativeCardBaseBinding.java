/*
 * Abstract binding base whose constructor accepts an AdsNativeView along with the usual arguments
 * and passes the binding component, root view and local field count on to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import pribeno.solution.com.superspeed.ads.AdsNativeView;

public abstract class AdsNativeCardBaseBinding extends ViewDataBinding {
  protected AdsNativeCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdsNativeView adsNativeViewNoCard) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
