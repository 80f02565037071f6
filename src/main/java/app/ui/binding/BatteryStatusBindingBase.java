/*
 * Keeps the battery status screen's views as public final fields that screen code reads directly.
 * Each field is assigned once in the constructor from the views the subclass casts out of its
 * bindings array.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.calmeren.app.widget.textview.TextViewApp;

import pribeno.solution.com.superspeed.widget.RotateImage;
import pribeno.solution.com.superspeed.widget.wave.onlynight.waveview.WaveView;

public abstract class BatteryStatusBindingBase extends ViewDataBinding {
    /**
     * Filled from slot 13 of the subclass bindings, which is mapped from R.id.img2, so the field
     * name and the layout id differ.
     */
    @NonNull
    public final RotateImage imageRotate;
    @NonNull
    public final android.widget.RelativeLayout itemCharging;
    @NonNull
    public final android.widget.LinearLayout itemOptimize;
    /**
     * Filled from slot 10, which is mapped from R.id.ivOptimzed; tvOptimized likewise comes from
     * slot 9, mapped from R.id.tvOptimzed.
     */
    @NonNull
    public final android.widget.ImageView ivOptimized;
    @NonNull
    public final android.widget.RelativeLayout llBattery;
    @NonNull
    public final android.widget.FrameLayout loadingCharging;
    @NonNull
    public final android.widget.RelativeLayout optimize;
    @NonNull
    public final com.calmeren.app.widget.textview.TextViewApp tvHour;
    @NonNull
    public final com.calmeren.app.widget.textview.TextViewApp tvLivePin;
    @NonNull
    public final com.calmeren.app.widget.textview.TextViewApp tvMin;
    @NonNull
    public final com.calmeren.app.widget.textview.TextViewApp tvOptimized;
    @NonNull
    public final com.calmeren.app.widget.textview.TextViewApp tvScan;
    @NonNull
    public final pribeno.solution.com.superspeed.widget.wave.onlynight.waveview.WaveView waveView;

    /**
     * The parameter order must match the subclass call argument by argument. The five TextViewApp
     * parameters share one type, so swapping tvHour and tvMin would compile yet bind each field to
     * the other view.
     */
    protected BatteryStatusBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                       AppCompatImageView battery, RotateImage imageRotate, RelativeLayout itemCharging, LinearLayout itemOptimize,
                                       ImageView ivOptimized, RelativeLayout llBattery, FrameLayout loadingCharging, RelativeLayout optimize,
                                       TextViewApp tvHour, TextViewApp tvLivePin, TextViewApp tvMin, TextViewApp tvOptimized, TextViewApp tvScan,
                                       WaveView waveView) {
        // The subclass passes 0 as the local field count, matching its onFieldChange, which
        // handles no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageRotate = imageRotate;
        this.itemCharging = itemCharging;
        this.itemOptimize = itemOptimize;
        this.ivOptimized = ivOptimized;
        this.llBattery = llBattery;
        this.loadingCharging = loadingCharging;
        this.optimize = optimize;
        this.tvHour = tvHour;
        this.tvLivePin = tvLivePin;
        this.tvMin = tvMin;
        this.tvOptimized = tvOptimized;
        this.tvScan = tvScan;
        this.waveView = waveView;
    }
}
