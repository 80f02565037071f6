package pribeno.solution.com.superspeed.permissions;

import android.content.Context;

import java.util.ArrayList;

/**
 * The answer to Permissions.request: all granted, or the permissions that were denied.
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied(Context context, ArrayList<String> deniedPermissions);
}
