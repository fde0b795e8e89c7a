/*
 * A single shared object drives one rewarded-video flow through the TradPlus SDK and reports each
 * outcome to Unity. init stores the activity, picks the app id from a channel name, and starts the
 * SDK if it is not already running. show_video_ads resets per-request state, reuses or rebuilds
 * the TPReward, and starts a load. When every layer has finished loading, the load listener shows
 * the ad or reports the last recorded error, and playback callbacks end the request through
 * onPlayAdsResult. These steps are linked only through the mutable fields, so init must run before
 * show_video_ads because mActivity is used for the mask, the SDK and showing the ad.
 */
package com.je.sdks.tradplus;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.je.natives.CallUnityHelper;
import com.je.natives.LogHelper;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.mobileads.util.SegmentUtils;
import com.tradplus.ads.mobileads.util.TestDeviceUtil;
import com.tradplus.ads.open.LoadAdEveryLayerListener;
import com.tradplus.ads.open.TradPlusSdk;
import com.tradplus.ads.open.reward.RewardAdListener;
import com.tradplus.ads.open.reward.TPReward;
import com.tradplus.ads.toutiao.ToutiaoInitManager;

import java.util.HashMap;

public class TradplusManager {
    /**
     * Created on the first Instance() call, so every caller shares the fields below.
     */
    private static TradplusManager sInstance;

    public static TradplusManager Instance()
    {
        if (sInstance == null)
            sInstance = new TradplusManager();
        return sInstance;
    }

    /**
     * Set by init and used as the host for the mask, SDK initialisation and showAd.
     */
    private Activity mActivity;
    //激励视频
    private TPReward	      mRewardAd;
    /**
     * Chosen by setAppIdByChannel and passed to TradPlusSdk.initSdk.
     */
    private String            mAppId = "";
    /**
     * Set by show_video_ads and cleared by the first onAdAllLoaded that sees it, so a load that
     * finishes with no pending request shows nothing.
     */
    private boolean           mWaitingToShow = false;
    /**
     * True from show_video_ads until onPlayAdsResult has sent one result, which blocks any later
     * result for the same request.
     */
    private boolean           mPlayAdsing = false;
    /**
     * Set by onAdReward and read by onAdVideoEnd to choose between code 1 and code 1002. It is
     * reset on each request so that a reward from an earlier view does not count.
     */
    private boolean           mSendAdsReward = false;
    /**
     * Holds the last error from onAdFailed, onAdVideoError or oneLayerLoadFailed, and is reset at
     * the start of each request. It is sent only when no ad is ready; if no failure callback
     * fired, the code is 0.
     */
    private int		          mErrCode = 0;
    private String            mErrMsg = "";
    /**
     * Ad id and scene id of the previous request, compared in show_video_ads to decide whether the
     * TPReward must be rebuilt.
     */
    private String            mAdId = "";
    private String            mSceneId = "";
    private boolean           mNeedInitRewardAd = false;
    /**
     * When true, initTradPlusSdk switches on TestDeviceUtil test-device mode after initSdk.
     */
    private boolean		      mTestDevice = false;

    /**
     * Uses the default id unless the channel matches one of the three names exactly. A null
     * channel throws NullPointerException from equals.
     */
    private void setAppIdByChannel(String channel) {
        mAppId = "YOUR_TRADPLUS_APP_ID_DEFAULT";
        if (channel.equals("7723a")) {
            mAppId = "YOUR_TRADPLUS_APP_ID_A";
        } else if (channel.equals("7723b")) {
            mAppId = "YOUR_TRADPLUS_APP_ID_B";
        } else if (channel.equals("7723c")) {
            mAppId = "YOUR_TRADPLUS_APP_ID_C";
        }
        LogHelper.logD(String.format("===========  channel:%s|InitAPPID :%s", channel, mAppId));
    }

