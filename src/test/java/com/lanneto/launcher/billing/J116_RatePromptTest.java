package com.lanneto.launcher.billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class J116_RatePromptTest {
    private UpgradePrimeDialogActivity mActivity;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(UpgradePrimeDialogActivity.class).setup().get();
        PreferenceManager.getDefaultSharedPreferences(mActivity).edit()
                .putBoolean("prime_random_free", true).commit();
    }

    @Test
    public void everyFifthGatedClickShowsTheRatePromptAndBlocksTheAction() {
        assertFalse(PrimeController.showPrimeDialog(mActivity));
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof PrimeRateDialog);

        for (int i = 0; i < 4; i++) {
            assertTrue(PrimeController.showPrimeDialog(mActivity));
        }
        assertSame(first, ShadowDialog.getLatestDialog());

        assertFalse(PrimeController.showPrimeDialog(mActivity));
        assertNotSame(first, ShadowDialog.getLatestDialog());
    }

    @Test
    public void closeAdPromptShowsOnceAndWaitsForItsInterval() {
        PrimeController.tryShowRateByPopupAd(mActivity);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof PrimeRateDialog);

        PrimeController.tryShowRateByPopupAd(mActivity);
        assertSame(shown, ShadowDialog.getLatestDialog());
    }
}
