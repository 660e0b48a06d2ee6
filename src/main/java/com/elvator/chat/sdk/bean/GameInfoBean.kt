package com.elvator.chat.sdk.bean

/**
 * The player as the game knows it (StarChatSdk.updateUserInfo).
 */
data class GameInfoBean(
    val cpAccountId: String? = null,
    val userName: String? = null,
    val description: String? = null,
    val phoneNo: String? = null,
    val imgUrl: String? = null,
    val userColumn1: String? = null,
    val userColumn2: String? = null,
)
