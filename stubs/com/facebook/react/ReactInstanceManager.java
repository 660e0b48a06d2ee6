// Stand-in for React Native's ReactInstanceManager: creates the React context and the native
// modules of the host's packages when the first activity starts, and tracks the current activity.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public class ReactInstanceManager {
  private final Application mApplication;
  private final List<ReactPackage> mPackages;
  private ReactApplicationContext mCurrentReactContext;

  ReactInstanceManager(Application application, List<ReactPackage> packages) {
    mApplication = application;
    mPackages = packages;
  }

  /** Null until an activity has started the host. */
  public ReactApplicationContext getCurrentReactContext() {
    return mCurrentReactContext;
  }

  void onHostCreate(Activity activity) {
    if (mCurrentReactContext == null) {
      ReactApplicationContext context = new ReactApplicationContext(mApplication);
      context.setCurrentActivity(activity);
      for (ReactPackage reactPackage : mPackages) {
        for (NativeModule module : reactPackage.createNativeModules(context)) {
          context.addNativeModule(module);
        }
      }
      mCurrentReactContext = context;
    }
    mCurrentReactContext.setCurrentActivity(activity);
  }

  void onHostDestroy(Activity activity) {
    if (mCurrentReactContext != null && mCurrentReactContext.getCurrentActivity() == activity) {
      mCurrentReactContext.setCurrentActivity(null);
    }
  }
}
