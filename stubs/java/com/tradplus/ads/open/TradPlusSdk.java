package com.tradplus.ads.open;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the TradPlus ad SDK, which is not served (an ad service). initSdk finishes later on the main thread and then calls the init listener, if one is set.
 * The app id and the GDPR and privacy settings and listeners are ignored.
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
    private static TradPlusInitListener initListener;

    public static void initSdk(Context context, String tradPlusAppId) {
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
    }

    public static void setPrivacyListener(TPPrivacyListener listener) {
    }

    public static boolean isEUTraffic(Context context) {
        // Always false in this stub, whereas the real SDK judges from the device whether the user
        // is in the EU.
        return false;
    }

    public static void setGDPRChild(Context context, boolean child) {
    }

    public static void setCCPADoNotSell(Context context, boolean doNotSell) {
    }

    public static void setOpenPersonalizedAd(boolean open) {
    }

    public static void setPrivacyUserAgree(boolean agree) {
    }
}
