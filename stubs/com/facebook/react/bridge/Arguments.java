// Stand-in for React Native's Arguments: makes the maps sent to JavaScript (a Java-only map here).
package com.facebook.react.bridge;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Arguments {
  public static WritableMap createMap() {
    return new JavaOnlyMap();
  }

  private static class JavaOnlyMap implements WritableMap {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public void putString(String key, String value) {
      values.put(key, value);
    }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
      Iterator<String> keys = values.keySet().iterator();
      return new ReadableMapKeySetIterator() {
        @Override
        public boolean hasNextKey() {
          return keys.hasNext();
        }

        @Override
        public String nextKey() {
          return keys.next();
        }
      };
    }

    @Override
    public ReadableType getType(String name) {
      Object value = values.get(name);
      if (value == null) return ReadableType.Null;
      if (value instanceof Boolean) return ReadableType.Boolean;
      if (value instanceof Number) return ReadableType.Number;
      if (value instanceof ReadableMap) return ReadableType.Map;
      if (value instanceof ReadableArray) return ReadableType.Array;
      return ReadableType.String;
    }

    @Override
    public boolean getBoolean(String name) {
      return (Boolean) values.get(name);
    }

    @Override
    public double getDouble(String name) {
      return ((Number) values.get(name)).doubleValue();
    }

    @Override
    public String getString(String name) {
      return (String) values.get(name);
    }

    @Override
    public ReadableMap getMap(String name) {
      return (ReadableMap) values.get(name);
    }

    @Override
    public ReadableArray getArray(String name) {
      return (ReadableArray) values.get(name);
    }

    @Override
    public String toString() {
      return values.toString();
    }
  }
}
