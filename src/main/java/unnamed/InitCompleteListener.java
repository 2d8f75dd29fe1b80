/*
 * Initialization listener that accepts the completion callback and does nothing with it.
 */
package unnamed;

import com.ironsource.mediationsdk.sdk.InitializationListener;

public final class InitCompleteListener implements InitializationListener {
    @Override // com.ironsource.mediationsdk.sdk.InitializationListener
    public final void onInitializationComplete() {
    }
}
