package com.elvator.chat.sdk.common.tools

import android.content.Intent
import com.elvator.chat.sdk.ChatApplication
import com.elvator.chat.sdk.common.page.FaqListActivity
import com.elvator.chat.sdk.common.page.PublicWebActivity

object JumpUtils {
    /** 跳转类型 1: a web page; the value is its URL (PublicWebActivity). */
    const val TYPE_WEB = 1

    /** 跳转类型 2: an FAQ entry; the value is the entry's UUID (FaqListActivity). */
    const val TYPE_FAQ = 2

    /** The intent extra holding the jump value. */
    const val EXTRA_VALUE = "jump_value"

    /**
     * Opens the SDK page of that type with the value; other types are only logged.
     */
    fun jump(type: Int, value: String?) {
        val page = when (type) {
            TYPE_WEB -> PublicWebActivity::class.java
            TYPE_FAQ -> FaqListActivity::class.java
            else -> {
                WCommonUtil.wLogE("未知的跳转类型：$type")
                return
            }
        }
        if (!ChatApplication.applicationIsInitialized()) {
            WCommonUtil.wLogE("ChatApplication未初始化，无法跳转")
            return
        }
        val context = ChatApplication.INSTANT
        context.startActivity(
            Intent(context, page).putExtra(EXTRA_VALUE, value).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
