/*
 * Android Service that delegates each lifecycle callback to one IHpSvc created lazily through
 * HpLoader on first use. GetInstance sets GG_SVC before creating it. If creation fails, it prints
 * the error and returns null. Each callback then gets a NullPointerException, which its catch
 * turns into a default: a null binder, START_NOT_STICKY, true from onUnbind, or nothing.
 */
package com.quadania.hpsdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.system.Os;

import com.quadania.hpsdk.base.IHpSvc;

public class HpService extends Service {


    /**
     * Shared by all callbacks; it stays null after a failed load, so the next callback tries
     * again.
     */
    static private IHpSvc s_svc = null;

    static private Object s_rt_lock = new Object();
    static private IHpSvc GetInstance() {
        if (s_svc == null) {
            synchronized (s_rt_lock) {
                if (s_svc == null) {
                    try {
                        try {
                            // flag the service process in the environment
                            Os.setenv("GG_SVC", "1", true);
                        } catch (Exception ignored) {
                        }

                        // Loading HpSdkSvcRt runs its static initializer, which loads the native
                        // library; a failure there is a Throwable caught below.
                        IHpSvc sdk = HpLoader.doLoadSvc();
                        if (sdk == null) throw new NullPointerException();
                        else {
                            s_svc = sdk;
                        }
                    } catch (Throwable thr) {
                        thr.printStackTrace();
                    }
                }
            }
        }
        return s_svc;
    }


    @Override
    public IBinder onBind(Intent intent) {
        try {
            return GetInstance().onBind(intent);
        }catch (Exception e){
            // With a null binder the client's onServiceConnected is not called, so its
            // InvokeService keeps returning false.
            return null;
        }
    }

    @Override
    public void onCreate() {
        try{
            GetInstance().onCreate(this);
        }catch (Exception e){

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            return GetInstance().onStartCommand(intent, flags, startId);
        }catch (Exception e){
            return Service.START_NOT_STICKY;
        }
    }

    @Override
    public void onRebind(Intent intent) {
        try {
            GetInstance().onRebind(intent);
        }catch (Exception e){

        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        try {
            return GetInstance().onUnbind(intent);
        }catch (Exception e){
            return true;
        }
    }

    @Override
    public void onDestroy() {
        try {
            GetInstance().onDestroy();
        }catch (Exception e){

        }
    }
}
