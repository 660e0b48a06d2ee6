/*
 * Stand-in for Firebase Analytics: logged events are recorded here (and printed) instead of being
 * sent to Firebase.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    public record Event(String name, Bundle params) { }

    public static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<>());
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) { return INSTANCE; }

    public void logEvent(String name, Bundle params) {
        EVENTS.add(new Event(name, params));
        System.out.println("Firebase event " + name + " " + params);
    }
}
