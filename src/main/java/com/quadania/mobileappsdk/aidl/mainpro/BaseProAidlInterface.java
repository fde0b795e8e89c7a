/*
 * Binder stub implementing the web AIDL interface that bindService callers receive.
 */
package com.quadania.mobileappsdk.aidl.mainpro;

import android.content.Context;

import androidx.annotation.Keep;

import com.quadania.mobileappsdk.aidl.IWebAidlCallback;
import com.quadania.mobileappsdk.aidl.IWebAidlInterface;

@Keep
public class BaseProAidlInterface extends IWebAidlInterface.Stub {
    private Context context;

    public BaseProAidlInterface(Context context) {
        this.context = context;
    }

    /**
     * The body is empty, so each call returns without invoking webCB.
     */
    @Override
    public void handleWebAction(int actionType, String param0, String extra, IWebAidlCallback webCB) {

    }

}
