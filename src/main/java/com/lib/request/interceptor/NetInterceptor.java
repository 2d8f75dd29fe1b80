/*
 * Adds platform and device_model headers to every outgoing request. When an active network is
 * available, it rewrites the response's caching headers so the response may be stored but counts
 * as stale at once.
 */
package com.lib.request.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetInterceptor implements Interceptor {
    /**
     * Must be assigned before the first request, because a null context throws
     * NullPointerException in intercept.
     */
    public Context context;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder requestBuilder = originalRequest.newBuilder();
        requestBuilder.header("platform", "android");
        requestBuilder.header("device_model", Build.MODEL);
        Response originalResponse = chain.proceed(requestBuilder.build());
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            // Zero gives the header "public,max-age=0", so a cached copy must be revalidated
            // before reuse.
            int maxAge = 0;
            Response.Builder responseBuilder = originalResponse.newBuilder();
            responseBuilder.removeHeader("Pragma");
            responseBuilder.header("Cache-Control", "public,max-age=" + maxAge);
            return responseBuilder.build();
        }
        return originalResponse;
    }
}
