package unnamed;

import android.content.DialogInterface;

/**
 * Negative button of the confirmation dialogs (category create/edit, benchmark start): it closes
 * the dialog and changes nothing. The mode names the dialog that uses it.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    private final int mode;

    public CancelClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
