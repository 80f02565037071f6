/*
 * Base data-binding class for a shimmer text placeholder layout, keeping only the shimmer
 * FrameLayout as a public final field set by the subclass constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractShimmerTextBinding extends ViewDataBinding {
  public final FrameLayout shimmerText;

  protected AbstractShimmerTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTxtView, FrameLayout shimmerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shimmerText = shimmerText;
  }
}
