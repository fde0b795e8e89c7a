/*
 * HpSdk and its runtime are tested. Each entry point must reach the native library with its
 * arguments. The permission checks must honour both grants and app-ops, and the process name must
 * be correct. A feature call must travel through HpService and come back with its request id. The
 * web interface of GiantRemoteService must accept a call.
 */
package com.quadania.hpsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;

import com.je.Output;
import com.quadania.mobileappsdk.aidl.IWebAidlInterface;
import com.quadania.mobileappsdk.aidl.mainpro.GiantRemoteService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HpSdkTest {
    @Rule
    public Output out = new Output();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void entryPointsReachTheNativeLibraryWithTheirArguments() {
        HpSdk.Initialize(app);
        HpSdk.OnGiantSdkFinishedInit("key", "cid", "jargon");
        HpSdk.OnGiantUserLogin("account", "token", "100");
        HpSdk.OnGameUserLogin("server", "user", "200", "access", "reserved");

        // The Application passed here is not an Activity, so no initialize call is printed, yet
        // the entry points below still reach the native library.
        assertFalse("only an Activity initializes the native side", out.text().contains("nativeInitialize"));
        // Only cid and jargon reach the native call; the key passed first does not appear.
        assertTrue(out.text().contains("nativeOnGiantSdkInited [cid, jargon]\n"));
        assertTrue(out.text().contains("nativeOnGiantUserLogin [account, token, 100]\n"));
        assertTrue(out.text().contains("nativeOnGameUserLogin [server, user, 200, access, reserved]\n"));
    }

    @Test
    public void permissionsAndProcessName() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        assertEquals(PackageManager.PERMISSION_GRANTED, HpSdkRt.CheckPermission(Manifest.permission.CAMERA));
        // A permission never granted gives -1, PERMISSION_DENIED.
        assertEquals(-1, HpSdkRt.CheckPermission(Manifest.permission.READ_CONTACTS));
        // RECORD_AUDIO was granted above. Setting its app-op to ignored makes the check give -1
        // anyway, so the app-op state counts as well as the grant.
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_RECORD_AUDIO, Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertEquals(-1, HpSdkRt.CheckPermission(Manifest.permission.RECORD_AUDIO));

        // Under Robolectric, the main process name equals the package name.
        assertEquals(app.getPackageName(), HpSdkRt.GetCurrentProcessName(app));
    }

    @Test
    public void invokeGoesThroughHpServiceAndBack() throws Exception {
        IBinder binder = Robolectric.buildService(HpService.class).create().get().onBind(new Intent());
        // Registering the binder means a bindService to HpService in this process is answered with
        // it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, HpService.class), binder);
        HpSdkRt rt = (HpSdkRt) HpLoader.doLoadSdk();
        assertTrue(rt.initialize(Robolectric.buildActivity(Activity.class).setup().get()));
        // The service connection is delivered on the main looper. Until the looper runs, the
        // runtime is not bound and InvokeService returns false.
        assertFalse("not bound yet", rt.InvokeService(7, 3, new byte[]{1, 2, 3}));

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rt.InvokeService(7, 3, new byte[]{1, 2, 3}));
        // The result comes back on another thread, so the test waits for it to show in the output.
        out.idleUntil("nativeOnInvokeResultCallback");

        // The service side gets the feature argument 3 with the bytes. The callback then returns
        // request id 7 with the same bytes.
        assertTrue(out.text().contains("nativeOnInvokeFeatures [3, [1, 2, 3]]\n"));
        assertTrue(out.text().contains("nativeOnInvokeResultCallback [7, [1, 2, 3]]\n"));
    }

    @Test
    public void giantRemoteServiceGivesTheWebInterface() throws Exception {
        IBinder binder = Robolectric.buildService(GiantRemoteService.class).create().get().onBind(new Intent());
        IWebAidlInterface web = IWebAidlInterface.Stub.asInterface(binder);
        assertNotNull(web);
        // Only checks that the call, with null as its last argument, returns without throwing.
        web.handleWebAction(1, "param", "extra", null);
    }
}
