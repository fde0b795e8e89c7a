package com.kwai.auth;

import com.kwai.auth.common.InternalResponse;

/**
 * Stand-in for the Kwai SDKs, which are not served (a sign-in and share service): the answer to a login.
 */
public interface ILoginListener {
    void onSuccess(InternalResponse response);

    void onCancel();

    void onFailed(String platformAppName, int errCode, String errMsg);
}
