/*
 * Memoizes delegate calls per holder key and argument list, caching failures as well as results. A
 * SoftClassValue maps each key to an entry that softly holds a concurrent map from wrapped
 * arguments to stored results.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public final class CachingInvoker
implements Invoker {
    public final SuspendFunction2 delegate;
    public final SoftClassValue cache;

    public CachingInvoker(SuspendFunction2 suspendFunction2) {
        this.delegate = suspendFunction2;
        this.cache = new SoftClassValue();
    }

    @Override
    public final Object invokeCached(KClassContract holder, ArrayList argStates) {
        Object cacheValue = this.cache.get(KClassUtils.toKey(holder));
        cacheValue.getClass();
        SoftCacheEntry entry = (SoftCacheEntry)cacheValue;
        Object cached = entry.ref.get();
        if (cached == null) {
            // Double-checked under the entry's lock so that, after the collector clears the soft
            // reference, concurrent callers rebuild one InvokerHolder rather than each installing
            // their own.
            synchronized (entry) {
                cached = entry.ref.get();
                if (cached == null) {
                    cached = new InvokerHolder();
                    entry.ref = new SoftReference<>(cached);
                }
            }
        }
        InvokerHolder invokerHolder = (InvokerHolder)cached;
        // Raw arguments are wrapped so the list, compared element by element as a map key, can
        // match an earlier call.
        ArrayList argKeys = new ArrayList<>(CollectionUtils2.withCapacity(10, argStates));
        for (RawArg rawArg : (ArrayList<RawArg>)argStates) {
            argKeys.add(new ArgWrapper(rawArg));
        }
        ConcurrentHashMap map = invokerHolder.map;
        Object stored = map.get(argKeys);
        if (stored == null) {
            Object outcome;
            try {
                outcome = (ComputedResult)this.delegate.invoke(holder, argStates);
            }
            catch (Throwable throwable) {
                // A thrown error is stored as a Failure, so a failing call is cached and not
                // retried for the same arguments.
                outcome = new Failure(throwable);
            }
            ResultUtils result = new ResultUtils(outcome);
            // Two threads may both run the delegate, but putIfAbsent keeps the first stored result
            // and every caller returns that one.
            stored = map.putIfAbsent(argKeys, result);
            if (stored == null) {
                stored = result;
            }
        }
        return ((ResultUtils)stored).value;
    }
}
