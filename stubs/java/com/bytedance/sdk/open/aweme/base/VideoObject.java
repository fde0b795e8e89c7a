package com.bytedance.sdk.open.aweme.base;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Stand-in for the Douyin open SDK, which is not served (a sign-in service): the videos of a share, as content URIs.
 */
public class VideoObject implements Serializable {
    public ArrayList<String> mVideoPaths;
}