    /**
     * Hides the mask on every call, but reports only while a show request is pending. Clearing
     * mPlayAdsing means only the first of onAdVideoEnd, onAdClosed, the no-ad path or an exception
     * reaches Unity for each show_video_ads call. The payload is "code&message", for example 1002
     * and "view time is too short." become "1002&view time is too short.".
     */
    private void onPlayAdsResult(int code, String message) {
        TradplusMaskUI.Instance().HideMask();
        LogHelper.logD(String.format("=========== PlayAdsResult  mPlayAdsing: %s  code: %d message:%s",mPlayAdsing,code, message));
        if (!mPlayAdsing)
            return;

        StringBuffer value = new StringBuffer();
        value.append(code);
        value.append('&');
        value.append(message);
        CallUnityHelper.getInstance().CallBack("Tradplus_RewardViode_AdsResult", value.toString());
        mPlayAdsing = false;
    }

    /**
     * Reuses the existing TPReward when neither id changed. Otherwise it builds a new one, enters
     * the scene and registers both listeners. The mask is shown on both paths and stays up until
     * onPlayAdsResult or onAdClicked hides it.
     */
    private void initRewardAd(String ad_id,  String scene_id){
        TradplusMaskUI.Instance().ShowMask(mActivity);
        if (!mNeedInitRewardAd && mRewardAd != null){
            LogHelper.logD(String.format("=========== 激励视频 已经完成初始化广告位  [initRewardAd] ad_id :%s  scene_id :%s", ad_id, scene_id));
            return;
        }

        LogHelper.logD(String.format("=========== 激励视频 初始化广告位 [initRewardAd] ad_id :%s  scene_id :%s", ad_id, scene_id));
        Context context = mActivity.getApplicationContext();
        TradplusMaskUI.Instance().HideMask();
        mRewardAd = new  TPReward(context, ad_id, true);
        TradplusMaskUI.Instance().ShowMask(mActivity);
        // The same scene_id is captured by the load listener below and passed to showAd.
        mRewardAd.entryAdScenario(scene_id);
        //TpReward自定义数据 设置
        SegmentUtils.initPlacementCustomMap(ad_id, new HashMap<String, Object>());

        // Failure callbacks here only record the error. Results reach Unity only from onAdVideoEnd
        // and onAdClosed.
        mRewardAd.setAdListener(new RewardAdListener()
	      {
            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo) {
                LogHelper.logD(String.format("监听广告的不同状态 onAdLoaded 广告 adSourceName :%s  ", tpAdInfo.adSourceName));
            }

            @Override
            public void onAdFailed(TPAdError tpAdError) {
                // Stored so that onAdAllLoaded can report it if nothing can be shown.
                mErrCode = tpAdError.getErrorCode();
                mErrMsg = tpAdError.getErrorMsg();
                LogHelper.logD(String.format("监听广告的不同状态 onAdFailed  errCode :%d errMsg :%s", mErrCode, mErrMsg));
            }

            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
                LogHelper.logD(String.format("监听广告的不同状态 onAdImpression  adSourceName :%s  展示",tpAdInfo.adSourceName));
            }

            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                LogHelper.logD(String.format("监听广告的不同状态 onAdClicked 广告 adSourceName :%s  被点击",tpAdInfo.adSourceName));
                TradplusMaskUI.Instance().HideMask();
            }

            @Override
            public void onAdVideoError(TPAdInfo tpAdInfo, TPAdError tpAdError) {
                mErrCode = tpAdError.getErrorCode();
                mErrMsg = tpAdError.getErrorMsg();
                LogHelper.logD(String.format("监听广告的不同状态 onAdVideoError  adSourceId :%s  errCode :%d  errMsg :%s", tpAdInfo.adSourceId, mErrCode, mErrMsg));
            }

            @Override
            public void onAdVideoStart(TPAdInfo tpAdInfo) {
                LogHelper.logD(String.format("监听广告的不同状态 onAdVideoStart  adSourceName :%s  ", tpAdInfo.adSourceName));
            }

