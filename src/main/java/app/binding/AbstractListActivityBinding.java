/*
 * Base data-binding class for a list screen; the subclass passes in the app bar, back button,
 * recycler, title and toolbar views, and the constructor forwards only the binding component, root
 * view and field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.calmeren.app.widget.textview.TextViewApp;

public abstract class AbstractListActivityBinding extends ViewDataBinding {
  protected AbstractListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, AppCompatImageView btnBack, RecyclerView recycler, TextViewApp title,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
