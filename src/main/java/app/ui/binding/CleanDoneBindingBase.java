/*
 * Abstract holder for a clean-done layout that keeps five views and two included bindings from its
 * constructor in public fields. The included bindings, typed BaseNativeAdBinding and
 * TextCompleteBindingBase, arrive as ready objects from a subclass, and the first three arguments
 * go to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import pribeno.solution.com.superspeed.widget.check.TimerView;

public abstract class CleanDoneBindingBase extends ViewDataBinding {
  public final ImageView iconImage;

  public final RelativeLayout actionLayout;

  public final LinearLayout contentLayout;

  public final ImageView closeImage;

  public final NestedScrollView scrollView;

  public final BaseNativeAdBinding doneActiveBinding;

  public final TextCompleteBindingBase headerDoneBinding;

  /**
   * footerLay and runScanning are accepted but not stored. containerLay2 becomes doneActiveBinding
   * and progressView becomes headerDoneBinding, so the names follow parameter position.
   */
  protected CleanDoneBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, RelativeLayout containerLay, LinearLayout doneLayout, ImageView mBtnClose,
      LinearLayout footerLay, NestedScrollView mainScroll, TimerView runScanning,
      BaseNativeAdBinding containerLay2, TextCompleteBindingBase progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = back;
    this.actionLayout = containerLay;
    this.contentLayout = doneLayout;
    this.closeImage = mBtnClose;
    this.scrollView = mainScroll;
    this.doneActiveBinding = containerLay2;
    this.headerDoneBinding = progressView;
  }
}
