/*
 * Abstract binding base for a rating dialog. It exposes its root RelativeLayout, the rate button,
 * a RatingStarView and three plain Views (the content line, the header and the header line) as
 * public final fields, all assigned once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.idlestar.ratingstar.RatingStarView;
import com.calmeren.app.widget.textview.TextViewApp;

public abstract class RatingDialogBaseBinding extends ViewDataBinding {
	public final View lineContent;

	public final RelativeLayout rootLayout;

	public final TextViewApp rateButton;

	public final RatingStarView ratingBar;

	public final View viewHeader;

	public final View viewLineHeader;

  /**
   * Arguments follow the order the subclass casts them in. The root argument becomes rootLayout,
   * line becomes lineContent, and header and lineHeader become viewHeader and viewLineHeader.
   */
  protected RatingDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewApp cancel, LinearLayout content, View line, RelativeLayout root,
      TextViewApp rate, RatingStarView ratingBarView, View header, View lineHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineContent = line;
    this.rootLayout = root;
    this.rateButton = rate;
    this.ratingBar = ratingBarView;
    this.viewHeader = header;
    this.viewLineHeader = lineHeader;
  }
}
