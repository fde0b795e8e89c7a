package com.bytedance.sdk.open.douyin;

import android.app.Activity;

import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

/**
 * Stand-in for the Douyin open SDK, which is not served (a sign-in service): takes the config and makes the API for an activity.
 */
public class DouYinOpenApiFactory {
    /**
     * This stub ignores the config and always returns true; the real init keeps the client key
     * that later APIs use.
     */
    public static boolean init(DouYinOpenConfig douYinOpenConfig) {
        return true;
    }

    public static DouYinOpenApi create(Activity activity) {
        return new DouYinOpenApi(activity);
    }
}
