/*
 * A single shared instance keeps at most one mask. ShowMask adds it over the activity's content
 * and HideMask removes it again. Both only post work to the main looper, so either may be called
 * from any thread. A hide called after a show always runs after that show.
 */
package com.je.sdks.tradplus;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The loading mask over the game while an ad loads: one translucent full-screen view with a
 * spinner that takes the touches. Views change on the UI thread, in the order of the calls.
 */
public class TradplusMaskUI {
    private static TradplusMaskUI sInstance;

    public static TradplusMaskUI Instance()
    {
        if (sInstance == null)
            sInstance = new TradplusMaskUI();
        return sInstance;
    }

    /**
     * Bound to the main looper, so the posted blocks run on the UI thread and mMask is only read
     * and written there.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private View mMask;

    public void ShowMask(Activity activity) {
        mHandler.post(() -> {
            // A second show before a hide does nothing, so one hide always clears the mask.
            if (mMask != null)
                return;
            FrameLayout mask = new FrameLayout(activity);
            // Alpha 0x99 is 153 of 255, about 60% opaque black.
            mask.setBackgroundColor(0x99000000);
            // A clickable view consumes the touches that land on it, so they do not reach the game
            // underneath.
            mask.setClickable(true);
            mask.addView(new ProgressBar(activity), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // addContentView puts the mask into android.R.id.content, where SdksTest counts it as
            // a child.
            activity.addContentView(mask, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mMask = mask;
        });
    }

    public void HideMask() {
        mHandler.post(() -> {
            if (mMask == null)
                return;
            ((ViewGroup) mMask.getParent()).removeView(mMask);
            mMask = null;
        });
    }
}
