// Stand-in for React Native's DeviceEventManagerModule: its RCTDeviceEventEmitter is the
// JavaScript side of device events; here each emitted event is recorded and printed.
package com.facebook.react.modules.core;

import java.util.ArrayList;
import java.util.List;

public class DeviceEventManagerModule {
  public static class RCTDeviceEventEmitter {
    /** One emitted event: its name and its params. */
    public record Event(String eventName, Object params) {
    }

    private final List<Event> events = new ArrayList<>();

    public void emit(String eventName, Object data) {
      events.add(new Event(eventName, data));
      System.out.println("[RCTDeviceEventEmitter] " + eventName + " " + data);
    }

    /** Events emitted so far, oldest first. */
    public List<Event> getEvents() {
      return events;
    }
  }
}
