/*
 * A lazily created shared instance turns each native result into a call of a named method on the
 * NativeBridge object, with the message as its single string argument.
 */
package com.je.natives;

import com.unity3d.player.UnityPlayer;

/**
 * Hands each result to Unity: the method is called on the one game object that listens for them.
 */
public class CallUnityHelper {

    private static final String GAME_OBJECT = "NativeBridge";

    private static CallUnityHelper instance;

    public static CallUnityHelper getInstance() {
        if(instance == null)
            instance = new CallUnityHelper();
        return instance;
    }

    public void CallBack(String method, String message){
        // Unity finds the method by name on that object, so the name must match a method of a
        // script attached to it.
        UnityPlayer.UnitySendMessage(GAME_OBJECT, method, message);
    }
}
