/*
 * Shows a generic message dialog built from a DialogModel and reports the user's choice through a
 * PermissionCallback. newInstance stores both in fields, and setupContent copies the model's texts
 * into the views. onClick dismisses before calling onCancel or onConfirm. Touches are also checked
 * against the card's bounds, so a tap beside it can close the dialog.
 */
package app.promo;

import android.animation.AnimatorSet;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.calmeren.app.data.mode.DialogModel;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import app.battery2.EmptyChecker;

import app.binding.ScreenBaseBinding;

import app.callback.PermissionCallback;

import app.ui.dialog.BaseDialog;

public class SystemDialog extends BaseDialog<ScreenBaseBinding> implements View.OnClickListener {

    private PermissionCallback listener;
    /**
     * May be null; setupContent then leaves the layout's default texts in place.
     */
    private DialogModel dialogModel;

    public static SystemDialog newInstance(PermissionCallback listener, DialogModel dialogModel) {
        SystemDialog dialog = new SystemDialog();
        dialog.listener = listener;
        dialog.dialogModel = dialogModel;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_system_dialog;
    }

    @Override
    protected void setupContent() {
        if (dialogModel == null) {
            return;
        }
        binding.subtitleView.setText(dialogModel.content);
        // Each optional label replaces the layout text only when non-empty, so a blank model field
        // keeps the default.
        if (EmptyChecker.isNotEmpty(dialogModel.cancel)) {
            binding.titleView.setText(dialogModel.cancel);
        }
        if (EmptyChecker.isNotEmpty(dialogModel.ok)) {
            binding.buyButton.setText(dialogModel.ok);
        }
        if (EmptyChecker.isNotEmpty(dialogModel.title)) {
            binding.closeButton.setText(dialogModel.title);
        }
        // The close button is shown only when the model has a non-empty title.
        binding.closeButton.setVisibility(EmptyChecker.isNotEmpty(dialogModel.title) ? View.VISIBLE : View.GONE);
        // Type 1 centers the content layout; other types keep its default gravity.
        if (dialogModel.type == 1) {
            binding.contentLayout.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        // Dismiss when the touch falls outside the card
        Rect rect = new Rect();
        binding.cardView.getHitRect(rect);

        // The hit rect is in the card's parent coordinates and is compared with the event's x and
        // y. Dismissal happens only when the point is outside and isCanceledOnTouchOutside returns
        // false.
        if (!rect.contains(((int) event.getX()), (int) event.getY())
                && !isCanceledOnTouchOutside()) {
            dismiss();
        }
    }

    @Override
    protected void initView() {
        binding.titleView.setOnClickListener(this);
        binding.buyButton.setOnClickListener(this);

        // Without a callback the title view is hidden.
        binding.titleView.setVisibility(listener == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.cancel) {
            // Both branches dismiss before the callback, and a null callback only closes the
            // dialog.
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onCancel();
            }
        } else if (view.getId() == ViewIds.ok) {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
