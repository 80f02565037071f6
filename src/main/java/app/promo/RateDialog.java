/*
 * Asks the user for a star rating and routes the result. Five stars with a rate config open the
 * configured URL, and any other nonzero rating falls back to ActivityBase.rateApp. Zero stars keep
 * the dialog open with a toast.
 */
package app.promo;

import android.animation.AnimatorSet;
import android.view.View;

import com.calmeren.app.VMForegroundApp;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import app.util.ActivityBase;
import app.battery2.PrefsUtils;
import app.battery2.ToastHelper;

import app.binding.RatingDialogBaseBinding;

import app.ui.dialog.BaseDialog;

public class RateDialog extends BaseDialog<RatingDialogBaseBinding> implements View.OnClickListener {

    public static RateDialog newInstance() {
        return new RateDialog();
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_rate_store_dialog;
    }

    @Override
    protected void setupContent() {
    }

    @Override
    protected void initView() {
        binding.rateButton.setOnClickListener(this);
        binding.rootLayout.setOnClickListener(this);
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.rate) {
            // The float rating is truncated, so 4.5 stars counts as 4 and takes the rateApp path.
            int count = (int) binding.ratingBar.getRating();
            if (count == 0) {
                // The dialog stays open here so the user can pick a star and try again.
                ToastHelper.showToast(getActivity(), "You need to choose a star to rate the app. Thank you.");
            } else {
                if (VMForegroundApp.getInstance().getRateConfig() != null && count == 5) {
                    // Records in preferences that the rating URL was opened, before leaving the
                    // app.
                    PrefsUtils.putBoolean(VMForegroundApp.getInstance().getApplicationContext(), "rate_app_action", true);
                    ActivityBase.openUrl(getActivity(), VMForegroundApp.getInstance().getRateConfig().url);
                } else {
                    ActivityBase.rateApp(getActivity());
                }
                // Both nonzero paths close the dialog after launching their target.
                dismissAllowingStateLoss();
            }
        } else if (view.getId() == ViewIds.cancel || view.getId() == ViewIds.parent) {
            // These IDs only dismiss; nothing is saved.
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected AnimatorSet getEnterAnimator() {
        return null;
    }

    @Override
    protected AnimatorSet getExitAnimator() {
        return null;
    }

    @Override
    protected float getDimAmount() {
        return 1f;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
