/*
 * Drives Kuaishou login and single-video sharing for the game and relays results to Unity through
 * CallUnityHelper. AppAuth initialises KwaiAuthAPI on every call and sends a code-mode login
 * request, whose outcome reaches the shared loginListener. ShareVideo builds a KwaiOpenAPI on
 * first use, configures it and registers the share listener once, then sends a SingleVideoPublish
 * request. That listener forwards only successful shares. Both flows reuse the same platforms list
 * and activity field, which the latest call overwrites.
 */
package com.je.natives.social.kwaiapi;

import android.app.Activity;
import android.widget.Toast;

import com.je.natives.CallUnityHelper;
import com.je.natives.LogHelper;
import com.je.natives.social.FileProviderUtil;
import com.kwai.auth.ILoginListener;
import com.kwai.auth.KwaiAuthAPI;
import com.kwai.auth.common.InternalResponse;
import com.kwai.auth.login.kwailogin.KwaiAuthRequest;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;
import com.kwai.opensdk.sdk.model.postshare.PostShareMediaInfo;
import com.kwai.opensdk.sdk.model.postshare.SingleVideoPublish;
import com.kwai.opensdk.sdk.openapi.IKwaiOpenAPI;
import com.kwai.opensdk.sdk.openapi.KwaiOpenAPI;

import java.io.File;
import java.util.ArrayList;

public class KwaiManager {

    private static KwaiManager instance;
    Activity activity;
    /**
     * Target app identifiers, rebuilt by AppAuth on every call and by ShareVideo only on its first
     * call. ShareVideo copies whatever the list currently holds into each share request.
     */
    private final ArrayList<String> platforms = new ArrayList<>(2);

    /**
     * Created and configured only on the first ShareVideo call. sdkInitialized guards this so the
     * event listener is registered once.
     */
    private IKwaiOpenAPI openApi;
    private boolean sdkInitialized;


    /**
     * A single listener instance serves every login request, and each outcome is reported under
     * AppAuthKuaiShouResult. Cancel and failure strings are prefixed with "error:", which
     * separates them from a successful code.
     */
    final ILoginListener loginListener = new ILoginListener() {
        @Override
        public void onSuccess(InternalResponse internalResponse) {
            LogHelper.logD("kuaishou Code: " + internalResponse.getCode());
            CallUnityHelper.getInstance().CallBack( "AppAuthKuaiShouResult", internalResponse.getCode());
        }

        @Override
        public void onCancel() {
            LogHelper.logD("kuaishou login is canceled");
            CallUnityHelper.getInstance().CallBack( "AppAuthKuaiShouResult", "error:login is canceled");
        }

        @Override
        public void onFailed(String platformAppName, int errCode, String errMsg) {
            LogHelper.logD("kuaishou code error is " + errCode + " and msg is " + errMsg);
            // For error code -1005 an install prompt toast is shown first, using the most recently
            // stored activity. The error is then forwarded like any other failure.
            if(errCode==-1005){
                Toast.makeText(activity, "请先安装快手", Toast.LENGTH_SHORT).show();
            }
            CallUnityHelper.getInstance().CallBack( "AppAuthKuaiShouResult", "error:"+errCode +" errMsg:"+errMsg);
        }
    };


    private KwaiManager(){
    }

    public static KwaiManager getInstance() {
        if(instance == null)
            instance = new KwaiManager();
        return instance;
    }

    /**
     * 快手认证登录
     * **/
    public void AppAuth(Activity activity){
        this.activity=activity;

        KwaiAuthAPI.init(activity.getApplication());

        //建立要授权的平台列表
        platforms.clear();
        platforms.add("kwai_app");
        platforms.add("nebula_app");

        //建立请求参数
        KwaiAuthRequest.Builder builder = new KwaiAuthRequest.Builder()
                .setState("1234")            //传输数据
                .setAuthMode("code")            //Code授权方式
                .setLoginType(1);
        // The platform array is copied from the list at build time, so the request carries both
        // kwai_app and nebula_app.
        KwaiAuthRequest kwaiAuthRequest = builder
                .setPlatformArray(platforms.toArray(new String[platforms.size()]))
                .build();


        //发起请求
        KwaiAuthAPI.getInstance().sendRequest(activity, kwaiAuthRequest,loginListener);
    }

