package unnamed;

import android.content.DialogInterface;

/**
 * Cancel of the exit dialog (back or outside touch): the screen stays, as with "cancel".
 */
public final class DialogCancelAction implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object target;

    public DialogCancelAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
