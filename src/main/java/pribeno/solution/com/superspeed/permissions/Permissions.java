/*
 * Runs a runtime permission request. request drops permissions already granted, optionally shows a
 * rationale dialog, then adds a view-less RequestFragment that asks the system. The fragment gets
 * the answer, removes itself and calls the PermissionCallback. When a denied permission can no
 * longer be asked for, it first offers the app's settings page. Options supplies the two dialog
 * titles.
 */
package pribeno.solution.com.superspeed.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

/**
 * Asks the system for runtime permissions and calls back once. A permission the user has blocked
 * leads to a dialog that offers the app's settings.
 */
public class Permissions {

    /**
     * context must be a FragmentActivity. When every permission is already granted, or below API
     * 23, onGranted is called at once. A non-null rationale is shown before asking.
     */
    public static void request(Context context, String[] permissions, String rationale, Options options, PermissionCallback callback) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet granted are asked for. With {CAMERA, LOCATION} and CAMERA
            // already granted, the fragment gets just {LOCATION}.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Below API 23 permissions are granted at install, so there is nothing to ask.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        // A null options falls back to the default titles "Info" and "Warning".
        fragment.options = options != null ? options : new Options();
        fragment.callback = callback;
        if (rationale == null) {
            // Without a rationale, the system request starts at once.
            fragment.attach((FragmentActivity) context);
            return;
        }
        // The dialog is not cancelable, so only its buttons close it. Cancel reports every missing
        // permission as denied without asking the system.
        new AlertDialog.Builder(context)
                .setTitle(fragment.options.title)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> fragment.attach((FragmentActivity) context))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onDenied(context, missing))
                .show();
    }

    public static class Options {
        String title = "Info";
        String warningTitle = "Warning";

        /**
         * The title of the rationale dialog.
         */
        public Options setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The title of the dialog shown when a permission is blocked.
         */
        public Options setWarningTitle(String warningTitle) {
            this.warningTitle = warningTitle;
            return this;
        }
    }

    /**
     * A fragment without a view that makes the system request and removes itself on the answer.
     */
    public static class RequestFragment extends Fragment {
        /**
         * Passed to requestPermissions; the result handler does not check it, since each fragment
         * makes a single request.
         */
        private static final int REQUEST_CODE = 7001;
        /**
         * These three fields are set by request before attach. A fragment re-created by the system
         * has them null.
         */
        String[] permissions;
        Options options;
        PermissionCallback callback;

        void attach(FragmentActivity activity) {
            // commitAllowingStateLoss lets the fragment be added even after the activity has saved
            // its state. The fragment's onCreate then sends the request.
            activity.getSupportFragmentManager().beginTransaction().add(this, Permissions.class.getName()).commitAllowingStateLoss();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment the system re-creates has no request to make.
            if (callback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            final Context context = requireActivity();
            final ArrayList<String> denied = new ArrayList<>();
            boolean blocked = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                    // After a denial, shouldShowRequestPermissionRationale is false when the user
                    // chose not to be asked again. One such permission is enough to set blocked,
                    // which swaps the plain denial for the settings dialog.
                    blocked |= !shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            // The fragment removes itself before any callback, so a new request can add a fresh
            // fragment under the same tag.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty()) {
                callback.onGranted();
            } else if (blocked) {
                new AlertDialog.Builder(context)
                        .setTitle(options.warningTitle)
                        .setMessage("Some permissions are denied. Allow them in the app's settings.")
                        .setCancelable(false)
                        .setPositiveButton("Settings", (dialog, which) -> {
                            // Opens this app's details screen in system settings. onDenied follows
                            // at once, because the user's choice there is not awaited.
                            context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", context.getPackageName(), null)));
                            callback.onDenied(context, denied);
                        })
                        .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onDenied(context, denied))
                        .show();
            } else {
                // Denied but still askable: the caller gets the list and may request again.
                callback.onDenied(context, denied);
            }
        }
    }
}
