/*
 * Abstract base for a switch row binding that keeps six of its views as public final fields. The
 * text arguments are not stored in order: the first TextViewApp becomes titleText and the third
 * becomes subtitleText. The second TextViewApp, the third ImageView, the LinearLayout and the
 * RelativeLayout are dropped, so callers must pass views in exactly this positional order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.widget.ImageSquare;
import pribeno.solution.com.superspeed.widget.SwitchButton;

public abstract class BaseSwitchBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final ImageView closeIcon;
    public final ImageSquare squareIcon;
    public final TextViewApp subtitleText;
    public final TextViewApp titleText;
    public final SwitchButton switchButton;

    protected BaseSwitchBinding(Object object, View view, int i, ImageView imageView, ImageView imageView2, ImageSquare imageSquare, ImageView imageView3, LinearLayout linearLayout, SwitchButton switchButton2, RelativeLayout relativeLayout, TextViewApp textViewApp, TextViewApp textViewApp2, TextViewApp textViewApp3) {
        super(object, view, i);
        this.iconView = imageView;
        this.closeIcon = imageView2;
        this.squareIcon = imageSquare;
        this.switchButton = switchButton2;
        this.titleText = textViewApp;
        this.subtitleText = textViewApp3;
    }
}
