package com.bytedance.sdk.open.aweme.base;

import java.io.Serializable;

/**
 * Stand-in for the Douyin open SDK, which is not served (a sign-in service): the media of a share.
 */
public class MediaContent implements Serializable {
    public VideoObject mMediaObject;
}
