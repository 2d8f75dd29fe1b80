/*
 * Binder-backed type that hands its binder to uw6 and adds no behaviour of its own.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceProxy extends uw6 implements ox6
{
    public ServiceProxy(IBinder binder) {
        super(binder);
    }
}
