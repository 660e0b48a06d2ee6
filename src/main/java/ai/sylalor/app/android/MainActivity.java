package ai.sylalor.app.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint;
import com.facebook.react.defaults.DefaultReactActivityDelegate;
import com.elvator.seaartsdk.inland.SeaArtInlandManagement;
import com.zoontek.rnbootsplash.RNBootSplash;

import ai.sylalor.app.DisplayUtils;
import expo.modules.ReactActivityDelegateWrapper;

public class MainActivity extends ReactActivity {

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  @Override
  protected String getMainComponentName() {
    // Must equal the component name registered from JavaScript; here that is "SeaArt" from
    // BuildConfig.
    return BuildConfig.APP_NAME;
  }

  /**
   * Returns the instance of the {@link ReactActivityDelegate}, a {@link
   * DefaultReactActivityDelegate} wrapped for Expo modules.
   */
  @Override
  protected ReactActivityDelegate createReactActivityDelegate() {
    // The Expo wrapper receives the same new-architecture flag as the build (false here) and wraps
    // the default delegate.
    return new ReactActivityDelegateWrapper(
          this,
          BuildConfig.IS_NEW_ARCHITECTURE_ENABLED,
          new DefaultReactActivityDelegate(
            this,
            getMainComponentName(),
            // If you opted-in for the New Architecture, we enable the Fabric Renderer.
            DefaultNewArchitectureEntryPoint.getFabricEnabled()));
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(DisplayUtils.getConfigurationContext(newBase));
  }

  @Override
  protected void  onCreate(Bundle savedInstanceState) {
      // Show the boot splash screen before the React view is created.
      RNBootSplash.init(this, R.style.BootTheme);
    // Passing null discards any saved instance state, so the activity always starts fresh after a
    // restore.
    super.onCreate(null);
  }

  // QQ login answers through onActivityResult (request 11101); the inland SDK asks to be handed it here.
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    SeaArtInlandManagement.INSTANCE.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
