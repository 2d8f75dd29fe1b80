/*
 * Wraps a Play Billing client for one activity: it connects on construction, caches product
 * details, launches purchases and collects verified purchases for a
 * BillingManager$BillingUpdatesListener. Each public operation puts its work in a Runnable, which
 * runs at once when mIsServiceConnected is true or after a fresh startConnection succeeds, and the
 * connection listeners keep that flag current. Purchases reach onPurchasesUpdated from the
 * library, which calls it as the client's PurchasesUpdatedListener after a flow, and from
 * queryPurchases through handlePurchasesResponse. Verified purchases are appended to mPurchases
 * and the whole list goes to the listener. queryProductDetailsAsync fills the two cache lists that
 * BillingManager$PurchaseFlowRunnable reads through the static accessors.
 */
package com.lanneto.launcher.billing;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.lanneto.launcher.prime.PrimeActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

public final class BillingManager implements PurchasesUpdatedListener
{
  /**
   * Context for the client, activity for purchase flows and sender of failure broadcasts; set once
   * in the constructor.
   */
  private final AppCompatActivity mActivity;
  private final BillingManager$BillingUpdatesListener mBillingUpdatesListener;
  /**
   * This class only ever appends to it, never clears it, and passes the same list object to the
   * listener on every update, so each update also carries the purchases from earlier ones.
   */
  private final ArrayList mPurchases = new ArrayList();
  /**
   * Set to null by destroy(); queryPurchases and the acknowledgement step check for null, and
   * handlePurchasesResponse drops responses while it is null.
   */
  private BillingClient mBillingClient;
  /**
   * Written only by the connection listeners through setServiceConnected and read to choose
   * between running work at once and reconnecting first. It starts false, so a call made before
   * setup finishes starts another connection.
   */
  private boolean mIsServiceConnected;
  /**
   * Cache of in-app ProductDetails; queryProductDetailsAsync replaces its contents while holding a
   * lock on the list itself.
   */
  private final ArrayList mProductDetailsInApp = new ArrayList();
  private final ArrayList mProductDetailSub = new ArrayList();

  public BillingManager(AppCompatActivity activity, BillingManager$BillingUpdatesListener listener)
  {
    mActivity = activity;
    mBillingUpdatesListener = listener;
    // With pending purchases enabled for one-time products the library can deliver purchases that
    // are not yet paid, and setListener(this) routes purchase results to onPurchasesUpdated.
    BillingClient billingClient = BillingClient.newBuilder(activity)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .setListener(this)
        .build();
    mBillingClient = billingClient;
    // Tells the listener that setup finished, then loads owned purchases; because the flag is set
    // true before this runs, queryPurchases sends its queries directly and does not connect again.
    Runnable purchaseFlowRunnable = new Runnable()
    {
      public final void run()
      {
        BillingManager.getBillingUpdatesListener(BillingManager.this).onBillingClientSetupFinished();
        queryPurchases();
      }
    };
    // Asynchronous: the constructor returns before setup finishes.
    billingClient.startConnection(
      new BillingClientStateListener()
      {
        public final void onBillingServiceDisconnected()
        {
          // Only clears the flag; nothing reconnects here, and the next operation that finds the
          // flag false reconnects.
          BillingManager.setServiceConnected(BillingManager.this, false);
        }

        public final void onBillingSetupFinished(BillingResult billingResult)
        {
          // 0 is BillingResponseCode.OK; setting the flag before running the Runnable is what lets
          // queryPurchases skip a second connect.
          if (billingResult.getResponseCode() == 0)
          {
            BillingManager.setServiceConnected(BillingManager.this, true);
            purchaseFlowRunnable.run();
          }
          else if (((Runnable)purchaseFlowRunnable) instanceof BillingManager$PurchaseFlowRunnable)
          {
            if (BillingManager.getActivity(BillingManager.this) == null) {
              return;
            }

            String str = getContext().getClass().getName();
            var x = "newer.galaxya.launcher.SEND_PURCHASE_FAIL_INTENT";
            str = str.concat(x);
            var sendPurchaseFailIntent = new Intent(str).setPackage("newer.galaxya.launcher");
            BillingManager.getActivity(BillingManager.this).sendBroadcast(sendPurchaseFailIntent);
          }
        }
      }
    );
  }

  /**
   * Static accessors serve BillingManager$PurchaseFlowRunnable, a separate class, and the
   * anonymous listeners; they return the fields themselves, so the lists handed out are the live
   * caches.
   */
  public static Activity getActivity(BillingManager manager) {
    return manager.mActivity;
  }

