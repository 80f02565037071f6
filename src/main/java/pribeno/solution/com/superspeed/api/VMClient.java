package pribeno.solution.com.superspeed.api;

import android.content.Context;

import com.calmeren.app.data.network.VMBClient;

/**
 * The app's name for VMBClient, the Retrofit client of the maker's server.
 */
public class VMClient extends VMBClient {
    private static VMClient instance;

    public static synchronized VMClient getInstance(Context context) {
        if (instance == null) {
            instance = new VMClient();
        }
        return instance;
    }
}
