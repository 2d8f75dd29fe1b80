/*
 * Launches the Play Billing purchase screen for one product id and reports some failures by
 * broadcast. When both product-details caches held by the BillingManager are empty, it first
 * queries the library for that product and launches the flow from inside the asynchronous
 * callback. Otherwise it looks the id up in the cached in-app details and launches at once. A
 * launch that returns a code other than 0 (BillingResponseCode.OK), or a cached lookup that finds
 * no match, sends an intent whose action is the activity's class name followed by a fixed suffix,
 * limited to a fixed package. It is created in BillingManager.initiatePurchaseFlow and run there
 * once the client is connected.
 */
package com.lanneto.launcher.billing;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import unnamed.BaseRenderer;

final class BillingManager$PurchaseFlowRunnable
  implements Runnable
{
  /**
   * Source of the client, activity and product caches, all reached through BillingManager's static
   * accessors.
   */
  final BillingManager billingManager;
  /**
   * Compared with ProductDetails.getProductId() through TextUtils.equals, so the match is exact,
   * including case and whitespace.
   */
  final String skuId;

  public BillingManager$PurchaseFlowRunnable(BillingManager manager, String skuId)
  {
    billingManager = manager;
    this.skuId = skuId;
  }

  public final void run() {
    // One builder serves both paths; the asynchronous branch captures it, so there it is only
    // built after the details response arrives.
    BillingFlowParams.Builder billingFlowParamsBuilder = BillingFlowParams.newBuilder();
    String skuType = "inapp";
    // The query branch runs only when both caches are empty; if either holds anything, the cached
    // lookup below is used even when the id is absent from it.
    if (BillingManager.getProductDetailsInApp(billingManager).isEmpty())
    {
      boolean noSubscriptionsCheck = BillingManager.getProductDetailsSub(billingManager).isEmpty();
      if (noSubscriptionsCheck)
      {
        // Nothing cached yet: fetch the product first, then launch the flow.
        ArrayList productList = new ArrayList();
        // Builds a one-product query from the type and this object's id.
        QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
        boolean skuTypeCheck = TextUtils.equals(skuType, skuType);
        if (!skuTypeCheck)
        {
          skuType = "subs";
        }
        productBuilder.setProductType(skuType);
        productBuilder.setProductId(skuId);
        productList.add(productBuilder.build());
        QueryProductDetailsParams.Builder queryDetailsParams = QueryProductDetailsParams.newBuilder();
        queryDetailsParams.setProductList(productList);
        QueryProductDetailsParams detailsParams = queryDetailsParams.build();

        // Returns at once; everything after the details arrive happens in the listener, and run()
        // exits through the return that follows.
        BillingManager.getBillingClient(billingManager).queryProductDetailsAsync(
          detailsParams,
          new ProductDetailsResponseListener()
          {
            public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsResult)
            {
              List detailsList = productDetailsResult;
              int responseCode = billingResult.getResponseCode();
              // A null or empty result stops here silently, whatever the response code: no flow is
              // launched and no failure intent is sent.
              if ((detailsList == null) || (detailsList.isEmpty())) return;

              // Only the first product is used; with a one-product query that is the requested id
              // when it was found.
              ProductDetails details = (ProductDetails)detailsList.get(0);

              ArrayList productParamsList = new ArrayList();
              BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
              paramsBuilder.setProductDetails(details);
              String subsType = "subs";
              // A subscription with offers needs the first offer's token. The library's builders
              // refuse an empty or missing subscription token by throwing, without a broadcast.
              boolean isSubsAvailable = TextUtils.equals(subsType, details.getProductType());
              if (isSubsAvailable)
              {
                List pricingDetails = details.getSubscriptionOfferDetails();
                if (BaseRenderer.hasItems(pricingDetails))
                {
                  ProductDetails.SubscriptionOfferDetails currentOffer = (ProductDetails.SubscriptionOfferDetails)pricingDetails.get(0);
                  String offerToken = currentOffer.getOfferToken();
                  paramsBuilder.setOfferToken(offerToken);
                }
              }
              {
                BillingFlowParams.ProductDetailsParams p = paramsBuilder.build();
                productParamsList.add(p);
                ArrayList list2 = new ArrayList(productParamsList);
                billingFlowParamsBuilder.setProductDetailsParamsList(list2);
                BillingFlowParams billingFlowParams = billingFlowParamsBuilder.build();
                Activity activity = BillingManager.getActivity(billingManager);
                BillingClient billingClient = BillingManager.getBillingClient(billingManager);
                // The outcome of the purchase itself arrives later in
                // BillingManager.onPurchasesUpdated, because the client was built with the manager
                // as its listener.
                BillingResult liveResult = billingClient.launchBillingFlow(activity, billingFlowParams);
                responseCode = liveResult.getResponseCode();
                // Any code other than 0, for example 7 when the item is already owned, leads to
                // the failure broadcast.
                if (responseCode != 0)
                {
                  // The suffix is appended directly to the class name, with no separator.
                  String str = billingManager.getContext().getClass().getName();
                  String ACTION_SEND_PURCHASE_FAIL = "newer.galaxya.launcher.SEND_PURCHASE_FAIL_INTENT";
                  str = str.concat(ACTION_SEND_PURCHASE_FAIL);
                  Intent intent = new Intent(str);
                  String packageName = "newer.galaxya.launcher";
                  // setPackage limits delivery to receivers in that one package.
                  intent = intent.setPackage(packageName);
                  BillingManager.getActivity(billingManager).sendBroadcast(intent);
                  return;
                }
              }
            }
          }
        );

        return;
      }
    }

    int skuIndex;
    ArrayList productList;
    ProductDetails productDetails2;

    String type = "inapp";
    boolean isInApp = TextUtils.equals(type, "inapp");
    BillingFlowParams billingFlowParams = null;
    BillingResult result = null;
    if (isInApp)
    {
      // Linear scan of the in-app cache; the first product whose id equals skuId wins, and break
      // leaves billingFlowParams set.
      for (skuIndex = 0; skuIndex < BillingManager.getProductDetailsInApp(billingManager).size(); skuIndex++)
      {
        productDetails2 = (ProductDetails)BillingManager.getProductDetailsInApp(billingManager).get(skuIndex);
        String oldSkuString = productDetails2.getProductId();
        boolean foundMatchingProduct = TextUtils.equals(skuId, oldSkuString);
        if (foundMatchingProduct)
        {
          productList = new ArrayList();
          BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
          paramsBuilder.setProductDetails(productDetails2);
          productDetails2.toString();

          {
            BillingFlowParams.ProductDetailsParams p = paramsBuilder.build();
            productList.add(p);
            ArrayList list2 = new ArrayList(productList);
            billingFlowParamsBuilder.setProductDetailsParamsList(list2);
            billingFlowParams = billingFlowParamsBuilder.build();
            break;
          }
        }
      }
    }
    else {
      // The same scan over the subscription cache, adding the first offer's token when
      // BaseRenderer.hasItems accepts the offer list.
      for (skuIndex = 0; skuIndex < BillingManager.getProductDetailsSub(billingManager).size(); skuIndex++)
      {
        productDetails2 = (ProductDetails)BillingManager.getProductDetailsSub(billingManager).get(skuIndex);
        skuType = productDetails2.getProductId();
        List detail = productDetails2.getSubscriptionOfferDetails();
        boolean skuTypeCheck = TextUtils.equals(skuId, skuType);
        if (skuTypeCheck)
        {
          productList = new ArrayList();
          BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
          paramsBuilder.setProductDetails(productDetails2);
          boolean isSubsAvailable = BaseRenderer.hasItems(detail);
          if (isSubsAvailable)
          {
            ProductDetails.SubscriptionOfferDetails pricing = (ProductDetails.SubscriptionOfferDetails)detail.get(0);
            String offerToken = pricing.getOfferToken();
            paramsBuilder.setOfferToken(offerToken);
          }
          productDetails2.toString();

          {
            BillingFlowParams.ProductDetailsParams p = paramsBuilder.build();
            productList.add(p);
            ArrayList list2 = new ArrayList(productList);
            billingFlowParamsBuilder.setProductDetailsParamsList(list2);
            billingFlowParams = billingFlowParamsBuilder.build();
            break;
          }
        }
      }

    }

    // billingFlowParams stays null when no cached product matched, so nothing is launched and
    // result stays null.
    if (billingFlowParams != null)
    {
      BillingClient billingClientMainThread = BillingManager.getBillingClient(billingManager);
      Activity contextBillingManager = BillingManager.getActivity(billingManager);
      result = billingClientMainThread.launchBillingFlow(contextBillingManager, billingFlowParams);
    }

    // Falls through to the broadcast both when nothing matched (result is null) and when the
    // launch returned a non-zero code.
    if ((result != null) && (result.getResponseCode() == 0))
    {
      return;
    }

    // The same failure intent as in the asynchronous branch.
    String str = billingManager.getContext().getClass().getName();
    String ACTION_SEND_PURCHASE_FAIL = "newer.galaxya.launcher.SEND_PURCHASE_FAIL_INTENT";
    str = str.concat(ACTION_SEND_PURCHASE_FAIL);
    Intent intent = new Intent(str);
    String packageName = "newer.galaxya.launcher";
    intent = intent.setPackage(packageName);
    BillingManager.getActivity(billingManager).sendBroadcast(intent);
  }
}
