/*
 * Shared singleton autofill callback that attaches itself to, or detaches itself from, the
 * AutofillManager held by a given AutofillHost.
 */
package unnamed;

import android.view.autofill.AutofillManager;

public final class AutofillRegistrar extends AutofillManager.AutofillCallback {
    public static final AutofillRegistrar INSTANCE = new AutofillRegistrar();

    public final void register(AutofillHost v) {
        v.manager.registerCallback(this);
    }

    public final void unregister(AutofillHost v) {
        v.manager.unregisterCallback(this);
    }

}
