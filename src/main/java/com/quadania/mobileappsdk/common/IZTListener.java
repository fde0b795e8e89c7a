/*
 * Callback that receives a finished request's type, error number and JSON parameters.
 */
package com.quadania.mobileappsdk.common;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public interface IZTListener{
    /**
    * 长时间任务交互接口
    **/
    public void onFinished(int reqtype,int errno,JSONObject param);
}
