package dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.batterysaver.life.doctorbattery.saver.R;

/**
 * Tells why the screen needs a permission and asks for it. "Allow" calls onAllow (the screen
 * opens the system settings), "Deny" calls onDeny.
 */
public class PermissionDialogFragment extends DialogFragment {
    /**
     * Which permission is asked for; the screens set "KEY_DATA_ACCESS", usage access, the one
     * this dialog explains.
     */
    public static String dialogKey;

    private DialogCallback callback;

    public interface DialogCallback {
        void onAllow();

        void onDeny();
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.permission_usage_title)
                .setMessage(R.string.clean_permission_msg)
                .setPositiveButton(R.string.permission_allow, (dialog, which) -> callback.onAllow())
                .setNegativeButton(R.string.permission_deny, (dialog, which) -> callback.onDeny())
                .create();
    }
}
