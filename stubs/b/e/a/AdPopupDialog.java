/*
 * Stand-in for the ad SDK's result popup with an ad (b.e.a.AdPopupDialog). No ad network is
 * reachable, so it shows no ad: only the title while the work runs and then the result message.
 */
package b.e.a;

import android.content.Context;

public class AdPopupDialog extends PopupDialog {

    public AdPopupDialog(Context context, String title) {
        super(context, title);
    }

    /** Shows a popup with title; style is unused here. */
    public static AdPopupDialog i(Context context, String title, int style) {
        AdPopupDialog dialog = new AdPopupDialog(context, title);
        dialog.show();
        return dialog;
    }

    /** Shows the result message; sweepAngle is the ring's new value in degrees. */
    public void g(float sweepAngle, String message) {
        f(sweepAngle, message);
    }
}
