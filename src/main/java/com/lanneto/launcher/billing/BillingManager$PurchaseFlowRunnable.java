package com.lanneto.launcher.billing;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnimationState;
import unnamed.BaseRenderer;
import unnamed.BillingFlowParams;
import unnamed.BillingFlowParamsBuilder;
import unnamed.BillingResult;
import unnamed.BindingErrors;
import unnamed.CategoryItem;
import unnamed.ErrorReporter;
import unnamed.MainThreadBase;
import unnamed.ProductBuilder;
import unnamed.ProductDetails;
import unnamed.ProductDetailsOffer;
import unnamed.ProductDetailsResponseListener;
import unnamed.ProductParams;
import unnamed.QueryProductDetailsParams;
import unnamed.WindowInsetsHelper;

/**
 * Launches the billing flow for one product id. With no product details cached, it first queries
 * the id as an in-app product and launches from the response. Otherwise it looks the id up in the
 * cache.
 */
final class BillingManager$PurchaseFlowRunnable
  implements Runnable
{
  final BillingManager billingManager;
  final String skuId;

  public BillingManager$PurchaseFlowRunnable(BillingManager manager, String skuId)
  {
    billingManager = manager;
    this.skuId = skuId;
  }

  public final void run() {
    BillingFlowParamsBuilder billingFlowParamsBuilder = new BillingFlowParamsBuilder();
    CategoryItem categoryItem = new CategoryItem(9);
    billingFlowParamsBuilder.updateParams = categoryItem;
    String skuType = "inapp";
    // The fetch path runs only when both caches are empty. If subscriptions are cached but in-app
    // details are not, execution falls through to the cached search below.
    if (BillingManager.getProductDetailsInApp(billingManager).isEmpty())
    {
      boolean noSubscriptionsCheck = BillingManager.getProductDetailsSub(billingManager).isEmpty();
      if (noSubscriptionsCheck)
      {
        // Nothing cached yet: fetch the product first, then launch the flow.
        ArrayList productList = new ArrayList();
        ProductBuilder productBuilder = new ProductBuilder();
        boolean skuTypeCheck = TextUtils.equals(skuType, skuType);
        if (!skuTypeCheck)
        {
          skuType = "subs";
        }
        productBuilder.productType = skuType;
        productBuilder.productId = skuId;
        productList.add(productBuilder.build());
        QueryProductDetailsParams queryDetailsParams = new QueryProductDetailsParams();
        queryDetailsParams.setProductList(productList);
        QueryProductDetailsParams detailsParams = queryDetailsParams.build();

        BillingManager.getBillingClient(billingManager).queryProductDetailsAsync(
          detailsParams,
          new ProductDetailsResponseListener()
          {
            public final void onProductDetailsResponse(BillingResult billingResult, WindowInsetsHelper productDetailsResult)
            {
              List detailsList = (List)productDetailsResult.productDetailsList;
              int responseCode = billingResult.responseCode;
              // A null or empty details list ends here without any failure broadcast.
              if ((detailsList == null) || (detailsList.isEmpty())) return;

              // Only the first returned product is used.
              ProductDetails details = (ProductDetails)detailsList.get(0);

              ArrayList productParamsList = new ArrayList();
              AnimationState paramsBuilder = new AnimationState();
              paramsBuilder.setProductDetails(details);
              String subsType = "subs";
              // A subscription with offers needs the first offer's token. An empty token stops the
              // flow via BindingErrors.fail without a broadcast. A subscription with no offers
              // launches without a token.
              boolean isSubsAvailable = TextUtils.equals(subsType, details.productType);
              if (isSubsAvailable)
              {
                List pricingDetails = details.offerDetails;
                if (BaseRenderer.hasItems(pricingDetails))
                {
                  ProductDetailsOffer currentOffer = (ProductDetailsOffer)pricingDetails.get(0);
                  String offerToken = currentOffer.offerToken;
                  boolean emptyCheck = TextUtils.isEmpty(offerToken);
                  if (emptyCheck)
                  {
                    BindingErrors.fail("offerToken can not be empty");
                    return;
                  }
                  paramsBuilder.offerToken = offerToken;
                }
              }
              ProductDetails detailForParams = (ProductDetails)paramsBuilder.productDetails;
              if (detailForParams != null)
              {
                ProductParams p = new ProductParams(paramsBuilder);
                productParamsList.add(p);
                ArrayList list2 = new ArrayList(productParamsList);
                billingFlowParamsBuilder.productParamsList = list2;
                BillingFlowParams billingFlowParams = billingFlowParamsBuilder.build();
                Activity activity = BillingManager.getActivity(billingManager);
                MainThreadBase billingClient = BillingManager.getBillingClient(billingManager);
                BillingResult liveResult = billingClient.launchBillingFlow(activity, billingFlowParams);
                responseCode = liveResult.responseCode;
                if (responseCode != 0)
                {
                  // The action is the activity's class name followed directly by the suffix, with
                  // no separator. For example, class a.B gives
                  // "a.Bnewer.galaxya.launcher.SEND_PURCHASE_FAIL_INTENT", so receivers must build
                  // the same string. setPackage limits delivery to that package.
                  String str = billingManager.getContext().getClass().getName();
                  String ACTION_SEND_PURCHASE_FAIL = "newer.galaxya.launcher.SEND_PURCHASE_FAIL_INTENT";
                  str = str.concat(ACTION_SEND_PURCHASE_FAIL);
                  Intent intent = new Intent(str);
                  String packageName = "newer.galaxya.launcher";
                  intent = intent.setPackage(packageName);
                  BillingManager.getActivity(billingManager).sendBroadcast(intent);
                  return;
                }
              }
              else
              {
                ErrorReporter.fail("ProductDetails is required for constructing ProductDetailsParams.");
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
      // The first cached entry whose productId equals skuId is used. With no match,
      // billingFlowParams stays null.
      for (skuIndex = 0; skuIndex < BillingManager.getProductDetailsInApp(billingManager).size(); skuIndex++)
      {
        productDetails2 = (ProductDetails)BillingManager.getProductDetailsInApp(billingManager).get(skuIndex);
        String oldSkuString = productDetails2.productId;
        boolean foundMatchingProduct = TextUtils.equals(skuId, oldSkuString);
        if (foundMatchingProduct)
        {
          productList = new ArrayList();
          AnimationState paramsBuilder = new AnimationState();
          paramsBuilder.setProductDetails(productDetails2);
          productDetails2.toString();

          if ((ProductDetails)paramsBuilder.productDetails != null)
          {
            ProductParams p = new ProductParams(paramsBuilder);
            productList.add(p);
            ArrayList list2 = new ArrayList(productList);
            billingFlowParamsBuilder.productParamsList = list2;
            billingFlowParams = billingFlowParamsBuilder.build();
            break;
          }

          ErrorReporter.fail("ProductDetails is required for constructing ProductDetailsParams.");
          return;
        }
      }
    }
    else {
      for (skuIndex = 0; skuIndex < BillingManager.getProductDetailsSub(billingManager).size(); skuIndex++)
      {
        productDetails2 = (ProductDetails)BillingManager.getProductDetailsSub(billingManager).get(skuIndex);
        skuType = productDetails2.productId;
        List detail = productDetails2.offerDetails;
        boolean skuTypeCheck = TextUtils.equals(skuId, skuType);
        if (skuTypeCheck)
        {
          productList = new ArrayList();
          AnimationState paramsBuilder = new AnimationState();
          paramsBuilder.setProductDetails(productDetails2);
          boolean isSubsAvailable = BaseRenderer.hasItems(detail);
          if (isSubsAvailable)
          {
            skuType = "offerToken can not be empty";
            ProductDetailsOffer pricing = (ProductDetailsOffer)detail.get(0);
            String offerToken = pricing.offerToken;
            boolean emptyCheck = TextUtils.isEmpty(offerToken);
            if (emptyCheck)
            {
              BindingErrors.fail(skuType);
              return;
            }
            paramsBuilder.offerToken = offerToken;
          }
          productDetails2.toString();

          if ((ProductDetails)paramsBuilder.productDetails != null)
          {
            ProductParams p = new ProductParams(paramsBuilder);
            productList.add(p);
            ArrayList list2 = new ArrayList(productList);
            billingFlowParamsBuilder.productParamsList = list2;
            billingFlowParams = billingFlowParamsBuilder.build();
            break;
          }

          ErrorReporter.fail("ProductDetails is required for constructing ProductDetailsParams.");
          return;
        }
      }

    }

    // The flow is launched only when a cached product matched.
    if (billingFlowParams != null)
    {
      MainThreadBase billingClientMainThread = BillingManager.getBillingClient(billingManager);
      Activity contextBillingManager = BillingManager.getActivity(billingManager);
      result = billingClientMainThread.launchBillingFlow(contextBillingManager, billingFlowParams);
    }

    // Both a missing match and a non-zero launch code fall through to the failure broadcast.
    if ((result != null) && (result.responseCode == 0))
    {
      return;
    }

    // Same action string as the fetch path: the class name plus the suffix.
    String str = billingManager.getContext().getClass().getName();
    String ACTION_SEND_PURCHASE_FAIL = "newer.galaxya.launcher.SEND_PURCHASE_FAIL_INTENT";
    str = str.concat(ACTION_SEND_PURCHASE_FAIL);
    Intent intent = new Intent(str);
    String packageName = "newer.galaxya.launcher";
    intent = intent.setPackage(packageName);
    BillingManager.getActivity(billingManager).sendBroadcast(intent);
  }
}
