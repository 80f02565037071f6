/*
 * Abstract data-binding base that passes on only the component, the root and the field count; its
 * image and indicator view arguments are not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.wang.avi.AVLoadingIndicatorView;

public abstract class LoadingBaseBinding extends ViewDataBinding {

    protected LoadingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, AVLoadingIndicatorView avLayout) {
        super(_bindingComponent, _root, _localFieldCount);

    }
}