            @Override
            public void onAdVideoEnd(TPAdInfo tpAdInfo) {
                LogHelper.logD(String.format("监听广告的不同状态 onAdVideoEnd  adSourceName :%s  mSendAdsReward :%b", tpAdInfo.adSourceName, mSendAdsReward));
                // If onAdReward fired first, this reports 1 and "sucess"; otherwise it reports
                // 1002. A later onAdClosed then sends nothing, because mPlayAdsing is already
                // false.
                if (mSendAdsReward)
                    onPlayAdsResult(1, "sucess");
                else
                    onPlayAdsResult(1002, "view time is too short.");
            }

            @Override
            public void onAdReward(TPAdInfo tpAdInfo) {
                LogHelper.logD(String.format("监听广告的不同状态 onAdReward: 奖励项目  adSourceName :%s   奖励数量：", tpAdInfo.rewardName, tpAdInfo.rewardNumber));
                mSendAdsReward = true;
            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                LogHelper.logD(String.format("监听广告的不同状态 onAdClosed: 广告  adSourceName  :%s 被关闭",tpAdInfo.adSourceName));
                // Reaches Unity with code 0 only when onAdVideoEnd has not already ended the
                // request.
                onPlayAdsResult(0, "sucess");
            }
        });

        // Fires per waterfall layer and bidding step. Only onAdAllLoaded drives the show decision.
        mRewardAd.setAllAdLoadListener(new LoadAdEveryLayerListener() {
            @Override
            public void onAdStartLoad(String s) {
                LogHelper.logD("onAdStartLoad  s: " + s);
            }

            @Override
            public void oneLayerLoadStart(TPAdInfo tpAdInfo) {
                LogHelper.logD("oneLayerLoadStart  adSourceName: " + tpAdInfo.adSourceName);
            }

            @Override
            public void oneLayerLoaded(TPAdInfo tpAdInfo) {
                LogHelper.logD("oneLayerLoaded:  广告" + tpAdInfo.adSourceName + " 加载成功");
            }

            @Override
            public void oneLayerLoadFailed(TPAdError tpAdError, TPAdInfo tpAdInfo) {
                // A layer failure overwrites earlier errors, so the last failing layer's error is
                // the one reported.
                mErrCode = tpAdError.getErrorCode();
                mErrMsg = tpAdError.getErrorMsg();
                LogHelper.logD(String.format("oneLayerLoadFailed  广告 :%s  加载失败，errCode :%d  errMsg: %s", tpAdInfo.adSourceName, mErrCode, mErrMsg));
            }

            @Override
            public void onBiddingStart(TPAdInfo tpAdInfo) {
                LogHelper.logD("onBiddingStart  adSourceName: " + tpAdInfo.adSourceName);
            }

            @Override
            public void onBiddingEnd(TPAdInfo tpAdInfo, TPAdError tpAdError) {
                LogHelper.logD("onBiddingEnd  adSourceName: " + tpAdInfo.adSourceName);
            }

            @Override
            public void onAdAllLoaded(boolean isSuccess) {
                LogHelper.logD("onAdAllLoaded:广告加载结束, 该广告位下所有广告加载结束，是否有广告加载成功 ：" + isSuccess);
                // Clearing the flag before showing means a repeated onAdAllLoaded cannot show the
                // ad a second time for one request.
                if (mWaitingToShow) {
                    LogHelper.logD("onAdAllLoaded  展示广告");
                    mWaitingToShow = false;
                    //激励视频
                    if (isSuccess && mRewardAd.isReady()) {
                        // scene_id equals mSceneId here, because a changed scene rebuilds the
                        // TPReward and its listeners.
                        mRewardAd.showAd(mActivity, scene_id);
                    } else {
                        LogHelper.logD("是否有可用广告 isReady: 无可用广告");
                        // Ends the request with the last recorded error, for example a layer
                        // failure's code and message, or 0 and "" if none was recorded.
                        onPlayAdsResult(mErrCode, mErrMsg);
                    }
                }
            }
        });
    }


    /**
     * Privacy and consent settings are applied before initSdk. The GDPR and CCPA listeners only
     * log their outcome.
     */
    private void	initTradPlusSdk(){
        Log.i("TradPlusSdk", " ============  initSdk ");

        // 设置 是否告诉上游，当前用户为儿童
        TradPlusSdk.setGDPRChild(mActivity, false);

        // 设置 是否告诉上游，当前用户不允许出售个人信息
        TradPlusSdk.setCCPADoNotSell(mActivity, false);

        TradPlusSdk.setGDPRListener(new TradPlusSdk.TPGDPRListener() {
            @Override
            public void success(String s) {
                LogHelper.logD(TradPlusSdk.isEUTraffic(mActivity) ? "欧盟用户！" : "非欧盟用户！");
            }

            @Override
            public void failed(String s) {
                LogHelper.logD("未知国家" + s);
            }
        });

        TradPlusSdk.setPrivacyListener(new TradPlusSdk.TPPrivacyListener() {
            @Override
            public void failed(String s) {
                LogHelper.logD("ccpa failed: " + s);
            }

            @Override
            public void success(String s) {
                LogHelper.logD("ccpa success: " + s);
            }
        });
        // 是否展示个性化广告
        TradPlusSdk.setOpenPersonalizedAd(false);
        //是否允许隐私信息收集
        TradPlusSdk.setPrivacyUserAgree(false);

        // mAppId must already be set by setAppIdByChannel, so init has to run before this.
        TradPlusSdk.initSdk(mActivity, mAppId);

        if (mTestDevice){
            TestDeviceUtil.getInstance().setNeedTestDevice(true);
        }
        LogHelper.logD("=========== 初始化 TradPlusSdk ");
    }

    /**
     * The app id is updated on every call, but the SDK is initialised only once. A later call with
     * another channel therefore does not re-initialise the SDK.
     */
    public void init(Activity activity,  String channel)
    {
        mActivity = activity;
        setAppIdByChannel(channel);
        if (!TradPlusSdk.getIsInit()){
            initTradPlusSdk();
        }
    }

    /**
     * Removes the consent listeners and releases the reward ad. mRewardAd still refers to the
     * released object afterwards.
     */
    public void onDestroy(){
        TradPlusSdk.setGDPRListener(null);
        TradPlusSdk.setPrivacyListener(null);

        if (mRewardAd != null){
            mRewardAd.onDestroy();
        }
    }

