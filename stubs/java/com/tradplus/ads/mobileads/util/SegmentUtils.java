package com.tradplus.ads.mobileads.util;

import java.util.Map;

/**
 * Stand-in for the TradPlus ad SDK, which is not served (an ad service): a placement's custom data is ignored.
 */
public class SegmentUtils {
    public static void initPlacementCustomMap(String adUnitId, Map<String, Object> customMap) {
    }
}
