/*
 * Abstract base for a pager binding. It forwards the component, root view and local field count to
 * ViewDataBinding and stores neither the page indicator nor the view pager.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import pribeno.solution.com.superspeed.widget.CustomViewPager;
import pribeno.solution.com.superspeed.widget.extensiblepageindicator.ExtensiblePageIndicator;

public abstract class BasePagerBinding extends ViewDataBinding {

    protected BasePagerBinding(Object object, View view, int i, ExtensiblePageIndicator extensiblePageIndicator, CustomViewPager customViewPager) {
        super(object, view, i);
    }
}
