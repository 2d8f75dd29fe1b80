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

import org.json.JSONObject;

import unnamed.AcknowledgeListener;
import unnamed.AcknowledgeParams;
import unnamed.BillingClient;
import unnamed.BillingClientBuilder;
import unnamed.BillingClientStateListener;
import unnamed.BillingEvent;
import unnamed.BillingEventBuilder;
import unnamed.BillingEventFactory;
import unnamed.BillingLog;
import unnamed.BillingLogger;
import unnamed.BillingResult;
import unnamed.BillingResults;
import unnamed.BindingErrors;
import unnamed.BroadcastAction;
import unnamed.CollectionUtils;
import unnamed.ContextRef;
import unnamed.EmptyLists;
import unnamed.EventDetails;
import unnamed.ExtendedBillingClient;
import unnamed.ImmutableList;
import unnamed.ImmutableListType;
import unnamed.MainThreadBase;
import unnamed.ProductBuilder;
import unnamed.ProductDetailsResponseListener;
import unnamed.ProtoBuilder;
import unnamed.Purchase;
import unnamed.PurchasesQueryCallable;
import unnamed.PurchasesResponseListener;
import unnamed.QueryProductDetailsParams;
import unnamed.ReportingRequest;
import unnamed.ReportingRequestBuilder;
import unnamed.SerialTaskRunnable;
import unnamed.WindowInsetsHelper;

/**
 * Wraps one billing client for an activity. Each public operation runs at once when the service is
 * marked connected. Otherwise it starts a connection first and runs only after a successful setup.
 * Product details for in-app and subscription items are cached here so the purchase flow can find
 * a product by id.
 */
public final class BillingManager
{
  private final AppCompatActivity mActivity;
  private final BillingManager$BillingUpdatesListener mBillingUpdatesListener;
  /**
   * Every verified purchase from each successful update is appended here, and the whole list goes
   * to the listener. Nothing in this class removes entries.
   */
  private final ArrayList mPurchases = new ArrayList();
  private BillingClient mBillingClient;
  /**
   * Written only by the connection listeners. It decides whether an operation runs directly or
   * waits for startConnection.
   */
  private boolean mIsServiceConnected;
  /**
   * Both caches are replaced as a whole by product detail responses while holding the list's own
   * lock. PurchaseFlowRunnable reads them.
   */
  private final ArrayList mProductDetailsInApp = new ArrayList();
  private final ArrayList mProductDetailSub = new ArrayList();

