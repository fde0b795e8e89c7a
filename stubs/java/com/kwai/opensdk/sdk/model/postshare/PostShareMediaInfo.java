package com.kwai.opensdk.sdk.model.postshare;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Stand-in for the Kwai SDKs, which are not served (a sign-in and share service): the media of a share: content URIs and the tags.
 */
public class PostShareMediaInfo implements Serializable {
    public ArrayList<String> mMultiMediaAssets;
    public String mTag;
    public boolean mDisableFallback;
}
