package app.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog drawn by its own layout over the whole window; the layout places its card. Touches
 * that no view of the layout takes go to onTouchEvent.
 */
public abstract class BaseDialog<B extends ViewDataBinding> extends DialogFragment {
    protected B binding;

    protected abstract int getLayoutId();

    protected abstract void setupContent();

    protected abstract void initView();

    /**
     * Played on the layout's root when the dialog opens; null for none.
     */
    protected abstract AnimatorSet getEnterAnimator();

    /**
     * Played on the layout's root before the dialog closes; null for none.
     */
    protected abstract AnimatorSet getExitAnimator();

    /**
     * How much the screen behind the dialog is darkened, 0 to 1.
     */
    protected abstract float getDimAmount();

    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    public void onTouchEvent(MotionEvent event) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        binding.getRoot().setOnTouchListener((view, event) -> {
            onTouchEvent(event);
            return false;
        });
        initView();
        setupContent();
        AnimatorSet enterAnimator = getEnterAnimator();
        if (enterAnimator != null) {
            enterAnimator.setTarget(binding.getRoot());
            enterAnimator.start();
        }
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(getDimAmount());
        getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());
    }

    @Override
    public void dismiss() {
        playExitAnimator(super::dismiss);
    }

    @Override
    public void dismissAllowingStateLoss() {
        playExitAnimator(super::dismissAllowingStateLoss);
    }

    private void playExitAnimator(Runnable close) {
        AnimatorSet exitAnimator = getExitAnimator();
        if (exitAnimator == null || binding == null) {
            close.run();
            return;
        }
        exitAnimator.setTarget(binding.getRoot());
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                close.run();
            }
        });
        exitAnimator.start();
    }
}
