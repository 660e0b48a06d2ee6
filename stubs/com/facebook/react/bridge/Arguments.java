// Stand-in for React Native's Arguments: makes the maps sent to JavaScript (a Java-only map here).
package com.facebook.react.bridge;

import java.util.LinkedHashMap;
import java.util.Map;

public class Arguments {
  public static WritableMap createMap() {
    return new JavaOnlyMap();
  }

  private static class JavaOnlyMap implements WritableMap {
    private final Map<String, String> values = new LinkedHashMap<>();

    @Override
    public void putString(String key, String value) {
      values.put(key, value);
    }

    @Override
    public String getString(String name) {
      return values.get(name);
    }

    @Override
    public String toString() {
      return values.toString();
    }
  }
}
