/*
 * Abstract data-binding base for a splash layout. Its constructor accepts a progress bar, two text
 * views and two image views but keeps none of them, so no splash view can be reached through this
 * class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class SplashBaseBinding extends ViewDataBinding {

    protected SplashBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar activitySplashPbLoading, TextView activitySplashTvLoading, ImageView image, AppCompatImageView ivTextIcon, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
