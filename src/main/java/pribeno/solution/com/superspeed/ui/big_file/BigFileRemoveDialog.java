/*
 * Shows a full-screen confirmation dialog with exit and cancel buttons. After dismissing itself,
 * it reports the choice to a RemoveDialogListener. When the saved ads config enables it, a native
 * ad view from AdManager is placed into the viewAds container and removed again when the dialog's
 * view is destroyed.
 */
package pribeno.solution.com.superspeed.ui.big_file;

import android.view.View;

import com.batterysaver.life.doctorbattery.saver.R;
import com.calmeren.app.ads.AdManager;
import com.calmeren.app.data.mode.AdsResponse;
import com.calmeren.app.data.mode.ConfigModel;

import app.battery2.EmptyChecker;
import app.battery2.PrefsUtils;

import pribeno.solution.com.superspeed.base.BaseDialog;

import app.ui.binding.ExitDialogBindingBase;

public class BigFileRemoveDialog extends BaseDialog<ExitDialogBindingBase>implements View.OnClickListener {

    public void setListener(RemoveDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Optional: each click handler checks it for null, so the dialog still dismisses without one.
     */
    private RemoveDialogListener listener;

    @Override
    protected int idLayoutRes() {
        return R.layout.fragment_big_file_remove_dialog;
    }

    @Override
    protected int getStyleDialog() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        binding.cancel.setOnClickListener(this);
        binding.exit.setOnClickListener(this);
        // The config is read from preferences stored under the AdsResponse class name. With
        // nothing stored, or no config inside, no ad is shown.
        AdsResponse adsResponse = PrefsUtils.getObject(getActivity(), AdsResponse.class.getName(), AdsResponse.class);
        if (adsResponse != null && adsResponse.config != null) {
            ConfigModel adsModel = adsResponse.config;
            // The ad is enabled only by a closeAppShowPopup value of exactly 1, and only when
            // AdManager currently has a non-empty native view.
            if (adsModel.closeAppShowPopup == 1 && EmptyChecker.isNotEmpty(AdManager.getInstance().getNativeView())) {
                if (binding.viewAds.getParent() != null || binding.viewAds.getChildCount() == 0) {
                    binding.viewAds.removeAllViews();
                }
                binding.viewAds.addView(AdManager.getInstance().getNativeView());
            }
        }
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exit:
                // Exit does nothing, not even dismissing, while there is no base activity. Cancel
                // has no such check.
                if (getBaseActivity() != null) {
                    dismissDialog();
                    if (listener != null) {
                        listener.onExit();
                    }
                }
                break;
            case R.id.cancel:
                dismissDialog();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
        }
    }


    @Override
    public void onDestroyView() {
        // Detaches the view handed out by AdManager so it is not left inside this dialog's layout
        // after the view is gone.
        binding.viewAds.removeAllViews();
        super.onDestroyView();
    }

    public interface RemoveDialogListener {
        void onExit();

        void onCancel();
    }
}
