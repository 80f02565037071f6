/*
 * Abstract base that exposes three views of a native ad block as public final fields, each set
 * once in the constructor. NativeAdBinding fills adsView, rateText and recyclerView from
 * mapBindings slots 1, 3 and 2.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.ads.AdsNativeView;

public abstract class BaseNativeAdBinding extends ViewDataBinding {
    public final AdsNativeView adsView;
    public final TextViewApp rateText;
    public final RecyclerView recyclerView;

    protected BaseNativeAdBinding(Object object, View view, int i, AdsNativeView adsNativeView, TextViewApp textViewApp, RecyclerView recyclerView) {
        super(object, view, i);
        adsView = adsNativeView;
        rateText = textViewApp;
        this.recyclerView = recyclerView;
    }
}
