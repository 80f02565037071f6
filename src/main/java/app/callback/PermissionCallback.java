package app.callback;

/**
 * The user's answer to a dialog that asks for a permission.
 */
public interface PermissionCallback {
    void onConfirm();

    void onCancel();
}
