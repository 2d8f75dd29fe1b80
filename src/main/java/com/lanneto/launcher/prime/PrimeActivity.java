/*
 * Runs the upgrade screen that sells one-time upgrade products. It shows cached prices, asks the
 * billing manager for product details once its client is ready, and writes the returned prices
 * onto the buttons and into preferences. Button clicks start purchase flows. The purchase list
 * handed to onPurchasesUpdated is recorded in preferences and PrimeController. The click flags are
 * set in onClick and cleared by the purchase-fail receiver. That receiver is registered in
 * onCreate and unregistered in onDestroy, along with the billing manager it checks.
 */
package com.lanneto.launcher.prime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.lanneto.launcher.billing.BillingManager;
import com.lanneto.launcher.billing.BillingManager$BillingUpdatesListener;
import com.lanneto.launcher.billing.PrimeController;
import com.lanneto.launcher.databinding.ActivityPrimeNewBindingImpl;
import com.lanneto.launcher.setting.ToolBarActivity;
import com.lanneto.launcher.util.OsUtil;

import java.util.ArrayList;
import java.util.List;

import newer.galaxya.launcher.R;

import unnamed.PreferenceStore;
import unnamed.LayoutBinder;
import unnamed.LauncherLog;
import unnamed.TaggedWrapper;
import unnamed.DebugFlags;

/**
 * Implements three callbacks: BillingUpdatesListener for setup completion and purchase updates,
 * ProductDetailsResponseListener for the price query, and OnClickListener for the buy and ad-free
 * buttons.
 */
public class PrimeActivity extends ToolBarActivity implements BillingManager$BillingUpdatesListener, ProductDetailsResponseListener, View.OnClickListener {
    /**
     * Compared with the billing response code in onProductDetailsResponse; any other code leaves
     * the button texts unchanged.
     */
    public static final int RESPONSE_OK = 0;

    ActivityPrimeNewBindingImpl binding;
    BillingManager mBillingManager;
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Set just before the ad-free purchase flow starts and cleared by the fail receiver, so a fail
     * broadcast produces a toast only after a click.
     */
    private boolean noAdBtClick;
    private boolean primeBtClick;


