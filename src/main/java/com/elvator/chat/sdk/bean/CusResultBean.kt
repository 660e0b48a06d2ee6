package com.elvator.chat.sdk.bean

/**
 * The chat server's init answer: the session, the player's id and the token later requests carry.
 */
data class CusResultBean(
    val session_id: String? = null,
    val player_id: String? = null,
    val token: String? = null,
)
