/*
 * A contract that returns a Firebase installation ID and an installation token asynchronously as
 * Play services Tasks.
 */
package app.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

public interface InstallationIdProvider {
    Task<String> getId();
    Task<InstallationTokenResult> getAuthToken(boolean bUseForce);
}
