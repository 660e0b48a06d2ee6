// Stand-in for React Native's ReactActivityDelegate: on create it starts the Application's
// ReactNativeHost with this activity as current (native modules are created then) and prints the
// main component it runs; no root view.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public class ReactActivityDelegate {
  private final Activity mActivity;
  private final String mMainComponentName;

  public ReactActivityDelegate(Activity activity, String mainComponentName) {
    mActivity = activity;
    mMainComponentName = mainComponentName;
  }

  protected ReactNativeHost getReactNativeHost() {
    return ((ReactApplication) mActivity.getApplication()).getReactNativeHost();
  }

  public void onCreate(Bundle savedInstanceState) {
    System.out.println("[ReactActivityDelegate] running " + mMainComponentName);
    getReactNativeHost().getReactInstanceManager().onHostCreate(mActivity);
  }

  public void onDestroy() {
    getReactNativeHost().getReactInstanceManager().onHostDestroy(mActivity);
  }
}
