/*
 * Takes a context and an instance manager but does nothing with either.
 */
package ai.sylalor.app.android;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;

public class ReactNativeFlipper {
  public static void initializeFlipper(Context context, ReactInstanceManager reactInstanceManager) {
    // no-op
  }
}
