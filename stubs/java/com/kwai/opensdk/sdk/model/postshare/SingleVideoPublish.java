package com.kwai.opensdk.sdk.model.postshare;

import java.io.Serializable;

/**
 * Stand-in for the Kwai SDKs, which are not served (a sign-in and share service): the request to publish one video.
 */
public class SingleVideoPublish {

    public static class Req implements Serializable {
        public String sessionId;
        public String transaction;
        public PostShareMediaInfo mediaInfo;
        private String[] platformArray;

        public void setPlatformArray(String[] platformArray) {
            this.platformArray = platformArray;
        }

        public String[] getPlatformArray() {
            return platformArray;
        }
    }
}