  public static BillingClient getBillingClient(BillingManager manager) {
    return manager.mBillingClient;
  }

  public static BillingManager$BillingUpdatesListener getBillingUpdatesListener(BillingManager manager) {
    return manager.mBillingUpdatesListener;
  }

  public static ArrayList getProductDetailsSub(BillingManager manager) {
    return manager.mProductDetailSub;
  }

  public static ArrayList getProductDetailsInApp(BillingManager manager) {
    return manager.mProductDetailsInApp;
  }

  /**
   * The flag writer used by every connection listener in this class.
   */
  public static void setServiceConnected(BillingManager manager, boolean connected) {
    manager.mIsServiceConnected = connected;
  }

  /**
   * Callback for both purchase queries: it forwards to onPurchasesUpdated only while the client
   * exists and the code is 0, and any other response is dropped without telling the listener.
   */
  public static void handlePurchasesResponse(BillingManager manager, BillingResult result, List purchases) {
    AppCompatActivity mActivity = manager.mActivity;
    if ((manager.mBillingClient != null) && (result.getResponseCode() == 0)) {
      manager.onPurchasesUpdated(result, purchases);
      return;
    }
    int responseCode = result.getResponseCode();
  }

  /**
   * Returns true only for a result code of 0. When the client is not connected, the library
   * answers with a non-zero code.
   */
  public final boolean areSubscriptionsSupported()
  {
    // queryPurchases and queryProductDetailsAsync use this to decide whether to send a
    // subscription query at all.
    BillingResult result = mBillingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
    return result.getResponseCode() == 0;
  }

  /**
   * Ends the connection only when the client reports ready; otherwise mBillingClient stays set.
   */
  public final void destroy() {
    BillingClient billingClient = mBillingClient;
    if ((billingClient != null) && billingClient.isReady()) {
      mBillingClient.endConnection();
      mBillingClient = null;
    }
  }

  public final Activity getContext() {
    return mActivity;
  }

  /**
   * Each call wraps the id in a new BillingManager$PurchaseFlowRunnable, whose run() does the
   * launch and the failure broadcast.
   */
  public final void initiatePurchaseFlow(String skuId) {
    final BillingManager$PurchaseFlowRunnable purchaseFlowRunnable = new BillingManager$PurchaseFlowRunnable(this, skuId);
    // When connected, the flow launches at once on the caller's thread.
    if (mIsServiceConnected)
    {
      purchaseFlowRunnable.run();
      return;
    }

    // When not connected, this reconnects, then launches on success or broadcasts the failure
    // intent when setup returns a non-zero code and the activity is present.
    mBillingClient.startConnection(
      new BillingClientStateListener()
      {
        public final void onBillingServiceDisconnected()
        {
          BillingManager.setServiceConnected(BillingManager.this, false);
        }

        public final void onBillingSetupFinished(BillingResult billingResult)
        {
          if (billingResult.getResponseCode() == 0)
          {
            BillingManager.setServiceConnected(BillingManager.this, true);
            purchaseFlowRunnable.run();
          }
          else if (((Runnable)purchaseFlowRunnable) instanceof BillingManager$PurchaseFlowRunnable)
          {
            if (BillingManager.getActivity(BillingManager.this) == null) {
              return;
            }

            String str = getContext().getClass().getName();
            var billingResponse = "newer.galaxya.launcher.SEND_PURCHASE_FAIL_INTENT";
            str = str.concat(billingResponse);

            var sendPurchaseFailIntent = new Intent(str).setPackage("newer.galaxya.launcher");
            BillingManager.getActivity(BillingManager.this).sendBroadcast(sendPurchaseFailIntent);
          }
        }
      }
    );
  }

