/*
 * Dialog click listener that passes each click, with its dialog and button index, to one of three
 * static methods on the owner's class, chosen by kind.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ads_mobile_sdk.of0 owner;

    public DialogClickListener(ads_mobile_sdk.of0 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        ads_mobile_sdk.of0 owner = this.owner;
        // Kinds 0 and 1 select fixed handlers; every other kind value, including negatives, falls
        // through to the third.
        switch (kind) {
            case 0:
                ads_mobile_sdk.of0.c(owner, dialogInterface, which);
                return;
            case 1:
                ads_mobile_sdk.of0.a(owner, dialogInterface, which);
                return;
            default:
                ads_mobile_sdk.of0.b(owner, dialogInterface, which);
                return;
        }
    }
}
