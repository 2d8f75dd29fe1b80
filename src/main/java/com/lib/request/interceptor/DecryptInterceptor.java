/*
 * Lets the request proceed, then rewrites some responses when response.F() is true. For URLs
 * ending in ".arar" it reads ten bytes from the body, inverts their bits, and passes them to the
 * builder as a string under "zip_password". For other bodies whose contentType.b equals "text", it
 * replaces the body with TestSecConverter.decrypt output, or rebuilds it from the original bytes
 * if that fails. Any exception thrown while doing this returns the response unchanged.
 */
package com.lib.request.interceptor;

import android.text.TextUtils;

import com.lib.request.TestSecConverter;

import i9.e0_2;
import i9.f0;
import i9.g0_2;
import i9.h0_2;
import i9.r0_2;
import i9.v0_2;
import i9.w0;
import i9.z0_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import m9.g;

import t9.i;

public class DecryptInterceptor implements g0_2 {

    @Override
    public final w0 intercept(f0 chain) throws IOException {
        // Casting requires the chain to be a g instance, otherwise ClassCastException is thrown
        // before the request is sent.
        g realInterceptorChain = (g) chain;
        final r0_2 originalRequest = realInterceptorChain.f;
        w0 response = realInterceptorChain.a(originalRequest);
        if (response.F()) {
            z0_2 responseBody = response.g;
            if (responseBody != null) {
                try {
                    final i source = responseBody.source();
                    h0_2 contentType = responseBody.contentType();
                    // A body without a content type is returned untouched, even for ".arar" URLs.
                    if (contentType != null) {
                        final e0_2 httpUrl = originalRequest.a;
                        URL url;
                        try {
                            url = new URL(httpUrl.i);
                        } catch (MalformedURLException e) {
                            // This RuntimeException is caught by the outer catch, so a bad URL
                            // yields the original response.
                            throw new RuntimeException(e);
                        }
                        if (url.toString().endsWith(".arar")) {
                            source.E(8192);
                            InputStream is = source.X();
                            byte[] password = new byte[10];
                            is.read(password);
                            for (int i = 0; i < 10; i++) {
                                // The compound XOR narrows back to a byte, so all eight bits flip:
                                // 0x41 becomes 0xBE.
                                password[i] ^= 0xFFFFFFFF;
                            }
                            // The bytes are decoded with the platform default charset.
                            String str = new String(password);
                            v0_2 builder = response.G();
                            builder.f.a("zip_password", str);
                            return builder.a();
                        } else if (TextUtils.equals("text", contentType.b)) {
                            source.E(Long.MAX_VALUE);
                            byte[] reposBody = source.l();
                            byte[] bytes;
                            try {
                                // A thrown exception and a null result both fall through to
                                // rebuilding the body from the original bytes.
                                bytes = TestSecConverter.decrypt(reposBody);
                            } catch (Exception e) {
                                bytes = null;
                            }
                            if (bytes != null) {
                                z0_2 responseBodyRes = z0_2.create(contentType, bytes);
                                v0_2 builder = response.G();
                                builder.g = responseBodyRes;
                                return builder.a();
                            } else {
                                z0_2 responseBodyRes = z0_2.create(contentType, reposBody);
                                v0_2 builder = response.G();
                                builder.g = responseBodyRes;
                                return builder.a();
                            }
                        }
                    }
                } catch (Exception e) {
                    // On any failure the unmodified response is returned
                }
            }
        }
        // Also reached when the URL does not end in ".arar" and the content type field is not
        // "text".
        return response;
    }
}
