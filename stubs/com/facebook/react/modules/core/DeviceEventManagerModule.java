// Stand-in for React Native's DeviceEventManagerModule: its RCTDeviceEventEmitter is the
// JavaScript side of device events; here each emitted event is recorded and printed.
package com.facebook.react.modules.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceEventManagerModule {
  public static class RCTDeviceEventEmitter {
    /** One emitted event: its name and its params. */
    public record Event(String eventName, Object params) {
    }

    // Events come from other threads too (payment results), while JavaScript's side reads them.
    private final List<Event> events = new CopyOnWriteArrayList<>();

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
