package com.bytedance.sdk.open.aweme.common.model;

import java.io.Serializable;

/**
 * Stand-in for the Douyin open SDK, which is not served (a sign-in service): a request, answered at the activity named by callerLocalEntry.
 */
public class BaseReq implements Serializable {
    public String callerLocalEntry;
}
