/*
 * Counterpart of PrimeRateDialog$1 with the same mode and target rule. Mode 0 handles a
 * PrimeRateDialog later click. Any other mode handles the upgrade button of
 * UpgradePrimeDialogActivity.
 */
package com.lanneto.launcher.billing;

import android.view.View;

import com.lanneto.launcher.prime.PrimeActivity;

import unnamed.PreferenceStore;

final class PrimeRateDialog$2 implements View.OnClickListener {
    // 0: target is a PrimeRateDialog, otherwise an UpgradePrimeDialogActivity
    private final int mode;
    final  Object target;

    public PrimeRateDialog$2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    private void onDialogLatterClick(final View v) {
        final PrimeRateDialog dialog = (PrimeRateDialog)this.target;
        if (PrimeRateDialog.getLatterListener(dialog) != null) {
            PrimeRateDialog.getLatterListener(dialog).onClick(v);
        }
        // Dismisses even when no later listener was set.
        dialog.dismiss();
    }

    private void onUpgradeClick(final View v) {
        final UpgradePrimeDialogActivity activity = (UpgradePrimeDialogActivity)this.target;
        if (UpgradePrimeDialogActivity.getNoShowCheckBox(activity).isChecked()) {
            PreferenceStore.get(activity).putBoolean("launcher_extra_pre_name", "no_show_popup_prime", true);
        }
        // Starts PrimeActivity from the application context and leaves this activity open, unlike
        // the later button.
        PrimeActivity.start(activity.getApplicationContext());
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.onDialogLatterClick(view);
                return;
            default:
                this.onUpgradeClick(view);
                return;
        }
    }
}
