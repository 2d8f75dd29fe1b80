package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import newer.galaxya.launcher.R;

/**
 * A cancelable progress dialog of a store screen: a spinner beside a message (messageView). The
 * owner sets the message, shows the dialog and dismisses it while activity is alive.
 */
public final class ResultDialogHolder {
    public final Activity activity;
    public final AlertDialog dialog;
    public final TextView messageView;

    public ResultDialogHolder(Activity activity) {
        this.activity = activity;
        View content = activity.getLayoutInflater().inflate(R.layout.store_loading_dialog, null);
        messageView = content.findViewById(R.id.loading_message);
        dialog = new AlertDialog.Builder(activity).setView(content).setCancelable(true).create();
    }
}
