package com.tradplus.ads.mobileads.util;

/**
 * Stand-in for the TradPlus ad SDK, which is not served (an ad service): whether this device asks for test ads is ignored.
 */
public class TestDeviceUtil {
    private static final TestDeviceUtil instance = new TestDeviceUtil();

    public static TestDeviceUtil getInstance() {
        return instance;
    }

    public void setNeedTestDevice(boolean needTestDevice) {
    }
}
