/*
 * Abstract data-binding base that keeps four plain View dividers of a speed layout as public
 * fields and discards the three ItemSpeed arguments.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import pribeno.solution.com.superspeed.widget.speed.ItemSpeed;

public abstract class SpeedBaseBinding extends ViewDataBinding {

    public final View topDivider;

    public final View bottomDivider;

    public final View sideDivider;

    public final View middleDivider;

    /**
     * Field names differ from argument names: topDivider holds bottom, middleDivider holds view,
     * bottomDivider holds view1 and sideDivider holds viewRam.
     */
    protected SpeedBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View bottom, ItemSpeed isMemory, ItemSpeed isRam, ItemSpeed isRom, View view, View view1, View viewRam) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topDivider = bottom;
        this.middleDivider = view;
        this.bottomDivider = view1;
        this.sideDivider = viewRam;
    }
}
