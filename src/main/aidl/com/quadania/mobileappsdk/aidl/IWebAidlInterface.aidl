package com.quadania.mobileappsdk.aidl;

import com.quadania.mobileappsdk.aidl.IWebAidlCallback;

interface IWebAidlInterface {
    void handleWebAction(int actionType, String param0, String extra, IWebAidlCallback webCB);
}
