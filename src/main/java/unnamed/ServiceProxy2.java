/*
 * Binder proxy that passes its IBinder to BaseProxy and adds nothing else.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceProxy2 extends BaseProxy implements ProxiedService {
    public ServiceProxy2(IBinder binder) {
        super(binder);
    }
}
