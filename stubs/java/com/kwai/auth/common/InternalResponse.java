package com.kwai.auth.common;

/**
 * Stand-in for the Kwai SDKs, which are not served (a sign-in and share service): a granted login's code.
 */
public class InternalResponse {
    private final String code;

    public InternalResponse(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
