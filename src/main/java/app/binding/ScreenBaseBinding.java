/*
 * Abstract binding base holding seven views as public final fields, each assigned once in the
 * constructor: a content LinearLayout, buy and close TextViewApp buttons, a CardView, a
 * FrameLayout, and subtitle and title text views. The binding component, root and local field
 * count are passed to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

public abstract class ScreenBaseBinding extends ViewDataBinding {
	public final LinearLayout contentLayout;

	public final TextViewApp buyButton;

	public final CardView cardView;

	public final TextViewApp closeButton;

	public final FrameLayout frameLayout;

	public final TextViewApp subtitleView;

	public final TextViewApp titleView;

  /**
   * The argument order is body, buyInApp, cardViewBg, closeButtonView, decorView, subtitle, title.
   * decorView becomes frameLayout.
   */
  protected ScreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout body, TextViewApp buyInApp, CardView cardViewBg, TextViewApp closeButtonView,
      FrameLayout decorView, TextViewApp subtitle, TextViewApp title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = body;
    this.buyButton = buyInApp;
    this.cardView = cardViewBg;
    this.closeButton = closeButtonView;
    this.frameLayout = decorView;
    this.subtitleView = subtitle;
    this.titleView = title;
  }
}