  /**
   * Builds the client with this manager as the purchase listener, then connects. On successful
   * setup the listener hears onBillingClientSetupFinished first, and only then are purchases
   * queried.
   */
  public BillingManager(AppCompatActivity activity, BillingManager$BillingUpdatesListener listener)
  {
    mActivity = activity;
    mBillingUpdatesListener = listener;
    BillingClientBuilder builder = new BillingClientBuilder(activity);
    ContextRef context = new ContextRef(28);
    builder.pendingPurchases = context;
    builder.enabled = true;
    builder.listener = this;
    if (builder.listener == null) {
      BindingErrors.fail("Please provide a valid listener for purchases updates.");
      // If fail returns, throw null still aborts construction with a NullPointerException.
      throw null;
    }
    if (builder.pendingPurchases == null) {
      BindingErrors.fail("Pending purchases for one-time products must be supported.");
      throw null;
    }
    ContextRef pendingPurchases = builder.pendingPurchases;
    BillingClient billingClient;
    if (builder.listener != null) {
      if (builder.useExtendedClient()) {
        billingClient = new ExtendedBillingClient(pendingPurchases, activity, builder.listener, builder);
      } else {
        billingClient = new BillingClient(pendingPurchases, activity, builder.listener, builder);
      }
    } else if (builder.useExtendedClient()) {
      billingClient = new ExtendedBillingClient(pendingPurchases, activity, builder);
    } else {
      billingClient = new BillingClient(pendingPurchases, activity, builder);
    }
    // Must be assigned before startConnection, because the setup callback queries purchases
    // through mBillingClient.
    mBillingClient = billingClient;
    Runnable purchaseFlowRunnable = new Runnable()
    {
      public final void run()
      {
        BillingManager.getBillingUpdatesListener(BillingManager.this).onBillingClientSetupFinished();
        queryPurchases();
      }
    };
    billingClient.startConnection(
      new BillingClientStateListener()
      {
        public final void onBillingServiceDisconnected()
        {
          BillingManager.setServiceConnected(BillingManager.this, false);
        }

        public final void onBillingSetupFinished(BillingResult billingResult)
        {
          // Response code 0 means success throughout this class. Any other code leaves the
          // connected flag unchanged.
          if (billingResult.responseCode == 0)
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
   * These static accessors give the anonymous listeners and PurchaseFlowRunnable access to private
   * state.
   */
  public static Activity getActivity(BillingManager manager) {
    return manager.mActivity;
  }

  public static MainThreadBase getBillingClient(BillingManager manager) {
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

  public static void setServiceConnected(BillingManager manager, boolean connected) {
    manager.mIsServiceConnected = connected;
  }

  /**
   * Only a code-0 result with a live client is forwarded to onPurchasesUpdated. Any other result
   * reaches no listener, including the empty list delivered when a query cannot be submitted.
   */
  public static void handlePurchasesResponse(BillingManager manager, BillingResult result, List purchases) {
    AppCompatActivity mActivity = manager.mActivity;
    if ((manager.mBillingClient != null) && (result.responseCode == 0)) {
      manager.onPurchasesUpdated(result, purchases);
      return;
    }
    int responseCode = result.responseCode;
  }

  /**
   * Returns true only for a result code of 0. When the client is not in the connected state, the
   * answer comes from the NOT_CONNECTED result and subscriptionsSupported is never read.
   */
  public final boolean areSubscriptionsSupported()
  {
    BillingClient billingClient = mBillingClient;

    BillingResult result;
    var connectedState = CollectionUtils.CONNECTED;

    if (!billingClient.isInState(connectedState)) {
      result = BillingResults.NOT_CONNECTED;
      if (result.responseCode != 0) {
        int i = 2;
        int j = 5;
        billingClient.logResult(i, j, result);
        return result.responseCode == 0;
      }
      try
      {
        int level = BillingEventFactory.LEVEL;
        BillingLog billingLog = BillingEventFactory.create(5, BroadcastAction.BROADCAST_ACTION_UNSPECIFIED);
        billingClient.logEvent(billingLog);
        return result.responseCode == 0;
      }
      catch (Throwable throwable)
      {
        BillingLogger.warn("BillingClient");
        return result.responseCode == 0;
      }
    }

    BillingResult BILLING_RESULT_OK = BillingResults.OK;
    if (billingClient.subscriptionsSupported) {
      result = BillingResults.FEATURE_SUPPORTED;
    }
    else {
      result = BillingResults.FEATURE_NOT_SUPPORTED;
    }

    // Logged before returning, so supported and unsupported outcomes are both recorded.
    logResponse(billingClient, result);

    return result.responseCode == 0;
  }

  // Logs a failed response as a report and a successful one as an event.
  private static void logResponse(BillingClient billingClient, BillingResult result) {
    int responseCode = result.responseCode;
    if (responseCode != 0) {
      int level = BillingEventFactory.LEVEL;
      // Stays null if building throws, and logReport then receives null.
      ReportingRequest reportingRequest = null;
      try
      {
        ReportingRequestBuilder reportingRequestBuilder = ReportingRequest.newBuilder();
        BillingEventBuilder billingEventBuilder = BillingEvent.newBuilder();
        billingEventBuilder.setResponseCode(result.responseCode);
        String billingDebugMessage = result.debugMessage;
        billingEventBuilder.copyOnWrite();
        BillingEvent.setDebugMessage((BillingEvent)billingEventBuilder.instance, billingDebugMessage);
        billingEventBuilder.setReason(9);
        reportingRequestBuilder.setEvent(billingEventBuilder);
        reportingRequestBuilder.setEventType(5);
        ProtoBuilder protoBuilder = EventDetails.newBuilder();
        protoBuilder.copyOnWrite();
        EventDetails.setType((EventDetails)protoBuilder.instance, 2);
        EventDetails eventDetails = (EventDetails)protoBuilder.build();
        reportingRequestBuilder.copyOnWrite();
        ReportingRequest.setDetails((ReportingRequest)reportingRequestBuilder.instance, eventDetails);
        reportingRequest = (ReportingRequest)reportingRequestBuilder.build();
      }
      catch (Exception exception)
      {
        BillingLogger.warn("BillingLogger");
      }
      billingClient.logReport(reportingRequest);
      return;
    }

    int level = BillingEventFactory.LEVEL;
    // Stays null if building throws, and logEvent then receives null.
    BillingLog billingLog = null;
    try
    {
      ProtoBuilder protoBuilder = BillingLog.newBuilder();
      protoBuilder.copyOnWrite();
      BillingLog.setEventType((BillingLog)protoBuilder.instance, 5);
      ProtoBuilder detailsBuilder = EventDetails.newBuilder();
      detailsBuilder.copyOnWrite();
      EventDetails.setType((EventDetails)detailsBuilder.instance, 2);
      EventDetails eventDetails = (EventDetails)detailsBuilder.build();
      protoBuilder.copyOnWrite();
      BillingLog.setDetails((BillingLog)protoBuilder.instance, eventDetails);
      billingLog = (BillingLog)protoBuilder.build();
    }
    catch (Exception exception)
    {
      BillingLogger.warn("BillingLogger");
    }

    billingClient.logEvent(billingLog);
  }

  /**
   * The connection is ended only when the client is bound or ready; otherwise mBillingClient is
   * kept. Once it is null, queryPurchases does nothing and purchases are no longer acknowledged.
   */
  public final void destroy() {
    BillingClient billingClient = mBillingClient;
    if ((billingClient != null) && ((billingClient.bound ? true : billingClient.isReady()))) {
      mBillingClient.endConnection();
      mBillingClient = null;
    }
  }

  public final Activity getContext() {
    return mActivity;
  }

  /**
   * Starts the purchase flow for skuId, connecting first when needed. Launch failures surface as
   * the purchase-fail broadcast sent by PurchaseFlowRunnable.
   */
  public final void initiatePurchaseFlow(String skuId) {
    final BillingManager$PurchaseFlowRunnable purchaseFlowRunnable = new BillingManager$PurchaseFlowRunnable(this, skuId);
    if (mIsServiceConnected)
    {
      purchaseFlowRunnable.run();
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
          if (billingResult.responseCode == 0)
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
   * Results with a non-zero code are ignored. A purchase is dropped if its signature fails
   * verification or verification throws IOException. Verified purchases are acknowledged when
   * needed and appended to mPurchases.
   */
  public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
    if (billingResult.responseCode == 0)
    {
      ArrayList arrayList = mPurchases;
      if (list != null)
      {
        Iterator iterator = list.iterator();
        while (iterator.hasNext())
        {
          Purchase purchase = (Purchase)iterator.next();
          String originalJson = purchase.originalJson;
          JSONObject jsonObject = purchase.json;
          String signature = purchase.signature;
          boolean z;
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
            // A missing purchaseState defaults to 1. Every state except 4 goes through the
            // acknowledgement check: 1 does, 4 does not, and both are kept. A missing acknowledged
            // field counts as acknowledged, so only an explicit false leads to
            // acknowledgePurchase.
            int i = jsonObject.optInt("purchaseState", 1);
            if ((i != 4 ? 1 : 2) == 1)
              if (!jsonObject.optBoolean("acknowledged", true))
              {
                // Reads the token key first and falls back to purchaseToken.
                String token = jsonObject.optString("token", jsonObject.optString("purchaseToken"));
                if (token != null)
                {
                  AcknowledgeParams acknowledgeParams = new AcknowledgeParams();
                  acknowledgeParams.purchaseToken = token;
                  // After destroy has cleared the client, acknowledgement is skipped, but the
                  // purchase is still added below.
                  BillingClient mBillingClient = this.mBillingClient;
                  if (mBillingClient != null)
                    mBillingClient.acknowledgePurchase(acknowledgeParams, new AcknowledgeListener()
                    {
                    });
                }
                else
                {
                  BindingErrors.fail("Purchase token must be set");
                  return;
                }
              }
            purchase.toString();
            arrayList.add(purchase);
          }
        }
      }
      // Runs on every successful update, even when list is null. It passes the shared mPurchases
      // list itself.
      mBillingUpdatesListener.onPurchasesUpdated(arrayList);
    }
  }

  /**
   * Sends one query per non-empty SKU list. Each response replaces the matching cache and is then
   * forwarded to listener, so listener may be called zero, one or two times. Subscriptions are
   * queried only if areSubscriptionsSupported holds when the runnable runs, which is after any
   * connection attempt.
   */
  public final void queryProductDetailsAsync(ArrayList inAppSkuList, ArrayList subsSkuList, PrimeActivity listener)
  {
    final Runnable productDetailsRunnable = new Runnable()
    {
      public final void run()
      {
        if (!inAppSkuList.isEmpty()) {
          ArrayList products = new ArrayList();
          for (int i = 0; i < inAppSkuList.size(); i++) {
            ProductBuilder productBuilder = new ProductBuilder();
            String SKU = "inapp";
            productBuilder.productType = SKU;
            String skuId = (String)inAppSkuList.get(i);
            productBuilder.productId = skuId;
            products.add(productBuilder.build());
          }
          QueryProductDetailsParams queryDetailsParams = new QueryProductDetailsParams();
          queryDetailsParams.setProductList(products);
          QueryProductDetailsParams params = queryDetailsParams.build();

          BillingManager.getBillingClient(BillingManager.this).queryProductDetailsAsync(
            params,
            new ProductDetailsResponseListener()
            {
              public final void onProductDetailsResponse(BillingResult billingResult, WindowInsetsHelper productDetailsResult)
              {
                List fetchedProducts = (List)productDetailsResult.productDetailsList;
                int productDetailsResponseCode = billingResult.responseCode;
                // A null details list keeps the previous cache, but the listener is still told.
                if (fetchedProducts != null) {
                  // clear and addAll happen under the list's lock, so a reader synchronizing on it
                  // never sees a half-replaced cache.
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
          boolean areSubscriptionsSupported = areSubscriptionsSupported();
          if (areSubscriptionsSupported)
          {
            ArrayList products = new ArrayList();
            for (int i = 0; i < subsSkuList.size(); i++) {
              ProductBuilder productBuilder = new ProductBuilder();
              String SKU = "subs";
              productBuilder.productType = SKU;
              String skuId = (String)subsSkuList.get(i);
              productBuilder.productId = skuId;
              products.add(productBuilder.build());
            }
            QueryProductDetailsParams queryDetailsParams = new QueryProductDetailsParams();
            queryDetailsParams.setProductList(products);
            QueryProductDetailsParams params = queryDetailsParams.build();

            BillingManager.getBillingClient(BillingManager.this).queryProductDetailsAsync(
              params,
              new ProductDetailsResponseListener()
              {
                public final void onProductDetailsResponse(BillingResult billingResult, WindowInsetsHelper productDetailsResult)
                {
                  List fetchedProducts = (List)productDetailsResult.productDetailsList;
                  int productDetailsResponseCode = billingResult.responseCode;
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
          if (billingResult.responseCode == 0)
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
   * Queries in-app purchases, then subscriptions when they are supported. Each result goes through
   * handlePurchasesResponse.
   */
  public final void queryPurchases()
  {
    final Runnable purchasesRunnable = new Runnable()
    {
      public final void run() {
        // Does nothing once destroy has cleared the client.
        if (BillingManager.getBillingClient(BillingManager.this) != null) {
          MainThreadBase clientBase = BillingManager.getBillingClient(BillingManager.this);
          PurchasesResponseListener inAppListener = new PurchasesResponseListener()
          {
            public final void onQueryPurchasesResponse(BillingResult billingResult, List purchasesList)
            {
              BillingManager.handlePurchasesResponse(BillingManager.this, billingResult, purchasesList);
            }
          };
          BillingClient client = (BillingClient)clientBase;
          long PURCHASE_QUERY_TIMEOUT = 30000L;
          String INAPP = "inapp";
          PurchasesQueryCallable inAppCallable = new PurchasesQueryCallable(client, inAppListener, INAPP);
          SerialTaskRunnable runnable = new SerialTaskRunnable(20, client, inAppListener);
          // A null return means the task was not submitted. The listener then gets the client's
          // state result and an empty list right away.
          if (BillingClient.submitTask(inAppCallable, PURCHASE_QUERY_TIMEOUT, runnable, client.getHandler(), client.getExecutor()) == null)
          {
            BillingResult queryFailureResult = client.getStateResult();
            int rc1 = 25;
            int rc2 = 9;
            client.logResult(rc1, rc2, queryFailureResult);
            ImmutableListType emptyPurchaseList = ImmutableList.DEFAULT;
            inAppListener.onQueryPurchasesResponse(queryFailureResult, EmptyLists.EMPTY);
          }
          boolean areSubscriptionsSupported = areSubscriptionsSupported();
          if (areSubscriptionsSupported)
          {
            MainThreadBase subsClientBase = BillingManager.getBillingClient(BillingManager.this);
            PurchasesResponseListener subsListener = new PurchasesResponseListener()
            {
              public final void onQueryPurchasesResponse(BillingResult billingResult, List purchasesList)
              {
                BillingManager.handlePurchasesResponse(BillingManager.this, billingResult, purchasesList);
              }
            };
            BillingClient subsClient = (BillingClient)subsClientBase;
            PURCHASE_QUERY_TIMEOUT = 30000L;
            String SUBS = "subs";
            PurchasesQueryCallable playSubsCallable = new PurchasesQueryCallable(subsClient, subsListener, SUBS);
            runnable = new SerialTaskRunnable(20, subsClient, subsListener);
            if (BillingClient.submitTask(playSubsCallable, PURCHASE_QUERY_TIMEOUT, runnable, subsClient.getHandler(), subsClient.getExecutor()) == null)
            {
              BillingResult queryFailureResult = subsClient.getStateResult();
              int rc1 = 25;
              int rc2 = 9;
              subsClient.logResult(rc1, rc2, queryFailureResult);
              ImmutableListType emptyPurchaseList = ImmutableList.DEFAULT;
              subsListener.onQueryPurchasesResponse(queryFailureResult, EmptyLists.EMPTY);
            }
          }
        }
      }
    };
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
          if (billingResult.responseCode == 0)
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
