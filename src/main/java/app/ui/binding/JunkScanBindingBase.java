/*
 * Abstract holder for a junk scan layout that keeps nine views and two included bindings from a
 * long constructor in public fields. Subclasses such as BatteryScanBindingImpl find the views in
 * the inflated layout and pass them in parameter order, and the first three arguments go to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.widget.ImageSquare;
import pribeno.solution.com.superspeed.widget.check.TimerView;

public abstract class JunkScanBindingBase extends ViewDataBinding {
  public final RelativeLayout headerLayout;

  public final LinearLayout contentLayout;

  public final GridView gridView;

  public final ImageSquare squareImage;

  public final RelativeLayout footerLayout;

  public final NestedScrollView scrollView;

  public final TextViewApp totalText;

  public final TextViewApp sizeText;

  public final TextViewApp suffixText;

  public final RateAppBindingBase doneActiveBinding;

  public final TextCompleteBindingBase headerDoneBinding;

  /**
   * Only 11 of the 21 view and binding parameters are stored. Field names follow parameter
   * position: containerLay becomes footerLayout, ic2 becomes squareImage, sizeClean and
   * sizeCleanChar become sizeText and suffixText, and total becomes totalText. Several
   * neighbouring parameters share a type, so an argument swapped in a subclass call would still
   * compile; callers must keep this exact order.
   */
  protected JunkScanBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, RelativeLayout headerLayout, LinearLayout contentLayout,
      RelativeLayout doneLayout, GridView gridView, ImageSquare ic1, ImageSquare ic2,
      ImageSquare ic3, RelativeLayout loadingView, LinearLayout main, RelativeLayout containerLay,
      RelativeLayout main02, NestedScrollView mainScroll, ProgressBar packageScanning,
      RelativeLayout progressView, TimerView runScanning, TextViewApp sizeClean,
      TextViewApp sizeCleanChar, TextViewApp total, RateAppBindingBase containerLay2,
      TextCompleteBindingBase progressView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.gridView = gridView;
    this.squareImage = ic2;
    this.footerLayout = containerLay;
    this.scrollView = mainScroll;
    this.totalText = total;
    this.sizeText = sizeClean;
    this.suffixText = sizeCleanChar;
    // containerLay2 and progressView2 are included bindings. The subclass shown registers them
    // with setContainedBinding after this constructor returns.
    this.headerDoneBinding = progressView2;
    this.doneActiveBinding = containerLay2;
  }
}
