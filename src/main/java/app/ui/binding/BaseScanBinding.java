/*
 * Abstract base for the scan screen binding that keeps a single view, mainLayout, taken from the
 * second RelativeLayout argument. ScanBinding passes its root there, so mainLayout is the layout
 * root; no other argument is stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

public abstract class BaseScanBinding extends ViewDataBinding {
    public final RelativeLayout mainLayout;

    protected BaseScanBinding(Object object, View view, int i, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, RelativeLayout relativeLayout, LinearLayout linearLayout, RelativeLayout relativeLayout2, ImageView imageView7, TextViewApp textViewApp) {
        super(object, view, i);
        mainLayout = relativeLayout2;
    }
}
