/*
 * Stand-in for the Facebook SDK's AppEventsLogger: app events are recorded here (and printed)
 * instead of being sent to Facebook.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppEventsLogger {
    public record Event(String name, double valueToSum, Bundle params) { }

    public static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<>());

    public static AppEventsLogger newLogger(Context context) { return new AppEventsLogger(); }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        EVENTS.add(new Event(eventName, valueToSum, parameters));
        System.out.println("Facebook app event " + eventName + " " + valueToSum + " " + parameters);
    }
}
