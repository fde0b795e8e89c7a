package com.kwai.opensdk.sdk.openapi;

import com.kwai.opensdk.sdk.model.base.BaseResp;

/**
 * Stand-in for the Kwai SDKs, which are not served (a sign-in and share service): takes each share answer.
 */
public interface IKwaiAPIEventListener {
    void onRespResult(BaseResp resp);
}
