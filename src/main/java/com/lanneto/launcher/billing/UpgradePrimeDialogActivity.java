/*
 * Screen offering an upgrade with an upgrade button, a later button and a "no show" checkbox.
 * Clicks are handled by the mode-1 branches of PrimeRateDialog$2 and $1. Both read the checkbox
 * through getNoShowCheckBox and persist "no_show_popup_prime" when it is checked.
 */
package com.lanneto.launcher.billing;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import newer.galaxya.launcher.R;

@Deprecated
public class UpgradePrimeDialogActivity extends AppCompatActivity {

	private CheckBox noShowCheckBox;

	private TextView upgrade;

	private TextView latter;

	/**
	 * Returns null until onCreate has run.
	 */
	public static CheckBox getNoShowCheckBox(final UpgradePrimeDialogActivity activity) {
		return activity.noShowCheckBox;
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.upgrade_prime_layout);

		this.noShowCheckBox = (CheckBox) this.findViewById(R.id.no_show_popup_prime);
		this.upgrade = (TextView) this.findViewById(R.id.upgrade);
		this.latter = (TextView) this.findViewById(R.id.latter);
		
		// Mode 1 selects the activity branches, with $2 for upgrade and $1 for later.
		this.upgrade.setOnClickListener(new PrimeRateDialog$2(1, this));
		this.latter.setOnClickListener(new PrimeRateDialog$1(1, this));
	}
}
