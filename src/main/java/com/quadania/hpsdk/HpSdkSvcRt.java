/*
 * Service-side runtime behind HpService. Its static initializer exports the same environment
 * variables as the client runtime plus GG_SVC=1, then loads the native library. IncomingHandler
 * takes MSG_INVOKE messages and runs the requested feature in native code on a pool of three
 * threads. It then sends a MSG_RETURN carrying the same request id to the sender's replyTo
 * Messenger. The lifecycle callbacks do nothing besides returning fixed values.
 */
package com.quadania.hpsdk;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.system.Os;

import com.quadania.hpsdk.base.IHpSvc;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HpSdkSvcRt implements IHpSvc{

    static{

        // Expose install paths and times to the native library through the environment.
        Application app = getCurrentApplication();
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
            ClassLoader currCl = HpSdkSvcRt.class.getClassLoader();
            // getMethod finds a public findLibrary on the loader's class or its superclasses; any
            // failure leaves GG_LIBRT_PATH unset.
            String libPath = (String)(currCl.getClass().getMethod("findLibrary", String.class).invoke(currCl, "cybrex"));
            Os.setenv("GG_LIBRT_PATH", libPath, true);
        }catch (Exception e){

        }

        try{
            // Set before the library loads, as HpService.GetInstance also does before creating
            // this class.
            Os.setenv("GG_SVC", "1", true);
        }catch (Exception thr){
            thr.printStackTrace();
        }


        HpUtils.SetupLebianEnv();

        System.loadLibrary("cybrex");

    }
    
    private static Application getCurrentApplication(){

        try{
            return (Application)Class.forName("android.app.ActivityThread").getDeclaredMethod("currentApplication").invoke(null);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }

    }


    private native byte[] nativeOnInvokeFeatures(int fid, byte[] data);

    /**
     * At most three native feature calls run at once; further requests wait in the executor's
     * queue.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(3);

    class IncomingHandler extends Handler{

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case HpRPC.MSG_INVOKE:
                    // Values are copied out before the handoff, because the Message is recycled
                    // once handleMessage returns.
                    final Messenger replyMessenger = msg.replyTo;
                    final Bundle bundle = msg.getData();
                    // -1 is the default when a key is missing.
                    final int requestId = bundle.getInt("i", -1);
                    final int feature = bundle.getInt("f", -1);
                    final byte[] data = bundle.getByteArray("d");

                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            byte[] bs = nativeOnInvokeFeatures(feature, data);

                            Bundle result = new Bundle();
                            result.putInt("i", requestId);
                            result.putByteArray("d", bs);

                            // A reply is sent even when native code returns null; the client then
                            // reads null from key d.
                            Message m = Message.obtain();
                            m.what = HpRPC.MSG_RETURN;
                            m.setData(result);

                            try {
                                // Sent from the pool thread; Messenger.send may be called from any
                                // thread.
                                replyMessenger.send(m);
                            }catch (RemoteException e){
                                e.printStackTrace();
                            }
                        }
                    });

                    break;
            }
        }

    }


    /**
     * The Handler binds to the Looper of the thread that constructs this object. HpService's
     * callbacks run on the main thread, so requests are read there and executed on the pool.
     */
    private Messenger messenger = new Messenger(new IncomingHandler());

    @Override
    public void onCreate(Service svc) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return Service.START_NOT_STICKY;
    }

    @Override
    public void onRebind(Intent intent) {

    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true asks the system to call onRebind when clients bind again.
        return true;
    }

    @Override
    public void onDestroy() {

    }
}
