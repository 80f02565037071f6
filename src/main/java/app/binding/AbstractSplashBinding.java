/*
 * Base data-binding class for the splash layout; it receives the progress bar, loading text,
 * image, text icon and title views from the subclass and passes only the base arguments on to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSplashBinding extends ViewDataBinding {
  protected AbstractSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbLoading, TextView tvLoading, ImageView image, AppCompatImageView ivTextIcon,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
