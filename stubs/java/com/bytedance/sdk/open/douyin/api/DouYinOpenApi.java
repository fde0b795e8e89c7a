package com.bytedance.sdk.open.douyin.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;

import java.io.Serializable;
import java.util.UUID;

/**
 * Stand-in for the Douyin open SDK, which is not served (a sign-in service). Whether the Douyin app is installed is the PackageManager's word. A request opens the app
 * with the request in EXTRA; the answer, the app's when its user agrees or the SDK's own failure
 * when it can't reach the app, arrives in EXTRA of an Intent to the request's callerLocalEntry.
 */
public class DouYinOpenApi {
    public static final String PACKAGE_NAME = "com.ss.android.ugc.aweme";
    public static final String EXTRA = "douyin_open_sdk";

    private final Activity activity;

    public DouYinOpenApi(Activity activity) {
        this.activity = activity;
    }

    public String getPackageName() {
        return PACKAGE_NAME;
    }

    public boolean isAppSupportShare() {
        try {
            activity.getPackageManager().getPackageInfo(PACKAGE_NAME, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * In this stub, authorize answers at once with a random UUID as the code, as if the user had
     * agreed. With the real SDK, the code comes back from the Douyin app after the user's choice.
     */
    public boolean authorize(Authorization.Request request) {
        Authorization.Response response = new Authorization.Response();
        if (open(request)) {
            response.authCode = UUID.randomUUID().toString();
            response.grantedPermissions = request.scope;
        } else {
            response.errorCode = -1;
            response.errorMsg = "Douyin is not installed";
        }
        answer(request, response);
        return true;
    }

    public boolean share(Share.Request request) {
        if (!open(request))
            return false;
        answer(request, new Share.Response());
        return true;
    }

    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        Serializable response = intent.getSerializableExtra(EXTRA);
        if (response instanceof BaseResp) {
            handler.onResp((BaseResp) response);
            return true;
        }
        handler.onErrorIntent(intent);
        return false;
    }

    private boolean open(BaseReq request) {
        if (!isAppSupportShare())
            return false;
        activity.startActivity(new Intent().setPackage(PACKAGE_NAME).putExtra(EXTRA, request)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        return true;
    }

    private void answer(BaseReq request, BaseResp response) {
        activity.startActivity(new Intent().setClassName(activity, request.callerLocalEntry).putExtra(EXTRA, response));
    }
}
