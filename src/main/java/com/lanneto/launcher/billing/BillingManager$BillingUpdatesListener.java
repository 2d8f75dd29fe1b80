/*
 * Callbacks the billing manager fires after setup and after each verified purchase update.
 */
package com.lanneto.launcher.billing;

import java.util.ArrayList;

public interface BillingManager$BillingUpdatesListener
{
  void onBillingClientSetupFinished();

  void onPurchasesUpdated(ArrayList purchases);
}