//激励视频
    public void show_video_ads(String ad_id,  String scene_id){
        // Per-request state is reset before any work, so callbacks left over from an earlier
        // request start clean.
        mWaitingToShow = true;
        mPlayAdsing = true;
        mSendAdsReward = false;
        mErrCode = 0;
        mErrMsg = "";
        // true when the ad id or the scene id differs from the last call; the reward ad is then recreated
        mNeedInitRewardAd = !(TextUtils.equals(mAdId, ad_id) && TextUtils.equals(mSceneId, scene_id));
        mAdId = ad_id;
        mSceneId = scene_id;
        try {
            //是否需要点击下载前询问
            ToutiaoInitManager.isConfirmDownload(false);
            // When the SDK is not yet initialised, building and loading the reward ad waits for
            // onInitSuccess.
            if (!TradPlusSdk.getIsInit()){
                initTradPlusSdk();
                TradPlusSdk.setTradPlusInitListener(new TradPlusSdk.TradPlusInitListener() {
                    @Override
                    public void onInitSuccess() {
                        LogHelper.logD("=========== 已经被初始化 TradPlusSdk  展示激励视频");
                        initRewardAd(ad_id, scene_id);
                        // The load leads to onAdAllLoaded, which shows the ad because
                        // mWaitingToShow is still set.
                        mRewardAd.loadAd();
                    }
                });
            }else {
                LogHelper.logD("=========== 已经被初始化 TradPlusSdk  展示激励视频");
                initRewardAd(ad_id, scene_id);
                // When the TPReward is reused, this starts a fresh load for the same ids.
                mRewardAd.loadAd();
            }
        }catch (Exception e)
        {
            // Any exception hides the mask and ends this request with -1 and the exception.
            onPlayAdsResult(-1, e.toString());
        }
    }


}
