/*
 * Stand-in for Unity SCAR's ScarAdMetadata (Unity SCAR is not served by Maven). The request for one
 * ad: its placement id.
 */
package com.unity3d.scar.adapter.common.scarads;

public class ScarAdMetadata {
    private final String placementId;

    public ScarAdMetadata(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
