/*
 * Holds ad containers, a content frame and a root LinearLayout as public final fields, each
 * assigned once when the binding is built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollContentBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout adsContent;
  @NonNull
  public final android.widget.LinearLayout bodyAds;
  @NonNull
  public final android.widget.LinearLayout bottomAds;
  @NonNull
  public final android.widget.FrameLayout contentLayout;
  @NonNull
  public final android.widget.LinearLayout headerAds;
  @NonNull
  public final android.widget.FrameLayout layoutAds;
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  /**
   * The parameters run alphabetically by name. Several share LinearLayout or FrameLayout, so a
   * call that swaps two of the same type still compiles.
   */
  protected ScrollContentBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                     RelativeLayout adsContent, LinearLayout bodyAds,
                                     LinearLayout bottomAds, FrameLayout contentLayout,
                                     LinearLayout headerAds, FrameLayout layoutAds,
                                     LinearLayout rootLayout, NestedScrollView scrollView,
                                     LinearLayout viewActions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsContent = adsContent;
    this.bodyAds = bodyAds;
    this.bottomAds = bottomAds;
    this.contentLayout = contentLayout;
    this.headerAds = headerAds;
    this.layoutAds = layoutAds;
    // Here rootLayout is a public field of the base, holding the view passed in. The other
    // bindings in this package keep rootLayout private in the subclass.
    this.rootLayout = rootLayout;
  }
}
