/*
 * Holds a list screen's RecyclerView, SwipeRefreshLayout and a nested LoadingStatusBaseBinding as
 * public final fields, set once in the constructor. Callers can therefore reach the included
 * layout's views through loadingStatus.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ListScreenBaseBinding extends ViewDataBinding {
	public final RecyclerView recyclerView;

	public final LoadingStatusBaseBinding loadingStatus;

	public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The local field count comes from the subclass. ListScreenBinding passes 1 for its included
   * binding.
   */
  protected ListScreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerViewBase, LoadingStatusBaseBinding status,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerViewBase;
    this.loadingStatus = status;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}
