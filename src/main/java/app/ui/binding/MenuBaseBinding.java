/*
 * Abstract data-binding base for a menu layout that keeps only its RecyclerView, as listMenu. The
 * header layout and both image views passed to the constructor are discarded.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MenuBaseBinding extends ViewDataBinding {
    public final RecyclerView listMenu;

    protected MenuBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout contentHeader, ImageView icon, AppCompatImageView image, RecyclerView listMenu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listMenu = listMenu;
    }
}
