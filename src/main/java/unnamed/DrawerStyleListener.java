package unnamed;

import android.content.DialogInterface;

/**
 * Told when the drawer style dialog has taken a choice and closed; the dialog passed is null.
 */
public interface DrawerStyleListener extends DialogInterface.OnDismissListener {
}
