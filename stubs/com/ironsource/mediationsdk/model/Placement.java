/*
 * Stand-in for ironSource's com.ironsource.mediationsdk.model.Placement (absent from the served
 * mediation-sdk 9.0.0): the placement a rewarded or clicked ad belongs to.
 */
package com.ironsource.mediationsdk.model;

public class Placement {
    private final String mPlacementName;

    public Placement(String placementName) {
        mPlacementName = placementName;
    }

    public String getPlacementName() {
        return mPlacementName;
    }
}
