package com.kwai.opensdk.sdk.openapi;

import android.app.Activity;

import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;
import com.kwai.opensdk.sdk.model.postshare.SingleVideoPublish;

/**
 * Stand-in for the Kwai SDKs, which are not served (a sign-in and share service): the share API.
 */
public interface IKwaiOpenAPI {
    void setOpenSdkConfig(OpenSdkConfig config);

    String getOpenAPISessionId();

    void addKwaiAPIEventListerer(IKwaiAPIEventListener listener);

    boolean sendReq(SingleVideoPublish.Req req, Activity activity);

    /** The packages of the platforms' apps that are installed, which open the shared files. */
    String[] getPackageNames(String[] platforms);
}
