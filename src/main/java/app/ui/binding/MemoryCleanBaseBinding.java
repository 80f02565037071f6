/*
 * Abstract data-binding base for a memory-clean layout that keeps two of its seventeen view
 * arguments as public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.widget.check.TimerView;

public abstract class MemoryCleanBaseBinding extends ViewDataBinding {
    public final ImageView backButton;

    public final TextViewApp titleText;

    /**
     * backButton is the view passed as back, and titleText is the view passed as cleanNow. The
     * three native ad views, the RecyclerView, the timer and the other arguments are discarded.
     */
    protected MemoryCleanBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AdsNativeView adsOne, AdsNativeView adsSetting, AdsNativeView adsTwo, ImageView back, RelativeLayout cleanDone, TextViewApp cleanNow, LinearLayout completeView, LinearLayout main, RelativeLayout memoryBottomLay, LinearLayout memoryTopLay, NestedScrollView nestScroll, TextViewApp rateApp, RecyclerView recyclerView, TextViewApp textComplete, TextViewApp textLoading, TimerView timer, RelativeLayout viewHeaderDone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = back;
        this.titleText = cleanNow;
    }
}
