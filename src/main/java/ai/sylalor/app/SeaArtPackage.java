/*
 * Gives React Native one native module, a SeaArtSDK built on the context it passes in; every call
 * makes a new list and a new module.
 */
package ai.sylalor.app;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the SeaArtSDK native module with the React Native host.
 */
public class SeaArtPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new SeaArtSDK(reactContext));
        return modules;
    }
}
