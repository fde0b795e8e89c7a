package com.bytedance.sdk.open.aweme.common.model;

import java.io.Serializable;

/**
 * Stand-in for the Douyin open SDK, which is not served (a sign-in service): an answer; code 0 is success.
 */
public abstract class BaseResp implements Serializable {
    public int errorCode;
    public String errorMsg;

    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
