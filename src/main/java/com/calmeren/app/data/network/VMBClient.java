/*
 * Lazily builds a single Retrofit instance on the first createService call, with Gson for bodies
 * and RxJava2 call adapters, over an OkHttp client with a 10 MB disk cache in the app's cache
 * directory. Every service interface shares that client and cache.
 */
package com.calmeren.app.data.network;

import android.content.Context;

import com.batterysaver.life.doctorbattery.saver.R;
import com.calmeren.app.VMForegroundApp;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client for the maker's server. The base URL is the string resource
 * maker_server_url. Responses are cached on disk; CacheInterceptor sets how long they stay fresh.
 */
public class VMBClient {

    private static Retrofit retrofit;

    /**
     * Synchronized, so concurrent first calls build only one client.
     */
    private static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            Context context = VMForegroundApp.getInstance().getApplicationContext();
            CacheInterceptor cacheInterceptor = new CacheInterceptor(context);
            // The same interceptor is added as an application interceptor and as a network
            // interceptor, so it runs on both sides of the cache; the size is 10 × 1024 × 1024 =
            // 10,485,760 bytes.
            OkHttpClient client = new OkHttpClient.Builder()
                    .cache(new Cache(new File(context.getCacheDir(), "vmb_http"), 10 * 1024 * 1024))
                    .addInterceptor(cacheInterceptor)
                    .addNetworkInterceptor(cacheInterceptor)
                    .build();
            // Retrofit rejects a base URL whose path doesn't end in a slash, so the resource must
            // end with one.
            retrofit = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.maker_server_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static <S> S createService(Class<S> serviceClass) {
        return getRetrofit().create(serviceClass);
    }
}
