/*
 * Base for a listener that is tied to a ServiceClient, a request id and extras; subclasses report
 * connection failures and readiness. unregister first nulls the pending flag, then removes this
 * holder from the client's listener collection while holding that collection's monitor.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * A holder for listener clients.
 */
public abstract class ClientListenerHolder {
    public final ServiceClient client;
    public final ServiceClient ownerRef;
    /**
     * Starts as true and becomes null after invalidate; nothing here assigns false.
     */
    public Boolean pending;
    public boolean released;
    public final int requestId;
    public final Bundle extras;

    public ClientListenerHolder(ServiceClient serviceClient, int requestId, Bundle extras) {
        this.client = serviceClient;
        ownerRef = serviceClient;
        pending = true;
        this.released = false;
        this.requestId = requestId;
        this.extras = extras;
    }

    //如果需要则删除此客户端监听器
    public final void unregister() {
        invalidate();
        ServiceClient ref = this.ownerRef;
        // Locks the collection object itself, so other code that also synchronizes on it cannot
        // see the removal half done.
        synchronized (ref.getListenerHolders()) {
            ref.getListenerHolders().remove(this);
        }
    }

    public abstract void onConnectionFailed(ConnectionResult connectionResult);

    public abstract boolean isReady();

    public final void invalidate() {
        synchronized (this) {
            pending = null;
        }
    }

}
