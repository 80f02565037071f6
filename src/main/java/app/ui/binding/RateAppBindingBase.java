/*
 * Keeps the rate-app screen's rateApp text view and recycler view as public final fields, set once
 * from the views the subclass casts out of its bindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.ads.AdsNativeView;

public abstract class RateAppBindingBase extends ViewDataBinding {
    @NonNull
    public final TextViewApp rateApp;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The parameter order is ad view, text view, then recycler view, matching the subclass call.
     */
    protected RateAppBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                 AdsNativeView adsOne, TextViewApp rateApp, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rateApp = rateApp;
        this.recyclerView = recyclerView;
    }
}
