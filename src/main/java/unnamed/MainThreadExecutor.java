/*
 * Holds a lock object, a fixed pool of four worker threads built by ExecutorThreadFactory(0), and
 * a volatile slot for a Handler. The static helper creates asynchronous Handlers across API
 * levels.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MainThreadExecutor extends MainThreadBase {
    public final Object mainThreadLock;
    public final ExecutorService executor;
    /**
     * Volatile, so a Handler written here by one thread is visible to reads on other threads.
     */
    public volatile Handler mainHandler;

    public MainThreadExecutor() {
        Object obj = new Object();
        this.mainThreadLock = obj;
        this.executor = Executors.newFixedThreadPool(4, new ExecutorThreadFactory(0));
    }

    // Creates an asynchronous Handler; below API 28 this goes through the hidden constructor, falling back to a plain Handler.
    public static Handler createAsyncHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return HandlerFactory.create(looper);
        }
        try {
            // Calls Handler(Looper, Callback, boolean) with a null callback and TRUE as the async
            // flag; any reflective failure falls back to a plain Handler on the same looper.
            return (Handler) Handler.class.getDeclaredConstructor(new Class[]{Looper.class, Handler.Callback.class, Boolean.TYPE}).newInstance(new Object[]{looper, null, Boolean.TRUE});
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException unused) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }
}
