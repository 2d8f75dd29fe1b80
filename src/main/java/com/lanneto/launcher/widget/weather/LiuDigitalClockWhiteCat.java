/*
 * Digital clock variant of LiuDigtalClock that supplies the white-cat layout, always answers true
 * for 24-hour format, and answers false to both text-colour and typeface changes.
 */
package com.lanneto.launcher.widget.weather;

import android.content.Context;
import android.util.AttributeSet;

import com.weather.widget.LiuDigtalClock;

import newer.galaxya.launcher.R;

public class LiuDigitalClockWhiteCat extends LiuDigtalClock {

	public LiuDigitalClockWhiteCat(Context context, AttributeSet attrs) {
		// Passes 0 as defStyleAttr, so no default style attribute is applied.
		this(context, attrs, 0);
	}

	public LiuDigitalClockWhiteCat(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public int getLayoutResourcesID() {
		return R.layout.digital_clock_widget_white_cat;
	}

	@Override
	public final boolean is24HourFormat() {
		return true;
	}

	@Override
	public final boolean isSupportChangeTextColor() {
		return false;
	}

	@Override
	public final boolean supportChangeTypeface() {
		return false;
	}
}
