/*
 * Stand-in for the ad SDK's result popup without an ad (b.e.a.PopupDialog). It shows the title
 * while the work runs and then the result message; nothing else.
 */
package b.e.a;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class PopupDialog extends Dialog {
    protected final TextView mTextView;

    public PopupDialog(Context context, String title) {
        super(context);
        mTextView = new TextView(context);
        mTextView.setText(title);
        setContentView(mTextView);
    }

    /** Shows a popup with title; style is unused here. */
    public static PopupDialog g(Context context, String title, int style) {
        PopupDialog dialog = new PopupDialog(context, title);
        dialog.show();
        return dialog;
    }

    /** Shows the result message; sweepAngle is the ring's new value in degrees. */
    public void f(float sweepAngle, String message) {
        mTextView.setText(message);
    }
}
