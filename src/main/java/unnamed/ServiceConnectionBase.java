/*
 * Abstract type that combines Disposable2 with Android's ServiceConnection and adds no members.
 */
package unnamed;

import android.content.ServiceConnection;

public abstract class ServiceConnectionBase implements Disposable2, ServiceConnection {
}
