/*
 * Shows an update prompt from the cached ads response and, on update, opens the configured URL and
 * notifies an UpdateListener. setupContent loads the response into a field that
 * isCanceledOnTouchOutside and onClick read later. An updateStatus of 2 hides the cancel button.
 */
package app.promo;

import android.animation.AnimatorSet;
import android.view.View;

import com.calmeren.app.data.mode.AdsResponse;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import app.util.ActivityBase;
import app.battery2.PrefsUtils;

import app.binding.AbstractUpdateDialogBinding;
import app.ui.base.ActivityStack;

import app.ui.dialog.BaseDialog;

public class UpdateDialog extends BaseDialog<AbstractUpdateDialogBinding> implements View.OnClickListener {
    private UpdateListener listener;
    /**
     * Null until setupContent runs, or when nothing is cached; the update button then skips
     * opening a URL but still dismisses and notifies.
     */
    private AdsResponse response;

    public static UpdateDialog newInstance(UpdateListener listener) {
        UpdateDialog dialog = new UpdateDialog();
        dialog.setListener(listener);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_update_app;
    }

    @Override
    protected void setupContent() {
        response = PrefsUtils.getObject(getActivity(), AdsResponse.class.getName(), AdsResponse.class);
        // Title, message and status are applied only when the response has a config.
        if (response != null && response.config != null) {
            binding.titleView.setText(response.updateTitle);
            binding.messageView.setText(response.updateMessage);
            if (response.updateStatus == 2) {
                binding.cancelButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initView() {
        binding.cancelButton.setOnClickListener(this);
        binding.updateButton.setOnClickListener(this);
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        // True when no response is loaded or updateStatus is 2, the same status that hides the
        // cancel button.
        return response == null || response.updateStatus == 2;
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.cancel) {
            dismissAllowingStateLoss();
        } else if (view.getId() == ViewIds.update) {
            if (response != null) {
                // The URL is opened on the top activity from ActivityStack, not on this dialog's
                // own host.
                ActivityBase.openUrl(ActivityStack.top(), response.updateUrl);
            }
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onUpdate();
            }
        }
    }


    public interface UpdateListener {
        void onUpdate();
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
}
