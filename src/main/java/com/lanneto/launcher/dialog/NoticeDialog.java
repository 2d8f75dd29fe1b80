/*
 * Notice dialog whose Cancel button only dismisses it and whose OK button, once a handler is set,
 * logs event 21 for the handler's launcher and dismisses the handler's dialog. onCreate inflates
 * the layout, routes both buttons to this class's onClick and sizes the window to four fifths of
 * the screen width.
 */
package com.lanneto.launcher.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.LauncherDialogOkHandler;

import common.EventLogger;
import newer.galaxya.launcher.R;

public final class NoticeDialog extends Dialog implements View.OnClickListener {
    /**
     * Stays null until setOnOkClickListener is called; while null, tapping OK does nothing and the
     * dialog stays open.
     */
    private OnOkClickListener onOkClickListener = null;
    private TextView tvCancel;

    public final void setOnOkClickListener(LauncherDialogOkHandler handler) {
        onOkClickListener = handler;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_ok) {
            OnOkClickListener listener = onOkClickListener;
            if (listener != null) {
                // Only a LauncherDialogOkHandler can be stored through the setter, so the cast
                // holds; the dialog dismissed is the one held by the handler, not this instance
                // directly.
                LauncherDialogOkHandler _this = (LauncherDialogOkHandler)listener;

                EventLogger.logEvent(_this.launcher, 21);
                _this.dialog.dismiss();
            }
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);

        TextView title = (TextView) findViewById(R.id.tv_title);
        TextView content = (TextView) findViewById(R.id.tv_content);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);

        TextView tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Multiplies before dividing so integer math keeps precision: a 1080-pixel-wide screen
        // gives a 864-pixel dialog.
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;

        getWindow().setAttributes(lp);
    }

    public NoticeDialog(@NonNull Launcher context) {
        super(context, R.style.quick_option_dialog);
    }

    public interface OnOkClickListener {
    }
}
