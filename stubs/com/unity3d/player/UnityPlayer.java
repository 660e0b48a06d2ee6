/*
 * Stand-in for the Unity engine's UnityPlayer: UnitySendMessage delivers a message to a game
 * object's method. Here each call is recorded (objectName, methodName, message) and printed.
 */
package com.unity3d.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer {
    /** Every message sent so far, oldest first. */
    public static final List<String[]> MESSAGES = Collections.synchronizedList(new ArrayList<>());

    public static void UnitySendMessage(String objectName, String methodName, String message) {
        MESSAGES.add(new String[]{objectName, methodName, message});
        System.out.println("UnitySendMessage(" + objectName + ", " + methodName + ", " + message + ")");
    }
}
