/*
 * Shows an exit confirmation dialog that can host the app's shared banner ad and offers cancel,
 * exit and rate actions. newInstance stores the caller's ExitListener. setupContent moves the
 * banner into the ad container when a cached ads config exists. onClick dismisses before running
 * the chosen action, and onDestroyView empties the container so the same banner view can be
 * attached elsewhere afterwards.
 */
package app.promo;

import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewGroup;

import com.calmeren.app.ads.AdManager;
import com.calmeren.app.data.mode.AdsResponse;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import app.util.ActivityBase;
import app.battery2.EmptyChecker;
import app.battery2.PrefsUtils;

import app.binding.DialogExitBaseBinding;

import app.ui.dialog.BaseDialog;

public class ExitDialog extends BaseDialog<DialogExitBaseBinding> implements View.OnClickListener {
    /**
     * Held only in a field, not in fragment arguments, so a dialog recreated by the system has no
     * listener; onClick checks for null for that reason.
     */
    private ExitListener listener;

    public static ExitDialog newInstance(ExitListener listener) {
        ExitDialog dialog = new ExitDialog();
        dialog.setListener(listener);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_exit_dialog;
    }

    @Override
    protected void setupContent() {
        // The ads response is read from preferences under its class name; without it or its config
        // the ad container stays empty.
        AdsResponse response = PrefsUtils.getObject(getActivity(), AdsResponse.class.getName(), AdsResponse.class);
        if (response != null && response.config != null) {
            if (EmptyChecker.isNotEmpty(AdManager.getInstance().getBannerView())) {
                try {
                    if (binding.viewAdsLayout.getParent() != null || binding.viewAdsLayout.getChildCount() != 0) {
                        binding.viewAdsLayout.removeAllViews();
                    }
                    // The shared banner view may still be attached elsewhere
                    if (AdManager.getInstance().getBannerView().getParent() != null) {
                        try {
                            ((ViewGroup) AdManager.getInstance().getBannerView().getParent()).removeView(AdManager.getInstance().getBannerView());
                        } catch (Exception ignored) {
                        }
                    }
                    // A view can have only one parent, so the banner is detached from any earlier
                    // container before this addView; any failure leaves the dialog without an ad
                    // instead of crashing.
                    binding.viewAdsLayout.addView(AdManager.getInstance().getBannerView());
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    protected void initView() {
        binding.cancelButton.setOnClickListener(this);
        binding.exitButton.setOnClickListener(this);
        binding.rateButton.setOnClickListener(this);
    }

    public void setListener(ExitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.cancel) {
            dismissAllowingStateLoss();
        } else if (view.getId() == ViewIds.exit) {
            // Dismissal comes first, so the dialog is already closing when the listener runs its
            // exit logic.
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onExit();
            }
        } else if (view.getId() == ViewIds.rate) {
            dismissAllowingStateLoss();
            ActivityBase.rateApp(requireActivity());
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the shared banner from this dialog's container so the next screen can attach
        // it.
        binding.viewAdsLayout.removeAllViews();
        super.onDestroyView();
    }

    public interface ExitListener {
        void onExit();
    }

    @Override
    protected AnimatorSet getEnterAnimator() {
        return null;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected AnimatorSet getExitAnimator() {
        return null;
    }

    @Override
    protected float getDimAmount() {
        return 1f;
    }
}
