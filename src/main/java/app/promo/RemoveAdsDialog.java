/*
 * Shows a single-button dialog whose yes button posts a RemoveAdsEvent on EventBus2 and closes;
 * outside taps do not cancel it.
 */
package app.promo;

import android.animation.AnimatorSet;
import android.view.View;

import com.calmeren.app.event.bus.EventBus2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import app.binding.YesDialogBaseBinding;

import app.ui.dialog.BaseDialog;

import app.event.RemoveAdsEvent;

public class RemoveAdsDialog extends BaseDialog<YesDialogBaseBinding> implements View.OnClickListener {
    public static RemoveAdsDialog newInstance() {
        return new RemoveAdsDialog();
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_remove_ads_dialog;
    }

    @Override
    protected void setupContent() {
    }

    @Override
    protected void initView() {
        binding.yesButton.setOnClickListener(this);
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.tvYes) {
            // Only the yes button is wired, so this is the sole path that posts the event and
            // closes the dialog.
            EventBus2.getDefault().postSticky(new RemoveAdsEvent());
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
