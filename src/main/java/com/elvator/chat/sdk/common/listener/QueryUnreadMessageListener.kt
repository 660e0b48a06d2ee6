/*
 * Receives the player's unread count; StarChatSdk passes 0 when the answer has no data.
 */
package com.elvator.chat.sdk.common.listener

interface QueryUnreadMessageListener {
    fun queryUnreadMessageBack(count: Int)
}
