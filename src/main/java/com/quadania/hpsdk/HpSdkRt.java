/*
 * Client-side runtime in the game process: its static initializer exports install details as
 * environment variables and loads the native library, and its methods forward game and lifecycle
 * events to native methods. initialize registers a network callback that relays connectivity
 * changes and binds HpService. Once onServiceConnected stores the service Messenger, InvokeService
 * can send requests; replies come back through ClientMsgHandler into nativeOnInvokeResultCallback,
 * matched by request id. CheckPermission and GetCurrentProcessName are static helpers that use the
 * current process and Application.
 */
package com.quadania.hpsdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.system.Os;
import android.view.MotionEvent;

import com.quadania.hpsdk.base.IHpSdkRt;

public class HpSdkRt implements IHpSdkRt, ServiceConnection {


    /**
     * Set from the Context given to initialize; GetAppCtx returns null until then.
     */
    private Context appContext = null;


    public Context GetAppCtx(){
        return appContext;
    }



    private native boolean nativeInitialize(Context ctx);

    private native void nativeOnGameActivityStatusChanged(int status);

    private native void nativeOnGameUserLogin(String specialServer, String gameUserId, String gameRegisterTimeStamp, String accessToken, String reserved);

    private native void nativeOnGiantSdkInited(String cid, String jargon);

    private native void nativeOnGiantUserLogin(String accountId, String accessToken, String issuedAt);

    private native void nativeOnDispatchTouchEvent(MotionEvent ev);

    private native void nativeOnInvokeResultCallback(int sid, byte[] data);


    public HpSdkRt(){
        // The no-argument Handler binds to the constructing thread's Looper, so HpSdkRt must be
        // built on a thread that has one, such as the main thread, or this constructor throws.
        mClient = new Messenger(new ClientMsgHandler());
    }

    // mClient takes the service's replies; mService is the bound HpService.
    private Messenger mClient;
    /**
     * Null until onServiceConnected and again after onServiceDisconnected; InvokeService tests it
     * before sending.
     */
    private Messenger mService;

