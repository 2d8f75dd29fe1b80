package com.facebook.ads.internal.dynamicloading;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import unnamed.ProxyInvocationHandler;

public final class b {

    public final ProxyInvocationHandler b = new ProxyInvocationHandler(this);
    public Method a;

    // Creates a proxy of the given interface whose calls go to the handler
    public final Object a(Class type) {
        // The proxy is defined in DynamicLoaderFallback's class loader; the cast always succeeds
        // because the proxy implements type.
        return type.cast(Proxy.newProxyInstance(
            DynamicLoaderFallback.class.getClassLoader(),
            new Class[]{type},
            b
        ));
    }
}
