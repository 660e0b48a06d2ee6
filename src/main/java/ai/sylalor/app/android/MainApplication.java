/*
 * Application of the React Native app. It owns one ReactNativeHost whose only package is
 * SeaArtPackage, so JavaScript can reach SeaArtSDK. On start it sets up networking, then the chat
 * SDK, then Flipper.
 */
package ai.sylalor.app.android;

import android.app.Application;

import com.elvator.chat.sdk.ChatApplication;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.modules.network.OkHttpClientProvider;

import java.util.ArrayList;
import java.util.List;

import ai.sylalor.app.CustomClientFactory;
import ai.sylalor.app.SeaArtPackage;

public class MainApplication extends Application implements ReactApplication {

  /**
   * Created together with the application; getReactNativeHost always returns this same instance.
   */
  private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
    @Override
    protected List<ReactPackage> getPackages() {
      // A new list is built each time the host asks for it.
      List<ReactPackage> packages = new ArrayList<>();
      packages.add(new SeaArtPackage());
      return packages;
    }
  };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // React Native's networking module builds its client through this factory.
    OkHttpClientProvider.setOkHttpClientFactory(new CustomClientFactory());
    // The chat SDK reads the application this sets.
    ChatApplication.Companion.init(this);
    // Runs after the chat SDK init and receives the host's instance manager.
    ReactNativeFlipper.initializeFlipper(this, mReactNativeHost.getReactInstanceManager());
  }
}
