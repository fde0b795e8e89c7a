package com.kwai.auth;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.kwai.auth.common.InternalResponse;
import com.kwai.auth.login.kwailogin.KwaiAuthRequest;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Kwai SDKs, which are not served (a sign-in and share service). Whether the app of a platform is installed is the PackageManager's word. A login opens the
 * first installed one with the request in EXTRA and answers as it does when its user agrees; with
 * none installed the listener gets onFailed with -1005.
 */
public class KwaiAuthAPI {
    public static final String EXTRA = "kwai_open_sdk";
    private static final Map<String, String> PACKAGES = Map.of("kwai_app", "com.smile.gifmaker", "nebula_app", "com.kuaishou.nebula");
    private static KwaiAuthAPI instance;

    public static void init(Application application) {
        if (instance == null)
            instance = new KwaiAuthAPI();
    }

    public static KwaiAuthAPI getInstance() {
        return instance;
    }

    /** The package of the platform's app when it is installed, else null. */
    public static String installedPackage(Context context, String platform) {
        String packageName = PACKAGES.get(platform);
        try {
            context.getPackageManager().getPackageInfo(String.valueOf(packageName), 0);
            return packageName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void sendRequest(Activity activity, KwaiAuthRequest request, ILoginListener listener) {
        for (String platform : request.platformArray) {
            String packageName = installedPackage(activity, platform);
            if (packageName != null) {
                activity.startActivity(new Intent().setPackage(packageName).putExtra(EXTRA, request));
                // Answers at once with a random code, whereas the real SDK calls the listener only
                // after the user acts in the opened Kwai app.
                listener.onSuccess(new InternalResponse(UUID.randomUUID().toString()));
                return;
            }
        }
        listener.onFailed(String.join(",", request.platformArray), -1005, "Kwai app is not installed");
    }
}
