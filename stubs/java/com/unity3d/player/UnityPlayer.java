package com.unity3d.player;

/**
 * Stand-in for the Unity player (the engine is not rebuilt here): each message that Android sends
 * to the game is printed on standard output.
 */
public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Prints the message instead of calling the method on the named GameObject in a running
        // Unity scene.
        System.out.println("UnitySendMessage(" + gameObject + ", " + method + ", " + message + ")");
    }
}
