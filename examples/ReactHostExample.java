package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.elvator.seaartsdk.inland.act.WXActivity;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.star.sdk.network.tools.NConstant;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import ai.sylalor.app.SeaArtSDK;
import ai.sylalor.app.android.MainActivity;
import ai.sylalor.app.android.StubServerMainApplication;

/**
 * JavaScript's part: it calls the SeaArtSDK native module of the running app. The React Native
 * stand-in prints each SeaArtSDKCallback event. Where a player would act (WeChat, QQ) the example answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubServerMainApplication.class)
public class ReactHostExample {
    private List<RCTDeviceEventEmitter.Event> events;

    @Test
    public void runJavaScript() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReactApplicationContext js = ((ReactApplication) activity.getApplication())
                .getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        events = js.getJSModule(RCTDeviceEventEmitter.class).getEvents();
        SeaArtSDK sdk = js.getNativeModule(SeaArtSDK.class);

        WXAPIFactory.installed = true; // the phone has WeChat
        sdk.init(1, "game", "channel");
        for (int i = 0; NConstant.INSTANCE.getTOKEN().isEmpty() && i < 1000; i++) idle(); // the chat server's session
        sdk.authLogin(0);
        weChatAnswers();
        sdk.authLogin(1); // the player agrees in QQ
        Intent qq = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(qq, Activity.RESULT_OK, new Intent().putExtra("response", "{\"openid\":\"o1\"}"));
        // The pay stand-ins answer unpaid (cancelled): only a test may mark a payment paid.
        sdk.wxPay("partner-1", "prepay-1", "nonce", "1700000000", "sign");
        weChatAnswers();
        sdk.zfbPay("app_id=2021&biz_content=%7B%22out_trade_no%22%3A%22T1%22%7D&sign=s");
        waitFor(4);
        sdk.updateUserInfo("player-1", "Ann", "vip", "", "", "", "");
        sdk.starSdkNativeOpenFAQ("help-center");
        System.out.println("started " + shadowOf(activity.getApplication()).getNextStartedActivity());
        // Answered once the chat server knows the player; JavaScript asks again until then.
        for (int i = 0; events.size() < 5 && i < 1000; i++) {
            if (i % 50 == 0) sdk.queryUnreadMessageNumber();
            idle();
        }
    }

    /** WeChat answers by starting WXActivity. */
    private void weChatAnswers() {
        Robolectric.buildActivity(WXActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    }

    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; events.size() < count && i < 1000; i++) idle();
    }

    private void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }
}
