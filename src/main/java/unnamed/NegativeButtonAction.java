package unnamed;

import android.content.DialogInterface;

/**
 * "Cancel" of the exit dialog: closes the dialog and leaves the screen as it is.
 */
public final class NegativeButtonAction implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public NegativeButtonAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
