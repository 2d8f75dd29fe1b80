/*
 * Acts as an offline fallback. With a connected network the request proceeds unchanged. Otherwise
 * the request is forced onto OkHttp's cache, and the response is relabelled as cacheable with up
 * to thirty days of staleness.
 */
package com.lib.request.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NoNetInterceptor implements Interceptor {
    /**
     * Must be set before use, since intercept calls getSystemService on it without checking for
     * null.
     */
    public Context context;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Request request = chain.request();
        // A missing ConnectivityManager is handled the same way as having no connection.
        if (connectivityManager != null) {
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            if ((netInfo != null) && (netInfo.isConnected())) {
                return chain.proceed(request);
            }
        }
        Request.Builder requestBuilder = request.newBuilder();
        String cacheControl = CacheControl.FORCE_CACHE.toString();
        if (cacheControl.isEmpty()) {
            requestBuilder.removeHeader("Cache-Control");
        } else {
            requestBuilder.header("Cache-Control", cacheControl);
        }
        request = requestBuilder.build();
        // Under only-if-cached, a cache miss makes OkHttp return a 504 response, and that response
        // still gets the headers below.
        Response responseLatest = chain.proceed(request);
        // 60 × 60 × 24 × 30 = 2,592,000 seconds.
        int maxStale = 60 * 60 * 24 * 30; // tolerate 30-days stale
        Response.Builder responseBuilder = responseLatest.newBuilder();
        responseBuilder.header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale);
        responseBuilder.removeHeader("Pragma");
        return responseBuilder.build();
    }
}
