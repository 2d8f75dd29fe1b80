package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Yes" of the exit dialog: closes the dialog and the screen that asked.
 */
public final class PositiveButtonAction implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public PositiveButtonAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ((Activity) target).finish();
    }
}
