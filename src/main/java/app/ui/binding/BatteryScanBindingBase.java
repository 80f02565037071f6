/*
 * Abstract holder for a battery scan grid layout that keeps six of its constructor's views in
 * public fields. A subclass passes in views already found in the inflated layout, and the first
 * three arguments go to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.widget.ImageSquare;

public abstract class BatteryScanBindingBase extends ViewDataBinding {
  public final ImageView iconImage;

  public final GridView gridView;

  public final ImageSquare imageSquare;

  public final TextViewApp hourText;

  public final TextViewApp minuteText;

  public final TextViewApp scanningText;

  /**
   * Only the middle icon, ic2, is kept, as imageSquare. back becomes iconImage, and optimize1 and
   * optimize2 become hourText and minuteText. ic1, ic3 and main are not stored.
   */
  protected BatteryScanBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, GridView gridView, ImageSquare ic1, ImageSquare ic2, ImageSquare ic3,
      LinearLayout main, TextViewApp optimize1, TextViewApp optimize2, TextViewApp scanning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = back;
    this.gridView = gridView;
    this.imageSquare = ic2;
    this.hourText = optimize1;
    this.minuteText = optimize2;
    this.scanningText = scanning;
  }
}
