/*
 * KwaiManager is tested for sign-in and video share. With no Kwai app installed, sign-in shows a
 * toast and reports error -1005 to Unity, while share starts nothing and reports nothing. With
 * either app package installed, the request started toward Kwai carries the fields checked here,
 * and each share reports success to Unity once.
 */
package com.je.natives.social.kwaiapi;

import static com.je.natives.social.DouyinTest.filesDir;
import static com.je.natives.social.DouyinTest.install;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.je.Output;
import com.kwai.auth.KwaiAuthAPI;
import com.kwai.auth.login.kwailogin.KwaiAuthRequest;
import com.kwai.opensdk.sdk.model.postshare.SingleVideoPublish;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KwaiTest {
    @Rule
    public Output out = new Output();

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Both platforms are requested, in this order, whichever of the two apps is installed.
     */
    private final String[] platforms = {"kwai_app", "nebula_app"};

    private Object sentToKwai() {
        // Reads the request from the last started activity, so it must run right after the call
        // that started it.
        return shadowOf(activity).getNextStartedActivity().getSerializableExtra(KwaiAuthAPI.EXTRA);
    }

    @Test
    public void loginSendsTheCodeOrAnError() {
        KwaiManager.getInstance().AppAuth(activity);
        // Without either package, the toast is shown and an error with code -1005 goes to Unity
        // under AppAuthKuaiShouResult.
        assertEquals("请先安装快手", ShadowToast.getTextOfLatestToast());
        assertEquals(1, out.count(", AppAuthKuaiShouResult, error:-1005 errMsg:"));

        install(activity, "com.kuaishou.nebula");
        KwaiManager.getInstance().AppAuth(activity);
        KwaiAuthRequest request = (KwaiAuthRequest) sentToKwai();
        // The manager sends the same fixed state in every sign-in request.
        assertEquals("1234", request.state);
        assertEquals("code", request.authMode);
        assertEquals(1, request.loginType);
        assertArrayEquals(platforms, request.platformArray);
        // A code reaches Unity as a 36-character UUID, under the same name as the errors.
        assertTrue(out.text().matches("(?s).*, AppAuthKuaiShouResult, [0-9a-f-]{36}\\)\n.*"));

        // The listener field is visible within this package, so the test calls onCancel itself as
        // a user backing out would trigger it.
        KwaiManager.getInstance().loginListener.onCancel();
        assertEquals(1, out.unity("AppAuthKuaiShouResult", "error:login is canceled"));
    }

    @Test
    public void shareSendsTheVideosAndReportsSuccessOnce() throws ReflectiveOperationException {
        String files = filesDir(activity);
        KwaiManager.getInstance().ShareVideo(activity, new String[]{files + "/a.mp4"}, new String[0]);
        // Unlike Douyin, a Kwai share with no app installed starts nothing and sends Unity
        // nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, out.count("ShareKuaiShouResult"));

        install(activity, "com.smile.gifmaker");
        KwaiManager.getInstance().ShareVideo(activity, new String[]{files + "/a.mp4", files + "/b.mp4"},
                new String[]{"fun", "game"});
        SingleVideoPublish.Req req = (SingleVideoPublish.Req) sentToKwai();
        // Each share request gets a session id.
        assertNotNull(req.sessionId);
        assertArrayEquals(platforms, req.getPlatformArray());
        assertEquals(List.of("content://com.je.game.fileprovider/files/a.mp4", "content://com.je.game.fileprovider/files/b.mp4"),
                req.mediaInfo.mMultiMediaAssets);
        // Each hashtag is prefixed with "#" and the results are joined. For example, fun and game
        // give "#fun#game".
        assertEquals("#fun#game", req.mediaInfo.mTag);
        assertEquals(1, out.unity("ShareKuaiShouResult", ""));

        KwaiManager.getInstance().ShareVideo(activity, new String[]{files + "/a.mp4"}, new String[0]);
        // With no hashtags the tag is an empty string, not null.
        assertEquals("", ((SingleVideoPublish.Req) sentToKwai()).mediaInfo.mTag);
        // Success is reported once per share, so two shares give 2.
        assertEquals(2, out.unity("ShareKuaiShouResult", ""));
    }
}
