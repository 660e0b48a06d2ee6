package com.elvator.chat.sdk

import com.elvator.chat.sdk.bean.GameInfoBean

/**
 * Holds the player the game set with StarChatSdk.updateUserInfo.
 */
class StarCustomerManage private constructor() {
    var gameInfoBean: GameInfoBean? = null

    companion object {
        private val manage by lazy { StarCustomerManage() }

        @JvmStatic
        fun getInstance(): StarCustomerManage? = manage
    }
}
