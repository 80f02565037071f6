/*
 * Abstract binding base holding a RecyclerView and a title TextViewApp as public final fields,
 * both assigned once in the constructor. The constructor forwards the remaining arguments to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeren.app.widget.textview.TextViewApp;

public abstract class MoreRecyclerBaseBinding extends ViewDataBinding {
	public final RecyclerView recyclerView;

	public final TextViewApp titleView;

  /**
   * The title comes first in the argument list, the recycler second.
   */
  protected MoreRecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewApp titleMore, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recycler;
    this.titleView = titleMore;
  }
}
