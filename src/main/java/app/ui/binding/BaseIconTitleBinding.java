/*
 * Abstract base for an icon-and-title row binding. Only the root LinearLayout is kept as a field;
 * the ImageSquareNew and TextViewApp arguments are not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.widget.ImageSquareNew;

public abstract class BaseIconTitleBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;

    protected BaseIconTitleBinding(Object object, View view, int i, LinearLayout linearLayout, ImageSquareNew imageSquareNew, TextViewApp textViewApp) {
        super(object, view, i);
        rootLayout = linearLayout;
    }
}
