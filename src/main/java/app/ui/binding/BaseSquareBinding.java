/*
 * Abstract base exposing one SquareRelativeLayout as a public final field. SquareBinding passes
 * its root view from slot 0, so the field is the layout root.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import pribeno.solution.com.superspeed.widget.SquareRelativeLayout;

public abstract class BaseSquareBinding extends ViewDataBinding {
    public final SquareRelativeLayout squareLayout;

    protected BaseSquareBinding(Object object, View view, int i, SquareRelativeLayout squareRelativeLayout) {
        super(object, view, i);
        squareLayout = squareRelativeLayout;
    }
}
