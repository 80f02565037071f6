/*
 * Abstract base for the splash binding. It forwards the component, root and local field count to
 * ViewDataBinding and stores none of the progress bar, image or text views passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

public abstract class BaseSplashBinding extends ViewDataBinding {

    protected BaseSplashBinding(Object object, View view, int i, ProgressBar progressBar, TextViewApp textViewApp, ImageView imageView, TextViewApp textViewApp2) {
        super(object, view, i);
    }
}