    private void registerShareListener(){
        // Registered once against openApi, so it receives the responses for all later share
        // requests. A null response is only logged.
        openApi.addKwaiAPIEventListerer(resp -> {
            if (null != resp) {
                LogHelper.logD("kuaishou errorCode=" + resp.errorCode
                        + ", errorMsg=" + resp.errorMsg
                        + ", cmd=" + resp.getCommand()
                        + ", transaction=" + resp.transaction
                        + ", platform=" + resp.platform);

                // 只处理分享成功(100)
                if (resp.errorCode != 100) {
                    return;
                }
                CallUnityHelper.getInstance().CallBack( "ShareKuaiShouResult","");
                LogHelper.logD("kuaishou 分享成功");
            } else {
                LogHelper.logD("kuaishou CallBackResult: resp is null");
            }
        });
    }

    private void configureSdk(){
        // Applied once before the first share request. It redirects to the market when the app is
        // missing or too old, sets new-task and clear-task flags, and hides the SDK's default
        // loading view.
        OpenSdkConfig config = new OpenSdkConfig.Builder()
                .setGoToMargetAppNotInstall(true)
                .setGoToMargetAppVersionNotSupport(true)
                .setSetNewTaskFlag(true)
                .setSetClearTaskFlag(true)
                .setShowDefaultLoading(false)
                .build();
        openApi.setOpenSdkConfig(config);
    }

    /**
     * 快手短视频分享
     ***/
    public void ShareVideo(Activity activity,String[] videos,String[] hashTags){

        this.activity=activity;

        // On the first call the API is bound to the activity passed in now. Later calls reuse it
        // even if a different activity is supplied.
        if(sdkInitialized==false){
            openApi = new KwaiOpenAPI(activity);

            // 配置sdk的一些配置项
            configureSdk();
            //注册分享回调监听
            registerShareListener();

            platforms.clear();
            platforms.add("kwai_app");
            platforms.add("nebula_app");
            sdkInitialized=true;
        }

        SingleVideoPublish.Req req = new SingleVideoPublish.Req();
        // The session id comes from the shared API instance, and the transaction tag reappears in
        // the logged response.
        req.sessionId = openApi.getOpenAPISessionId();
        req.transaction = "SingleVideoPublish";
        req.setPlatformArray(platforms.toArray(new String[platforms.size()]));
        req.mediaInfo = new PostShareMediaInfo();


        ArrayList<String> urisList = new ArrayList<>();

        // Each video is converted by FileProviderUtil with both the request and the API passed in,
        // keeping the input order.
        for(int i=0;i<videos.length;i++){
            urisList.add(FileProviderUtil.generateFileUriPath(activity,videos[i], req,openApi));
        }

        // 添加的HashTags
        StringBuilder hashTagsStr = new StringBuilder();
        // Tags are concatenated, each with a leading '#' and no separator. For example, ["a","b"]
        // becomes "#a#b", and an empty array gives an empty string.
        for(int i=0;i<hashTags.length;i++){
            hashTagsStr.append("#").append(hashTags[i]);
        }

        req.mediaInfo.mMultiMediaAssets = urisList;
        req.mediaInfo.mTag = hashTagsStr.toString();   // 携带的话题
        req.mediaInfo.mDisableFallback = false;

        openApi.sendReq(req, activity);

    }



    class ShareParam {
        public File albumFile;
        public File privateFile;
        public boolean isUserPrivateFile;

        public ShareParam(File albumFile, File privateFile, boolean isUserPrivateFile) {
            this.albumFile = albumFile;
            this.privateFile = privateFile;
            this.isUserPrivateFile = isUserPrivateFile;
        }
    }


}
