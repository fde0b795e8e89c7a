/*
 * Static entry points the game calls, each forwarding to one lazily created IHpSdkRt and catching
 * any Exception so a runtime failure never reaches the game. The first call of any method runs
 * getSdkRt, which obtains the runtime from HpLoader under a lock. The lifecycle methods map each
 * Activity callback to the integer status listed below. Initialize passes on the Context the
 * runtime needs to bind its service and register its network callback.
 */
package com.quadania.hpsdk;

import android.content.Context;
import android.view.MotionEvent;

import com.quadania.hpsdk.base.IHpSdkRt;

public class HpSdk {

    /**
     * volatile so the unsynchronized first check in getSdkRt sees a fully published runtime.
     */
    private static volatile IHpSdkRt sdkRt = null;
    private static Object sdkLock = new Object();


    public static void Initialize(Context ctx){
        try {
            getSdkRt().initialize(ctx);
        }catch (Exception e){
        }
    }

    public static void OnGameUserLogin(String specialServer, String gameUserId, String gameRegisterTimeStamp, String accessToken, String reserved){
        try {
            getSdkRt().onGameUserLogin(specialServer, gameUserId, gameRegisterTimeStamp, accessToken, reserved);
        }catch (Exception e){
        }
    }

    public static void OnGiantSdkFinishedInit(String appKey, String cid, String jargon){
        try {
            getSdkRt().onGiantSdkInited(appKey, cid, jargon);
        }catch (Exception e){
        }
    }

    public static void OnGiantUserLogin(String accountId, String accessToken, String issuedAt){
        try {
            getSdkRt().onGiantUserLogin(accountId, accessToken, issuedAt);
        }catch (Exception e){
        }
    }

    public static void OnDispatchTouchEvent(MotionEvent ev){
        try {
            getSdkRt().onDispatchTouchEvent(ev);
        }catch (Exception e){
        }
    }

    // Activity status codes: 2 start, 3 restart, 4 resume, 5 pause, 6 stop, 7 destroy.
    public static void OnStart(){
        try {
            getSdkRt().onGameActivityStatusChanged(2);
        }catch (Exception e){
        }
    }


    public static void OnResume(){
        try {
            getSdkRt().onGameActivityStatusChanged(4);
        }catch (Exception e){
        }
    }


    public static void OnPause(){
        try {
            getSdkRt().onGameActivityStatusChanged(5);
        }catch (Exception e){
        }
    }

    public static void OnDestroy(){
        try {
            getSdkRt().onGameActivityStatusChanged(7);
        }catch (Exception e){
        }
    }

    public static void OnRestart(){
        try {
            getSdkRt().onGameActivityStatusChanged(3);
        }catch (Exception e){
        }
    }

    public static void OnStop(){
        try {
            getSdkRt().onGameActivityStatusChanged(6);
        }catch (Exception e){
        }
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the runtime is set, and the
     * inner test stops two racing threads from creating two runtimes. A null or throwing load,
     * including an error from the runtime's static initializer, becomes a RuntimeException. The
     * public wrappers catch it, sdkRt stays null, and the next call tries again.
     */
    private static IHpSdkRt getSdkRt(){
        if(sdkRt == null){
            synchronized (sdkLock){
                if(sdkRt == null){
                    try{
                        IHpSdkRt sdk = HpLoader.doLoadSdk();
                        if(sdk == null) throw new NullPointerException();
                        else{
                            sdkRt = sdk;
                        }
                    }catch (Throwable e){
                        throw new RuntimeException("This Game Package Maybe Cracked");
                    }
                }
            }
        }
        return sdkRt;
    }

}
