package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calmeren.app.ads.AdsNativeViewNoCard;

/**
 * Base for the card-less native ad layout. It forwards the component, root and field count.
 */
public abstract class AdsNativeCardBaseBinding extends ViewDataBinding {
  protected AdsNativeCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdsNativeViewNoCard adsNativeViewNoCard) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
