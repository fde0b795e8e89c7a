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
        // Returning null means a bindService caller receives no binder to call through.
        return null;
    }
}
