package pribeno.solution.com.superspeed.base;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.base.ActivityStack;
import app.ui.base.BaseBillingActivity;

/**
 * Sets the layout of getLayoutId as content view through data binding, then calls setupViews.
 * The activity stays on ActivityStack from onCreate to onDestroy.
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends BaseBillingActivity {
    protected T binding;

    protected abstract int getLayoutId();

    protected abstract void setupViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.push(this);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        setupViews();
    }

    @Override
    protected void onDestroy() {
        ActivityStack.remove(this);
        super.onDestroy();
    }
}
