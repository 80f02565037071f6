/*
 * Abstract data-binding base for a cleaner layout. Its constructor receives dozens of views but
 * keeps only the main LinearLayout and the two included-layout bindings as public final fields. A
 * subclass must still find every view and pass them in order, and the rest are discarded.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.view.CustomExpandListView;
import pribeno.solution.com.superspeed.widget.RadarScanView;
import pribeno.solution.com.superspeed.widget.TextViewWithoutPaddings;
import pribeno.solution.com.superspeed.widget.check.TimerView;

public abstract class CleanerBaseBinding extends ViewDataBinding {

    public final LinearLayout mainLayout;

    /**
     * Binding of the included layout passed as viewDoneActive, typed as BaseNativeAdBinding.
     */
    public final BaseNativeAdBinding viewDoneActiveBinding;

    public final TextCompleteBindingBase viewHeaderDoneBinding;

    /**
     * Only main, viewDoneActive and viewHeaderDone are stored. The other view arguments, such as
     * the scanning progress bars, the card text views and the timer, reach no field and cannot be
     * reached through this class.
     */
    protected CleanerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView arrow1, RelativeLayout box1Layout, ImageView box2, RelativeLayout completeContent, RelativeLayout completeMgs, LinearLayout main, LinearLayout mainLoading, RelativeLayout recommendedItem, RelativeLayout reminderItem, NestedScrollView scrollView, ProgressBar mainScanning, ProgressBar secondaryScanning, RadarScanView scanDataView, ImageView textCard1Icon, TextViewApp textCard1Title, TextViewApp textCard2Amount, RelativeLayout textCard2Layout, RelativeLayout textCard2LoadingLayout, RelativeLayout textCard2RecommendedLayout, TextViewApp textCard3Amount, CustomExpandListView textCard3ListView, LinearLayout textCard3ListViewLayout, TextViewApp textCard3Name, RelativeLayout textCard3Recommended, TextViewApp textCard3Label, RelativeLayout textCard3RecommendedLayout, RelativeLayout textCard3RecommendedLayout1, TextViewApp textCard3recommendedAmount, TextViewApp textCard3recommendedName, TextViewWithoutPaddings textScan, ImageView textScanedIcon, TimerView timer, LinearLayout vector, LinearLayout vector2, ImageView vectorFull, TextViewWithoutPaddings viewCard1LoadingLayout, TextViewWithoutPaddings viewCard2LoadingLayout, TextViewApp viewReminderText, BaseNativeAdBinding viewDoneActive, TextCompleteBindingBase viewHeaderDone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainLayout = main;
        this.viewDoneActiveBinding = viewDoneActive;
        this.viewHeaderDoneBinding = viewHeaderDone;
    }
}
