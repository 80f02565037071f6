package pribeno.solution.com.superspeed.api;

import com.calmeren.app.data.network.VMBApi;

import io.reactivex.Observable;
import io.reactivex.Observer;

import pribeno.solution.com.superspeed.alarm2.Model.NotifyResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The app's own calls to the maker's server, made as VMBApi makes its calls.
 */
public class VMApi extends VMBApi {

    public interface VMService {
        /**
         * The reminder notifications configured for the user and country.
         */
        @GET("api/apps/config_phone_cleaner.php")
        Observable<NotifyResponse> getConfigPhoneCleaner(@Query("user_id") String userId,
                                                         @Query("country") String countryCode);
    }

    public static void getConfigPhoneCleaner(String userId, String countryCode, Observer<NotifyResponse> observer) {
        addObservable(VMClient.createService(VMService.class).getConfigPhoneCleaner(userId, countryCode), observer);
    }
}