  /**
   * Acts only on code 0; any other code, such as 1 for a cancelled flow, leaves mPurchases
   * unchanged and the listener is not called. A null list with code 0 still notifies the listener
   * with the current list.
   */
  public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
    if (billingResult.getResponseCode() == 0)
    {
      ArrayList arrayList = mPurchases;
      if (list != null)
      {
        Iterator iterator = list.iterator();
        while (iterator.hasNext())
        {
          Purchase purchase = (Purchase)iterator.next();
          String originalJson = purchase.getOriginalJson();
          String signature = purchase.getSignature();
          boolean z;
          // Whether verifyPurchase returns false or throws IOException, the purchase is skipped:
          // it is neither acknowledged nor added.
          try
          {
            z = Security.verifyPurchase(originalJson, signature);
          }
          catch (IOException e)
          {
            Log.e("BillingManager", "Got an exception trying to validate a purchase: " + e);
            z = false;
          }
          if (!z)
          {
            purchase.toString();
          }
          else
          {
            // A missing purchaseState counts as purchased. Every state except pending goes
            // through the acknowledgement check, and both are kept. A missing acknowledged field
            // counts as acknowledged, so only an explicit false leads to acknowledgePurchase.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
              if (!purchase.isAcknowledged())
              {
                String token = purchase.getPurchaseToken();
                AcknowledgePurchaseParams acknowledgeParams =
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                BillingClient mBillingClient = this.mBillingClient;
                // The acknowledgement's response is ignored, and the purchase is added below
                // whether or not acknowledgement succeeds.
                if (mBillingClient != null)
                  mBillingClient.acknowledgePurchase(acknowledgeParams, new AcknowledgePurchaseResponseListener()
                  {
                    public final void onAcknowledgePurchaseResponse(BillingResult billingResult)
                    {
                    }
                  });
              }
            purchase.toString();
            arrayList.add(purchase);
          }
        }
      }
      // Receives the whole accumulated list; for example, after two updates that each bring one
      // verified purchase, the second call passes both.
      mBillingUpdatesListener.onPurchasesUpdated(arrayList);
    }
  }

  /**
   * Sends one query per non-empty id list, in-app first, and the subscription query only when
   * subscriptions are supported. The listener's onProductDetailsResponse runs once per query sent,
   * so with both lists non-empty and subscriptions supported it runs twice, in whatever order the
   * responses arrive.
   */
  public final void queryProductDetailsAsync(ArrayList inAppSkuList, ArrayList subsSkuList, PrimeActivity listener)
  {
    final Runnable productDetailsRunnable = new Runnable()
    {
      public final void run()
      {
        if (!inAppSkuList.isEmpty()) {
          ArrayList products = new ArrayList();
          // For example, in-app ids a and b become two Product entries of type inapp in a single
          // request.
          for (int i = 0; i < inAppSkuList.size(); i++) {
            QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
            String SKU = "inapp";
            productBuilder.setProductType(SKU);
            String skuId = (String)inAppSkuList.get(i);
            productBuilder.setProductId(skuId);
            products.add(productBuilder.build());
          }
          QueryProductDetailsParams.Builder queryDetailsParams = QueryProductDetailsParams.newBuilder();
          queryDetailsParams.setProductList(products);
          QueryProductDetailsParams params = queryDetailsParams.build();

          BillingManager.getBillingClient(BillingManager.this).queryProductDetailsAsync(
            params,
            new ProductDetailsResponseListener()
            {
              public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsResult)
              {
                List fetchedProducts = productDetailsResult;
                int productDetailsResponseCode = billingResult.getResponseCode();
                // A null result keeps the old cache, while a non-null one, even an empty one,
                // replaces it, and the listener is told either way.
                if (fetchedProducts != null) {
                  synchronized (BillingManager.getProductDetailsInApp(BillingManager.this))
                  {
                    BillingManager.getProductDetailsInApp(BillingManager.this).clear();
                    BillingManager.getProductDetailsInApp(BillingManager.this).addAll(fetchedProducts);
                  }
                }
                listener.onProductDetailsResponse(billingResult, productDetailsResult);
              }
            }
          );
        }
        if (!subsSkuList.isEmpty()) {
          // When subscriptions are unsupported, subsSkuList is ignored and the listener gets no
          // call for it.
          boolean areSubscriptionsSupported = areSubscriptionsSupported();
          if (areSubscriptionsSupported)
          {
            ArrayList products = new ArrayList();
            for (int i = 0; i < subsSkuList.size(); i++) {
              QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
              String SKU = "subs";
              productBuilder.setProductType(SKU);
              String skuId = (String)subsSkuList.get(i);
              productBuilder.setProductId(skuId);
              products.add(productBuilder.build());
            }
            QueryProductDetailsParams.Builder queryDetailsParams = QueryProductDetailsParams.newBuilder();
            queryDetailsParams.setProductList(products);
            QueryProductDetailsParams params = queryDetailsParams.build();

            BillingManager.getBillingClient(BillingManager.this).queryProductDetailsAsync(
              params,
              new ProductDetailsResponseListener()
              {
                public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsResult)
                {
                  List fetchedProducts = productDetailsResult;
                  int productDetailsResponseCode = billingResult.getResponseCode();
                  if (fetchedProducts != null) {
                    synchronized (BillingManager.getProductDetailsSub(BillingManager.this))
                    {
                      BillingManager.getProductDetailsSub(BillingManager.this).clear();
                      BillingManager.getProductDetailsSub(BillingManager.this).addAll(fetchedProducts);
                    }
                  }
                  listener.onProductDetailsResponse(billingResult, productDetailsResult);
                }
              }
            );
          }
        }
      }
    };
    // When connected, the queries go out at once; otherwise they wait for a fresh connection whose
    // setup returns 0.
    if (mIsServiceConnected)
    {
      productDetailsRunnable.run();
      return;
    }

    mBillingClient.startConnection(
      new BillingClientStateListener()
      {
        public final void onBillingServiceDisconnected()
        {
          BillingManager.setServiceConnected(BillingManager.this, false);
        }

        public final void onBillingSetupFinished(BillingResult billingResult)
        {
          if (billingResult.getResponseCode() == 0)
          {
            BillingManager.setServiceConnected(BillingManager.this, true);
            productDetailsRunnable.run();
          }
          else if (((Runnable)productDetailsRunnable) instanceof BillingManager$PurchaseFlowRunnable)
          {
            if (BillingManager.getActivity(BillingManager.this) == null) {
              return;
            }

            String str = getContext().getClass().getName();
            var intentSufix = "newer.galaxya.launcher.SEND_PURCHASE_FAIL_INTENT";
            str = str.concat(intentSufix);
            var sendPurchaseFailIntent = new Intent(str).setPackage("newer.galaxya.launcher");
            BillingManager.getActivity(BillingManager.this).sendBroadcast(sendPurchaseFailIntent);
          }
        }
      }
    );
  }

  /**
   * Loads owned in-app purchases and, when supported, subscriptions; each response goes through
   * handlePurchasesResponse, so the listener can get two updates from one call.
   */
  public final void queryPurchases()
  {
    final Runnable purchasesRunnable = new Runnable()
    {
      public final void run() {
        // mBillingClient is null after destroy(), and then nothing is queried.
        if (BillingManager.getBillingClient(BillingManager.this) != null) {
          BillingClient clientBase = BillingManager.getBillingClient(BillingManager.this);
          PurchasesResponseListener inAppListener = new PurchasesResponseListener()
          {
            public final void onQueryPurchasesResponse(BillingResult billingResult, List purchasesList)
            {
              BillingManager.handlePurchasesResponse(BillingManager.this, billingResult, purchasesList);
            }
          };
          BillingClient client = clientBase;
          String INAPP = "inapp";
          // The library answers at once with its state result and an empty list when the query
          // cannot be submitted.
          client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(INAPP).build(), inAppListener);
          // The subscription query is sent without waiting for the in-app response, so the two
          // callbacks can arrive in either order.
          boolean areSubscriptionsSupported = areSubscriptionsSupported();
          if (areSubscriptionsSupported)
          {
            BillingClient subsClientBase = BillingManager.getBillingClient(BillingManager.this);
            PurchasesResponseListener subsListener = new PurchasesResponseListener()
            {
              public final void onQueryPurchasesResponse(BillingResult billingResult, List purchasesList)
              {
                BillingManager.handlePurchasesResponse(BillingManager.this, billingResult, purchasesList);
              }
            };
            BillingClient subsClient = subsClientBase;
            String SUBS = "subs";
            subsClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(SUBS).build(), subsListener);
          }
        }
      }
    };
    // When connected, the queries go out at once; otherwise a new connection is started and they
    // run only if setup returns 0.
    if (mIsServiceConnected)
    {
      purchasesRunnable.run();
      return;
    }

    mBillingClient.startConnection(
      new BillingClientStateListener()
      {
        public final void onBillingServiceDisconnected()
        {
          BillingManager.setServiceConnected(BillingManager.this, false);
        }

        public final void onBillingSetupFinished(BillingResult billingResult)
        {
          if (billingResult.getResponseCode() == 0)
          {
            BillingManager.setServiceConnected(BillingManager.this, true);
            purchasesRunnable.run();
          }
          else if (((Runnable)purchasesRunnable) instanceof BillingManager$PurchaseFlowRunnable)
          {
            if (BillingManager.getActivity(BillingManager.this) == null) {
              return;
            }

            var verifyIntentName = "newer.galaxya.launcher.SEND_PURCHASE_FAIL_INTENT";
            String str = getContext().getClass().getName();
            str = str.concat(verifyIntentName);
            var sendPurchaseFailIntent = new Intent(str).setPackage("newer.galaxya.launcher");
            BillingManager.getActivity(BillingManager.this).sendBroadcast(sendPurchaseFailIntent);
          }
        }
      }
    );
  }
}
