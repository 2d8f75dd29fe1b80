/*
 * Click listener used by two screens, chosen by mode. Mode 0 forwards a PrimeRateDialog rate click
 * to the listener set with setRateClickListener, if any. Any other mode handles the later button
 * of UpgradePrimeDialogActivity. The target is cast according to mode, so a mismatched pair throws
 * ClassCastException.
 */
package com.lanneto.launcher.billing;

import android.view.View;

import unnamed.PreferenceStore;

final class PrimeRateDialog$1 implements View.OnClickListener {
    // 0: target is a PrimeRateDialog, otherwise an UpgradePrimeDialogActivity
    private final int mode;
    final  Object target;

    public PrimeRateDialog$1(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    private void onDialogRateClick(final View v) {
        final PrimeRateDialog dialog = (PrimeRateDialog)this.target;
        if (PrimeRateDialog.getRateListener(dialog) != null) {
            PrimeRateDialog.getRateListener(dialog).onClick(v);
        }
    }

    private void onUpgradeLatterClick(final View v) {
        final UpgradePrimeDialogActivity activity = (UpgradePrimeDialogActivity)this.target;
        // A checked box stores "no_show_popup_prime" before the screen closes.
        if (UpgradePrimeDialogActivity.getNoShowCheckBox(activity).isChecked()) {
            PreferenceStore.get(activity).putBoolean("launcher_extra_pre_name", "no_show_popup_prime", true);
        }
        activity.finish();
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.onDialogRateClick(view);
                return;
            default:
                this.onUpgradeLatterClick(view);
                return;
        }
    }
}
