/*
 * Starts the app under Robolectric with StubServerMainApplication, takes the SeaArtSDK native
 * module from the running React context, and calls it the way JavaScript would. Results are read
 * back from the SeaArtSDKCallback events held by RCTDeviceEventEmitter. The event helper polls
 * them through waitFor, which also runs the main looper, and removes each event it returns. Tests
 * that talk to the chat server first call init, which waits until the SDK stores a new token.
 */
package ai.sylalor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;

import com.alipay.sdk.app.PayTask;
import com.elvator.chat.sdk.common.page.FaqListActivity;
import com.elvator.chat.sdk.common.tools.JumpUtils;
import com.elvator.chat.sdk.databinding.StarItemFaqBindingImpl;
import com.elvator.seaartsdk.inland.act.WXActivity;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.facebook.react.modules.network.OkHttpClientProvider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.star.sdk.network.tools.NConstant;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import ai.sylalor.app.android.MainActivity;
import ai.sylalor.app.android.StubServerMainApplication;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

/** The app as it starts (manifest's MainApplication, MainActivity), driven as JavaScript drives it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubServerMainApplication.class)
public class SeaArtSDKTest {
    private static final Gson GSON = new Gson();
    private Application app;
    private MainActivity activity;
    private ReactApplicationContext reactContext;
    private SeaArtSDK sdk;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        reactContext = ((ReactApplication) app).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        sdk = reactContext.getNativeModule(SeaArtSDK.class);
    }

    /**
     * Polls done for up to 10 seconds and fails with "timed out" after that. Each round runs the
     * main looper's pending tasks, so results posted there are delivered, then sleeps 10 ms so
     * background threads can progress.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The "data" of the first SeaArtSDKCallback event with that event_name, which is then taken off. */
    private String event(String name) throws Exception {
        // A one-element array lets the lambda hand the data out.
        String[] data = new String[1];
        waitFor(() -> {
            for (RCTDeviceEventEmitter.Event e : reactContext.getJSModule(RCTDeviceEventEmitter.class).getEvents()) {
                WritableMap params = (WritableMap) e.params();
                // event_name holds the JSON text of the name, so authResult is compared as
                // "authResult" with its quotes.
                if (e.eventName().equals("SeaArtSDKCallback") && GSON.toJson(name).equals(params.getString("event_name"))) {
                    data[0] = params.getString("data");
                    // Returning right after remove ends both the loop over the changed list and
                    // the wait; a later call with the same name finds the next such event.
                    return reactContext.getJSModule(RCTDeviceEventEmitter.class).getEvents().remove(e);
                }
            }
            return false;
        });
        return data[0];
    }

    private JsonObject bean(String name) throws Exception {
        return GSON.fromJson(event(name), JsonObject.class);
    }

    /** init, then waits for the chat server's session. */
    private void init() throws Exception {
        // The token is read first, so the wait below ends only once init has stored a different
        // one.
        String token = NConstant.INSTANCE.getTOKEN();
        sdk.init(1, "game", "channel");
        waitFor(() -> !NConstant.INSTANCE.getTOKEN().equals(token));
    }

    @Test
    public void startCreatesSeaArtSdkAndNetworkClientIsTheCustomOne() {
        assertNotNull(sdk);
        // createClient must give a client limited to HTTP/1.1, with 60,000 ms connect and read
        // timeouts.
        OkHttpClient client = OkHttpClientProvider.createClient();
        assertEquals(List.of(Protocol.HTTP_1_1), client.protocols());
        assertEquals(60_000, client.connectTimeoutMillis());
        assertEquals(60_000, client.readTimeoutMillis());
    }

    @Test
    public void weChatAndQqLoginGiveAuthResult() throws Exception {
        WXAPIFactory.installed = true;
        init();
        sdk.authLogin(0);
        // The intent that authLogin(0) started is used to build WXActivity; setting that activity
        // up is what yields the authResult event.
        Robolectric.buildActivity(WXActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        JsonObject result = bean("authResult");
        assertEquals(0, result.get("code").getAsInt());
        assertEquals("authResult", result.get("eventName").getAsString());
        // The data string must begin with YOUR_WECHAT_APP_ID.
        assertTrue(result.get("data").getAsString().startsWith("YOUR_WECHAT_APP_ID."));

        sdk.authLogin(1);
        Intent qq = shadowOf(activity).getNextStartedActivityForResult().intent;
        // authLogin(1) starts an activity for a result; answering it with RESULT_OK and a response
        // whose openid is o1 must yield code 0 with that JSON inside data.
        shadowOf(activity).receiveResult(qq, Activity.RESULT_OK, new Intent().putExtra("response", "{\"openid\":\"o1\"}"));
        result = bean("authResult");
        assertEquals(0, result.get("code").getAsInt());
        assertTrue(result.get("data").getAsString().contains("\"openid\":\"o1\""));
    }

    @Test
    public void payResultsReachJavaScript() throws Exception {
        WXAPIFactory.installed = true;
        init();
        // markPaid gets the same prepay id, prepay_paid, that wxPay receives below.
        WXAPIFactory.markPaid("prepay_paid");
        // passed on by position: the SDK reads (partnerId, prepayId, nonceStr, timeStamp, sign)
        sdk.wxPay("partner", "prepay_paid", "nonce", "1700000000", "sign");
        Robolectric.buildActivity(WXActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertEquals(0, bean("wxPayResult").get("code").getAsInt());

        PayTask.markPaid("T7");
        // The order string carries out_trade_no T7 URL-encoded inside biz_content, matching
        // PayTask.markPaid("T7"); the result's data must hold resultStatus "9000".
        sdk.zfbPay("app_id=2021&biz_content=" + URLEncoder.encode("{\"out_trade_no\":\"T7\"}", "UTF-8") + "&sign=s");
        JsonObject zfb = bean("zfbPayResult");
        assertEquals(0, zfb.get("code").getAsInt());
        assertEquals("9000", zfb.getAsJsonObject("data").get("resultStatus").getAsString());
    }

    @Test
    public void unreadCountComesFromTheChatServer() throws Exception {
        init();
        // A random account id keeps each run's user distinct on the shared server.
        String user = UUID.randomUUID().toString();
        sdk.updateUserInfo(user, "Ann", "vip", "", "", "", "");
        // The service agent writes to the player once the server knows them.
        RequestBody body = RequestBody.create("{\"app_key\":\"2\",\"account_id\":\"" + user + "\"}",
                MediaType.get("application/json"));
        Request message = new Request.Builder().url(StubServer.sharedBaseUrl() + "agent/message").post(body).build();
        // Posts the agent's message again until the server answers code 0; only then is the unread
        // count queried.
        waitFor(() -> {
            try (Response r = new OkHttpClient().newCall(message).execute()) {
                return GSON.fromJson(r.body().string(), JsonObject.class).get("code").getAsInt() == 0;
            }
        });
        sdk.queryUnreadMessageNumber();
        // The count arrives as the string "1".
        assertEquals("1", event("UnreadMessageBack"));
    }

    @Test
    public void openFaqStartsTheEntrysFaqScreen() {
        sdk.starSdkNativeOpenFAQ("help-center");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(FaqListActivity.class.getName(), intent.getComponent().getClassName());
        // The entry name reaches FaqListActivity as the JumpUtils.EXTRA_VALUE extra.
        assertEquals("help-center", intent.getStringExtra(JumpUtils.EXTRA_VALUE));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void contextIsScaledTo375dpWideWithFontScale1() {
        // Worked numbers: 360 dp at xxhdpi (480 dpi) is 1080 px wide, and scaling to 375 dp gives
        // 1080 × 160 / 375 = 460.8, truncated to 460. The 1.5 font scale set here must come back
        // as 1.
        RuntimeEnvironment.setFontScale(1.5f);
        Configuration config = Robolectric.buildActivity(MainActivity.class).setup().get()
                .getResources().getConfiguration();
        assertEquals(460, config.densityDpi);
        assertEquals(1f, config.fontScale, 0f);
    }

    @Test
    public void dataBindingReachesChatLayoutsThroughTheAppMapper() throws Exception {
        // Inflating star_item_faq through DataBindingUtil must return StarItemFaqBindingImpl.
        assertTrue(DataBindingUtil.inflate(activity.getLayoutInflater(),
                com.elvator.chat.sdk.R.layout.star_item_faq, null, false) instanceof StarItemFaqBindingImpl);
    }
}
