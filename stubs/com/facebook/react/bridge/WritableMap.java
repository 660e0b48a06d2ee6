// Stand-in for React Native's WritableMap: a map built in Java and sent to JavaScript.
package com.facebook.react.bridge;

public interface WritableMap {
  void putString(String key, String value);

  String getString(String name);
}
