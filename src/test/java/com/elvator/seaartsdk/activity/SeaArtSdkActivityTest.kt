/*
 * Exercises SeaArtSdkActivity and SeaArtManagement the way a Unity game uses them, under
 * Robolectric and against the shared stub server. The SDK answers Unity with messages recorded in
 * UnityPlayer.MESSAGES; each entry holds the game object name first and a JSON payload third, and
 * the payload's eventName names the event. Tests read those messages strictly in order through
 * next, which advances the seen cursor, so an unexpected event fails the assertion. Screens
 * started for a result are answered with answer, and login signs the player in and hands the
 * returned token back to the SDK with setToken.
 */
package com.elvator.seaartsdk.activity

import android.accounts.AccountManager
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import com.appsflyer.AppsFlyerLib
import com.elvator.seaartsdk.SeaArtManagement
import com.elvator.seaartsdk.base.SeaArtApplication
import com.elvator.seaartsdk.event.SuEvent
import com.elvator.seaartsdk.interfaces.UploadImgResult
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.star.sdk.net.tools.NConstant
import com.unity3d.player.UnityPlayer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@Config(application = SeaArtApplication::class)
class SeaArtSdkActivityTest {
    private lateinit var game: SeaArtSdkActivity
    private var seen = 0
    /**
     * This public Pictures folder is created on each access. The tests write images here before
     * calling openPhoto or uploading.
     */
    private val pictures get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }

    @Before
    fun start() {
        NConstant.BASE_URLS = arrayOf(StubServer.sharedBaseUrl())
        // Each test gets a fresh activity with object name "Game", app key 2 and no token. seen
        // starts after any messages already recorded, so next sees only this test's messages.
        game = Robolectric.buildActivity(SeaArtSdkActivity::class.java).setup().get()
        game.setUnityGameObjectName("Game")
        game.init(2)
        game.setToken(null)
        seen = UnityPlayer.MESSAGES.size
    }

    /** Waits for the next message Unity gets, which must be [event]. */
    private fun next(event: String): JsonObject {
        // Tries 500 times with 20 ms sleeps, about ten seconds, idling the main looper each round
        // so that callbacks posted there can send their messages.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (UnityPlayer.MESSAGES.size > seen) {
                // The payload is the third element, and the cursor moves past it before the event
                // name is checked.
                val json = JsonParser.parseString(UnityPlayer.MESSAGES[seen++][2]).asJsonObject
                assertEquals(json.toString(), event, json["eventName"].asString)
                return json
            }
            Thread.sleep(20)
        }
        throw AssertionError("Unity got no $event")
    }

    /** The user's answer to the screen the SDK started (sign-in, share): a token when signing in. */
    private fun answer(resultCode: Int, token: String? = null) {
        val shadow = shadowOf(game)
        // Feeds the most recent start-for-result intent back to the activity with the given result
        // code and the token under AccountManager.KEY_AUTHTOKEN; with no token, the extra is
        // present but null.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, resultCode, Intent().putExtra(AccountManager.KEY_AUTHTOKEN, token))
    }

    /**
     * Signs in with Google (type 2) and passes the server's token back to the SDK, which uploads
     * need.
     */
    private fun login() {
        game.login(2)
        answer(RESULT_OK, "google-id-token-ann")
        game.setToken(next("onStarLoginSuccess")["data"].asJsonObject["token"].asString)
    }

    /**
     * Writes an 8×8 RGB image. ImageIO chooses the writer from the file's extension, so "b.png"
     * becomes a PNG and "a.jpg" a JPEG.
     */
    private fun picture(name: String) = File(pictures, name).apply { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), extension, this) }

    /**
     * Returns the event's data array as objects, each expected to hold a path and, on success, a
     * url.
     */
    private fun uploaded(json: JsonObject) = json["data"].asJsonArray.map { it.asJsonObject }

    @Test
    @Config(application = Application::class)
    fun initWithoutSeaArtApplicationToastsAndBuildsNoHelper() {
        // Clears the application singleton and the cached Google login helper through reflection,
        // so that init finds no SeaArtApplication even if an earlier test set them.
        SeaArtApplication::class.java.getField("INSTANT").set(null, null)
        SeaArtManagement::class.java.getDeclaredField("googleLoginHelper").apply { isAccessible = true }.set(null, null)
        val other = Robolectric.buildActivity(SeaArtSdkActivity::class.java).setup().get()
        other.init(2)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("SeaArtApplication.init()"))
        // With no helper built, login is expected to start no sign-in screen.
        other.login(2)
        assertNull(shadowOf(other).nextStartedActivityForResult)
    }

    @Test
    fun unityGetsNothingBeforeTheObjectNameIsSet() {
        // Without an object name, share sends nothing to Unity. Once the name is set, the same
        // call with a null path is answered with -2, addressed to "Game".
        game.setUnityGameObjectName(null)
        game.share(0, null)
        assertEquals(seen, UnityPlayer.MESSAGES.size)
        game.setUnityGameObjectName("Game")
        game.share(0, null)
        assertEquals(-2, next("onStarShareResult")["code"].asInt)
        assertEquals("Game", UnityPlayer.MESSAGES.last()[0])
    }

    @Test
    fun googleAndFacebookLoginsGiveTheServersUser() {
        game.login(2)
        answer(RESULT_OK, "google-id-token-ann")
        assertEquals("Ann", next("onStarLoginSuccess")["data"].asJsonObject["nickname"].asString)
        // Type 3 takes a Facebook token. A Google token given to it is expected to fail with 401.
        game.login(3)
        answer(RESULT_OK, "facebook-token-bob")
        assertEquals("10002", next("onStarLoginSuccess")["data"].asJsonObject["user_id"].asString)
        game.login(3)
        answer(RESULT_OK, "google-id-token-ann")
        assertEquals(401, next("onStarLoginFailed")["code"].asInt)
        game.login(3)
        // A cancelled Facebook screen reports 0, while a cancelled Google sign-in reports 12501.
        answer(RESULT_CANCELED)
        assertEquals(0, next("onStarLoginFailed")["code"].asInt)
        game.login(2)
        answer(RESULT_CANCELED)
        assertEquals(12501, next("onStarLoginFailed")["code"].asInt)
    }

    @Test
    fun openPhotoAnswersCompressedPicturesOrCancel() {
        // With Pictures empty, openPhoto fails with -1.
        pictures.listFiles()!!.forEach { it.delete() }
        game.openPhoto(2)
        assertEquals(-1, next("onStarPictureSelectionFailed")["code"].asInt)
        listOf("a.jpg", "b.png", "c.jpg").forEach { picture(it) }
        // From three pictures, openPhoto(2) is expected to answer with two paths, each a non-empty
        // .jpg in the app's cache directory.
        game.openPhoto(2)
        val paths = next("onStarPictureSelectionSuccess")["data"].asJsonArray.map { File(it.asString) }
        assertEquals(2, paths.size)
        assertTrue(paths.all { it.parentFile == game.cacheDir && it.extension == "jpg" && it.length() > 0 })
    }

    @Test
    fun uploadFileNeedsTheTokenThenGivesEachImagesUrl() {
        val a = picture("a.jpg")
        val b = picture("b.png")
        val paths = "[\"${a.path}\", \"${b.path}\"]"
        // Without a token, the upload fails and lists no images. After login, each image reports
        // its path and a URL under /files/3/, and the bytes served at that URL match the local
        // file.
        game.uploadFile(3, paths)
        assertEquals(0, uploaded(next("onStarImageUploadFailed")).size)
        login()
        game.uploadFile(3, paths)
        val images = uploaded(next("onStarImageUploadSuccess"))
        assertEquals(setOf(a.path, b.path), images.map { it["path"].asString }.toSet())
        assertTrue(images.all { it["url"].asString.contains("/files/3/") })
        images.forEach { assertArrayEquals(File(it["path"].asString).readBytes(), URL(it["url"].asString).readBytes()) }
    }

    @Test
    fun uploadWithOneMissingFileReportsFailureWithTheOtherImage() {
        login()
        val a = picture("a.jpg")
        // The quotes here are backslash-escaped inside the JSON text, yet both paths must still be
        // read: the missing file turns the result into a failure that still lists the existing
        // image.
        game.uploadFile(3, "[\\\"${a.path}\\\",\\\"${pictures.path}/missing.jpg\\\"]")
        assertEquals(listOf(a.path), uploaded(next("onStarImageUploadFailed")).map { it["path"].asString })
        // A null entry in the path list is expected to be handled like a missing file.
        SeaArtManagement.uploadFile(3, listOf(a.path, null))
        assertEquals(listOf(a.path), uploaded(next("onStarImageUploadFailed")).map { it["path"].asString })
        var result: UploadImgResult? = null
        // A null path is answered through the callback before the call returns, with code -1 and
        // null data.
        SeaArtManagement.sdkViewModel.uploadImageByPreSign(3, null) { result = it }
        assertEquals(UploadImgResult.Failed(-1, "文件不存在", null), result)
    }

    @Test
    fun saveImgDownloadsIntoPictures() {
        login()
        val a = picture("a.jpg")
        val bytes = a.readBytes()
        game.uploadFile(3, "[\"${a.path}\"]")
        val url = uploaded(next("onStarImageUploadSuccess"))[0]["url"].asString
        // The local file is deleted so that saveImg must recreate it from the URL; the download is
        // expected at the same path with identical bytes.
        a.delete()
        game.saveImg(url)
        next("onStarDownloadPictureSuccess")
        assertArrayEquals(bytes, a.readBytes())
        // A URL the server does not have fails with -1.
        game.saveImg(StubServer.sharedBaseUrl() + "files/none/x.jpg")
        assertEquals(-1, next("onStarDownloadPictureFailed")["code"].asInt)
    }

    @Test
    fun shareAnswersThroughOnActivityResult() {
        // Share type 1 with a local picture answers 0 when the share screen returns OK. Type 0
        // with a remote URL answers -1 when that screen is cancelled.
        game.share(1, picture("p.jpg").path)
        answer(RESULT_OK)
        assertEquals(0, next("onStarShareResult")["code"].asInt)
        game.share(0, "https://127.0.0.1/p.jpg")
        answer(RESULT_CANCELED)
        assertEquals(-1, next("onStarShareResult")["code"].asInt)
    }

    @Test
    fun eventsReachFirebaseAppsFlyerAndFacebook() {
        // The first overload reads its JSON string into event params. The second is expected to
        // put its last value under the "content" key.
        game.requestFireBaseEvent("level_up", "{\"level\":3}")
        game.requestFireBaseEvent("select_content", "poster", "p1")
        // The last two recorded Firebase events are the two just sent, in call order.
        val (json, plain) = FirebaseAnalytics.EVENTS.takeLast(2)
        assertEquals("3", json.params().getString("level"))
        assertEquals("p1", plain.params().getString("content"))
        // trackLogin is expected to log af_login to AppsFlyer. purchase is expected to log
        // fb_mobile_purchase, reading its last argument "0" as time 0 in milliseconds and
        // formatting it in the default time zone.
        SuEvent.getInstance().trackLogin(game)
        assertEquals("af_login", AppsFlyerLib.EVENTS.last().name())
        SuEvent.getInstance().purchase("USD", "gem_1", 0.99, "Gems", "0")
        val purchase = AppEventsLogger.EVENTS.last()
        assertEquals("fb_mobile_purchase", purchase.name())
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(0)), purchase.params().getString("fb_transaction_date"))
    }

    @Test
    fun copyTextFillsTheClipboard() {
        game.copyText("invite-42")
        // copyText is expected to set the text as the first item of the primary clip.
        assertEquals("invite-42", game.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun deletePictureSystemShareAndDeviceId() {
        val p = picture("d.jpg")
        // Deleting an existing picture answers 0 and removes the file; deleting the same path
        // again answers -1.
        SeaArtManagement.deletedPicture(p.path)
        assertEquals(0, next("deletePictureResult")["code"].asInt)
        assertFalse(p.exists())
        SeaArtManagement.deletedPicture(p.path)
        assertEquals(-1, next("deletePictureResult")["code"].asInt)
        // A file in the app's private files directory is shared through a chooser, and the wrapped
        // send intent must carry a content URI rather than a file path.
        val own = File(game.filesDir, "s.jpg").apply { writeBytes(byteArrayOf(1)) }
        SeaArtManagement.openSystemShare(game, own.path)
        val send = shadowOf(game).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("content", send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.scheme)
        // The device id stays what it first was.
        val id = SeaArtManagement.getDeviceId(game)
        Settings.Secure.putString(game.contentResolver, Settings.Secure.ANDROID_ID, "changed")
        assertEquals(id, SeaArtManagement.getDeviceId(game))
    }
}
