package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the main screen (activity_main_new) that the activity reads through its
 * binding: the container of the remove-ads entry.
 */
public abstract class MainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout billingContainer;

  protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout billingContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billingContainer = billingContainer;
  }
}
