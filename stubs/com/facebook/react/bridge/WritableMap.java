// Stand-in for React Native's WritableMap: a map built in Java and sent to JavaScript.
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {
  void putString(String key, String value);
}
