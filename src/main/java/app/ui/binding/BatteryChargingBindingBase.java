/*
 * Keeps the charging screen's views that callers reach as public final fields, each assigned once
 * in the constructor before the binding is handed out.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.ads.AdsNativeView;

public abstract class BatteryChargingBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final android.widget.ImageView setting;
    @NonNull
    public final com.calmeren.app.widget.textview.TextViewApp statusBattery;
    @NonNull
    public final com.calmeren.app.widget.textview.TextViewApp timeOver;

    /**
     * The parameter order is fixed by the subclass call: ad view, back image, two text views,
     * setting image, then two more text views. Swapping two same-typed parameters, such as
     * statusBattery and timeOver, would still compile but bind each field to the wrong view.
     */
    protected BatteryChargingBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                         AdsNativeView adsOne, ImageView back, TextViewApp percentBatteryChanged, ImageView setting,
                                         TextViewApp statusBattery, TextViewApp timeChargingStatus, TextViewApp timeOver) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.setting = setting;
        this.statusBattery = statusBattery;
        this.timeOver = timeOver;
    }
}
