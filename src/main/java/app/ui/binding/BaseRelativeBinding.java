/*
 * Abstract base exposing one RelativeLayout, which RelativeBinding fills with the root view from
 * slot 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseRelativeBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;

    protected BaseRelativeBinding(Object object, View view, int i, RelativeLayout relativeLayout) {
        super(object, view, i);
        rootLayout = relativeLayout;
    }
}
