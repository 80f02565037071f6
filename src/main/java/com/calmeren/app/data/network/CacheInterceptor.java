/*
 * OkHttp interceptor that rewrites the caching headers of each response based on connectivity,
 * which it checks through NetworkUtils with the stored Context.
 */
package com.calmeren.app.data.network;

import android.content.Context;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.battery2.NetworkUtils;

public class CacheInterceptor implements Interceptor {

    private Context context;

    public CacheInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        if (NetworkUtils.isNetworkAvailable(context)) {
            int maxAge = 60; // read from cache for 1 minute
            return chain.proceed(request).newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", "public, max-age=" + maxAge).build();
        } else {
            int maxStale = 60 * 60 * 24 * 30; // tolerate 30 days stale
            // Offline: the request is forced to the cache with FORCE_CACHE, so OkHttp answers from
            // the cache or with a 504. The response then allows stale entries up to 60*60*24*30 =
            // 2,592,000 seconds.
            return chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()).newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale).build();
        }
    }
}