    private void setupActions() {
        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                finish();
            }
        });
        binding.noAdBt.setOnClickListener(this);
        binding.buyBt.setOnClickListener(this);
        binding.watchBt.setOnClickListener(this);

        // An empty string means no price was cached yet, so the layout's own button text stays;
        // the keys match those written in onProductDetailsResponse.
        String savedPrice = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("remove_ad_price", "");
        if (!TextUtils.isEmpty(savedPrice)) {
            binding.noAdBt.setText(savedPrice);
        }

        savedPrice = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("one_time_price", "");
        if (!TextUtils.isEmpty(savedPrice)) {
            binding.buyBt.setText(savedPrice);
        }
    }

    private boolean isNoAdBtClick() {
        return noAdBtClick;
    }

    private boolean isPrimeBtClick() {
        return primeBtClick;
    }

    private void resetNoAdBtClick() {
        this.noAdBtClick = false;
    }

    private void resetPrimeBtClick() {
        this.primeBtClick = false;
    }

    public static void start(Context context) {
        Intent i = new Intent(context, PrimeActivity.class);
        // NEW_TASK lets a non-activity context start this screen; any exception from startActivity
        // is swallowed, so the caller gets no signal when the launch fails.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(i);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onBillingClientSetupFinished() {
        BillingManager billingManager = this.mBillingManager;
        if (billingManager != null) {
            // The first list holds one-time product ids and the second holds subscription ids.
            // onProductDetailsResponse only handles the two one-time ids, so the yearly
            // subscription's price never reaches a button.
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("lanneto_prime_all");
            arrayList.add("lanneto_ad_free");
            ArrayList<String> arrayList2 = new ArrayList<>();
            arrayList2.add("pie_launcher_subscription_yearly");
            billingManager.queryProductDetailsAsync(arrayList, arrayList2, this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.buyBt) {
            // The prime check comes first, so a prime user never starts either purchase flow.
            if (OsUtil.isPrimeUser(this)) {
                Toast.makeText(this, R.string.prime_user, Toast.LENGTH_LONG).show();
            } else {
                this.primeBtClick = true;
                mBillingManager.initiatePurchaseFlow("lanneto_prime_all");
            }
        } else if (v == binding.watchBt) {
            // The watch button has no action here.
        } else if (v == binding.noAdBt) {
            if (OsUtil.isPrimeUser(this)) {
                Toast.makeText(this, R.string.prime_user, Toast.LENGTH_LONG).show();
            } else if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_remove_ad", false)) {
                Toast.makeText(this, "You had remove AD, Thanks!", Toast.LENGTH_LONG).show();
            } else {
                this.noAdBtClick = true;
                this.mBillingManager.initiatePurchaseFlow("lanneto_ad_free");
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityPrimeNewBindingImpl) LayoutBinder.bindActivity(this, R.layout.activity_prime_new);
        // The billing manager takes this activity as its listener. The receiver below checks it
        // for null before acting on a broadcast.
        mBillingManager = new BillingManager(this, this);
        DebugFlags.styleWindow(getWindow());
        DebugFlags.styleWindowBars(getWindow());
        setupActions();
        this.mBroadcastReceiver = new BroadcastReceiver(){
            @Override // android.content.BroadcastReceiver
            public final void onReceive(Context context, Intent intent) {
                PrimeActivity primeActivity = PrimeActivity.this;
                BillingManager billingManager = primeActivity.mBillingManager;
                if (billingManager != null) {
                    // The ad-free flag is checked first. If both flags are set, one broadcast
                    // clears only the ad-free flag, and the prime flag waits for the next
                    // broadcast.
                    if (isNoAdBtClick()) {
                        resetNoAdBtClick();
                        Toast.makeText(primeActivity, R.string.prime_fail_msg, Toast.LENGTH_LONG).show();
                    } else if (isPrimeBtClick()) {
                        resetPrimeBtClick();
                        Toast.makeText(primeActivity, R.string.prime_fail_msg, Toast.LENGTH_LONG).show();
                    }
                    intent.getIntExtra("fail_code", -1);
                }
            }
        };
        // The action is the class name with the suffix appended directly and no separator, so a
        // sender must build the identical string to reach this receiver.
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getName());
        sb.append("newer.galaxya.launcher.SEND_PURCHASE_FAIL_INTENT");
        ContextCompat.registerReceiver(this, this.mBroadcastReceiver, new IntentFilter(sb.toString()), 4);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (mBillingManager != null) {
            mBillingManager.destroy();
        }
        // unregisterReceiver throws when the receiver is not registered, so the call is wrapped to
        // keep onDestroy from failing.
        try {
            unregisterReceiver(this.mBroadcastReceiver);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsResult) {
        final int responseCode = billingResult.getResponseCode();
        final List<ProductDetails> productDetailsList = productDetailsResult;
        LauncherLog.INSTANCE.tag("PrimeActivity");
        TaggedWrapper.logError(Integer.valueOf(responseCode));
        // A non-OK code or a null list leaves the buttons showing whatever setupActions loaded
        // from the cache.
        if (responseCode == RESPONSE_OK && productDetailsList != null) {
            for (int i = 0; i < productDetailsList.size(); i++) {
                ProductDetails productDetails = productDetailsList.get(i);
                if (productDetails != null) {
                    // Each product's update is posted with runOnUiThread, so button text changes
                    // on the main thread whichever thread delivers this callback.
                    runOnUiThread(new Runnable() {
                        @Override // java.lang.Runnable
                        public final void run() {
                            String productId = productDetails.getProductId();
                            if (TextUtils.equals("lanneto_prime_all", productId)) {
                                // A product without a one-time offer, such as a subscription, is
                                // skipped; the formatted price is a display string already
                                // localized by the billing library.
                                if (productDetails.getOneTimePurchaseOfferDetails() == null) {
                                    return;
                                }
                                String doDisplayStr = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                                LauncherLog.INSTANCE.tag("PrimeActivity");
                                TaggedWrapper.logError(doDisplayStr);
                                binding.buyBt.setText(doDisplayStr);
                                // The price is cached under the key setupActions reads, so the
                                // next launch shows it before the query returns.
                                PreferenceStore.get(PrimeActivity.this).putString(PreferenceStore.getPrefs(PrimeActivity.this), "one_time_price", doDisplayStr);
                            } else if (TextUtils.equals("lanneto_ad_free", productId)) {
                                if (productDetails.getOneTimePurchaseOfferDetails() == null) {
                                    return;
                                }
                                String doDisplayStr = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                                binding.noAdBt.setText(doDisplayStr);
                                LauncherLog.INSTANCE.tag("PrimeActivity");
                                TaggedWrapper.logError(doDisplayStr);
                                PreferenceStore.get(PrimeActivity.this).putString(PreferenceStore.getPrefs(PrimeActivity.this), "remove_ad_price", doDisplayStr);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public final void onPurchasesUpdated(ArrayList arrayList) {
        // This becomes true when any purchase lists the yearly subscription or the prime product;
        // an ad-free purchase alone leaves it false.
        boolean isSubscriped = false;

        if (arrayList != null) {
            for (int i = 0; i < arrayList.size(); i++) {
                Purchase purchase = (Purchase) arrayList.get(i);
                // Because of the else-if chain, a purchase listing several products is handled by
                // its first match only. For example, one listing both prime and ad-free marks
                // prime and never sets is_remove_ad.
                if (purchase.getProducts().contains("pie_launcher_subscription_yearly")) {
                    isSubscriped = true;
                } else if (purchase.getProducts().contains("lanneto_prime_all")) {
                    isSubscriped = true;
                    PrimeController.setPruchased(this);
                } else if (purchase.getProducts().contains("lanneto_ad_free")) {
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_remove_ad", true).commit();
                }
            }

            // This runs only for a non-null list, and it passes false when nothing matched, so a
            // non-null empty list clears the subscribed state while a null list leaves it
            // untouched.
            PrimeController.setSubscribed(this, isSubscriped);
        }
        if (isSubscriped) {
            Toast.makeText(this, R.string.prime_user, Toast.LENGTH_LONG).show();
        }
    }

    /** Pads the root view with the bar insets. */
    @Override
    public void setupWindowInsets(View contentView) {
        // The listener goes on root_view rather than on the contentView argument; if the layout
        // has no such id, no padding is applied.
        View rootView = findViewById(R.id.root_view);

        if (rootView != null) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    insets.getInsets(1);
                    insets.getInsets(128);
                    Insets barInsets = insets.getInsets(2);

                    // Pad left, right and bottom; the top stays at zero.
                    v.setPadding(barInsets.left, 0, barInsets.right, barInsets.bottom);
                    // The insets are returned unconsumed, so child views still receive them.
                    return insets;
                }
            });
        }
    }

}
