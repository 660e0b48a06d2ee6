// Stand-in for React Native's ReactApplicationContext: the application context that holds the
// native modules, the current activity and the JavaScript-side event emitter.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReactApplicationContext extends ContextWrapper {
  private final Map<String, NativeModule> mNativeModules = new LinkedHashMap<>();
  private final DeviceEventManagerModule.RCTDeviceEventEmitter mEventEmitter =
      new DeviceEventManagerModule.RCTDeviceEventEmitter();
  private Activity mCurrentActivity;

  public ReactApplicationContext(Context context) {
    super(context.getApplicationContext());
  }

  public Activity getCurrentActivity() {
    return mCurrentActivity;
  }

  public void setCurrentActivity(Activity activity) {
    mCurrentActivity = activity;
  }

  public void addNativeModule(NativeModule module) {
    mNativeModules.put(module.getName(), module);
  }

  public <T extends NativeModule> T getNativeModule(Class<T> moduleClass) {
    for (NativeModule module : mNativeModules.values()) {
      if (moduleClass.isInstance(module)) {
        return moduleClass.cast(module);
      }
    }
    return null;
  }

  /** Only the device event emitter exists on this JavaScript side. */
  public <T> T getJSModule(Class<T> jsInterface) {
    return jsInterface.cast(mEventEmitter);
  }
}
