/*
 * Tests the Tradplus rewarded video and the Mpg233 calls. For the video, the loading mask must
 * appear and then go away after each result, and a failed load must report once. A filled load
 * must reward once, and repeated ad ids must not be set up twice. For Mpg233, both ad calls must
 * answer that ads are unsupported, and login must send the stored user as JSON.
 */
package com.je.sdks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.je.Output;
import com.je.sdks.mpg233.ConstantsMPG;
import com.je.sdks.mpg233.Mpg233Manager;
import com.je.sdks.tradplus.TradplusManager;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.reward.TPReward;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SdksTest {
    @Rule
    public Output out = new Output();

    @Test
    public void rewardedVideoReportsTheLoadErrorOrTheRewardOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        TradplusManager.Instance().init(activity, "7723a");
        TradplusManager.Instance().show_video_ads("ad1", "scene1");
        // Runs one task at a time, so the mask can be seen before the load's result removes it.
        while (content.getChildCount() == 0 && !looper.isIdle())
            looper.runOneTask();
        assertEquals("the mask shows while the ad loads", 1, content.getChildCount());
        assertEquals(0, out.count("Tradplus_RewardViode_AdsResult"));
        looper.idle();
        assertEquals(1, out.count(", Tradplus_RewardViode_AdsResult, "));
        // Without a filled load, the result is 1001&no ad to fill, sent once, and the mask is
        // taken down.
        assertEquals(1, out.unity("Tradplus_RewardViode_AdsResult", "1001&no ad to fill"));
        assertEquals(0, content.getChildCount());

        // After fillNextLoad, the next load is expected to end in the reward result 1&sucess.
        TPReward.fillNextLoad(new TPAdInfo());
        TradplusManager.Instance().show_video_ads("ad2", "scene2");
        looper.idle();
        assertEquals(2, out.count(", Tradplus_RewardViode_AdsResult, "));
        assertEquals(1, out.unity("Tradplus_RewardViode_AdsResult", "1&sucess"));
        assertEquals(0, content.getChildCount());

        // a new ad id under the same scene loads that ad; equal ids keep the ad that is there
        TradplusManager.Instance().show_video_ads("ad3", "scene2");
        // new String gives distinct objects with equal text, so the expected logs show the ids are
        // compared by content, not identity.
        TradplusManager.Instance().show_video_ads(new String("ad3"), new String("scene2"));
        looper.idle();
        // Both calls start a load, but the ad unit is set up only once.
        assertEquals(2, logs("onAdStartLoad  s: ad3"));
        assertEquals(1, logs("初始化广告位 [initRewardAd] ad_id :ad3"));
    }

    private static long logs(String text) {
        // Counts the Log calls that Robolectric captured under LogHelper's tag.
        return ShadowLog.getLogsForTag("JeNative").stream().filter(log -> log.msg.contains(text)).count();
    }

    @Test
    public void mpg233AdsAreNotSupported() {
        Mpg233Manager.Instance().mpg_233_ShowAds(1);
        Mpg233Manager.Instance().mpg_233_ShowAds_2(1, 2);
        // Both the one-argument and the two-argument variant answer 3333&not support.
        assertEquals(2, out.unity("Mpg_233_ShowAdsResult", "3333&not support."));
    }

    @Test
    public void mpg233LoginSendsTheUser() {
        // These fields are static, so they stay set for any later test in the same process.
        ConstantsMPG.uid = "u1";
        ConstantsMPG.sid = "s1";
        ConstantsMPG.userName = "name";
        ConstantsMPG.verifyStatus = 1;
        ConstantsMPG.age = 18;
        // A null birthday is sent as an empty string. The JSON keeps the field order uid, sid,
        // userName, verifyStatus, age, birthday.
        ConstantsMPG.birthday = null;
        Mpg233Manager.Instance().to_233_Login(false);
        assertEquals(1, out.unity("To233LoginResult",
                "{\"uid\":\"u1\",\"sid\":\"s1\",\"userName\":\"name\",\"verifyStatus\":1,\"age\":18,\"birthday\":\"\"}"));
    }
}
