/*
 * Stand-in for AppsFlyer's AppsFlyerLib (install attribution and in-app events). Nothing is sent
 * to AppsFlyer: events are recorded here once the SDK is initialised and started; before that an
 * event fails with code 41. The AppsFlyer id is made once and kept in the app's preferences.
 */
package com.appsflyer;

import android.content.Context;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AppsFlyerLib {
    public record Event(String name, Map<String, Object> values) { }

    public static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<>());
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private String devKey;
    private boolean started;

    public static AppsFlyerLib getInstance() { return INSTANCE; }

    public void setHost(String hostPrefix, String hostName) { }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        return this;
    }

    public void start(Context context) { started = devKey != null; }

    public String getSdkVersion() { return "stand-in"; }

    public String getAppsFlyerUID(Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("appsflyer", Context.MODE_PRIVATE);
        String id = prefs.getString("uid", null);
        if (id == null) {
            id = System.currentTimeMillis() + "-" + UUID.randomUUID();
            prefs.edit().putString("uid", id).apply();
        }
        return id;
    }

    public void logEvent(Context context, String name, Map<String, Object> values) {
        logEvent(context, name, values, null);
    }

    public void logEvent(Context context, String name, Map<String, Object> values, AppsFlyerRequestListener listener) {
        if (!started) {
            if (listener != null) listener.onError(41, "AppsFlyer is not started");
            return;
        }
        EVENTS.add(new Event(name, values));
        System.out.println("AppsFlyer event " + name + " " + values);
        if (listener != null) listener.onSuccess();
    }
}
