package com.tradplus.ads.open.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.LoadAdEveryLayerListener;

/**
 * Stand-in for the TradPlus ad SDK, which is not served (an ad service): a rewarded video ad unit. It has no ad to fill unless fillNextLoad gives one: then the next
 * load (later, on the main thread) succeeds, and showing plays the whole view. Without one, the
 * load reports a failed layer and onAdFailed, then onAdAllLoaded(false).
 */
public class TPReward {
    private static TPAdInfo nextAd;

    /** Gives the next load of any ad unit this ad. */
    public static void fillNextLoad(TPAdInfo ad) {
        nextAd = ad;
    }

    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardAdListener adListener;
    private LoadAdEveryLayerListener allAdLoadListener;
    private String sceneId;
    private TPAdInfo readyAd;

    public TPReward(Context context, String adUnitId, boolean autoLoad) {
        this.adUnitId = adUnitId;
    }

    public void entryAdScenario(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setAdListener(RewardAdListener listener) {
        adListener = listener;
    }

    public void setAllAdLoadListener(LoadAdEveryLayerListener listener) {
        allAdLoadListener = listener;
    }

    public void loadAd() {
        TPAdInfo ad = nextAd;
        nextAd = null;
        handler.post(() -> {
            TPAdInfo layer = ad != null ? ad : new TPAdInfo();
            allAdLoadListener.onAdStartLoad(adUnitId);
            allAdLoadListener.oneLayerLoadStart(layer);
            if (ad == null) {
                TPAdError error = new TPAdError(1001, "no ad to fill");
                allAdLoadListener.oneLayerLoadFailed(error, layer);
                adListener.onAdFailed(error);
            } else {
                readyAd = ad;
                allAdLoadListener.oneLayerLoaded(ad);
                adListener.onAdLoaded(ad);
            }
            allAdLoadListener.onAdAllLoaded(ad != null);
        });
    }

    public boolean isReady() {
        return readyAd != null;
    }

    public void showAd(Activity activity, String sceneId) {
        TPAdInfo ad = readyAd;
        if (ad == null)
            return;
        readyAd = null;
        // All five callbacks fire at once, in this order, within this call, whereas the real SDK
        // shows a full-screen video and reports them as it plays.
        adListener.onAdImpression(ad);
        adListener.onAdVideoStart(ad);
        adListener.onAdReward(ad);
        adListener.onAdVideoEnd(ad);
        adListener.onAdClosed(ad);
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        readyAd = null;
    }
}
