/*
 * Abstract binding base for a loading status layout. Its constructor takes a LinearLayout, a
 * ProgressBar and two TextViews, keeping the LinearLayout as containerLayout and the ProgressBar
 * as progressBar.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingStatusBaseBinding extends ViewDataBinding {
	public final LinearLayout containerLayout;

	public final ProgressBar progressBar;

  /**
   * The LinearLayout argument is named error and becomes containerLayout.
   */
  protected LoadingStatusBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout error, ProgressBar progressBarRes, TextView retry, TextView textResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = error;
    this.progressBar = progressBarRes;
  }
}
