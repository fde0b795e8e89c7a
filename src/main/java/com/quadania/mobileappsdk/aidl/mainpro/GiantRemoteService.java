package com.quadania.mobileappsdk.aidl.mainpro;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public class GiantRemoteService extends Service {
    public GiantRemoteService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A bindService caller gets the web AIDL interface to call through.
        return new BaseProAidlInterface(this);
    }
}
