/*
 * Drives SeaArtSdkActivity under Robolectric the way a Unity game would: init, a Google login and
 * then a Facebook login, a photo pick, upload, save and share, two Firebase events and a clipboard
 * copy. Each call that starts a screen for a result is answered by answer(), which hands a result
 * back to the game activity. Each call whose answer goes to Unity is awaited by next(), which
 * pumps the main looper until UnityPlayer.MESSAGES grows. The seen counter keeps next() and that
 * list in step, so every expected message must be read in order, even when its content is ignored.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.elvator.seaartsdk.activity.SeaArtSdkActivity;
import com.elvator.seaartsdk.base.SeaArtApplication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.star.sdk.net.tools.NConstant;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * The Unity game's part: it calls the SDK's activity as a game would. The Unity stand-in prints
 * each UnitySendMessage. Where a player would act (sign-in, share screens) the example answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SeaArtApplication.class)
public class UnityHostExample {
    /**
     * Set by playGame before answer or next is used; answer delivers its results to this activity.
     */
    private SeaArtSdkActivity game;
    /**
     * How many UnityPlayer.MESSAGES next has already returned, which is also the index of the next
     * one to read.
     */
    private int seen;

    @Test
    public void playGame() throws Exception {
        // When the api.url property is unset, this becomes a one-element array holding null.
        NConstant.INSTANCE.setBASE_URLS(new String[]{System.getProperty("api.url")});
        game = Robolectric.buildActivity(SeaArtSdkActivity.class).setup().get();
        game.setUnityGameObjectName("SeaArtSdkObject");
        game.init(2);

        game.login(2); // the player picks a Google account
        answer(Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_AUTHTOKEN, "google-id-token-ann"));
        // The Google login's message carries data.token. The Facebook login's message is read at
        // the next next() only to keep seen in step, and the Google token is the one set
        // afterwards.
        String token = next().getAsJsonObject("data").get("token").getAsString();
        game.login(3); // and logs in with Facebook
        answer(Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_AUTHTOKEN, "facebook-token-bob"));
        next();
        game.setToken(token);

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // When openPhoto runs, the public Pictures folder holds two images: a 64x48 JPEG and a
        // 32x32 PNG.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(pictures, "a.jpg"));
        ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, "b.png"));
        game.openPhoto(2);
        // The photo message's data is passed on to uploadFile as JSON text.
        game.uploadFile(3, next().get("data").toString());
        // The upload answer's data is an array; the first entry's url is both saved and shared.
        String url = next().getAsJsonArray("data").get(0).getAsJsonObject().get("url").getAsString();
        game.saveImg(url);
        next();
        game.share(0, url);
        answer(Activity.RESULT_OK, null); // the player posts it
        next();
        // The two Firebase calls and copyText are not awaited with next.
        game.requestFireBaseEvent("level_up", "{\"level\":3}");
        game.requestFireBaseEvent("select_content", "poster", "p1");
        game.copyText("invite-42");
        ClipboardManager clipboard = game.getSystemService(ClipboardManager.class);
        // getPrimaryClip is null if copyText put nothing on the clipboard, and this line then
        // throws.
        System.out.println("clipboard: " + clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    private void answer(int resultCode, Intent data) {
        ShadowActivity shadow = shadowOf(game);
        // Takes the next activity the game started for a result and delivers resultCode and data
        // back to the game; a null data means no result intent.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, resultCode, data);
    }

    /** Waits for the next message Unity gets and returns its JSON. */
    private JsonObject next() throws InterruptedException {
        // Up to 1000 rounds of idling the main looper and sleeping 20 ms each, roughly 20 seconds,
        // before it fails.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (UnityPlayer.MESSAGES.size() > seen) {
                // Element 2 of each message entry is the JSON text; seen advances only after it
                // has been read.
                return JsonParser.parseString(UnityPlayer.MESSAGES.get(seen++)[2]).getAsJsonObject();
            }
            Thread.sleep(20);
        }
        throw new AssertionError("Unity got no message");
    }
}
