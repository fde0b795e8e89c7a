/*
 * Receives Douyin SDK callbacks for share and authorization requests started elsewhere. It turns
 * each result into a named callback to the Unity side through CallUnityHelper, then starts
 * JeMainActivity. onCreate builds a DouYinOpenApi and passes the launching intent to handleIntent,
 * which dispatches to onResp, onReq or onErrorIntent on this activity.
 */
package com.je.natives.social.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.je.game.JeMainActivity;
import com.je.natives.CallUnityHelper;
import com.je.natives.LogHelper;

public class DouYinEntryActivity  extends Activity implements IApiEventHandler {
    DouYinOpenApi douYinOpenApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The API is created before the try block so that handleIntent can route results back to
        // this instance, which acts as the handler.
        douYinOpenApi=DouYinOpenApiFactory.create(this);

        // Any exception raised while handling the incoming intent is only logged, so no result is
        // sent to Unity in that case.
        try {
            Intent intent=getIntent();
            if(intent!=null){
                douYinOpenApi.handleIntent(intent,this);
            }
        } catch (Exception e) {
            LogHelper.logE(e.toString());
        }
    }

    @Override
    public void onErrorIntent(Intent intent) {
        Toast.makeText(this, "Intent错误数据", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        String msg;
        // 4: 分享回调
        if (baseResp.getType() == 4) {
            // The cast relies on type 4 responses being Share.Response. A success (errorCode 0)
            // sends ShareDouYinResult with an empty payload, and any other code sends the
            // assembled message.
            Share.Response resp = (Share.Response) baseResp;
            msg = "error:" + 4 + "|取消分享" + "  code：" + resp.errorCode + " 文案：" + resp.errorMsg;
            if (resp.errorCode == 0) {
                CallUnityHelper.getInstance().CallBack( "ShareDouYinResult", "");
            }
            else {
                LogHelper.logD(msg);
                CallUnityHelper.getInstance().CallBack( "AppAuthDouYinResult", msg);
            }
        }
        // 2: 授权回调
        else if (baseResp.getType() == 2) {
            Authorization.Response resp = (Authorization.Response) baseResp;
            // On failure the message carries the granted permissions. On success only the
            // authorization code is forwarded, so Unity receives either a string starting with
            // "error:" or the raw code.
            if (!baseResp.isSuccess()) {
                msg = "error:抖音授权失败" +  resp.grantedPermissions;
                LogHelper.logD(msg);
                CallUnityHelper.getInstance().CallBack( "AppAuthDouYinResult", msg);
            }
            else {
                String strMsg = "授权成功，获得权限：" + resp.grantedPermissions + "授权码: " + resp.authCode;
                LogHelper.logD(strMsg);
                CallUnityHelper.getInstance().CallBack( "AppAuthDouYinResult",resp.authCode);
            }

        }

        // Runs for every response type, including ones that match neither branch, so
        // JeMainActivity is started after any callback.
        Intent intent = new Intent(DouYinEntryActivity.this, JeMainActivity.class);
        startActivity(intent);

    }
}
