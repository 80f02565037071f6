/*
 * Abstract base for a drawer binding that exposes the drawer and its content frame as public final
 * fields. The ImageView and LinearLayout arguments are accepted but not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class BaseDrawerBinding extends ViewDataBinding {
    /**
     * Set once in the constructor; DrawerBinding passes its root view here and then clears its
     * tag.
     */
    public final DrawerLayout drawerLayout;
    public final FrameLayout contentFrame;

    protected BaseDrawerBinding(Object object, View view, int i, DrawerLayout drawerLayout2, FrameLayout frameLayout, ImageView imageView, LinearLayout linearLayout) {
        super(object, view, i);
        drawerLayout = drawerLayout2;
        contentFrame = frameLayout;
    }
}
