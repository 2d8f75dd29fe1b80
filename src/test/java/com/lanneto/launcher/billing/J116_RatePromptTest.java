/*
 * Exercises PrimeController's gate and its close-ad rate prompt, both given an
 * UpgradePrimeDialogActivity as the context. setUp writes zero into the private static click
 * counter by reflection, so each test starts counting from zero whatever ran before it in the same
 * process.
 */
package com.lanneto.launcher.billing;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.preference.PreferenceManager;

import java.lang.reflect.Field;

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
    public void setUp() throws Exception {
        mActivity = Robolectric.buildActivity(UpgradePrimeDialogActivity.class).setup().get();
        // The click count is kept in a static field for the whole process.
        Field count = PrimeController.class.getDeclaredField("sCount");
        count.setAccessible(true);
        // setInt takes null as its target because the field is static.
        count.setInt(null, 0);
    }

    @Test
    public void theGateLetsAPrimeUserGoOnWithoutAPrompt() {
        // OsUtil.isPrimeUser answers true in this build: no rate prompt, no prime screen.
        PreferenceManager.getDefaultSharedPreferences(mActivity).edit()
                .putBoolean("prime_random_free", true).commit();
        // Five calls in a row must each return true, and the two checks below confirm that none of
        // them opened a dialog or started an activity.
        for (int i = 0; i < 5; i++) {
            assertTrue(PrimeController.showPrimeDialog(mActivity));
        }
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(mActivity).getNextStartedActivity());
    }

    @Test
    public void closeAdPromptShowsOnceAndWaitsForItsInterval() {
        PrimeController.tryShowRateByPopupAd(mActivity);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof PrimeRateDialog);

        // A second call right after the first creates no new dialog, so the latest dialog is still
        // the very same instance.
        PrimeController.tryShowRateByPopupAd(mActivity);
        assertSame(shown, ShadowDialog.getLatestDialog());
    }
}
