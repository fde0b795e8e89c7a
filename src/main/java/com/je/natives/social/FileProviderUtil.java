/*
 * Both public overloads reduce to the private one. It maps the file to a content URI under the
 * authority "<app package>.fileprovider", grants read access on that URI to each receiving
 * package, and returns the URI as text. The Douyin overload grants to its single package. The Kwai
 * overload grants to every package the Kwai API names for the request's platforms.
 */
package com.je.natives.social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.kwai.opensdk.sdk.model.postshare.SingleVideoPublish;
import com.kwai.opensdk.sdk.openapi.IKwaiOpenAPI;

import java.io.File;

/**
 * Turns a video's local path into a content URI of the app's own FileProvider, readable by the
 * app that the SDK opens to share it.
 */
public class FileProviderUtil {

    public static String generateFileUriPath(Activity activity, String path, DouYinOpenApi douYinOpenApi){
        return generateFileUriPath(activity, path, douYinOpenApi.getPackageName());
    }

    public static String generateFileUriPath(Activity activity, String path, SingleVideoPublish.Req req, IKwaiOpenAPI openApi){
        return generateFileUriPath(activity, path, openApi.getPackageNames(req.getPlatformArray()));
    }

    private static String generateFileUriPath(Activity activity, String path, String... packageNames){
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
        // With no package names the URI is still returned, but no other app is granted access to
        // it.
        for (String packageName : packageNames) {
            activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return uri.toString();
    }
}
