/*
 * Bridges one context object into two callbacks. As an insets listener it treats the context as a
 * View and pads that view's bottom. As a preference-change listener it treats the same object as a
 * SettingsActivity and defers to PrimeController.showPrimeDialog. Each path casts the context, so
 * it must match whichever callback is registered.
 */
package com.lanneto.launcher.setting;

import android.view.KeyEvent;
import android.view.View;

import androidx.preference.Preference;

import com.lanneto.launcher.billing.PrimeController;

import androidx.preference.Preference.OnPreferenceChangeListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

final class PrimePreferenceListener implements OnApplyWindowInsetsListener, OnPreferenceChangeListener {
    final KeyEvent.Callback context;

    public PrimePreferenceListener(KeyEvent.Callback context) {
        this.context = context;
    }

    // Uses the bottom value of inset type 2 as the view's bottom padding
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        View view2 = (View) this.context;
        view2.setPadding(view2.getPaddingLeft(), view2.getPaddingTop(), view2.getPaddingRight(), windowInsets.getInsets(2).bottom);
        return windowInsets;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object param) {
        // The boolean becomes the change result: false rejects the new value, so the preference
        // keeps its old state unless showPrimeDialog returns true.
        return PrimeController.showPrimeDialog((SettingsActivity) context);
    }
}
