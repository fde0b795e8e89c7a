package com.tradplus.ads.open;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the TradPlus ad SDK, which is not served (an ad service). initSdk finishes later on the main thread and then calls the init listener, if one is set.
 * The GDPR and privacy settings and listeners are only kept.
 */
public class TradPlusSdk {

    public interface TPGDPRListener {
        void success(String msg);

        void failed(String msg);
    }

    public interface TPPrivacyListener {
        void failed(String msg);

        void success(String msg);
    }

    public interface TradPlusInitListener {
        void onInitSuccess();
    }

    private static boolean isInit;
    private static String appId;
    private static TradPlusInitListener initListener;
    private static TPGDPRListener gdprListener;
    private static TPPrivacyListener privacyListener;
    private static boolean gdprChild;
    private static boolean ccpaDoNotSell;
    private static boolean openPersonalizedAd;
    private static boolean privacyUserAgree;

    public static void initSdk(Context context, String tradPlusAppId) {
        appId = tradPlusAppId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isInit)
                return;
            isInit = true;
            if (initListener != null)
                initListener.onInitSuccess();
        });
    }

    public static boolean getIsInit() {
        return isInit;
    }

    public static void setTradPlusInitListener(TradPlusInitListener listener) {
        initListener = listener;
    }

    public static void setGDPRListener(TPGDPRListener listener) {
        gdprListener = listener;
    }

    public static void setPrivacyListener(TPPrivacyListener listener) {
        privacyListener = listener;
    }

    public static boolean isEUTraffic(Context context) {
        return false;
    }

    public static void setGDPRChild(Context context, boolean child) {
        gdprChild = child;
    }

    public static void setCCPADoNotSell(Context context, boolean doNotSell) {
        ccpaDoNotSell = doNotSell;
    }

    public static void setOpenPersonalizedAd(boolean open) {
        openPersonalizedAd = open;
    }

    public static void setPrivacyUserAgree(boolean agree) {
        privacyUserAgree = agree;
    }
}
