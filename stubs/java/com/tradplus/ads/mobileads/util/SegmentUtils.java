package com.tradplus.ads.mobileads.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the TradPlus ad SDK, which is not served (an ad service): keeps each placement's custom data.
 */
public class SegmentUtils {
    private static final Map<String, Map<String, Object>> placementCustomMaps = new HashMap<>();

    public static void initPlacementCustomMap(String adUnitId, Map<String, Object> customMap) {
        placementCustomMaps.put(adUnitId, customMap);
    }
}
