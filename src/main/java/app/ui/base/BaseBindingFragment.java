/*
 * Base fragment that inflates its layout through data binding from getLayoutId, calls initView
 * once the binding exists inside onCreateView, and calls initData in onViewCreated after the root
 * view is returned. The binding is unbound in both onDestroyView and onDestroy.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseBindingFragment<T extends ViewDataBinding> extends BaseFragment {


    protected T binding;


    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        initView();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        if (binding != null) {
            // The field is not nulled, so the binding unbound in onDestroyView is unbound again
            // here.
            binding.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            binding.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }
}
