/*
 * Abstract base for the battery fragment binding. It forwards only the binding component, the root
 * view and the local field count to ViewDataBinding and stores none of the view arguments, so a
 * subclass must hold any view it needs.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.widget.wave.onlynight.waveview.WaveView;

public abstract class BaseBatteryBinding extends ViewDataBinding {

    protected BaseBatteryBinding(Object object, View view, int i, AppCompatImageView appCompatImageView, RelativeLayout relativeLayout, TextViewApp textViewApp, TextViewApp textViewApp2, TextViewApp textViewApp3, TextViewApp textViewApp4, WaveView waveView) {
        super(object, view, i);
    }
}
