/*
 * Drives the chat SDK end to end under Robolectric against a shared stub HTTP server, whose base
 * URL replaces the SDK's server list before each test. Every test first runs initConfig and waits
 * for its callback, then exercises one feature: user sync with unread counts, the FAQ entry
 * screens, a failed FAQ load, or the web page's JavaScript bridge. Asynchronous answers are
 * awaited with waitFor, which also drains the main looper so that callbacks and LiveData updates
 * posted there can run. Listener objects collect what the SDK returns into plain lists, and the
 * assertions compare those lists.
 */
package com.elvator.chat.sdk

import android.app.Application
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import com.elvator.chat.sdk.bean.FaqBean
import com.elvator.chat.sdk.common.listener.JavaScriptInterface
import com.elvator.chat.sdk.common.listener.QueryUnreadMessageListener
import com.elvator.chat.sdk.common.listener.SdkInitCallbackListener
import com.elvator.chat.sdk.common.page.FaqListActivity
import com.elvator.chat.sdk.common.page.PublicWebActivity
import com.elvator.chat.sdk.common.tools.JumpUtils
import com.elvator.chat.sdk.common.tools.MConstant
import com.elvator.chat.sdk.vm.FaqViewModel
import com.google.gson.JsonObject
import com.star.sdk.network.tools.NConstant
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StarChatSdkTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Every code passed to the init callback, in arrival order; init compares its size before and
     * after a call to tell when a new answer has come.
     */
    private val codes = ArrayList<Int?>()
    private val initListener = object : SdkInitCallbackListener {
        override fun sdkInitCallback(code: Int?, msg: String?) {
            codes.add(code)
        }
    }

    /**
     * Polls done for up to 10 seconds, idling the main looper between checks so that work the SDK
     * posts to it runs. On timeout, check throws IllegalStateException with "timed out". The 10 ms
     * sleep gives background network threads time to finish.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Calls initConfig with app key 2 and the given secret, then blocks until the callback adds
     * one more code, so a test can call it repeatedly and read each answer by position.
     */
    private fun init(secret: String) {
        StarChatSdk.getSdkApi().initConfig(null, 2, "rsa", secret, initListener)
        val n = codes.size
        waitFor { codes.size > n }
    }

    @Before
    fun setUp() {
        // The SDK's network layer must point at the stub server before ChatApplication.init or any
        // SDK request runs.
        NConstant.BASE_URLS = arrayOf(StubServer.sharedBaseUrl())
        ChatApplication.init(app)
    }

    @Test
    fun initConfigAnswersZeroAndAWrongSecretIsRefused() {
        // A wrong secret is expected to be answered with 401 and the accepted one with 0, in that
        // order.
        init("not-the-secret")
        init("YOUR_APP_SECRET")
        assertEquals(listOf(401, 0), codes)
    }

    @Test
    fun updateUserInfoReachesTheServerAndUnreadCountComesBack() {
        init("YOUR_APP_SECRET")
        val user = UUID.randomUUID().toString()
        // A random account id keeps this test's user apart from the users that other tests create
        // on the shared server.
        StarChatSdk.getSdkApi().updateUserInfo(user, "Ann", "vip", null, null, null, null)
        // The service agent writes to the player as soon as the server knows them.
        var agent = JsonObject()
        // Polls the agent/message endpoint, acting as the service agent, until it answers code 0;
        // the response data then carries the user name that updateUserInfo sent.
        waitFor {
            val body = """{"app_key":"2","account_id":"$user"}""".toRequestBody("application/json".toMediaType())
            val request = Request.Builder().url(StubServer.sharedBaseUrl() + "agent/message").post(body).build()
            agent = OkHttpClient().newCall(request).execute().use {
                StubServer.GSON.fromJson(it.body!!.string(), JsonObject::class.java)
            }
            agent.get("code").asInt == 0
        }
        assertEquals("Ann", agent.getAsJsonObject("data").get("userName").asString)
        val counts = ArrayList<Int>()
        StarChatSdk.getSdkApi().queryUnreadMessageNumber(object : QueryUnreadMessageListener {
            override fun queryUnreadMessageBack(count: Int) {
                counts.add(count)
            }
        })
        // The agent's one message is expected to count as exactly one unread message.
        waitFor { counts.isNotEmpty() }
        assertEquals(listOf(1), counts)
    }

    @Test
    fun jumpToEntryShowsTheEntrysFaqsAndATapOpensItsPage() {
        init("YOUR_APP_SECRET")
        StarChatSdk.getSdkApi().jumpToEntry("help-center")
        // Robolectric records the intent that jumpToEntry starts instead of launching it, so
        // FaqListActivity is built from that intent here.
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(FaqListActivity::class.java, intent).setup().get()
        // The screen's content view is expected to hold a bare ListView as its first child.
        val list = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ListView
        // The FAQ list loads asynchronously, and the help-center entry is expected to have two
        // items.
        waitFor { list.adapter.count == 2 }
        val row = list.adapter.getView(0, null, list)
        assertEquals("How do I sign in?", (row as TextView).text.toString())
        // Clicking the first row is expected to start PublicWebActivity with that FAQ's page URL
        // in EXTRA_VALUE.
        list.performItemClick(row, 0, 0)
        val page = shadowOf(app).nextStartedActivity
        assertEquals(PublicWebActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra(JumpUtils.EXTRA_VALUE)!!.endsWith("/faq/faq-login"))
    }

    @Test
    fun aFailedFaqLoadPostsNullAndToasts() {
        init("YOUR_APP_SECRET")
        val seen = ArrayList<List<FaqBean>?>()
        val viewModel = FaqViewModel()
        // observeForever needs no lifecycle owner, so every value posted to liveDataFaqList is
        // captured.
        viewModel.liveDataFaqList.observeForever { seen.add(it) }
        viewModel.getFaqList("no-such-entry")
        waitFor { seen.isNotEmpty() }
        // A failed load posts exactly one null rather than an empty list.
        assertNull(seen.single())
        // The toast is shown through the main looper, so the looper is drained before the toast's
        // text is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Error Code:404", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun webPageBridgeAnswersTheSessionAndUploadsAPickedPhoto() {
        init("YOUR_APP_SECRET")
        // JumpUtils.jump with TYPE_WEB starts PublicWebActivity for the URL, and the recorded
        // intent is used to build the activity.
        JumpUtils.jump(JumpUtils.TYPE_WEB, StubServer.sharedBaseUrl() + "faq/faq-pay")
        val controller = Robolectric.buildActivity(PublicWebActivity::class.java, shadowOf(app).nextStartedActivity)
        val activity = controller.setup().get()
        val webView = shadowOf(activity.findViewById<View>(R.id.web_view) as WebView)
        // This is the object the activity registered under JS_NAME, called here directly as page
        // script would call it.
        val bridge = webView.getJavascriptInterface(PublicWebActivity.JS_NAME) as JavaScriptInterface
        assertTrue(bridge.getToken().isNotEmpty())
        assertEquals(NConstant.TOKEN, bridge.getToken())
        assertEquals("2", bridge.getAppKey())
        val account = StubServer.GSON.fromJson(bridge.getAccountInfo(), JsonObject::class.java)
        // Account info comes back as JSON holding the app key and the session id that
        // MConstant.cusResultBean got during init.
        assertEquals(MConstant.cusResultBean!!.session_id, account.get("session_id").asString)
        assertEquals("2", account.get("app_key").asString)
        // hideNavigationBar changes the view through the main thread, so the looper is idled
        // before topBar is checked.
        bridge.hideNavigationBar()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, activity.topBar.visibility)
        // A picked photo is uploaded and its URL handed to the page's callback.
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        // Writes a small file into the public Pictures folder; getFileUploadUrl is expected to
        // pick it, upload it and pass the URL to the page through evaluateJavascript.
        File(pictures, "photo.png").writeBytes(byteArrayOf(1, 2, -1))
        bridge.getFileUploadUrl()
        waitFor { webView.lastEvaluatedJavascript != null }
        // Strips the mediaUrlResult call wrapped around the URL, then fetches that URL and
        // compares the bytes with those written.
        val url = webView.lastEvaluatedJavascript.removePrefix("mediaUrlResult(\"").removeSuffix("\")")
        val stored = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.bytes()
        assertEquals(listOf<Byte>(1, 2, -1), stored.toList())
        // close is expected to finish the activity.
        bridge.close()
        assertTrue(activity.isFinishing)
    }
}
