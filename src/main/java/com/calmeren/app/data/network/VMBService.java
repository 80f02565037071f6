/*
 * Retrofit interface for the backend endpoints: three form-encoded POSTs under api/apps/ for token
 * registration and event tracking, one GET of app control data that returns AdsResponse, and one
 * GET to a URL chosen by the caller that returns CountryResponse. Each method returns a cold
 * Observable, so no request is made until it is subscribed, which VMBApi does.
 */
package com.calmeren.app.data.network;

import com.calmeren.app.data.mode.AdsResponse;

import io.reactivex.Observable;

import model.CountryResponse;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface VMBService {
    @FormUrlEncoded
    @POST("api/apps/register_token.php")
    Observable<ResponseBody> registerToken(@Field("package") String pkg,
                                              @Field("token_id") String tokenId,
                                              @Field("code") String code,
                                              @Field("deviceID") String deviceID,
                                              @Field("version") String version,
                                              @Field("os_version") String osVersion,
                                              @Field("country") String country,
                                              @Field("phone_name") String phoneName,
                                              @Field("is_play_store") String isPlayStore,
                                              @Field("referrer") String referrer);

    /**
     * The parameters argument goes out under the singular key parameter, and appVersion goes out
     * under version.
     */
    @FormUrlEncoded
    @POST("api/apps/tracking_event.php")
    Observable<ResponseBody> trackingEvent(@Field("code") String code,
                                          @Field("deviceID") String deviceID,
                                          @Field("version") String appVersion,
                                          @Field("event_name") String eventName,
                                          @Field("parameter") String parameters);
    /**
     * Posts device details and a type value to the tracking_test_miss_ads endpoint. The body is
     * form-encoded in the same way as the other POSTs.
     */
    @FormUrlEncoded
    @POST("api/apps/tracking_test_miss_ads.php")
    Observable<ResponseBody> trackingEventMissAds(@Field("code") String code,
                                          @Field("deviceID") String deviceID,
                                          @Field("os_version") String os_version,
                                          @Field("phone_name") String phone_name,
                                          @Field("version") String version,
                                         @Field("type") String type);

    /**
     * Every argument becomes a query parameter. count_click_to_day is an int, so it is sent as its
     * decimal text; for example, 3 becomes count_click_to_day=3. The Java parameter
     * is_show_ads_admin goes out under the key is_show_ads_debug.
     */
    @GET("api/apps/control_apps.php")
    Observable<AdsResponse> callApiAds(@Query("code") String code,
                                 @Query("package") String pkg,
                                 @Query("deviceID") String deviceID,
                                 @Query("version") String version,
                                 @Query("os_version") String os_version,
                                 @Query("country") String country,
                                 @Query("phone_name") String phone_name,
                                 @Query("timereg") String timereg,
                                 @Query("is_play_store") String is_play_store,
                                 @Query("count_click_to_day") int count_click_to_day,
                                 @Query("is_show_ads_debug") String is_show_ads_admin,
                                 @Query("remove_ads_iap") String remove_ads_iap);

    @GET
    Observable<CountryResponse> getCountry(@Url String url);

}
