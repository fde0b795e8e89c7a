package com.tradplus.ads.toutiao;

/**
 * Stand-in for the TradPlus ad SDK, which is not served (an ad service) and its Pangle adapter: whether a download asks first is ignored.
 */
public class ToutiaoInitManager {
    public static void isConfirmDownload(boolean confirm) {
    }
}
