/*
 * Abstract view holder for a battery optimize layout that keeps five of the views passed to its
 * constructor in public final fields. A subclass finds the views in the inflated layout and passes
 * them in. The first three arguments go straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.widget.roundcornerprogressbar.RoundCornerProgressBar;

public abstract class BatteryOptimizeBindingBase extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  public final ListView listView;

  public final RoundCornerProgressBar progressBar;

  public final TextViewApp percentageText;

  public final TextViewApp timeText;

  /**
   * Only five of the ten view parameters are stored: main, listView, percentage, textView and
   * timeRemaining. The field names follow parameter position, so main becomes rootLayout and
   * percentage becomes progressBar.
   */
  protected BatteryOptimizeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TextViewApp btnOptimize, RelativeLayout main, LinearLayout header,
      ListView listView, LinearLayout main2, RoundCornerProgressBar percentage,
      TextViewApp recommendAppTextView, TextViewApp textView, TextViewApp timeRemaining) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = main;
    this.listView = listView;
    this.progressBar = percentage;
    this.percentageText = textView;
    this.timeText = timeRemaining;
  }
}
