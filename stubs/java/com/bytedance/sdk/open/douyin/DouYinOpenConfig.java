package com.bytedance.sdk.open.douyin;

/**
 * Stand-in for the Douyin open SDK, which is not served (a sign-in service): the app's client key.
 */
public class DouYinOpenConfig {
    public final String clientKey;

    public DouYinOpenConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}
