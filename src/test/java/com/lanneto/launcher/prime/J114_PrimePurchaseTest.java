/*
 * Tests the prime purchase screen: its buy button, the billing manager's purchase flow, and
 * recording a purchase through PrimeController. sent reports whether any broadcast the application
 * recorded has the given action. The purchase-failed action is the PrimeActivity class name with
 * the SEND_PURCHASE_FAIL_INTENT suffix appended, so the test builds it the same way.
 */
package com.lanneto.launcher.prime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.lanneto.launcher.billing.PrimeController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import newer.galaxya.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class J114_PrimePurchaseTest {

    private static boolean sent(String action) {
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void buyTellsAPrimeUserAndThePurchaseFlowAnswersUnpaid() {
        PrimeActivity activity = Robolectric.buildActivity(PrimeActivity.class).setup().get();
        TextView buy = activity.findViewById(R.id.buy_bt);
        assertEquals(activity.getString(R.string.prime_buy), buy.getText().toString());

        // OsUtil.isPrimeUser answers true in this build, so buying only says so.
        buy.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The prime-user toast is shown instead of a purchase, so no failure broadcast is sent.
        assertEquals(activity.getString(R.string.prime_user), ShadowToast.getTextOfLatestToast());
        assertFalse(sent(PrimeActivity.class.getName() + "newer.galaxya.launcher.SEND_PURCHASE_FAIL_INTENT"));

        // Starting the purchase flow straight on the billing manager ends unpaid here: the failure
        // broadcast is sent and is_purchased stays false.
        activity.mBillingManager.initiatePurchaseFlow("lanneto_prime_all");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sent(PrimeActivity.class.getName() + "newer.galaxya.launcher.SEND_PURCHASE_FAIL_INTENT"));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_purchased", false));
        assertFalse(sent("newer.galaxya.launcher.user_got_prime_ACTION"));
    }

    @Test
    public void aRecordedPurchaseStoresPrimeAndTellsTheApp() {
        PrimeActivity activity = Robolectric.buildActivity(PrimeActivity.class).setup().get();
        // Recording a purchase must set is_purchased and broadcast the got-prime action.
        PrimeController.setPruchased(activity);

        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_purchased", false));
        assertTrue(sent("newer.galaxya.launcher.user_got_prime_ACTION"));
    }
}
