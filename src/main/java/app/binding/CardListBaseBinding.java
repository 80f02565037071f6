/*
 * Holds six views of a list card as public final fields, assigned once in the constructor. These
 * are a buy button, a CardView, a close image, the root FrameLayout, a RecyclerView and a title
 * text view. The binding component, root and local field count go on to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeren.app.widget.textview.TextViewApp;

public abstract class CardListBaseBinding extends ViewDataBinding {
	public final TextViewApp buyInAppButton;

	public final CardView cardView;

	public final ImageView closeButton;

	public final FrameLayout frameLayout;

	public final RecyclerView recyclerView;

	public final TextViewApp titleManager;

  /**
   * Arguments come in the order the subclass casts them from its bindings array. frameLayout
   * receives the root view, and titleManager takes the titleItem argument.
   */
  protected CardListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewApp buyInApp, CardView cardViewList, ImageView close, FrameLayout root,
      RecyclerView recyclerInAppItem, TextViewApp title, TextViewApp titleItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyInAppButton = buyInApp;
    this.cardView = cardViewList;
    this.closeButton = close;
    this.frameLayout = root;
    this.recyclerView = recyclerInAppItem;
    this.titleManager = titleItem;
  }
}
