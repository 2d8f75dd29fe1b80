/*
 * Stand-in for ironSource's com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo of the
 * 7.x/8.x SDK: the served mediation-sdk 9.0.0 class has no getAdUnit(). Describes one ad of an
 * ad unit.
 */
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
    private final String mAdUnit;

    public AdInfo(String adUnit) {
        mAdUnit = adUnit;
    }

    /** The name of the ad unit, e.g. "INTERSTITIAL". */
    public String getAdUnit() {
        return mAdUnit;
    }
}
