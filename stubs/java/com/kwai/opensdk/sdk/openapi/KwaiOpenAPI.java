package com.kwai.opensdk.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.kwai.auth.KwaiAuthAPI;
import com.kwai.opensdk.sdk.model.base.BaseResp;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;
import com.kwai.opensdk.sdk.model.postshare.SingleVideoPublish;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Stand-in for the Kwai SDKs, which are not served (a sign-in and share service). A share opens the first installed app of the request's platforms with the request in
 * KwaiAuthAPI.EXTRA and answers as it does when its user agrees (code 100); with none installed
 * the answer is -1005. Every listener gets the answer.
 */
public class KwaiOpenAPI implements IKwaiOpenAPI {
    private final Context context;
    private final String sessionId = UUID.randomUUID().toString();
    private final ArrayList<IKwaiAPIEventListener> listeners = new ArrayList<>();
    private OpenSdkConfig config = new OpenSdkConfig();

    public KwaiOpenAPI(Context context) {
        this.context = context;
    }

    @Override
    public void setOpenSdkConfig(OpenSdkConfig config) {
        this.config = config;
    }

    @Override
    public String getOpenAPISessionId() {
        return sessionId;
    }

    @Override
    public void addKwaiAPIEventListerer(IKwaiAPIEventListener listener) {
        listeners.add(listener);
    }

    @Override
    public String[] getPackageNames(String[] platforms) {
        ArrayList<String> packageNames = new ArrayList<>();
        for (String platform : platforms) {
            String packageName = KwaiAuthAPI.installedPackage(context, platform);
            if (packageName != null)
                packageNames.add(packageName);
        }
        return packageNames.toArray(new String[0]);
    }

    @Override
    public boolean sendReq(SingleVideoPublish.Req req, Activity activity) {
        BaseResp resp = new BaseResp();
        resp.command = "SingleVideoPublish";
        resp.transaction = req.transaction;
        resp.errorCode = -1005;
        resp.errorMsg = "Kwai app is not installed";
        for (String platform : req.getPlatformArray()) {
            String packageName = KwaiAuthAPI.installedPackage(activity, platform);
            if (packageName != null) {
                Intent intent = new Intent().setPackage(packageName).putExtra(KwaiAuthAPI.EXTRA, req)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (config.newTaskFlag)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (config.clearTaskFlag)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                resp.platform = platform;
                resp.errorCode = 100;
                resp.errorMsg = "";
                break;
            }
        }
        // Listeners get the answer synchronously, before the opened app has shown anything,
        // whereas the real SDK reports the result only after the user returns from the app.
        for (IKwaiAPIEventListener listener : listeners) {
            listener.onRespResult(resp);
        }
        return resp.errorCode == 100;
    }
}
