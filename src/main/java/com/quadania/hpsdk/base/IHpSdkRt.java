/*
 * Declares the runtime entry points a loader calls: initialization with a Context, plus SDK-init,
 * login, activity-status and touch-event notifications.
 */
package com.quadania.hpsdk.base;

import android.content.Context;
import android.view.MotionEvent;

/**
* loader通过这个接口通知runtime
**/
public interface IHpSdkRt{
    /**
    * 初始化入口
    **/
    public boolean initialize(Context context);
    void onGiantSdkInited(String appId,String appKey,String channel);
    void onGiantUserLogin(String token,String timestamp,String params);
    void onGameUserLogin(String token,String timestamp,String userId,String zone,String params);
    /**
     * The meaning of each type value is set by the caller.
     */
    void onGameActivityStatusChanged(int type);
    void onDispatchTouchEvent(MotionEvent event);
}
