/*
 * Relays login and payment results from the SeaArt inland SDK to JavaScript. Each callback wraps
 * its code, message, an event name and an optional payload in a UnityNativeBackBean and turns it
 * into JSON with the shared Gson. It then emits the result as a "SeaArtSDKCallback" device event
 * through the React context given at construction. SeaArtSDK creates one instance and registers it
 * with the SDK in its init method.
 */
package ai.sylalor.app;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.elvator.seaartsdk.bean.UnityNativeBackBean;
import com.elvator.seaartsdk.inland.interfaces.SeaArtInLandSdkListener;

import java.util.Map;

class MySeaArtSdkListener implements SeaArtInLandSdkListener {

    private Gson gson = new Gson();

    ReactApplicationContext reactContext;

    public MySeaArtSdkListener(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    public void authResult(int code, String msg) {

    }

    @Override
    public void authResult(int type, Integer code, String msg, String authInfo) {
        System.out.println("[SeaArtSDK] authResult");
        // The type argument is not forwarded; JavaScript gets only the code, message and authInfo
        // string.
        call(
                code,
                "authResult",
                msg,
                authInfo
        );
    }

    @Override
    public void wxPayResult(int code, String msg) {
        System.out.println("[SeaArtSDK] wxPayResult");
        call(
                code,
                "wxPayResult",
                msg,
                null
        );
    }

    @Override
    public void zfbPayResult(int code, String msg, Map<String, String> result) {
        System.out.println("[SeaArtSDK] zfbPayResult");
        call(
                code,
                "zfbPayResult",
                msg,
                result
        );
    }

    public void loginFailed(Integer code, String msg) {
        System.out.println("[SeaArtSDK] loginFailed");
        call(
                code,
                "LoginFailed",
                msg,
                null
        );
    }

    private void call(Integer code, String event_name, String msg, Object data) {
        UnityNativeBackBean result = new UnityNativeBackBean(
                code,
                msg,
                event_name,
                data
        );

        WritableMap params = Arguments.createMap();
        params.putString("data", gson.toJson(result));
        // Gson quotes strings, so event_name arrives with its quote marks, as "\"authResult\""
        // rather than authResult.
        params.putString("event_name", gson.toJson(event_name));
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("SeaArtSDKCallback", params);
    }
}
