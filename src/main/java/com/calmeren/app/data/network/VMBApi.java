/*
 * Static entry points for the backend calls. Each public method gets a VMBService from VMBClient,
 * builds a Retrofit Observable and hands it, with the caller's Observer, to addObservable.
 * addObservable prepares RequestContext, schedules the work and subscribes. Results and errors
 * reach the observer on the Android main thread.
 */
package com.calmeren.app.data.network;

import com.calmeren.app.VMForegroundApp;
import com.calmeren.app.data.mode.AdsResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;

import model.CountryResponse;

import okhttp3.ResponseBody;

import util.RequestContext;

public class VMBApi {

    /**
     * Asks VMBClient for a VMBService each time it is called; this class keeps no service of its
     * own.
     */
    public static VMBService vmbService() {
        return VMBClient.createService(VMBService.class);
    }

    protected static <M> void addObservable(Observable<M> observable,
                                            Observer<M> observer) {
        // If the application instance is not set, the method returns without subscribing, so the
        // observer gets no callback at all, not even onError.
        if (null == VMForegroundApp.getInstance()) {
            return;
        }
        // RequestContext is attached and refreshed with the application context before every
        // request is subscribed.
        RequestContext.attach(VMForegroundApp.getInstance().getApplicationContext());
        RequestContext.refresh(VMForegroundApp.getInstance().getApplicationContext());

        // The subscribeOn nearest the source decides where subscription happens, so the network
        // work runs on the io scheduler. observeOn moves delivery to the main thread.
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    public static void callApiAds(String code, String pkg, String deviceID,
                                      String version, String os_version, String phone_name,
                                      String country, String timereg, String is_play_store, int count_click_to_day,
                                      String remove_ads_iap,
                                      Observer<AdsResponse> observer) {
        // The arguments are reordered to match the service signature: country is passed before
        // phone_name. is_show_ads_debug is always sent as "1".
        addObservable(vmbService().callApiAds(code, pkg, deviceID, version, os_version, country,
                phone_name, timereg, is_play_store, count_click_to_day, "1", remove_ads_iap), observer);
    }

    public static void trackingEvent(String code, String deviceID,
                                      String version, String eventName, String parameters,
                                      Observer<ResponseBody> observer) {
        addObservable(vmbService().trackingEvent(code, deviceID, version, eventName, parameters), observer);
    }

    public static void trackingEventMissAds(String code, String deviceID,
                                     String os_version, String phone_name, String version,
                                     String type, Observer<ResponseBody> observer) {
        addObservable(vmbService().trackingEventMissAds(code, deviceID, os_version, phone_name,
                version, type), observer);
    }

    public static void registerToken(String pkg, String code, String version,
                                     String tokenFB, String deviceID, String os_version,
                                     String phone_name, String country,
                                     String isPlayStore, String referrer,
                                     Observer<ResponseBody> observer) {
        // The service takes tokenFB second and code third, so the arguments are passed in a
        // different order from this method's parameters.
        addObservable(vmbService().registerToken(pkg, tokenFB, code, deviceID, version, os_version,
                country, phone_name, isPlayStore, referrer), observer);
    }

    public static void getCountry(String url, Observer<CountryResponse> observer) {
        // url goes to Retrofit's @Url, so it replaces the relative path, and an absolute address
        // also replaces the base URL.
        addObservable(vmbService().getCountry(url), observer);
    }
}
