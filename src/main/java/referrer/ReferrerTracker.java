package referrer;

import android.content.Context;
import android.os.Build;

import com.calmeren.app.data.network.BaseObserver;
import com.calmeren.app.data.network.VMBApi;

import app.battery2.PrefsUtils;

import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import util.RequestContext;

/**
 * Sends the install referrer to the maker's server with the device's token registration. Once
 * the server has taken it, "referrer_sender" is set, so it is sent only once.
 */
public class ReferrerTracker {
    public static void sendReferrer(Context context, String referrer) {
        final Context appContext = context.getApplicationContext();
        RequestContext.attach(appContext);
        RequestContext.refresh(appContext);
        String installer = appContext.getPackageManager().getInstallerPackageName(appContext.getPackageName());
        // The app's code on the server is known only to VMForegroundApp; it is sent empty here.
        VMBApi.registerToken(appContext.getPackageName(), "", RequestContext.getVersion(),
                PrefsUtils.getString2(appContext, "KEY_TOKEN"), RequestContext.getDeviceId(),
                Build.VERSION.RELEASE, Build.MODEL, RequestContext.getCountry(),
                "com.android.vending".equals(installer) ? "1" : "0", referrer,
                new BaseObserver<ResponseBody>() {
                    @Override
                    protected void onResponse(ResponseBody responseBody) {
                        PrefsUtils.putBoolean(appContext, "referrer_sender", true);
                    }

                    @Override
                    protected void onFailure() {
                        // Left unmarked: the server has not taken the referrer.
                    }

                    @Override
                    protected void addDisposableManager(Disposable disposable) {
                    }
                });
    }
}
