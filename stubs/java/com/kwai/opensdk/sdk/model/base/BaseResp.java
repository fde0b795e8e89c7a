package com.kwai.opensdk.sdk.model.base;

/**
 * Stand-in for the Kwai SDKs, which are not served (a sign-in and share service): the answer to a share; code 100 is success.
 */
public class BaseResp {
    public int errorCode;
    public String errorMsg;
    public String transaction;
    public String platform;
    public String command;

    public String getCommand() {
        return command;
    }
}
