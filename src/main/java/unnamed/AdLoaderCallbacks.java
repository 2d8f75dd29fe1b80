/*
 * Callbacks for ad loading: build a request for a given format and type, and report either a
 * loaded header-bidding response with its request, or an error.
 */
package unnamed;

public interface AdLoaderCallbacks {
  gn6 createAdRequest(
      ads_mobile_sdk.px2 adFormat,
      ads_mobile_sdk.a2 adTypeInfo,
      Object adTypeInfoRequestConfiguration);

  void onAdLoaded(
      ads_mobile_sdk.px2 adFormat,
      ads_mobile_sdk.a2 adTypeInfo,
      qn6 headerBiddingResponse,
      ads_mobile_sdk.z83 adRequest);

  void onAdError(eo6 headerBiddingAdError);
}
