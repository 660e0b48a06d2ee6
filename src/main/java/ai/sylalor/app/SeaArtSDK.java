/*
 * Exposes a React Native module named "SeaArtSDK" that forwards JavaScript calls to two native
 * SDKs. Login and WeChat or Alipay payment go to the SeaArtInlandManagement singleton, while user
 * info, FAQ and unread-message calls go to StarChatSdk. Results return asynchronously as
 * "SeaArtSDKCallback" device events. For login and payment they come from the MySeaArtSdkListener
 * built in the constructor, and for unread counts from queryUnreadMessageNumberCallback. init has
 * to run first, because it registers that listener and initializes both SDKs with the activity
 * current at that moment. The ReadableMap and ReadableArray converters copy bridge data into plain
 * Java maps and lists.
 */
package ai.sylalor.app;

import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.elvator.chat.sdk.StarChatSdk;
import com.elvator.chat.sdk.common.listener.QueryUnreadMessageListener;
import com.elvator.chat.sdk.common.listener.SdkInitCallbackListener;
import com.elvator.seaartsdk.bean.UnityNativeBackBean;
import com.elvator.seaartsdk.inland.SeaArtInlandManagement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeaArtSDK extends ReactContextBaseJavaModule {
    private static final String APPSFLYER_ERROR = "APPSFLYER_ERROR";
    /**
     * Created once per module in the constructor and handed to the inland SDK on each init call,
     * so results from that SDK come back through it.
     */
    private MySeaArtSdkListener sdkListener;
    private ReactApplicationContext reactContext;
    /**
     * Serializes outgoing event fields to JSON, and strings come out quoted.
     */
    private Gson gson = new Gson();

    @Override
    public String getName() {
        return "SeaArtSDK";
    }

    public SeaArtSDK(ReactApplicationContext reactContext){
        super(reactContext);
        this.reactContext  = reactContext;
        this.sdkListener  = new MySeaArtSdkListener(reactContext);
    }

    @ReactMethod
    public void init(int gameId, String gameName, String channelId) {
        System.out.println("[SeaArtSDK] init " + gameId);
        SeaArtInlandManagement.INSTANCE.setAppIds("YOUR_WECHAT_APP_ID", "");
        // Registering the listener here is what links authLogin, wxPay and zfbPay results to
        // JavaScript events.
        SeaArtInlandManagement.INSTANCE.setSeaArtInlandSdkListener(sdkListener);
        SeaArtInlandManagement.INSTANCE.init(getCurrentActivity());
        // Turns on the inland SDK's own logging on every init.
        SeaArtInlandManagement.INSTANCE.isShowLog(true);

        // Performs the same chat configuration as initChatSDK. The callback's result reaches only
        // System.out, not JavaScript.
        StarChatSdk.getSdkApi().initConfig(
                getCurrentActivity(),
                2,     // APPKEY
                "YOUR_RSA_PUBLIC_KEY",    // RSA公钥
                "YOUR_APP_SECRET", // APPSECRET
                new SdkInitCallbackListener() {
                    @Override
                    public void sdkInitCallback(Integer code, String msg) {
                        System.out.println("[sdkInitCallback] init " + code);
                    }
                });
    }

    @ReactMethod
    public void initChatSDK() {

        // Lets JavaScript set up the chat SDK alone, without the login and payment setup that init
        // does.
        StarChatSdk.getSdkApi().initConfig(
                getCurrentActivity(),
                2,     // APPKEY
                "YOUR_RSA_PUBLIC_KEY",    // RSA公钥
                "YOUR_APP_SECRET", // APPSECRET
                new SdkInitCallbackListener() {
                    @Override
                    public void sdkInitCallback(Integer code, String msg) {
                        System.out.println("[sdkInitCallback] init " + code);
                    }
                });
    }

    @ReactMethod
    public void authLogin(int code) {
        // The int is passed through unchanged; its outcome returns later as an authResult event.
        SeaArtInlandManagement.INSTANCE.authLogin(code);
    }

    @ReactMethod
    public void wxPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp) {
        // The five order fields pass through unchanged in this order, and the outcome arrives
        // later through the listener as a wxPayResult event.
        SeaArtInlandManagement.INSTANCE.wxPay(appId, partnerId, prepayId, nonceStr, timeStamp);
    }

    @ReactMethod
    public void zfbPay(String data) {
        // The order string goes to the SDK as is, and the outcome arrives as a zfbPayResult event
        // carrying the SDK's result map.
        SeaArtInlandManagement.INSTANCE.zfbPay(data);
    }


    @ReactMethod
    public void setToken(String token) {
        System.out.println("[SeaArtSDK] setToken");
    }

    @ReactMethod
    public void updateUserInfo(String userUuid,
                               String userName,
                               String description,
                               String phoneNo,
                               String imgUrl,
                               String userColumn1,
                               String userColumn2) {
        // Arguments pass through in the declared order, so swapping them on the JavaScript side
        // swaps fields in the chat profile.
        StarChatSdk.getSdkApi().updateUserInfo(userUuid, userName, description, phoneNo, imgUrl, userColumn1, userColumn2);
    }


    // 呼起FAQ问答
    @ReactMethod
    public void starSdkNativeOpenFAQ(String entryUuid) {
        // 传入要联系的FAQ的Entry UUID
        StarChatSdk.getSdkApi().jumpToEntry(entryUuid);
    }

    // 发起未读消息询问
    @ReactMethod
    public void queryUnreadMessageNumber() {
        // The count arrives asynchronously through this listener and is re-emitted to JavaScript.
        StarChatSdk.getSdkApi().queryUnreadMessageNumber(new QueryUnreadMessageListener() {
            @Override
            public void queryUnreadMessageBack(int count) {
                Log.d("STAR_LOG_E", "未读消息数量：" + count);
                queryUnreadMessageNumberCallback(count);
            }
        });
    }



    /**
     * Also callable from JavaScript, where it emits an unread event directly. Unlike the listener
     * events, data here is the bare JSON number rather than a wrapped bean: 3 gives data "3" and
     * event_name "\"UnreadMessageBack\"".
     */
    @ReactMethod
    public void queryUnreadMessageNumberCallback(int unread) {
        WritableMap params = Arguments.createMap();
        params.putString("data", gson.toJson(unread));
        params.putString("event_name", gson.toJson("UnreadMessageBack"));
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("SeaArtSDKCallback", params);
    }

    /**
     * Wraps a string with code 0, placing it in the bean's message position and leaving the
     * payload null. It then emits it in the same two-field format as the listener.
     */
    private void call(String event_name, String data) {
        UnityNativeBackBean result = new UnityNativeBackBean(
                0,
                data,
                event_name,
                null
        );

        WritableMap params = Arguments.createMap();
        params.putString("data", gson.toJson(result));
        params.putString("event_name", gson.toJson(event_name));
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("SeaArtSDKCallback", params);
    }

    /**
     * React Native's NativeEventEmitter calls addListener and removeListeners on modules that emit
     * events. Events are sent whether or not anyone subscribed, so these have nothing to track.
     */
    @ReactMethod
    public void addListener(String eventName) {
    }

    @ReactMethod
    public void removeListeners(Integer count) {
    }

    /**
     * Recursively copies a bridge map into a HashMap, and a nested Map or Array recurses. Every
     * Number becomes a Double, so 5 from JavaScript reads back as 5.0.
     */
    private Map<String, Object> convertToMap(ReadableMap readableMap) {
        Map<String, Object> map = new HashMap<>();
        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            ReadableType type = readableMap.getType(key);
            switch (type) {
                case Null:
                    map.put(key, null);
                    break;
                case Boolean:
                    map.put(key, readableMap.getBoolean(key));
                    break;
                case Number:
                    map.put(key, readableMap.getDouble(key));
                    break;
                case String:
                    map.put(key, readableMap.getString(key));
                    break;
                case Map:
                    map.put(key, convertToMap(readableMap.getMap(key)));
                    break;
                case Array:
                    map.put(key, convertToArray(readableMap.getArray(key)));
                    break;
                // Any type outside the six handled ones stops the whole conversion with an
                // exception naming the key.
                default:
                    throw new IllegalArgumentException("Could not convert object with key: " + key + ".");
            }
        }
        return map;
    }

    /**
     * Performs the same conversion for arrays, keeping element order and null entries; an empty
     * array gives an empty list.
     */
    private List<Object> convertToArray(ReadableArray readableArray) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < readableArray.size(); i++) {
            ReadableType type = readableArray.getType(i);
            switch (type) {
                case Null:
                    list.add(null);
                    break;
                case Boolean:
                    list.add(readableArray.getBoolean(i));
                    break;
                case Number:
                    list.add(readableArray.getDouble(i));
                    break;
                case String:
                    list.add(readableArray.getString(i));
                    break;
                case Array:
                    list.add(convertToArray(readableArray.getArray(i)));
                    break;
                case Map:
                    list.add(convertToMap(readableArray.getMap(i)));
                    break;
                default:
                    throw new IllegalArgumentException("Could not convert object at index " + i + ".");
            }
        }
        return list;
    }
}
