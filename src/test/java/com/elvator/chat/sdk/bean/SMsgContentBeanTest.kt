/*
 * Checks SMsgContentBean's encode and decode paths under Robolectric, which supplies
 * android.util.Base64. Each test builds an outgoing bean with one of its init methods, copies only
 * Type and MSG into a fresh bean as a receiver would see them, and decodes that copy.
 */
package com.elvator.chat.sdk.bean

import android.app.Application
import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SMsgContentBeanTest {
    /**
     * Only the two fields that travel are kept, so decoding cannot depend on any other state left
     * in the sender's bean.
     */
    private fun received(sent: SMsgContentBean) = SMsgContentBean(Type = sent.Type, MSG = sent.MSG)

    @Test
    fun textAndReceiptsRoundTrip() {
        // Non-ASCII text passes through unchanged. initReceiptMsg with an id and a number fills
        // the first two fields; with two numbers it fills the last two, and the rest stay null.
        assertEquals("你好 hi", received(SMsgContentBean().initMsg("你好 hi")).decodeMsg())
        val one = received(SMsgContentBean().initReceiptMsg("m-1", 5L)).decodeMsg()
        assertEquals(ReceiptContentMsgBean("m-1", 5L, null), gson.fromJson(one, ReceiptContentMsgBean::class.java))
        val range = received(SMsgContentBean().initReceiptMsg(3L, 9L)).decodeMsg()
        assertEquals(ReceiptContentMsgBean(null, 3L, 9L), gson.fromJson(range, ReceiptContentMsgBean::class.java))
    }

    @Test
    fun deletedUnreadIsCommand9Sub3() {
        val sent = SMsgContentBean().apply { initDeletedUnread() }
        val cmd = received(sent).getCMDMsg()
        assertEquals(9, cmd.Cmd)
        assertEquals(3, cmd.SubCmd)
    }

    @Test
    fun tsGivesTheServerClockOffset() {
        // TS is given in seconds, 60 ahead of the local clock. getTs is expected to return the
        // offset in milliseconds, about 60000, with 2 seconds of slack for the time the test
        // takes.
        val ts = System.currentTimeMillis() / 1000 + 60
        val msg = Base64.encodeToString("""{"TS":$ts}""".toByteArray(), Base64.DEFAULT)
        val offset = SMsgContentBean(MSG = msg).getTs()!!
        assertTrue("$offset", abs(offset - 60_000) < 2_000)
        // A heartbeat carries the sender's current time, so the receiver's offset is near zero.
        val heartbeat = SMsgContentBean().apply { initBreatheMsg() }
        assertTrue(abs(received(heartbeat).getTs()!!) < 2_000)
    }

    @Test
    fun badContentGivesNull() {
        // A lone "A" is not valid Base64 content, so both decoders return null instead of
        // throwing.
        assertNull(SMsgContentBean(MSG = "A").decodeMsg())
        assertNull(SMsgContentBean(MSG = "A").getTs())
        // Plain text decodes, but it holds no TS, so getTs gives null.
        val notJson = SMsgContentBean().initMsg("plain text")
        assertNull(received(notJson).getTs())
    }
}
