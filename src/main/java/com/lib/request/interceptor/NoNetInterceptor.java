package com.lib.request.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import i9.f0;
import i9.g0_2;
import i9.j;
import i9.q0_2;
import i9.r0_2;
import i9.v0_2;
import i9.w0;

import java.io.IOException;

import m9.g;

public class NoNetInterceptor implements g0_2 {
    public Context context;

    @Override
    public final w0 intercept(f0 chain) throws IOException {
        g realInterceptorChain = (g) chain;
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        r0_2 request = realInterceptorChain.f;
        // Online requests pass through untouched; a null manager or no connected network counts as
        // offline.
        if (connectivityManager != null) {
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            if ((netInfo != null) && (netInfo.isConnected())) {
                return realInterceptorChain.a(request);
            }
        }
        q0_2 requestBuilder = request.a();
        String cacheControl = j.n.toString();
        // An empty value removes the request header instead of sending an empty one.
        if (cacheControl.isEmpty()) {
            requestBuilder.c.e("Cache-Control");
        } else {
            requestBuilder.c.f("Cache-Control", cacheControl);
        }
        request = requestBuilder.a();
        w0 responseLatest = realInterceptorChain.a(request);
        // 60 * 60 * 24 * 30 = 2,592,000 seconds.
        int maxStale = 60 * 60 * 24 * 30; // tolerate 30-days stale
        v0_2 responseBuilder = responseLatest.G();
        // Rewrites the response header so a cached copy up to that age stays usable offline.
        responseBuilder.f.f("Cache-Control", "public, only-if-cached, max-stale=" + maxStale);
        responseBuilder.f.e("Pragma");
        w0 tempLatest = responseBuilder.a();
        return tempLatest;
    }
}
