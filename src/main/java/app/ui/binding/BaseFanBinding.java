/*
 * Abstract base holding the views of a fan screen plus the bindings of two included layouts. The
 * constructor stores nine of its arguments in public final fields and passes the component, root
 * and local field count to ViewDataBinding. The first RelativeLayout argument becomes headerLayout
 * and the second becomes mainLayout, so callers must keep that order. The second LinearLayout and
 * the TimerView are not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import pribeno.solution.com.superspeed.widget.RotatingFanView;
import pribeno.solution.com.superspeed.widget.check.TimerView;
import pribeno.solution.com.superspeed.widget.snowingview.widgets.SnowingView;

public abstract class BaseFanBinding extends ViewDataBinding {
    /**
     * Included-layout binding that FanBinding runs, checks and invalidates together with its own
     * flags.
     */
    public final BaseNativeAdBinding nativeAdBinding;
    /**
     * Second included-layout binding; FanBinding handles it alongside nativeAdBinding in every
     * binding pass.
     */
    public final TextCompleteBindingBase doneActiveBinding;
    public final RotatingFanView fanView;
    public final ImageView iconView;
    public final LinearLayout contentLayout;
    public final NestedScrollView scrollView;
    public final RelativeLayout headerLayout;
    public final RelativeLayout mainLayout;
    public final SnowingView snowingView;

    protected BaseFanBinding(Object object, View view, int i, ImageView imageView, RelativeLayout relativeLayout, LinearLayout linearLayout, RotatingFanView rotatingFanView, LinearLayout linearLayout2, NestedScrollView nestedScrollView, RelativeLayout relativeLayout2, SnowingView snowingView, TimerView timerView, BaseNativeAdBinding baseNativeAdBinding, TextCompleteBindingBase textCompleteBindingBase) {
        super(object, view, i);
        this.iconView = imageView;
        this.headerLayout = relativeLayout;
        this.contentLayout = linearLayout;
        this.fanView = rotatingFanView;
        this.scrollView = nestedScrollView;
        this.mainLayout = relativeLayout2;
        this.snowingView = snowingView;
        this.nativeAdBinding = baseNativeAdBinding;
        this.doneActiveBinding = textCompleteBindingBase;
    }
}
