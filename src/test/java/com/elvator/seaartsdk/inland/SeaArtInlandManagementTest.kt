/*
 * Tests SeaArtInlandManagement's WeChat, QQ and Alipay login and payment paths under Robolectric.
 * Every result the manager gives its SeaArtInLandSdkListener is queued in calls as a name followed
 * by its arguments, so tests poll calls in order and compare them whole. setUp marks WeChat as
 * installed, registers app ids and the listener, and runs init on a fresh activity. WeChat answers
 * arrive only after deliverWeChatAnswer launches the recorded WXActivity, QQ answers only through
 * onActivityResult, and Alipay results are polled with a timeout.
 */
package com.elvator.seaartsdk.inland

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.alipay.sdk.app.PayTask
import com.elvator.seaartsdk.inland.act.WXActivity
import com.elvator.seaartsdk.inland.interfaces.SeaArtInLandSdkListener
import com.tencent.mm.opensdk.openapi.WXAPIFactory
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
import org.robolectric.shadows.ShadowLog
import java.net.URLEncoder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SeaArtInlandManagementTest {

    /** Every listener call as a list: name and arguments. */
    private val calls = LinkedBlockingQueue<List<Any?>>()
    private lateinit var activity: Activity

    private val listener = object : SeaArtInLandSdkListener {
        override fun authResult(type: Int, code: Int?, msg: String?, authInfo: String?) {
            calls.add(listOf("auth", type, code, msg, authInfo))
        }

        override fun wxPayResult(code: Int, msg: String?) {
            calls.add(listOf("wxPay", code, msg))
        }

        override fun zfbPayResult(code: Int, msg: String?, result: Map<String, String>?) {
            calls.add(listOf("zfbPay", code, msg, result))
        }
    }

    @Before
    fun setUp() {
        // WXAPIFactory.installed decides whether WeChat counts as present; tests that need it
        // missing clear it before acting.
        WXAPIFactory.installed = true
        SeaArtInlandManagement.setAppIds("wx_app", "qq_app")
        SeaArtInlandManagement.setSeaArtInlandSdkListener(listener)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        SeaArtInlandManagement.init(activity)
    }

    /** WeChat answers by starting WXActivity; Robolectric only records the start, so launch it here. */
    private fun deliverWeChatAnswer() {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WXActivity::class.java.name, intent.component?.className)
        Robolectric.buildActivity(WXActivity::class.java, intent).setup()
    }

    @Test
    fun weChatLoginCodeReachesAuthResult_nullIdKeepsWeChatId() {
        // A second init with a null WeChat id keeps the id set earlier, so the login code still
        // begins with "wx_app.".
        SeaArtInlandManagement.setAppIds(null, "qq_other")
        SeaArtInlandManagement.init(activity)
        SeaArtInlandManagement.authLogin(0)
        deliverWeChatAnswer()

        val call = calls.poll()!!
        // A successful WeChat login reports type 0 and code 0; the message is not checked.
        assertEquals(listOf("auth", 0, 0), call.take(3))
        // the stand-in makes the code from the registered app id
        assertTrue(call[4] as String, (call[4] as String).startsWith("wx_app."))
        // The login produces exactly one listener call.
        assertNull(calls.poll())
    }

    @Test
    fun weChatMissingGivesMinus99ForLoginAndPay() {
        // With WeChat missing, login and pay each answer -99 at once with the same message, and no
        // activity is started.
        WXAPIFactory.installed = false
        SeaArtInlandManagement.authLogin(0)
        SeaArtInlandManagement.wxPay("partner", "prepay", "nonce", "1700000000", "sign")

        assertEquals(listOf("auth", 0, -99, "未安装微信应用程序!", null), calls.poll())
        assertEquals(listOf("wxPay", -99, "未安装微信应用程序!"), calls.poll())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun qqLoginAnswersThroughOnActivityResult11101() {
        SeaArtInlandManagement.authLogin(1)
        // QQ login starts its screen for a result with request code 11101, and onActivityResult
        // must receive that code for the answer to reach the listener.
        assertEquals(11101, shadowOf(activity).nextStartedActivityForResult.requestCode)

        // The JSON in the response extra is passed on as authInfo, along with the success message.
        SeaArtInlandManagement.onActivityResult(
            11101, Activity.RESULT_OK, Intent().putExtra("response", "{\"openid\":\"o1\"}")
        )
        val ok = calls.poll()!!
        assertEquals(listOf("auth", 1, 0, "授权成功！"), ok.take(4))
        assertTrue(ok[4] as String, (ok[4] as String).contains("\"openid\":\"o1\""))

        // A cancelled result with no data gives code -1 and the message "onCancel".
        SeaArtInlandManagement.onActivityResult(11101, Activity.RESULT_CANCELED, null)
        assertEquals(listOf("auth", 1, -1, "onCancel", null), calls.poll())

        // other request codes are not QQ's
        SeaArtInlandManagement.onActivityResult(10000, Activity.RESULT_CANCELED, null)
        assertNull(calls.poll())
    }

    @Test
    fun weChatPayAnswerReachesWxPayResult() {
        // Marking the prepay id as paid makes the WeChat answer a success, with code 0 and a null
        // message.
        WXAPIFactory.markPaid("prepay_paid")
        SeaArtInlandManagement.wxPay("partner", "prepay_paid", "nonce", "1700000000", "sign")
        deliverWeChatAnswer()
        assertEquals(listOf("wxPay", 0, null), calls.poll())
    }

    @Test
    fun zfbPayResultMapGives0AndThrowingPayV2GivesMinus1() {
        // The order string carries biz_content URL-encoded. With its out_trade_no T100 marked
        // paid, the result is code 0, a null message, and a map whose resultStatus is "9000".
        PayTask.markPaid("T100")
        val biz = URLEncoder.encode("{\"out_trade_no\":\"T100\"}", "UTF-8")
        SeaArtInlandManagement.zfbPay("app_id=2021&biz_content=$biz&sign=s")
        val paid = calls.poll(10, TimeUnit.SECONDS)!!
        assertEquals(listOf("zfbPay", 0, null), paid.take(3))
        assertEquals("9000", (paid[3] as Map<*, *>)["resultStatus"])

        // a malformed order string makes payV2 throw
        SeaArtInlandManagement.zfbPay("biz_content=%zz")
        // A failure reports -1, a message with a fixed prefix, and no result map.
        val failed = calls.poll(10, TimeUnit.SECONDS)!!
        assertEquals(listOf("zfbPay", -1), failed.take(2))
        assertTrue(failed[2] as String, (failed[2] as String).startsWith("支付异常"))
        assertNull(failed[3])
    }

    @Test
    fun isShowLogSwitchesLogging() {
        // Logging is on for the first onActivityResult and off for the second, so exactly one
        // entry under tag STAR_LOG_D carries that method's prefix.
        SeaArtInlandManagement.isShowLog(true)
        SeaArtInlandManagement.onActivityResult(1, 0, null)
        SeaArtInlandManagement.isShowLog(false)
        SeaArtInlandManagement.onActivityResult(2, 0, null)
        val logs = ShadowLog.getLogsForTag("STAR_LOG_D").map { it.msg }
        assertEquals(1, logs.count { it.startsWith("SeaArtInlandManagement-->onActivityResult") })
    }

    @Test
    fun callsBeforeInitDoNothing() {
        // Sets the private weChatHelp, qqHelp and zfbPay fields to null through reflection, as
        // before init. Every entry point is then expected to start nothing and make no listener
        // call within 200 ms.
        for (name in listOf("weChatHelp", "qqHelp", "zfbPay")) {
            SeaArtInlandManagement::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        SeaArtInlandManagement.authLogin(0)
        SeaArtInlandManagement.authLogin(1)
        SeaArtInlandManagement.wxPay("partner", "prepay", "nonce", "1700000000", "sign")
        SeaArtInlandManagement.zfbPay("biz_content=%zz")
        SeaArtInlandManagement.onActivityResult(11101, Activity.RESULT_CANCELED, null)

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertNull(calls.poll(200, TimeUnit.MILLISECONDS))
    }
}
