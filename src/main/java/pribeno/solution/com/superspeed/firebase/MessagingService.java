/*
 * Receives Firebase Cloud Messaging token updates and saves each new token through PrefsUtils
 * under the key KEY_TOKEN; incoming message payloads are accepted and ignored.
 */
package pribeno.solution.com.superspeed.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.battery2.PrefsUtils;

public class MessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        storeToken(token);
    }

    private void storeToken(String token) {
        PrefsUtils.putString(this, "KEY_TOKEN", token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {

    }
}
