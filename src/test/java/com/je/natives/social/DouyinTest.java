/*
 * DouyinManager is tested for sign-in and share, both with and without the Douyin app installed.
 * The tests also check the answers DouYinEntryActivity receives: a refusal, and an intent with no
 * answer. Requests and answers travel as started activities. The tests take them in turn, open
 * each answer in the entry activity, and check what Unity was sent.
 */
package com.je.natives.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.content.FileProvider;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.je.Output;
import com.je.game.JeMainActivity;
import com.je.natives.social.douyinapi.DouYinEntryActivity;
import com.je.natives.social.douyinapi.DouyinManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DouyinTest {
    @Rule
    public Output out = new Output();

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * After this, the shadow PackageManager finds the package, which is what the install check of
     * the Douyin API looks up.
     */
    public static void install(Activity activity, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /** FileProvider keeps an authority's roots for the process, and each test has new folders. */
    public static String filesDir(Activity activity) throws ReflectiveOperationException {
        // Reflection is needed because the cache is private. The field name must match the
        // FileProvider class on the classpath.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        return activity.getFilesDir().getPath();
    }

    /** The activities started last come first. */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens DouYinEntryActivity with the answer, as the app does, and returns where it goes next. */
    private String answer(Intent intent) {
        // Fails the test if the answer was aimed anywhere other than the entry activity.
        assertEquals(DouYinEntryActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(DouYinEntryActivity.class, intent).setup();
        Intent next = nextStarted();
        // null means the entry activity started nothing after handling the answer.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void loginSendsTheCodeOrAnError() {
        // Douyin is absent, so the answer still comes back, with error -1. The entry activity
        // forwards an error to Unity and then returns to JeMainActivity.
        DouyinManager.getInstance().AppAuth(activity);
        assertEquals(JeMainActivity.class.getName(), answer(nextStarted()));
        assertEquals(1, out.count(", AppAuthDouYinResult, error:"));

        install(activity, DouYinOpenApi.PACKAGE_NAME);
        DouyinManager.getInstance().AppAuth(activity);
        // The request to the Douyin app is started before its answer. Because the last-started
        // activity comes out first, the answer is taken here and the request on the next line.
        Intent answer = nextStarted();
        Authorization.Request request = (Authorization.Request) nextStarted().getSerializableExtra(DouYinOpenApi.EXTRA);
        // The scope is the one DouyinManager puts in the sign-in request.
        assertEquals("user_info,video.data", request.scope);
        assertEquals(JeMainActivity.class.getName(), answer(answer));
        // The code reaches Unity as is: a 36-character UUID.
        assertTrue(out.text().matches("(?s).*, AppAuthDouYinResult, [0-9a-f-]{36}\\)\n.*"));
    }

    @Test
    public void shareNeedsDouyinAndSendsTheVideos() throws ReflectiveOperationException {
        String files = filesDir(activity);
        // Without Douyin, share fails at once. The manager shows a toast and reports the failure
        // under AppAuthDouYinResult, not under the share name, and nothing is started.
        DouyinManager.getInstance().ShareVideo(activity, new String[]{files + "/a.mp4"}, new String[0], "s");
        assertEquals("分享失败！请确认手机已经安装了抖音app", ShadowToast.getTextOfLatestToast());
        assertEquals(1, out.count(", AppAuthDouYinResult, error:"));
        assertNull(nextStarted());

        install(activity, DouYinOpenApi.PACKAGE_NAME);
        // A file under the external files dir maps to the external_files root instead of files.
        String external = activity.getExternalFilesDir(null).getPath();
        DouyinManager.getInstance().ShareVideo(activity, new String[]{files + "/a.mp4", external + "/b.mp4"},
                new String[]{"fun", "game"}, "state");
        Intent answer = nextStarted();
        Share.Request request = (Share.Request) nextStarted().getSerializableExtra(DouYinOpenApi.EXTRA);
        // The content URIs keep the order of the given paths.
        assertEquals(List.of("content://com.je.game.fileprovider/files/a.mp4",
                "content://com.je.game.fileprovider/external_files/b.mp4"), request.mMediaContent.mMediaObject.mVideoPaths);
        assertEquals(List.of("fun", "game"), request.mHashTagList);
        assertEquals("state", request.mState);
        assertEquals(JeMainActivity.class.getName(), answer(answer));
        // Success reaches Unity under ShareDouYinResult, with an empty message.
        assertEquals(1, out.unity("ShareDouYinResult", ""));
    }

    @Test
    public void refusedShareAndStrayIntent() {
        Share.Response refused = new Share.Response();
        refused.errorCode = -2;
        // The refusal is handed straight to the entry activity, as if it came back from Douyin.
        answer(new Intent(activity, DouYinEntryActivity.class).putExtra(DouYinOpenApi.EXTRA, refused));
        // The error message starts with "4|". The 4 is Share.Response's type, placed ahead of the
        // details.
        assertEquals(1, out.count(", AppAuthDouYinResult, error:4|"));

        // An intent with no answer in it goes to onErrorIntent. The entry activity shows a toast
        // and starts nothing.
        assertNull(answer(new Intent(activity, DouYinEntryActivity.class)));
        assertEquals("Intent错误数据", ShadowToast.getTextOfLatestToast());
    }
}
