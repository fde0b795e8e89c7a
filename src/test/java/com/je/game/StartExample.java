/*
 * The whole flow runs in one pass. The game activity starts, HpSdk gets its init and both logins,
 * Douyin and Kwai each sign in and share one clip, and a Tradplus rewarded video is shown. Then
 * the 233 calls run and the activity shuts down. Nothing is asserted; the printed output is the
 * result.
 */
package com.je.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.je.natives.social.douyinapi.DouYinEntryActivity;
import com.je.natives.social.douyinapi.DouyinManager;
import com.je.natives.social.kwaiapi.KwaiManager;
import com.je.sdks.mpg233.Mpg233Manager;
import com.je.sdks.tradplus.TradplusManager;
import com.quadania.hpsdk.HpSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start, run by name and kept out of the test suite: Robolectric, the Android host, launches
 * JeMainActivity; then this does Unity's part, calling each manager and the hpsdk's entry points as
 * the game's C# would. The output shows every message that reaches Unity and the native library.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        ActivityController<JeMainActivity> controller = Robolectric.buildActivity(JeMainActivity.class).setup();
        JeMainActivity game = controller.get();
        // These calls follow Initialize from onCreate, so the native side has already been
        // initialized with the activity.
        HpSdk.OnGiantSdkFinishedInit("appKey", "cid", "jargon");
        HpSdk.OnGiantUserLogin("account", "token", "1700000000");
        HpSdk.OnGameUserLogin("server", "player", "1700000000", "token", "");

        // The clip need not exist: mapping it to a content URI only resolves the path and never
        // opens the file.
        String[] videos = {game.getFilesDir() + "/clip.mp4"};
        String[] hashTags = {"game"};
        // Each AppAuth comes before its ShareVideo. Either one stores the activity in KwaiManager,
        // which FinishActivityListener later finishes.
        DouyinManager.getInstance().AppAuth(game);
        DouyinManager.getInstance().ShareVideo(game, videos, hashTags, "state");
        KwaiManager.getInstance().AppAuth(game);
        KwaiManager.getInstance().ShareVideo(game, videos, hashTags);
        // The host opens the activities that were started, as Android would.
        for (Intent next; (next = shadowOf(game).getNextStartedActivity()) != null; ) {
            // Only DouYinEntryActivity is opened. Other intents taken here are dropped, such as
            // those aimed at the Douyin or Kwai apps, which are not installed.
            if (DouYinEntryActivity.class.getName().equals(next.getComponent().getClassName()))
                Robolectric.buildActivity(DouYinEntryActivity.class, next).setup();
        }

        TradplusManager.Instance().init(game, "7723a");
        TradplusManager.Instance().show_video_ads("rewardAd", "scene");
        // idle runs what init and show posted to the main looper, such as the mask and the ad
        // load, before onDestroy.
        shadowOf(Looper.getMainLooper()).idle();
        TradplusManager.Instance().onDestroy();

        Mpg233Manager.Instance().mpg_233_ShowAds(1);
        Mpg233Manager.Instance().mpg_233_ShowAds_2(1, 2);
        Mpg233Manager.Instance().to_233_Login(false);

        // Ends the lifecycle, so HpSdk also gets its pause, stop and destroy.
        controller.pause().stop().destroy();
    }
}
