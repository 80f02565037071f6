package pribeno.solution.com.superspeed.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.base.BaseBillingActivity;

/**
 * A fragment whose view is the layout of getLayoutId, bound through data binding. Once the view
 * exists, onViewCreated(Bundle) and then initData run.
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends app.ui.base.BaseFragment {
    protected T binding;

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected void onViewCreated(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(savedInstanceState);
        initData();
    }

    /**
     * The host screen, which shows the dialogs.
     */
    public BaseBillingActivity getDialogManager() {
        return (BaseBillingActivity) getActivity();
    }
}
