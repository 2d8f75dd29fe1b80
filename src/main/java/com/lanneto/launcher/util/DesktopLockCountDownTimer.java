/*
 * Counts down five seconds in one-second ticks, then dismisses the given dialog and swallows any
 * exception from the dismissal; the ticks themselves do nothing.
 */
package com.lanneto.launcher.util;

import androidx.appcompat.app.AlertDialog;
import android.os.CountDownTimer;


final class DesktopLockCountDownTimer extends CountDownTimer {
    final AlertDialog dialog;

    public DesktopLockCountDownTimer(AlertDialog dialog) {
        super(5000L, 1000L);
        this.dialog = dialog;
    }

    @Override
    public final void onFinish() {
        try {
            dialog.dismiss();
        } catch (Exception exception) {
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
