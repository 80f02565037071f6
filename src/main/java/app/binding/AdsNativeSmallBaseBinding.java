/*
 * Abstract binding base whose constructor accepts an AdsNativeSmallView along with the usual
 * arguments and hands the binding component, root view and local field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import pribeno.solution.com.superspeed.ads.AdsNativeSmallView;

public abstract class AdsNativeSmallBaseBinding extends ViewDataBinding {
  protected AdsNativeSmallBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdsNativeSmallView adsNativeSmallView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
