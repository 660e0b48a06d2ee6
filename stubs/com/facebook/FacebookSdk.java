/*
 * Stand-in for the Facebook SDK's FacebookSdk: holds the app id and whether the SDK was
 * initialised. Facebook's servers are not reached.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static String applicationId;
    private static boolean initialized;

    public static void setApplicationId(String id) { applicationId = id; }

    public static void setAutoInitEnabled(boolean enabled) { }

    public static void setAutoLogAppEventsEnabled(boolean enabled) { }

    public static void fullyInitialize() { }

    public static void sdkInitialize(Context context) {
        if (applicationId == null) throw new FacebookException("A Facebook app id must be set");
        initialized = true;
    }

    public static boolean isInitialized() { return initialized; }
}
