/*
 * Mirrors the Android Service lifecycle so that a Service can hand each callback to an
 * implementation, passing back the values it returns.
 */
package com.quadania.hpsdk.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
* loader通过这个将onStartCommand,bindservice,unbindservice,onCreate,onRebind,onDestroy传递给runtime
**/
public interface IHpSvc{
    /** 设置context
    **/
    void onCreate(Service context);

    /**
     * 针对startService时执行
     **/
    int onStartCommand(Intent intent,int flags,int startId);

    /**
     * bind，在bind的时候执行，如果已经bind，则onRebind
     **/
    IBinder onBind(Intent intent);

    /**
     * If Service.onUnbind returns this value, true makes the system call onRebind instead of
     * onBind on a later bind.
     */
    boolean onUnbind(Intent intent);

    /**
     * 重新bind时执行
     **/
    void onRebind(Intent intent);

    /**
     * 停止服务
     **/
    void onDestroy();
}
