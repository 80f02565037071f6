package pribeno.solution.com.superspeed.base;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Sets the layout of getLayoutId as content view through data binding, then calls setupViews.
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends app.ui.base.BaseActivity {
    protected T binding;

    protected abstract int getLayoutId();

    protected abstract void setupViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        setupViews();
    }
}
