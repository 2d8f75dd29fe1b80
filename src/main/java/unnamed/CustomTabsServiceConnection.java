package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A ServiceConnection to the Custom Tabs Service. Extend this to receive a client once the
 * service is connected.
 */
public abstract class CustomTabsServiceConnection implements ServiceConnection {
    private Context mApplicationContext;

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder service) {
        // setApplicationContext must be called before the service binds. Otherwise Assertions.fail
        // runs and the subclass never receives a client.
        if (mApplicationContext == null) {
            Assertions.fail("Custom Tabs Service connected before an applicationcontext has been provided.");
            return;
        }

        // touches the stub class before the binder is wrapped
        int stubValue = t42.a;
        u42 customTabsService;
        // A null binder still produces a client. That client just holds a null service.
        if (service == null) {
            customTabsService = null;
        } else {
            // When the service runs in this process, its own implementation is used directly.
            // Otherwise the binder is wrapped in a new s42 proxy.
            IInterface localInterface = service.queryLocalInterface(u42.Co);
            if (localInterface != null && localInterface instanceof u42) {
                customTabsService = (u42) localInterface;
            } else {
                s42 proxy = new s42();
                proxy.a = service;
                customTabsService = proxy;
            }
        }

        // The client is built with the stored application context, not the binding component's
        // context.
        onCustomTabsServiceConnected(componentName,
                new jw0(customTabsService, componentName, mApplicationContext));
    }

    /**
     * Called when the service is connected.
     *
     * @param name   The concrete component name of the service that has been connected.
     * @param client The client for the connected service.
     */
    public abstract void onCustomTabsServiceConnected(ComponentName name,
                                                      fw0 client);

    /**
     * Sets the application context for this
     * <code>CustomTabsServiceConnection</code>.
     *
     * @param context Application context.
     */
    public void setApplicationContext(Context context) {
        mApplicationContext = context;
    }
}
