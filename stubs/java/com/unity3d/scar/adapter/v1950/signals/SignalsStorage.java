/*
 * Stand-in for Unity SCAR's SignalsStorage (Unity SCAR is not served by Maven). Holds the query
 * info collected per placement id. Without the ad service nothing is collected, so every lookup
 * finds none.
 */
package com.unity3d.scar.adapter.v1950.signals;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SignalsStorage {
    private final Map<String, String> queryInfos = new ConcurrentHashMap<>();

    public String getQueryInfoMetadata(String placementId) {
        return queryInfos.get(placementId);
    }
}
