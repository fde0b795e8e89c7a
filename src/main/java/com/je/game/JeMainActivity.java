/*
 * Every lifecycle step and every touch of the Unity player's activity is passed on to HpSdk.
 * Lifecycle steps reach HpSdk after Unity's own handling. Touches reach HpSdk before Unity
 * dispatches them. The return value is always Unity's, so HpSdk cannot consume a touch.
 */
package com.je.game;

import android.os.Bundle;
import android.view.MotionEvent;

import com.quadania.hpsdk.HpSdk;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's launcher activity: the Unity player, with its lifecycle and touches joined to the
 * hpsdk.
 */
public class JeMainActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity itself is passed. HpSdkTest shows that initializing with the Application
        // alone sends nothing to the native side.
        HpSdk.Initialize(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // JeMainActivityTest reads the status codes off the output: start 2, restart 3, resume 4,
        // pause 5, stop 6, destroy 7.
        HpSdk.OnStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        HpSdk.OnRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        HpSdk.OnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        HpSdk.OnPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        HpSdk.OnStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HpSdk.OnDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The result of the HpSdk call is ignored, so whatever it does with the event, dispatch
        // still follows below.
        HpSdk.OnDispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
