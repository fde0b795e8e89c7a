/*
 * Every native-side log line goes out under the tag JeNative at debug or error level; SdksTest
 * reads the logs back by this tag.
 */
package com.je.natives;

import android.util.Log;

/**
 * Android's Log under the one tag of the game's native side.
 */
public class LogHelper {

    private static final String TAG = "JeNative";

    public static void logD(String msg){
        Log.d(TAG, msg);
    }

    public static void logE(String msg){
        Log.e(TAG, msg);
    }
}
