/*
 * Base data-binding class for a card layout: it exposes the card container and the cost,
 * free-cost, rate and title text views as public final fields that callers fill in.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

public abstract class AbstractCardAppBinding extends ViewDataBinding {
  public final CardView cardView;

  public final TextViewApp cost;

  public final TextViewApp costFree;

  public final TextViewApp rate;

  public final TextViewApp title;

  protected AbstractCardAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextViewApp cost, TextViewApp costFree, RelativeLayout icon,
      TextViewApp rate, TextViewApp title) {
    // The base ViewDataBinding must be constructed first; each view field is then assigned exactly
    // once.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.cost = cost;
    this.costFree = costFree;
    this.rate = rate;
    this.title = title;
  }
}
