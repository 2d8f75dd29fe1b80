package com.lib.request.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import i9.f0;
import i9.g0_2;
import i9.q0_2;
import i9.r0_2;
import i9.v0_2;
import i9.w0;

import java.io.IOException;

import m9.g;

public class NetInterceptor implements g0_2 {
    public Context context;

    @Override
    public final w0 intercept(f0 chain) throws IOException {
        g realInterceptorChain = (g) chain;
        r0_2 originalRequest = realInterceptorChain.f;
        q0_2 requestBuilder = originalRequest.a();
        // These headers are added to every request, whatever the connectivity.
        requestBuilder.c.f("platform", "android");
        requestBuilder.c.f("device_model", Build.MODEL);
        w0 originalResponse = realInterceptorChain.a(requestBuilder.a());
        // context must be assigned before the first request, or this line throws.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            int maxAge = 0;
            v0_2 responseBuilder = originalResponse.G();
            responseBuilder.f.e("Pragma");
            responseBuilder.f.f("Cache-Control", "public,max-age=" + maxAge);
            return responseBuilder.a();
        }
        return originalResponse;
    }
}
