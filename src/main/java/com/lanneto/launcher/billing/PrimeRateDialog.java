/*
 * Rate prompt dialog whose content comes from the caller's layout. The layout must contain views
 * with ids rate and latter, or the constructor fails with a NullPointerException. Button clicks go
 * through PrimeRateDialog$1 and $2. These read the caller's listeners through the static getters
 * at click time, so listeners may be set after show().
 */
package com.lanneto.launcher.billing;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import newer.galaxya.launcher.R;

public final class PrimeRateDialog extends Dialog {

	private View.OnClickListener rateListener;

	private View.OnClickListener latterListener;

	public PrimeRateDialog(final Activity activity, final int layoutId) {
		super(activity, R.style.HoloLightAlertDialog);
		this.setContentView(layoutId);
		LinearLayout layout = (LinearLayout) this.findViewById(R.id.rate_background);
		TextView rate = (TextView) this.findViewById(R.id.rate);
		TextView latter = (TextView) this.findViewById(R.id.latter);
		TextView titleTv = (TextView) this.findViewById(R.id.rate_title);
		TextView msgTv = (TextView) this.findViewById(R.id.rate_msg);
		final TextView latterTv = (TextView) this.findViewById(R.id.latter);
		// Mode 0 makes both helper listeners treat this dialog as their target.
		rate.setOnClickListener(new PrimeRateDialog$1(0, this));
		latterTv.setOnClickListener(new PrimeRateDialog$2(0, this));
	}

	/**
	 * Accessor for PrimeRateDialog$2, which cannot reach the private field directly.
	 */
	public static View.OnClickListener getLatterListener(final PrimeRateDialog dialog) {
		return dialog.latterListener;
	}

	public static View.OnClickListener getRateListener(final PrimeRateDialog dialog) {
		return dialog.rateListener;
	}

	/**
	 * With no listener set, a later click only dismisses and a rate click does nothing.
	 */
	public final void setLatterClickListener(final View.OnClickListener listener) {
		this.latterListener = listener;
	}

	public final void setRateClickListener(final View.OnClickListener listener) {
		this.rateListener = listener;
	}
}