    static{

        // Expose install paths and times to the native library through the environment.
        Application app = getCurrentApplication();
        // Skipped when reflection finds no Application; the first failing call aborts the rest of
        // the block, so any later variables stay unset.
        if(app != null){
            try{
                Os.setenv("GG_DATA_DIR", app.getApplicationInfo().dataDir, true);
                Os.setenv("GG_LIB_DIR", app.getApplicationInfo().nativeLibraryDir, true);
                Os.setenv("GG_SRC_DIR", app.getApplicationInfo().sourceDir, true);
                PackageInfo pi = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
                Os.setenv("GG_INSTALL_TIME", String.valueOf(pi.firstInstallTime), true);
                Os.setenv("GG_LAST_UPDATE_TIME", String.valueOf(pi.lastUpdateTime), true);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        try {
            ClassLoader currCl = HpSdkRt.class.getClassLoader();
            // BaseDexClassLoader.findLibrary, reached by reflection, gives the path the loader
            // would use for the library; any failure just leaves GG_LIBRT_PATH unset.
            String libPath = (String)(Class.forName("dalvik.system.BaseDexClassLoader").getDeclaredMethod("findLibrary", String.class).invoke(currCl, "cybrex"));
            Os.setenv("GG_LIBRT_PATH", libPath, true);
        }catch (Exception e){
        }

        HpUtils.SetupLebianEnv();


        // The variables are set first, so they already exist when the library's load-time code
        // runs; a load failure makes class initialization fail, which HpSdk.getSdkRt turns into
        // its RuntimeException.
        System.loadLibrary("cybrex");



    }

    @Override
    public boolean initialize(Context ctx){
        // appContext is stored even when ctx is not an Activity, but then nothing else happens and
        // false is returned.
        appContext = ctx.getApplicationContext();
        if(!(ctx instanceof Activity))
            return false;

        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        NetworkRequest request = builder.build();
        ConnectivityManager connMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // From here on, changes to networks with internet capability reach NetworkCallbackImpl.
        connMgr.registerNetworkCallback(request, networkCallback);

        // Binding goes through the application context, so the connection is not tied to the
        // Activity. BIND_AUTO_CREATE starts HpService if needed, and onServiceConnected arrives
        // later, so InvokeService returns false until then.
        appContext.bindService(new Intent(appContext, HpService.class), this, Context.BIND_AUTO_CREATE);
        // The native side gets the original ctx, which is the Activity, not appContext.
        return nativeInitialize(ctx);
    }

    @Override
    public void onGameUserLogin(String specialServer, String gameUserId, String gameRegisterTimeStamp, String accessToken, String reserved) {
        nativeOnGameUserLogin(specialServer, gameUserId, gameRegisterTimeStamp, accessToken, reserved);
    }

    @Override
    public void onGiantSdkInited(String appKey, String cid, String jargon) {
        // appKey is not passed on; only cid and jargon reach native code.
        nativeOnGiantSdkInited(cid, jargon);
    }

    @Override
    public void onGiantUserLogin(String accountId, String accessToken, String issuedAt) {
        nativeOnGiantUserLogin(accountId, accessToken, issuedAt);
    }

    @Override
    public void onGameActivityStatusChanged(int status) {
        // Status codes as listed in HpSdk: 2 start through 7 destroy.
        nativeOnGameActivityStatusChanged(status);
    }

    @Override
    public void onDispatchTouchEvent(MotionEvent ev) {
        nativeOnDispatchTouchEvent(ev);
    }

    class ClientMsgHandler extends Handler{

        @Override
        public void handleMessage(Message msg) {
            // Only MSG_RETURN is handled and other codes are ignored. Key i carries the request id
            // that InvokeService sent, and key d carries the result bytes, which may be null.
            switch (msg.what){
                case HpRPC.MSG_RETURN:
                    Bundle bundle = msg.getData();
                    int sid = bundle.getInt("i");
                    byte[] data = bundle.getByteArray("d");

                    nativeOnInvokeResultCallback(sid, data);
                    break;
            }
        }

    }

    /**
     * Each callback swallows any Throwable, so a failure in native code does not propagate out of
     * the callback.
     */
    class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback{
        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities cap) {
            try {
                notifyNetworkCapabilities(cap);
            }catch (Throwable thr){

            }
        }

        @Override
        public void onAvailable(Network network) {
            try {
                // State 1 means a network became available; onLost reports 0.
                notifyNetworkState(1);
            }catch (Throwable thr){

            }
        }

        @Override
        public void onLost(Network network) {
            try {
                notifyNetworkState(0);
            }catch (Throwable thr){

            }
        }
    }

    /**
     * Created with the instance, so it already exists when initialize registers it.
     */
    private NetworkCallbackImpl networkCallback = new NetworkCallbackImpl();

    private void notifyNetworkCapabilities(NetworkCapabilities cap){
        nativeOnNetworkChanged(cap);
    }

    private native void nativeOnNetworkChanged(NetworkCapabilities cap);

    private void notifyNetworkState(int state){
        nativeOnNetworkStateChanged(state);
    }

    private native void nativeOnNetworkStateChanged(int st);

    /**
     * Returns PERMISSION_GRANTED or PERMISSION_DENIED. It also returns PERMISSION_DENIED when there
     * is no Application, when a check throws, or when app ops ignore or error the permission.
     */
    public static int CheckPermission(String permission){
        Context appCtx = getCurrentApplication();
        // Denied is the starting value, so every path that skips or fails a check reports denied.
        int checkResult = PackageManager.PERMISSION_DENIED;
        if(appCtx != null){
            try{
                int sdkVer = Build.VERSION.SDK_INT;
                // checkSelfPermission exists from API 23 (M); older versions use
                // checkCallingOrSelfPermission.
                if(sdkVer >= Build.VERSION_CODES.M){
                    checkResult = appCtx.checkSelfPermission(permission);
                }else{
                    checkResult = appCtx.checkCallingOrSelfPermission(permission);
                }

                // AppOpsManager became available in KITKAT.
                if(checkResult == PackageManager.PERMISSION_GRANTED && sdkVer >= Build.VERSION_CODES.KITKAT){
                    // a granted permission may still be blocked by app ops
                    try{
                        AppOpsManager appOps = (AppOpsManager) appCtx.getSystemService(Context.APP_OPS_SERVICE);
                        // The op name comes from the last dot-separated part, lowercased:
                        // android.permission.CAMERA gives android:camera. If no op has that name,
                        // checkOp throws a non-Security exception, which the generic catch
                        // absorbs, and the granted result stands.
                        String[] parts = permission.split("\\.");
                        String opName = "android:" + parts[parts.length - 1].toLowerCase();
                        // Only MODE_IGNORED denies; MODE_ALLOWED, MODE_DEFAULT and other modes
                        // keep the granted result.
                        if(appOps.checkOp(opName, android.os.Process.myUid(), appCtx.getPackageName()) == AppOpsManager.MODE_IGNORED){
                            return PackageManager.PERMISSION_DENIED;
                        }
                    }catch (SecurityException e){
                        // checkOp throws this when the op is in the errored mode
                        return PackageManager.PERMISSION_DENIED;
                    }catch (Exception e){
                    }

                }
            }catch (Exception e){
            }
        }
        return checkResult;
    }


    /**
     * Scans the running app processes for the current pid; if none matches, the empty string is
     * returned.
     */
    public static String GetCurrentProcessName(Context ctx){
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) ctx.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }

    /**
     * ActivityThread.currentApplication is a hidden framework method reached by reflection; it
     * yields null before the Application exists, and a reflection failure is printed and also
     * gives null.
     */
    private static Application getCurrentApplication(){
        Application thisApp = null;
        try {
            thisApp = (Application)Class.forName("android.app.ActivityThread").getDeclaredMethod("currentApplication").invoke(null);
        }catch (Exception thr){
            thr.printStackTrace();
        }
        return thisApp;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Wraps the binder so InvokeService can post messages to HpSdkSvcRt's IncomingHandler.
        mService = new Messenger(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // After this, InvokeService returns false until the connection is established again.
        mService = null;
    }

    /**
     * Called by the native library: sends feature fid with data to HpService as request sid. The
     * reply reaches nativeOnInvokeResultCallback. Returns false while no service is bound.
     */
    public boolean InvokeService(int sid, int fid, byte[] data){
        if(mService == null)
            return false;
        Bundle bundle = new Bundle();
        bundle.putInt("i", sid);
        bundle.putInt("f", fid);
        bundle.putByteArray("d", data);
        // replyTo tells the service where to send the MSG_RETURN reply.
        Message msg = Message.obtain(null, HpRPC.MSG_INVOKE);
        msg.setData(bundle);
        msg.replyTo = mClient;
        try {
            mService.send(msg);
            // true means only that the message was handed to the service, not that the feature has
            // run.
            return true;
        }catch (RemoteException e){
            return false;
        }
    }

}
