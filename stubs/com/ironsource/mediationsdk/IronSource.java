/*
 * Stand-in for ironSource's LevelPlay SDK class com.ironsource.mediationsdk.IronSource (the
 * interstitial API of the 7.x/8.x SDK). The served mediation-sdk 9.0.0 no longer has these
 * members, and no ad network is reachable here: no interstitial ever loads, so none is ready or
 * shown. Only the members the launcher calls are present.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;

public class IronSource {

    /** The ad units of the SDK; their names are the values AdInfo.getAdUnit() reports. */
    public enum AD_UNIT {
        REWARDED_VIDEO,
        INTERSTITIAL,
        OFFERWALL,
        BANNER,
        NATIVE_AD
    }

    private IronSource() {
    }

    /** Nothing is ever loaded, so no interstitial is ready. */
    public static boolean isInterstitialReady() {
        return false;
    }

    /** No placement is capped. */
    public static boolean isInterstitialPlacementCapped(String placementName) {
        return false;
    }

    /** Requests an interstitial; no network answers, so none becomes ready. */
    public static void loadInterstitial() {
    }

    /** Shows the loaded interstitial of the default placement; there is none. */
    public static void showInterstitial() {
    }

    /** Shows the loaded interstitial of the named placement; there is none. */
    public static void showInterstitial(String placementName) {
    }

    /** Activity lifecycle hook of the SDK; nothing to resume. */
    public static void onResume(Activity activity) {
    }

    /** Activity lifecycle hook of the SDK; nothing to pause. */
    public static void onPause(Activity activity) {
    }
}
