/*
 * Starts Douyin authorization and video-share requests for the game through a lazily created
 * singleton. Both entry points store the caller's activity and run the one-time SDK init guarded
 * by the initialized flag. Each then builds a request naming DouYinEntryActivity as
 * callerLocalEntry and hands it to a DouYinOpenApi. Results arrive later in that entry activity
 * rather than as return values. The exception is ShareVideo, which reports a missing share
 * capability directly to Unity.
 */
package com.je.natives.social.douyinapi;

import android.app.Activity;
import android.widget.Toast;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.je.natives.CallUnityHelper;
import com.je.natives.social.FileProviderUtil;

import java.util.ArrayList;

public class DouyinManager {

    private static DouyinManager instance;
    private Activity activity;
    /**
     * Set after the first DouYinOpenApiFactory.init, so later calls skip initialising the factory
     * again.
     */
    Boolean initialized=false;

    private DouyinManager(){
    }


    private void initSdk(){
        if (!initialized){
            // The factory must be initialised before DouYinOpenApiFactory.create, which is why
            // AppAuth and ShareVideo both call initSdk first.
            DouYinOpenConfig douYinOpenConfig = new DouYinOpenConfig("YOUR_DOUYIN_CLIENT_KEY");
            DouYinOpenApiFactory.init(douYinOpenConfig);
            initialized =true;
        }

    }

    public static DouyinManager getInstance() {
        if(instance == null)
            instance = new DouyinManager();
        return instance;
    }

    /**
     * 抖音认证登录
     * **/
    public void AppAuth(Activity activity){

        this.activity=activity;

        initSdk();

        DouYinOpenApi douYinOpenApi=DouYinOpenApiFactory.create(this.activity);
        Authorization.Request request = new Authorization.Request();
        // Comma-separated scopes requested in a single authorization. The granted permissions come
        // back in the response handled by DouYinEntryActivity.
        request.scope = "user_info,video.data";
        request.callerLocalEntry = "com.je.natives.social.douyinapi.DouYinEntryActivity";
        douYinOpenApi.authorize(request);
    }

    /**
     * 分享抖音视频
     ***/
    public void ShareVideo(Activity activity,String[] videos, String[] hashTags, String mState){

        this.activity=activity;

        initSdk();

        DouYinOpenApi douYinOpenApi=DouYinOpenApiFactory.create(this.activity);
        // If the installed Douyin app cannot accept a share, the method shows a toast, sends an
        // error string to Unity and returns without building a request.
        boolean support = douYinOpenApi.isAppSupportShare();
        //判断接口支持情况
        if(!support){
            Toast.makeText(activity, "分享失败！请确认手机已经安装了抖音app", Toast.LENGTH_SHORT).show();
            CallUnityHelper.getInstance().CallBack("AppAuthDouYinResult","error:抖音授权失败,不支持分享");
            return;
        }

        Share.Request request = new Share.Request();

        // 视频(视频的地址)
        ArrayList<String> videoPathList = new ArrayList<>();
        // Each local video path is converted by FileProviderUtil together with the API object,
        // keeping the input order. An empty array yields an empty path list.
        for(int i=0;i<videos.length;i++){
           String path= FileProviderUtil.generateFileUriPath(this.activity,videos[i], douYinOpenApi);
           videoPathList.add(path);
        }

        VideoObject video = new VideoObject();
        // 视频地址列表
        video.mVideoPaths = videoPathList;

        // 多媒体资源类
        MediaContent mediaContent = new MediaContent();
        mediaContent.mMediaObject = video;

        request.mMediaContent = mediaContent;

        // 话题标签列表
        ArrayList<String>textList=new ArrayList<>();
        // Tags are copied one by one in order, and an empty array gives an empty tag list.
        for(int i=0;i<hashTags.length;i++){
            textList.add(hashTags[i]);
        }
        request.mHashTagList = textList; // 分享的视频打的话题标签

        request.callerLocalEntry = "com.je.natives.social.douyinapi.DouYinEntryActivity"; // 接收分享回调的Activity

        request.mState = mState;

        douYinOpenApi.share(request);
    }


}
